/*
 * Declares an empty type with no fields, getters or nested classes.
 */
package com.midebex.zhongchou.bean.actbean;

public class UserNoticeBean {
}
