/*
 * Holds account settings as four strings and seven int flags, each with its own getter and setter
 * and no logic between them, so every value reads exactly as last stored.
 */
package com.midebex.zhongchou.model.act;

/**
 * 账户设置
 */
public class UcSettingsActModel extends BaseModel {

	/**
	 * user_anme keeps this spelling in its getter and setter too, so renaming the field means
	 * renaming both accessors.
	 */
	private String user_anme;
	private String nickname;
	private String email;
	private String mobile;
	/**
	 * An int flag that is never set reads 0, the same as the not-set value, so a missing value and
	 * an explicit 0 look alike, and values other than 0 and 1 are not rejected.
	 */
	private int is_nickname;//为0表示没设置 为1 则设置了 
	private int is_user_pwd;
	private int is_email;//为0表示没设置 为1 则设置了
	private int is_mobile;//为0表示没设置 为1 则设置了
	private int is_paypassword;//为0表示没设置 为1 则设置了
	private int is_identity;//为0表示没设置 为1 则设置了
	private int is_investor;//为1表示是投资人 为0 则不是
	
	
	public int getIs_investor() {
		return is_investor;
	}
	public void setIs_investor(int is_investor) {
		this.is_investor = is_investor;
	}
	public String getUser_anme() {
		return user_anme;
	}
	public void setUser_anme(String user_anme) {
		this.user_anme = user_anme;
	}
	/**
	 * The strings are stored as given, null included, and nothing checks them against the matching
	 * flags, so is_email can be 1 while email is null.
	 */
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public int getIs_nickname() {
		return is_nickname;
	}
	public void setIs_nickname(int is_nickname) {
		this.is_nickname = is_nickname;
	}
	public int getIs_user_pwd() {
		return is_user_pwd;
	}
	public void setIs_user_pwd(int is_user_pwd) {
		this.is_user_pwd = is_user_pwd;
	}
	public int getIs_email() {
		return is_email;
	}
	public void setIs_email(int is_email) {
		this.is_email = is_email;
	}
	public int getIs_mobile() {
		return is_mobile;
	}
	public void setIs_mobile(int is_mobile) {
		this.is_mobile = is_mobile;
	}
	public int getIs_paypassword() {
		return is_paypassword;
	}
	public void setIs_paypassword(int is_paypassword) {
		this.is_paypassword = is_paypassword;
	}
	public int getIs_identity() {
		return is_identity;
	}
	public void setIs_identity(int is_identity) {
		this.is_identity = is_identity;
	}
	
}
