/*
 * Represents one row of a deposit refund list: a title, a success flag, a time, a number and an
 * amount, the last three kept as text. Fields are package-private, so outside the package they are
 * reached only through the getters and setters. The two static factories give one successful and
 * one unsuccessful sample entry.
 */
package com.draledor.yxpay.model;

public class PaymentReturnListModel {
    String paymentReturnTitle;
    /**
     * Boxed Boolean, null after the no-argument constructor, in which case unboxing it throws
     * NullPointerException.
     */
    Boolean paymentIsSuccReturn;
    String paymentReturnDateTime;
    String paymentReturnNum;
    String paymentReturnMoney;

    public PaymentReturnListModel(String paymentReturnTitle, Boolean paymentIsSuccReturn, String paymentReturnDateTime, String paymentReturnNum, String paymentReturnMoney) {
        this.paymentReturnTitle = paymentReturnTitle;
        this.paymentIsSuccReturn = paymentIsSuccReturn;
        this.paymentReturnDateTime = paymentReturnDateTime;
        this.paymentReturnNum = paymentReturnNum;
        this.paymentReturnMoney = paymentReturnMoney;
    }

    public PaymentReturnListModel() {
    }

    public String getPaymentReturnTitle() {
        return paymentReturnTitle;
    }

    public void setPaymentReturnTitle(String paymentReturnTitle) {
        this.paymentReturnTitle = paymentReturnTitle;
    }

    public Boolean getPaymentIsSuccReturn() {
        return paymentIsSuccReturn;
    }

    public void setPaymentIsSuccReturn(Boolean paymentIsSuccReturn) {
        this.paymentIsSuccReturn = paymentIsSuccReturn;
    }

    public String getPaymentReturnDateTime() {
        return paymentReturnDateTime;
    }

    public void setPaymentReturnDateTime(String paymentReturnDateTime) {
        this.paymentReturnDateTime = paymentReturnDateTime;
    }

    public String getPaymentReturnNum() {
        return paymentReturnNum;
    }

    public void setPaymentReturnNum(String paymentReturnNum) {
        this.paymentReturnNum = paymentReturnNum;
    }

    public String getPaymentReturnMoney() {
        return paymentReturnMoney;
    }

    public void setPaymentReturnMoney(String paymentReturnMoney) {
        this.paymentReturnMoney = paymentReturnMoney;
    }

    /**
     * Sample with the success flag true; each call returns a new instance.
     */
    public static PaymentReturnListModel getTestModel(){
        return new PaymentReturnListModel("押金退还到钱包",true,"2017-09-08 18:20","2567","600");
    }
    /**
     * Counterpart sample with the success flag false, for showing the failed state.
     */
    public static PaymentReturnListModel getTestModel2(){
        return new PaymentReturnListModel("押金退还到支付宝",false,"2017-10-17 22:20","7777","700");
    }
}
