/*
 * Static helpers that save, read and delete the stored InitActModel by handing each call to the
 * shared JsonDbModelDao instance, with the model class as the lookup.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.InitActModel;

public class InitActModelDao {

	public static boolean insertOrUpdateModel(InitActModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model);
	}

	public static InitActModel queryModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(InitActModel.class);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(InitActModel.class);
	}
}
