/*
 * Static helpers that save, read and delete the stored Region_confActModel by forwarding each call
 * to the shared JsonDbModelDao instance and its class lookup.
 */
package com.midebex.zhongchou.dao;

import com.midebex.zhongchou.model.act.Region_confActModel;

public class RegionConfActModelDao {

	public static boolean insertOrUpdateModel(Region_confActModel model) {
		return JsonDbModelDao.getInstance().insertOrUpdateJsonDbModel(model);
	}

	public static Region_confActModel queryModel() {
		return JsonDbModelDao.getInstance().queryJsonDbModel(Region_confActModel.class);
	}

	public static void deleteAllModel() {
		JsonDbModelDao.getInstance().deleteJsonDbModel(Region_confActModel.class);
	}
}
