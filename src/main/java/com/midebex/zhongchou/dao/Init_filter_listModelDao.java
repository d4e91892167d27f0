/*
 * Static helpers that save, read and delete the stored Init_filter_listActModel through the shared
 * JsonDbModelDao instance; save returns the delegate's boolean result unchanged.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.Init_filter_listActModel;

public class Init_filter_listModelDao {

	public static boolean insertOrUpdateModel(Init_filter_listActModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model);
	}

	public static Init_filter_listActModel queryModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(Init_filter_listActModel.class);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(Init_filter_listActModel.class);
	}
}
