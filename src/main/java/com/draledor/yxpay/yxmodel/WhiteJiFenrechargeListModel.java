/*
 * Holds one transfer record as strings: receiving and paying account, amount, date, note and
 * fk_pwlist_id. It only stores and prints these values.
 */
package com.draledor.yxpay.yxmodel;

public class WhiteJiFenrechargeListModel {
	public String pk_id;
	public String get_account;   //获赠者
	public String pay_account;   //赠送人
	/**
	 * The amount is a string, so totals across a list of records need each value parsed and nulls
	 * skipped or treated explicitly.
	 */
	public String get_amount;   //赠送数量
	public String get_date;   //赠送时间
	public String get_text;   //备注
	public String fk_pwlist_id;
	
	/**
	 * Prints every field as name=value in declaration order.
	 */
	@Override
	public String toString() {
		return "WhiteJiFenrechargeListModel [pk_id=" + pk_id + ", get_account="
				+ get_account + ", pay_account=" + pay_account
				+ ", get_amount=" + get_amount + ", get_date=" + get_date
				+ ", get_text=" + get_text + ", fk_pwlist_id=" + fk_pwlist_id
				+ "]";
	}
	/**
	 * Getters and setters here only read and assign the fields.
	 */
	public String getPk_id() {
		return pk_id;
	}
	public void setPk_id(String pk_id) {
		this.pk_id = pk_id;
	}
	public String getGet_account() {
		return get_account;
	}
	public void setGet_account(String get_account) {
		this.get_account = get_account;
	}
	public String getPay_account() {
		return pay_account;
	}
	public void setPay_account(String pay_account) {
		this.pay_account = pay_account;
	}
	public String getGet_amount() {
		return get_amount;
	}
	public void setGet_amount(String get_amount) {
		this.get_amount = get_amount;
	}
	public String getGet_date() {
		return get_date;
	}
	public void setGet_date(String get_date) {
		this.get_date = get_date;
	}
	public String getGet_text() {
		return get_text;
	}
	public void setGet_text(String get_text) {
		this.get_text = get_text;
	}
	public String getFk_pwlist_id() {
		return fk_pwlist_id;
	}
	public void setFk_pwlist_id(String fk_pwlist_id) {
		this.fk_pwlist_id = fk_pwlist_id;
	}
	
	
	
}
