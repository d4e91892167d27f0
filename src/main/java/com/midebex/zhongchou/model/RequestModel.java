package com.midebex.zhongchou.model;

import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.model.act.UcCenterActModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one mapi request. Data type 1 is plain JSON both ways (0 is Base64,
 * 4 is AES, see InterfaceServer and ZhongChouRequestCallBackProxy).
 */
public class RequestModel
{
    /**
     * A HashMap does not keep parameter order, and putting the same key again replaces its value.
     */
    private Map<String, Object> mData = new HashMap<String, Object>();
    private Map<String, File> mDataFile = new HashMap<String, File>();
    /**
     * Fixed at 1 with no setter, so every request built here is plain JSON.
     */
    private int mRequestDataType = 1;
    private int mResponseDataType = 1;

    public void put(String key, Object value) {
        mData.put(key, value);
    }

    public void putAct(String act) {
        put("act", act);
    }

    public void putActAndAct_2(String act, String act_2) {
        putAct(act);
        put("act_2", act_2);
    }

    /** Sends the logged-in user's name and password, as the login request sent them. */
    public void putUser() {
        UcCenterActModel user = App.getApplication().getUcCenterActModel();
        // With nobody logged in, no email or pwd keys are added at all.
        if (user != null) {
            put("email", user.getUser_name());
            put("pwd", user.getUser_pwd());
        }
    }

    public void putFile(String key, File file) {
        mDataFile.put(key, file);
    }

    /**
     * Returns the live map, so any change a caller makes alters this request.
     */
    public Map<String, Object> getmData() {
        return mData;
    }

    public Map<String, File> getmDataFile() {
        return mDataFile;
    }

    public int getmRequestDataType() {
        return mRequestDataType;
    }

    public int getmResponseDataType() {
        return mResponseDataType;
    }
}
