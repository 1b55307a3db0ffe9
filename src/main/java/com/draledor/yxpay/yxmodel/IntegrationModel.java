/*
 * Carries one account's point balances and related labels as eight public String fields with plain
 * accessors and a toString listing all eight. Values pass through unchanged, and nothing here
 * parses, totals or checks them.
 */
package com.draledor.yxpay.yxmodel;

/**
 * 个人积分账户Model
 */
public class IntegrationModel {
    // 唯一标识
    public String pk_id;
    // 用户账号
    public String us_account;
    /**
     * The four amounts are text, so a caller must parse each one before any arithmetic; new
     * BigDecimal or Double.parseDouble would throw on null or non-numeric values.
     */
    public String red_amount;
    public String blue_amount;
    public String green_amount;
    public String white_amount;

    /**
     * ug_name and ug_sign are set independently of each other and of the account, and nothing
     * keeps them consistent.
     */
    public String ug_name;
    public String ug_sign;

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getUs_account() {
        return us_account;
    }

    public void setUs_account(String us_account) {
        this.us_account = us_account;
    }

    public String getRed_amount() {
        return red_amount;
    }

    public void setRed_amount(String red_amount) {
        this.red_amount = red_amount;
    }

    public String getBlue_amount() {
        return blue_amount;
    }

    public void setBlue_amount(String blue_amount) {
        this.blue_amount = blue_amount;
    }

    public String getGreen_amount() {
        return green_amount;
    }

    public void setGreen_amount(String green_amount) {
        this.green_amount = green_amount;
    }

    public String getWhite_amount() {
        return white_amount;
    }

    public void setWhite_amount(String white_amount) {
        this.white_amount = white_amount;
    }

    public String getUg_name() {
        return ug_name;
    }

    public void setUg_name(String ug_name) {
        this.ug_name = ug_name;
    }

    public String getUg_sign() {
        return ug_sign;
    }

    public void setUg_sign(String ug_sign) {
        this.ug_sign = ug_sign;
    }

    /**
     * String concatenation writes an unset field as null instead of throwing, so this works on a
     * partly filled instance.
     */
    @Override
    public String toString() {
        return "IntegrationModel [pk_id=" + pk_id + ", us_account=" + us_account + ", red_amount="
                + red_amount + ", blue_amount=" + blue_amount + ", green_amount=" + green_amount
                + ", white_amount=" + white_amount + ", ug_name=" + ug_name + ", ug_sign="
                + ug_sign + "]";
    }

}
