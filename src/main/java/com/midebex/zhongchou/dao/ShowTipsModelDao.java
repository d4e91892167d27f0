/*
 * Static helpers that save, read and delete the stored ShowTipsModel through the shared
 * JsonDbModelDao instance; save reports the delegate's boolean success result.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.ShowTipsModel;

public class ShowTipsModelDao {

	public static boolean insertOrUpdateModel(ShowTipsModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model);
	}

	public static ShowTipsModel queryModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(ShowTipsModel.class);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(ShowTipsModel.class);
	}
}
