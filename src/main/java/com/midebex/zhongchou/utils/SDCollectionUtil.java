package com.midebex.zhongchou.utils;

import java.util.List;

public class SDCollectionUtil {

	/**
	 * @return true if list is not null and not empty.
	 */
	public static boolean isListHasData(List data) {
		// Null and empty lists both count as having no data.
		if (data != null && !data.isEmpty()) {
			return true;
		}

		return false;
	}
}
