/*
 * Holds one delivery address as public fields that are also reached through getters and setters,
 * so both routes see the same value. The six-argument constructor fills every field. The
 * no-argument constructor leaves references null and id at zero. Two static factories return
 * ready-made sample entries, one marked default and one not.
 */
package com.draledor.yxpay.model;

public class AddressModel {
    public int id;
    public String nameString;
    public String phoneNum;
    public String addrString;
    /**
     * Boxed Boolean, so it is null after the no-argument constructor, and unboxing it in a
     * condition would then throw NullPointerException.
     */
    public Boolean isDefultBoolean;


    public AddressModel(int id, String nameString, String phoneNum, String postNumString, String addrString, Boolean isDefultBoolean) {
        this.id = id;
        this.nameString = nameString;
        this.phoneNum = phoneNum;
        PostNumString = postNumString;
        this.addrString = addrString;
        this.isDefultBoolean = isDefultBoolean;
    }

    public AddressModel() {
    }

    public String PostNumString;

    public String getPostNumString() {
        return PostNumString;
    }

    public void setPostNumString(String postNumString) {
        PostNumString = postNumString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameString() {
        return nameString;
    }

    public void setNameString(String nameString) {
        this.nameString = nameString;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAddrString() {
        return addrString;
    }

    public void setAddrString(String addrString) {
        this.addrString = addrString;
    }

    public Boolean getIsDefultBoolean() {
        return isDefultBoolean;
    }

    public void setIsDefultBoolean(Boolean isDefultBoolean) {
        this.isDefultBoolean = isDefultBoolean;
    }

    public static AddressModel getTestModel(){
        // Math.random() yields a value in [0, 1), and scaling then the int cast truncates it:
        // 0.123456 becomes 12345. Ids therefore run from 0 to 99999, and two calls can draw the
        // same one.
        int tempId = (int) (Math.random() * 100000);
        return new AddressModel(tempId,"测试名","13700000000","523900",
                "示例省示例市示例区示例中心1203",true);
    }

    public static AddressModel getTestModel2(){
        int tempId = (int) (Math.random() * 100000);
        return new AddressModel(tempId,"未设置","13800000000","523900",
                "地址未设置，地址未设置，地址未设置地址未设置",false);
    }

}
