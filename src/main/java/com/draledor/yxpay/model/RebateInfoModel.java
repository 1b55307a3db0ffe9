/*
 * Records one reward entry tied to a recommendation: nickname, activated machine count, activation
 * date and reward amount, all as text. Fields are public and also have getters and setters, and
 * getTestMode returns a fixed sample.
 */
package com.draledor.yxpay.model;

public class RebateInfoModel {
    //推荐昵称
    public String recommendname;

    //已激活台数
    public String activMachine;
    //激活日期
    public String activDate;
    //奖励金额
    public String money;

    public RebateInfoModel() {
    }

    /**
     * Parameter order matches field order. All four are String, so a swapped argument compiles
     * without complaint.
     */
    public RebateInfoModel(String recommendname, String activMachine, String activDate, String money) {
        this.recommendname = recommendname;
        this.activMachine = activMachine;
        this.activDate = activDate;
        this.money = money;
    }

    public String getRecommendname() {
        return recommendname;
    }

    public void setRecommendname(String recommendname) {
        this.recommendname = recommendname;
    }

    public String getActivMachine() {
        return activMachine;
    }

    public void setActivMachine(String activMachine) {
        this.activMachine = activMachine;
    }

    public String getActivDate() {
        return activDate;
    }

    public void setActivDate(String activDate) {
        this.activDate = activDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Creates a new instance on each call; the machine count and amount are literal strings, not
     * numbers.
     */
    public static RebateInfoModel getTestMode(){
        return new RebateInfoModel("李四","8988","2017-11-02","30");
    }
}
