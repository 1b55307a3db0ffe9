package com.draledor.yxpay.yxmodel;

/**
 * 
 * 类型Model
 *
 */
public class RecommendManageModel {

	/**
	 * All seven fields are public, unchecked Strings, including both dates, so their format is
	 * whatever the caller stores. equals and hashCode are not overridden, so two objects with the
	 * same id still compare unequal.
	 */
	public String id;
	public String user;
	public String pin;
	public String zt;
	public String sc_date;
	public String sy_user;
	public String sy_date;
	
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}
	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}
	/**
	 * @param pin the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}
	/**
	 * @return the zt
	 */
	public String getZt() {
		return zt;
	}
	/**
	 * @param zt the zt to set
	 */
	public void setZt(String zt) {
		this.zt = zt;
	}
	/**
	 * @return the sc_date
	 */
	public String getSc_date() {
		return sc_date;
	}
	/**
	 * @param sc_date the sc_date to set
	 */
	public void setSc_date(String sc_date) {
		this.sc_date = sc_date;
	}
	/**
	 * @return the sy_user
	 */
	public String getSy_user() {
		return sy_user;
	}
	/**
	 * @param sy_user the sy_user to set
	 */
	public void setSy_user(String sy_user) {
		this.sy_user = sy_user;
	}
	/**
	 * @return the sy_date
	 */
	public String getSy_date() {
		return sy_date;
	}
	/**
	 * @param sy_date the sy_date to set
	 */
	public void setSy_date(String sy_date) {
		this.sy_date = sy_date;
	}
	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Every field goes into the text, and a null one appears as the word "null".
		return "RecommendManageModel [id=" + id + ", user=" + user + ", pin=" + pin + ", zt=" + zt + ", sc_date="
				+ sc_date + ", sy_user=" + sy_user + ", sy_date=" + sy_date + "]";
	}
	
	
	
}
