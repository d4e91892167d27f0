/*
 * Wraps a single boolean flag, which reads false until setLock(true) is called.
 */
package com.midebex.zhongchou.model.act;

/**
 * 是否锁定
 */
public class LockModel {
	
	protected boolean isLock;

	public boolean isLock() {
		return isLock;
	}

	public void setLock(boolean isLock) {
		this.isLock = isLock;
	}

}
