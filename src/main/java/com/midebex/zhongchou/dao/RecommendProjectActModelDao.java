/*
 * Static helpers that save, read and delete the stored RecommendProjectActModel through the shared
 * JsonDbModelDao instance, which is looked up by the model's class on read and delete.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.RecommendProjectActModel;

public class RecommendProjectActModelDao {

	public static boolean insertOrUpdateModel(RecommendProjectActModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model);
	}

	public static RecommendProjectActModel queryModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(RecommendProjectActModel.class);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(RecommendProjectActModel.class);
	}
}
