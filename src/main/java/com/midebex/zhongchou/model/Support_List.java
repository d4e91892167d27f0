/*
 * Wraps one User_Info reference, which is null until setUser_info is called.
 */
package com.midebex.zhongchou.model;

public class Support_List {
	private User_Info user_info;

	public User_Info getUser_info() {
		return user_info;
	}

	public void setUser_info(User_Info user_info) {
		this.user_info = user_info;
	}
}
