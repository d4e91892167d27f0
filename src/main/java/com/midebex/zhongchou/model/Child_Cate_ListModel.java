/*
 * Serializable type with no fields; the fixed serialVersionUID keeps its stream form stable.
 */
package com.midebex.zhongchou.model;

import java.io.Serializable;

public class Child_Cate_ListModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
