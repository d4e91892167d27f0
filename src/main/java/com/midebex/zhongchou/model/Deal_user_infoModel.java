/*
 * Declares no fields or methods, so an instance carries no state at all.
 */
package com.midebex.zhongchou.model;

public class Deal_user_infoModel
{
}
