/*
 * Holds one order row as fourteen public String fields with plain accessors and a toString that
 * prints all fourteen. The day counts, amount and date are all text, so any display or calculation
 * must parse them first. The class derives nothing itself, not even the remaining-day values.
 */
package com.draledor.yxpay.yxmodel;

/**
 * 订单列表
 */
public class OrderStateListModel {
	//主键
	public String pk_id;


	//订单编号
	public String pw_code;


	//商品编号
	public String p_product_id;


	//商品名
	public String p_name;

	//金额
	public String pw_amount;

	//委托状态
	public String pw_is_pw;

	//委托状态名
	public String pw_is_pw_name;

	//委托日期
	public String pw_date;

	//授权委托天数
	public String pw_agreement_days;

	//状态名
	public String pw_state_name;

	//加速天数
	public String pw_speed_up_day;

	//总天数
	public String pw_pw_days;

	/**
	 * rule_Surplus_days and estimate_Surplus_days are stored, not calculated from the other day
	 * fields, so they keep whatever was last set even if those fields change.
	 */
	public String rule_Surplus_days;

	public String estimate_Surplus_days;

	public String getPk_id() {
		return pk_id;
	}

	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	public String getPw_code() {
		return pw_code;
	}

	public void setPw_code(String pw_code) {
		this.pw_code = pw_code;
	}

	public String getP_product_id() {
		return p_product_id;
	}

	public void setP_product_id(String p_product_id) {
		this.p_product_id = p_product_id;
	}

	public String getP_name() {
		return p_name;
	}

	public void setP_name(String p_name) {
		this.p_name = p_name;
	}

	/**
	 * The amount is text, so compare or sum it only after parsing; as strings, 100 sorts before
	 * 20.
	 */
	public String getPw_amount() {
		return pw_amount;
	}

	public void setPw_amount(String pw_amount) {
		this.pw_amount = pw_amount;
	}

	/**
	 * pw_is_pw and pw_is_pw_name are set separately, so one can go stale if only the other
	 * changes.
	 */
	public String getPw_is_pw() {
		return pw_is_pw;
	}

	public void setPw_is_pw(String pw_is_pw) {
		this.pw_is_pw = pw_is_pw;
	}

	public String getPw_is_pw_name() {
		return pw_is_pw_name;
	}

	public void setPw_is_pw_name(String pw_is_pw_name) {
		this.pw_is_pw_name = pw_is_pw_name;
	}

	public String getPw_date() {
		return pw_date;
	}

	public void setPw_date(String pw_date) {
		this.pw_date = pw_date;
	}

	public String getPw_agreement_days() {
		return pw_agreement_days;
	}

	public void setPw_agreement_days(String pw_agreement_days) {
		this.pw_agreement_days = pw_agreement_days;
	}

	/**
	 * pw_state_name has no matching code field in this class, unlike pw_is_pw.
	 */
	public String getPw_state_name() {
		return pw_state_name;
	}

	public void setPw_state_name(String pw_state_name) {
		this.pw_state_name = pw_state_name;
	}

	/**
	 * pw_speed_up_day is singular, while OrderStateAddSpeedModel uses sud_speed_up_days, so the
	 * two names cannot be used in place of each other.
	 */
	public String getPw_speed_up_day() {
		return pw_speed_up_day;
	}

	public void setPw_speed_up_day(String pw_speed_up_day) {
		this.pw_speed_up_day = pw_speed_up_day;
	}

	public String getPw_pw_days() {
		return pw_pw_days;
	}

	public void setPw_pw_days(String pw_pw_days) {
		this.pw_pw_days = pw_pw_days;
	}

	/**
	 * The capital S is kept in accessor names, so name-based mapping must match
	 * getRule_Surplus_days exactly.
	 */
	public String getRule_Surplus_days() {
		return rule_Surplus_days;
	}

	public void setRule_Surplus_days(String rule_Surplus_days) {
		this.rule_Surplus_days = rule_Surplus_days;
	}

	public String getEstimate_Surplus_days() {
		return estimate_Surplus_days;
	}

	public void setEstimate_Surplus_days(String estimate_Surplus_days) {
		this.estimate_Surplus_days = estimate_Surplus_days;
	}

	/**
	 * Unset fields print as null.
	 */
	@Override
	public String toString() {
		return "OrderStateListModel [pk_id=" + pk_id + ", pw_code=" + pw_code + ", p_product_id=" + p_product_id
				+ ", p_name=" + p_name + ", pw_amount=" + pw_amount + ", pw_is_pw=" + pw_is_pw + ", pw_is_pw_name="
				+ pw_is_pw_name + ", pw_date=" + pw_date + ", pw_agreement_days=" + pw_agreement_days
				+ ", pw_state_name=" + pw_state_name + ", pw_speed_up_day=" + pw_speed_up_day + ", pw_pw_days="
				+ pw_pw_days + ", rule_Surplus_days=" + rule_Surplus_days + ", estimate_Surplus_days="
				+ estimate_Surplus_days + "]";
	}

}
