package com.draledor.yxpay.yxmodel;

/**
 * 
 * 类型Model
 *
 */
public class RecommendOrOrderModel {

	/**
	 * Same pattern as the other models: public String fields with plain accessors, no checks, no
	 * conversion, and null allowed everywhere. equals is not overridden, so two models with the
	 * same pk_id are still different objects in sets and maps.
	 */
	public String pk_id;
	public String pw_code;
	public String p_product_id;
	public String p_name;
	/**
	 * The amount is text. Summing or comparing it needs parsing, because string order puts "10"
	 * before "9".
	 */
	public String pw_amount;
	public String pw_date;
	public String us_account;
	public String pw_pay_user;
	public String pw_pay_weixin;
	public String pw_pay_bank_no;
	public String pw_pay_bank_name;
	/**
	 * pw_is_pw and pw_is_pw_name are separate fields, like pw_state and pw_state_name, and setting
	 * the code never refreshes its display name.
	 */
	public String pw_is_pw;
	public String pw_is_pw_name;
	/**
	 * pw_pw_date is held as text with no link to pw_is_pw, so a date can be present whatever the
	 * flag says.
	 */
	public String pw_pw_date;
	/**
	 * pw_text is this class's note field, while RecommendOrOrderInfoModel carries p_text instead.
	 * Copying between the two needs an explicit mapping.
	 */
	public String pw_text;
	public String pw_state;
	public String pw_state_name;
	/**
	 * @return the pk_id
	 */
	public String getPk_id() {
		return pk_id;
	}
	/**
	 * @param pk_id the pk_id to set
	 */
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	/**
	 * @return the pw_code
	 */
	public String getPw_code() {
		return pw_code;
	}
	/**
	 * @param pw_code the pw_code to set
	 */
	public void setPw_code(String pw_code) {
		this.pw_code = pw_code;
	}
	/**
	 * @return the p_product_id
	 */
	public String getP_product_id() {
		return p_product_id;
	}
	/**
	 * @param p_product_id the p_product_id to set
	 */
	public void setP_product_id(String p_product_id) {
		this.p_product_id = p_product_id;
	}
	/**
	 * @return the p_name
	 */
	public String getP_name() {
		return p_name;
	}
	/**
	 * @param p_name the p_name to set
	 */
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	/**
	 * @return the pw_amount
	 */
	public String getPw_amount() {
		return pw_amount;
	}
	/**
	 * @param pw_amount the pw_amount to set
	 */
	public void setPw_amount(String pw_amount) {
		this.pw_amount = pw_amount;
	}
	/**
	 * @return the pw_date
	 */
	public String getPw_date() {
		return pw_date;
	}
	/**
	 * @param pw_date the pw_date to set
	 */
	public void setPw_date(String pw_date) {
		this.pw_date = pw_date;
	}
	/**
	 * @return the us_account
	 */
	public String getUs_account() {
		return us_account;
	}
	/**
	 * @param us_account the us_account to set
	 */
	public void setUs_account(String us_account) {
		this.us_account = us_account;
	}
	/**
	 * @return the pw_pay_user
	 */
	public String getPw_pay_user() {
		return pw_pay_user;
	}
	/**
	 * @param pw_pay_user the pw_pay_user to set
	 */
	public void setPw_pay_user(String pw_pay_user) {
		this.pw_pay_user = pw_pay_user;
	}
	/**
	 * @return the pw_pay_weixin
	 */
	public String getPw_pay_weixin() {
		return pw_pay_weixin;
	}
	/**
	 * @param pw_pay_weixin the pw_pay_weixin to set
	 */
	public void setPw_pay_weixin(String pw_pay_weixin) {
		this.pw_pay_weixin = pw_pay_weixin;
	}
	/**
	 * @return the pw_pay_bank_no
	 */
	public String getPw_pay_bank_no() {
		return pw_pay_bank_no;
	}
	/**
	 * @param pw_pay_bank_no the pw_pay_bank_no to set
	 */
	public void setPw_pay_bank_no(String pw_pay_bank_no) {
		this.pw_pay_bank_no = pw_pay_bank_no;
	}
	/**
	 * @return the pw_pay_bank_name
	 */
	public String getPw_pay_bank_name() {
		return pw_pay_bank_name;
	}
	/**
	 * @param pw_pay_bank_name the pw_pay_bank_name to set
	 */
	public void setPw_pay_bank_name(String pw_pay_bank_name) {
		this.pw_pay_bank_name = pw_pay_bank_name;
	}
	/**
	 * @return the pw_is_pw
	 */
	public String getPw_is_pw() {
		return pw_is_pw;
	}
	/**
	 * @param pw_is_pw the pw_is_pw to set
	 */
	public void setPw_is_pw(String pw_is_pw) {
		this.pw_is_pw = pw_is_pw;
	}
	/**
	 * @return the pw_is_pw_name
	 */
	public String getPw_is_pw_name() {
		return pw_is_pw_name;
	}
	/**
	 * @param pw_is_pw_name the pw_is_pw_name to set
	 */
	public void setPw_is_pw_name(String pw_is_pw_name) {
		this.pw_is_pw_name = pw_is_pw_name;
	}
	/**
	 * @return the pw_pw_date
	 */
	public String getPw_pw_date() {
		return pw_pw_date;
	}
	/**
	 * @param pw_pw_date the pw_pw_date to set
	 */
	public void setPw_pw_date(String pw_pw_date) {
		this.pw_pw_date = pw_pw_date;
	}
	/**
	 * @return the pw_text
	 */
	public String getPw_text() {
		return pw_text;
	}
	/**
	 * @param pw_text the pw_text to set
	 */
	public void setPw_text(String pw_text) {
		this.pw_text = pw_text;
	}
	/**
	 * @return the pw_state
	 */
	public String getPw_state() {
		return pw_state;
	}
	/**
	 * @param pw_state the pw_state to set
	 */
	public void setPw_state(String pw_state) {
		this.pw_state = pw_state;
	}
	/**
	 * @return the pw_state_name
	 */
	public String getPw_state_name() {
		return pw_state_name;
	}
	/**
	 * @param pw_state_name the pw_state_name to set
	 */
	public void setPw_state_name(String pw_state_name) {
		this.pw_state_name = pw_state_name;
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// The text starts with "RecommendOrOrder", not the full class name, so log searches must
		// use that prefix. Nulls print as "null".
		return "RecommendOrOrder [pk_id=" + pk_id + ", pw_code=" + pw_code + ", p_product_id=" + p_product_id
				+ ", p_name=" + p_name + ", pw_amount=" + pw_amount + ", pw_date=" + pw_date + ", us_account="
				+ us_account + ", pw_pay_user=" + pw_pay_user + ", pw_pay_weixin=" + pw_pay_weixin + ", pw_pay_bank_no="
				+ pw_pay_bank_no + ", pw_pay_bank_name=" + pw_pay_bank_name + ", pw_is_pw=" + pw_is_pw
				+ ", pw_is_pw_name=" + pw_is_pw_name + ", pw_pw_date=" + pw_pw_date + ", pw_text=" + pw_text
				+ ", pw_state=" + pw_state + ", pw_state_name=" + pw_state_name + "]";
	}



	
}
