package com.midebex.zhongchou.common;

/**
 * 一些公共的基础网络请求观察者类
 * 
 */
public class CommonInterfaceObserver {

}
