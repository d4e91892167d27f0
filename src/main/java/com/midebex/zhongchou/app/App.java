package com.midebex.zhongchou.app;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Process;

import com.midebex.zhongchou.common.LockPatternUtils;
import com.midebex.zhongchou.common.SDActivityManager;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.dao.LockModelDao;
import com.midebex.zhongchou.dao.RegionConfActModelDao;
import com.midebex.zhongchou.dao.ShowTipsModelDao;
import com.midebex.zhongchou.dao.UcCenterActModelDao;
import com.midebex.zhongchou.model.act.InitActModel;
import com.midebex.zhongchou.model.act.LockModel;
import com.midebex.zhongchou.model.act.Region_confActModel;
import com.midebex.zhongchou.model.act.ShowTipsModel;
import com.midebex.zhongchou.model.act.UcCenterActModel;
import com.midebex.zhongchou.network.TANetworkStateReceiver;

/**
 * The application of the mapi screens: holds the logged-in user (UcCenterActModel), the init and
 * region data and the gesture lock, each kept in memory and stored through its dao so it
 * outlives the process.
 */
public class App extends Application {

    /**
     * Set in onCreate; null before the application is created.
     */
    private static App sApplication;

    private UcCenterActModel mUcCenterActModel;
    private InitActModel mInitActModel;
    private Region_confActModel mRegionConfActModel;
    /** Shipping address picked in SelectConsigneeActivity, read by the pay screens. */
    private String mConsignee_id = ""; // PayCartActivity compares it before any address is chosen
    private LockPatternUtils mLockPatternUtils;

    public static App getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        mLockPatternUtils = new LockPatternUtils(this);
        // Connectivity changes reach TANetworkStateReceiver for as long as the process lives.
        registerReceiver(new TANetworkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public UcCenterActModel getUcCenterActModel() {
        // A null from the dao is not kept, so every call asks the dao again until a user is
        // stored.
        if (mUcCenterActModel == null) {
            mUcCenterActModel = UcCenterActModelDao.getModel();
        }
        return mUcCenterActModel;
    }

    public void setUcCenterActModel(UcCenterActModel model) {
        mUcCenterActModel = model;
        UcCenterActModelDao.saveModel(model);
    }

    public void clearAppsUcCenterActModel() {
        mUcCenterActModel = null;
        // Both copies go, otherwise the getter would load the user back from the dao.
        UcCenterActModelDao.deleteAllModel();
    }

    public boolean isLoginState() {
        return getUcCenterActModel() != null;
    }

    public InitActModel getInitActModel() {
        if (mInitActModel == null) {
            // Same lazy load as the user: read from the dao once it is non-null, then kept in
            // memory.
            mInitActModel = InitActModelDao.queryModel();
        }
        return mInitActModel;
    }

    public void setInitActModel(InitActModel model) {
        mInitActModel = model;
        InitActModelDao.insertOrUpdateModel(model);
    }

    public Region_confActModel getmRegionConfActModel() {
        if (mRegionConfActModel == null) {
            mRegionConfActModel = RegionConfActModelDao.queryModel();
        }
        return mRegionConfActModel;
    }

    public void setmRegionConfActModel(Region_confActModel model) {
        mRegionConfActModel = model;
        RegionConfActModelDao.insertOrUpdateModel(model);
    }

    public String getConsignee_id() {
        return mConsignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        mConsignee_id = consignee_id;
    }

    /**
     * Which first-run tips were seen; a new model (nothing seen) until one is stored.
     */
    public ShowTipsModel getShowTipsModel() {
        // Read from the dao on every call, so a model stored by setShowTipsModel is seen at once.
        ShowTipsModel model = ShowTipsModelDao.queryModel();
        return model != null ? model : new ShowTipsModel();
    }

    public void setShowTipsModel(ShowTipsModel model) {
        ShowTipsModelDao.insertOrUpdateModel(model);
    }

    /**
     * Whether the gesture lock is on; off until a model is stored.
     */
    public LockModel getLockModel() {
        LockModel model = LockModelDao.queryModel();
        return model != null ? model : new LockModel();
    }

    /**
     * Turns the gesture lock off and forgets the pattern (on logout).
     */
    public void clearAppLockModel() {
        LockModelDao.deleteAllModel();
        // Both the stored lock model and the pattern held by LockPatternUtils are dropped.
        mLockPatternUtils.clearLock();
    }

    public LockPatternUtils getLockPatternUtils() {
        return mLockPatternUtils;
    }

    /**
     * Closes every screen. With isBackground false the process ends too; with true it stays, so
     * a running service (e.g. an upgrade download) goes on.
     */
    public void exitApp(boolean isBackground) {
        // Screens are finished before the process may be killed.
        SDActivityManager.getInstance().finishAllActivity();
        if (!isBackground) {
            Process.killProcess(Process.myPid());
        }
    }
}
