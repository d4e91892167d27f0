/*
 * Static helpers that save, read and delete the stored LockModel by forwarding each call to the
 * shared JsonDbModelDao instance, keyed by class.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.LockModel;

public class LockModelDao {

	public static boolean insertOrUpdateModel(LockModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model);
	}

	public static LockModel queryModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(LockModel.class);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(LockModel.class);
	}
}
