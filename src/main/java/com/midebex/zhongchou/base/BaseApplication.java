package com.midebex.zhongchou.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.bean.User;
import com.midebex.zhongchou.utils.PreferenceUtils;

import java.util.ArrayList;

import org.xutils.x;

/**
 * The application named in the manifest. On top of App it holds the user of the REST screens,
 * whose token goes with every REST call; the user is kept in the preferences as JSON.
 */
public class BaseApplication extends App {

    private static final String PREF_USER = "user";
    private static final String PREF_USER_NAME = "username";
    private static final String PREF_IS_LOGIN = "islogin";

    private User mLoginUser;

    public static BaseApplication getInstance() {
        // The cast holds because this class is the application; null before App.onCreate runs.
        return (BaseApplication) getApplication();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // xUtils is set up before the screens use x.view(), x.image() or REST calls.
        x.Ext.init(this);
        initLogin();
    }

    /**
     * The logged-in user; when nobody is logged in, a user with an empty token.
     */
    public User getLoginUser() {
        return mLoginUser;
    }

    public boolean isLogin() {
        // mLoginUser is set by initLogin in onCreate, so it is not null after start-up.
        return !TextUtils.isEmpty(mLoginUser.getToken());
    }

    public void saveUserInfo(User user) {
        PreferenceUtils.setPrefString(this, PREF_USER, new Gson().toJson(user));
        // Only the stored copy changes here; mLoginUser follows after initLogin.
        PreferenceUtils.setPrefString(this, PREF_USER_NAME, user.getName());
    }

    /**
     * Loads the stored user as the logged-in one.
     */
    public void initLogin() {
        String json = PreferenceUtils.getPrefString(this, PREF_USER, "");
        if (TextUtils.isEmpty(json)) {
            mLoginUser = new User();
            mLoginUser.setToken("");
        } else {
            mLoginUser = new Gson().fromJson(json, User.class);
        }
    }

    /**
     * Logs out: forgets the stored user.
     */
    public void cleanLoginInfo() {
        PreferenceUtils.setPrefString(this, PREF_USER, "");
        PreferenceUtils.setPrefString(this, PREF_USER_NAME, "");
        // The login flag is reset along with the stored user and name.
        PreferenceUtils.setPrefBoolean(this, PREF_IS_LOGIN, false);
        // The reload gives a user with an empty token, so isLogin turns false at once.
        initLogin();
    }

    /**
     * Shows the picture at position of the image URLs in the device's image viewer.
     */
    public static void externalPicturePreview(Context context, int position, ArrayList<String> images) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // position must lie within images.
        intent.setDataAndType(Uri.parse(images.get(position)), "image/*");
        // NEW_TASK lets a non-activity context, such as the application, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
