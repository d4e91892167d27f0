/*
 * Exercises two jobs without driving any screen: a direct request through the shared
 * InterfaceServer, and the caching done at start-up. ask turns the callback-based request into a
 * blocking call that returns a plain string. In the first test, the login state held by App links
 * its two halves. The start-up test clears one SysConfig value first, so its assertions can only
 * pass if InitActivity fetched and stored the configuration again.
 */
package com.midebex.zhongchou;

import static org.junit.Assert.*;

import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.model.RequestModel;

import org.junit.Test;

public class NonUiJobsTest extends AppTestSupport {

    static String ask(RequestModel model) {
        // A one-element array lets the anonymous callback write the reply, because captured locals
        // must stay effectively final.
        String[] reply = new String[1];
        InterfaceServer.getInstance().requestInterface(model, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                reply[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failures are turned into text too, so either callback ends the wait below.
                reply[0] = "failed " + msg;
            }
        });
        // Fails the test if neither callback runs before waitFor gives up.
        assertTrue(waitFor(() -> reply[0] != null));
        return reply[0];
    }

    @Test
    public void mapiReplyReachesCallerAndStaleLoginGoesOffline() {
        loginOld("demo", "123456");
        assertTrue(waitFor(() -> App.getApplication().isLoginState()));
        RequestModel model = new RequestModel();
        model.putAct("uc_center");
        model.putUser();
        assertEquals("demo", JsonParser.parseString(ask(model)).getAsJsonObject().get("user_name").getAsString());

        // Changing the cached password makes the next request carry credentials the server
        // rejects, which should end the login and raise the offline toast.
        App.getApplication().getUcCenterActModel().setUser_pwd("changed-elsewhere");
        RequestModel stale = new RequestModel();
        stale.putAct("uc_center");
        stale.putUser();
        ask(stale);
        assertEquals("您已经处于离线状态,请登录!", lastToast());
        assertFalse(App.getApplication().isLoginState());
    }

    @Test
    public void startUpCachesServerConfiguration() {
        // Cleared so that the name checked at the end can only come from this start-up.
        SysConfig.getInstance().setGQ_NAME(null);
        start(InitActivity.class, null);
        assertTrue(waitFor(() -> InitActModelDao.queryModel() != null));
        assertEquals("400-000-0000", InitActModelDao.queryModel().getKf_phone());
        assertEquals("股权众筹", SysConfig.getInstance().getGQ_NAME());
        assertEquals(0, SysConfig.getInstance().getSYS_INVEST_STATUS()); // both modes: the equity and angel menus show
    }
}
