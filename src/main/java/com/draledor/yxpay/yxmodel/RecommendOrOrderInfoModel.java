package com.draledor.yxpay.yxmodel;

/**
 * 
 * 类型Model
 *
 */
public class RecommendOrOrderInfoModel {

	/**
	 * Fields are public Strings with plain accessors, so nothing here checks, converts or links
	 * them. Amounts, dates and day counts arrive as text and may be null.
	 */
	public String pk_id;
	public String pw_code;
	public String p_product_id;
	public String p_name;
	//推单金额
	public String pw_amount;
	/**
	 * pw_date and pw_pw_date are both free text. Nothing here orders them or checks that one
	 * follows the other.
	 */
	public String pw_date;
	//返现时间
	public String pw_pw_date;
	public String p_text;
	/**
	 * us_account and us_user_name are separate values, and this class does not derive one from the
	 * other.
	 */
	public String us_account;	
	public String us_user_name;	
	public String pw_pay_user;
	public String pw_pay_weixin;
	public String pw_pay_zhifubao;
	public String pw_pay_bank_no;
	public String pw_pay_bank_name;
	/**
	 * The day counts are text, and this class accepts any string. Parsing an empty or non-numeric
	 * value would throw at the point where it is parsed, not here.
	 */
	public String pw_agreement_days;
	public String pw_pw_days;
	/**
	 * rule_Surplus_days and estimate_Surplus_days are stored, not computed from pw_agreement_days
	 * or pw_pw_days. Whoever fills this object must keep all four consistent.
	 */
	public String rule_Surplus_days;
	public String estimate_Surplus_days;
	/**
	 * pw_state and pw_state_name are set independently. Updating the code leaves the old display
	 * name in place until that is set too.
	 */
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
	 * @return the p_text
	 */
	public String getP_text() {
		return p_text;
	}
	/**
	 * @param p_text the p_text to set
	 */
	public void setP_text(String p_text) {
		this.p_text = p_text;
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
	
	public String getUs_user_name() {
		return us_user_name;
	}
	public void setUs_user_name(String us_user_name) {
		this.us_user_name = us_user_name;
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
	 * @return the pw_pay_zhifubao
	 */
	public String getPw_pay_zhifubao() {
		return pw_pay_zhifubao;
	}
	/**
	 * @param pw_pay_zhifubao the pw_pay_zhifubao to set
	 */
	public void setPw_pay_zhifubao(String pw_pay_zhifubao) {
		this.pw_pay_zhifubao = pw_pay_zhifubao;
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
	 * @return the pw_agreement_days
	 */
	public String getPw_agreement_days() {
		return pw_agreement_days;
	}
	/**
	 * @param pw_agreement_days the pw_agreement_days to set
	 */
	public void setPw_agreement_days(String pw_agreement_days) {
		this.pw_agreement_days = pw_agreement_days;
	}
	/**
	 * @return the pw_pw_days
	 */
	public String getPw_pw_days() {
		return pw_pw_days;
	}
	/**
	 * @param pw_pw_days the pw_pw_days to set
	 */
	public void setPw_pw_days(String pw_pw_days) {
		this.pw_pw_days = pw_pw_days;
	}
	/**
	 * @return the rule_Surplus_days
	 */
	public String getRule_Surplus_days() {
		// Bean-style tools take the property name from the accessor, so getRule_Surplus_days
		// yields rule_Surplus_days. Renaming a getter or setter changes the name such binding
		// sees.
		return rule_Surplus_days;
	}
	/**
	 * @param rule_Surplus_days the rule_Surplus_days to set
	 */
	public void setRule_Surplus_days(String rule_Surplus_days) {
		this.rule_Surplus_days = rule_Surplus_days;
	}
	/**
	 * @return the estimate_Surplus_days
	 */
	public String getEstimate_Surplus_days() {
		return estimate_Surplus_days;
	}
	/**
	 * @param estimate_Surplus_days the estimate_Surplus_days to set
	 */
	public void setEstimate_Surplus_days(String estimate_Surplus_days) {
		this.estimate_Surplus_days = estimate_Surplus_days;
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
		// Every field goes into the text in declaration order, with null shown as "null". A new
		// field appears here only if it is added by hand.
		return "RecommendOrOrderInfoModel [pk_id=" + pk_id + ", pw_code=" + pw_code + ", p_product_id=" + p_product_id
				+ ", p_name=" + p_name + ", pw_amount=" + pw_amount + ", pw_date=" + pw_date + ", pw_pw_date="
				+ pw_pw_date + ", p_text=" + p_text + ", us_account=" + us_account + ", us_user_name=" + us_user_name
				+ ", pw_pay_user=" + pw_pay_user + ", pw_pay_weixin=" + pw_pay_weixin + ", pw_pay_zhifubao="
				+ pw_pay_zhifubao + ", pw_pay_bank_no=" + pw_pay_bank_no + ", pw_pay_bank_name=" + pw_pay_bank_name
				+ ", pw_agreement_days=" + pw_agreement_days + ", pw_pw_days=" + pw_pw_days + ", rule_Surplus_days="
				+ rule_Surplus_days + ", estimate_Surplus_days=" + estimate_Surplus_days + ", pw_state=" + pw_state
				+ ", pw_state_name=" + pw_state_name + "]";
	}
	
	
	
}
