/*
 * Declares no fields or methods, so an instance carries no state.
 */
package com.midebex.zhongchou.model;

public class User_Info
{
}
