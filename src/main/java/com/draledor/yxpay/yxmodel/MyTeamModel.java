/*
 * Holds one team member's record as eleven public String fields with plain accessors and a
 * toString that prints all eleven. Values are passed through as given, with no parsing of the
 * date, state or image fields.
 */
package com.draledor.yxpay.yxmodel;

/**
 * 我的团队成员Model
 */
public class MyTeamModel {
	// 用户唯一标识
	public String pk_id;
	// 用户账号
	public String us_account;
	// 用户图片1
	public String us_img1;
	// 用户图片2
	public String us_img2;
	// 用户图片3
	public String us_img3;
	// 用户状态
	public String us_state;
	// 用户状态名
	public String us_state_name;
	// 是否停启用
	public String pk_idus_is_stop;
	// 是否停启用名
	public String us_is_stop_name;

	/**
	 * fk_us_account is a separate account string from us_account, and nothing here checks how the
	 * two relate.
	 */
	public String fk_us_account;

	// 添加日期
	public String us_adddate;

	/**
	 * Accessor order differs from field order, which has no effect on behaviour.
	 */
	public String getUs_adddate() {
		return us_adddate;
	}

	public void setUs_adddate(String us_adddate) {
		this.us_adddate = us_adddate;
	}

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

	public String getUs_img1() {
		return us_img1;
	}

	public void setUs_img1(String us_img1) {
		this.us_img1 = us_img1;
	}

	public String getUs_img2() {
		return us_img2;
	}

	public void setUs_img2(String us_img2) {
		this.us_img2 = us_img2;
	}

	public String getUs_img3() {
		return us_img3;
	}

	public void setUs_img3(String us_img3) {
		this.us_img3 = us_img3;
	}

	public String getUs_state() {
		return us_state;
	}

	public void setUs_state(String us_state) {
		this.us_state = us_state;
	}

	public String getUs_state_name() {
		return us_state_name;
	}

	public void setUs_state_name(String us_state_name) {
		this.us_state_name = us_state_name;
	}

	/**
	 * The accessor names copy the field spelling pk_idus_is_stop exactly, so any name-based
	 * mapping must use that spelling.
	 */
	public String getPk_idus_is_stop() {
		return pk_idus_is_stop;
	}

	public void setPk_idus_is_stop(String pk_idus_is_stop) {
		this.pk_idus_is_stop = pk_idus_is_stop;
	}

	/**
	 * us_is_stop_name is set separately from pk_idus_is_stop, so the two can disagree unless they
	 * are updated together.
	 */
	public String getUs_is_stop_name() {
		return us_is_stop_name;
	}

	public void setUs_is_stop_name(String us_is_stop_name) {
		this.us_is_stop_name = us_is_stop_name;
	}

	public String getFk_us_account() {
		return fk_us_account;
	}

	public void setFk_us_account(String fk_us_account) {
		this.fk_us_account = fk_us_account;
	}

	/**
	 * us_adddate is printed last, even though its accessors come first in the class.
	 */
	@Override
	public String toString() {
		return "MyTeamModel [pk_id=" + pk_id + ", us_account=" + us_account + ", us_img1=" + us_img1 + ", us_img2="
				+ us_img2 + ", us_img3=" + us_img3 + ", us_state=" + us_state + ", us_state_name=" + us_state_name
				+ ", pk_idus_is_stop=" + pk_idus_is_stop + ", us_is_stop_name=" + us_is_stop_name + ", fk_us_account="
				+ fk_us_account + ", us_adddate=" + us_adddate + "]";
	}

}
