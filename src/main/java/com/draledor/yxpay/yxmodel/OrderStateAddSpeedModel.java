/*
 * Holds one speed-up entry for an order as eleven public String fields with plain accessors and a
 * toString listing all eleven. Nothing is computed here: day counts, dates and states arrive as
 * text and leave unchanged.
 */
package com.draledor.yxpay.yxmodel;

/**
 * 加速情况
 */
public class OrderStateAddSpeedModel {

	//主键
	public String pk_id;

	//加速天数
	public String sud_speed_up_days;

	//用户账号
	public String fk_us_account;

	//用户姓名
	public String us_user_name;

	/**
	 * sud_sort and sud_sort_name have separate setters, so a caller that changes one must also set
	 * the other.
	 */
	public String sud_sort;

	public String sud_sort_name;

	//订单编号
	public String pw_code;

	//加速日期
	public String sub_date;

	//加速情况
	public String sub_text;

	//处理状态
	public String sub_state;

	// 处理状态名
	public String sub_state_name;

	public String getPk_id() {
		return pk_id;
	}

	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}

	/**
	 * The day count is text, so parse it before arithmetic; Integer.parseInt throws on a blank or
	 * non-numeric value.
	 */
	public String getSud_speed_up_days() {
		return sud_speed_up_days;
	}

	public void setSud_speed_up_days(String sud_speed_up_days) {
		this.sud_speed_up_days = sud_speed_up_days;
	}

	public String getFk_us_account() {
		return fk_us_account;
	}

	public void setFk_us_account(String fk_us_account) {
		this.fk_us_account = fk_us_account;
	}

	public String getUs_user_name() {
		return us_user_name;
	}

	public void setUs_user_name(String us_user_name) {
		this.us_user_name = us_user_name;
	}

	public String getSud_sort() {
		return sud_sort;
	}

	public void setSud_sort(String sud_sort) {
		this.sud_sort = sud_sort;
	}

	public String getSud_sort_name() {
		return sud_sort_name;
	}

	public void setSud_sort_name(String sud_sort_name) {
		this.sud_sort_name = sud_sort_name;
	}

	public String getPw_code() {
		return pw_code;
	}

	/**
	 * pw_code shares its name with OrderStateListModel's field, so entries can be matched to order
	 * rows by comparing the two strings.
	 */
	public void setPw_code(String pw_code) {
		this.pw_code = pw_code;
	}

	/**
	 * The sub_ prefix here differs from sud_ above, and accessor names follow each spelling
	 * exactly.
	 */
	public String getSub_date() {
		return sub_date;
	}

	public void setSub_date(String sub_date) {
		this.sub_date = sub_date;
	}

	public String getSub_text() {
		return sub_text;
	}

	public void setSub_text(String sub_text) {
		this.sub_text = sub_text;
	}

	public String getSub_state() {
		return sub_state;
	}

	/**
	 * sub_state and sub_state_name are independent fields, so keep them in step when changing
	 * either.
	 */
	public void setSub_state(String sub_state) {
		this.sub_state = sub_state;
	}

	public String getSub_state_name() {
		return sub_state_name;
	}

	public void setSub_state_name(String sub_state_name) {
		this.sub_state_name = sub_state_name;
	}

	@Override
	public String toString() {
		return "OrderStateAddSpeedModel [pk_id=" + pk_id + ", sud_speed_up_days=" + sud_speed_up_days
				+ ", fk_us_account=" + fk_us_account + ", us_user_name=" + us_user_name + ", sud_sort=" + sud_sort
				+ ", sud_sort_name=" + sud_sort_name + ", pw_code=" + pw_code + ", sub_date=" + sub_date + ", sub_text="
				+ sub_text + ", sub_state=" + sub_state + ", sub_state_name=" + sub_state_name + "]";
	}

}
