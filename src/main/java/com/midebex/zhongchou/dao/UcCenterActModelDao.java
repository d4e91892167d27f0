/*
 * Static helpers over the shared JsonDbModelDao for UcCenterActModel; unlike the sibling DAOs,
 * save and get pass an extra true flag, while delete does not.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.UcCenterActModel;

public class UcCenterActModelDao {

	public static boolean saveModel(UcCenterActModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model, true);
	}

	public static UcCenterActModel getModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(UcCenterActModel.class, true);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(UcCenterActModel.class);
	}
}
