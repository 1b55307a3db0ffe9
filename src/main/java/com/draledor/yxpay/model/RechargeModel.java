package com.draledor.yxpay.model;

/**
 * Holds one recharge record as package-private strings reached through getters and setters: a
 * date, an amount and a payment channel. In the sample from getModel the amount text carries its
 * unit, so it is not a plain number.
 */
public class RechargeModel {
    String dateString;
    String moneyString;
    String typeString;

    public RechargeModel(String dateString, String moneyString, String typeString) {
        this.dateString = dateString;
        this.moneyString = moneyString;
        this.typeString = typeString;
    }

    public RechargeModel() {
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getMoneyString() {
        return moneyString;
    }

    public void setMoneyString(String moneyString) {
        this.moneyString = moneyString;
    }

    public String getTypeString() {
        return typeString;
    }

    public void setTypeString(String typeString) {
        this.typeString = typeString;
    }

    public static RechargeModel getModel(){
        return new RechargeModel("2017.09.29 12:00","100元","支付宝");
    }
}
