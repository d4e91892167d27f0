package com.midebex.zhongchou;

import static org.junit.Assert.*;

import com.google.gson.JsonParser;
import com.intellij.openapi.components.ComponentHost;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.midebex.zhongchou.app.App;
import com.midebex.zhongchou.app.SysConfig;
import com.midebex.zhongchou.bean.Text1Kt;
import com.midebex.zhongchou.dao.InitActModelDao;
import com.midebex.zhongchou.http.InterfaceServer;
import com.midebex.zhongchou.model.RequestModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class NonUiJobsTest extends AppTestSupport {

    interface Program {
        void run() throws Exception;
    }

    /** What a command-line program prints. */
    static String printed(Program program) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            program.run();
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void desDemoDecryptsWhatItEncryptedAndCached() throws Exception {
        try {
            String out = printed(() -> Text1Kt.main(new String[0]));
            assertTrue(out, out.contains("des解密=abcdefg"));
            assertTrue(out, out.contains("读取缓存数据abcdefg"));
        } finally {
            new File("UserInfo.db").delete();
        }
    }

    @Test
    public void intellijHostLoadsAndDisposesComponent() throws Exception {
        String out = printed(() -> ComponentHost.main(new String[] {"wu.seal.jsontokotlin.TestApplication"}));
        assertTrue(out, out.contains("loaded component: wu.seal.jsontokotlin.TestApplication"));
        assertTrue(out, out.contains("disposed component: wu.seal.jsontokotlin.TestApplication"));
    }

    static String ask(RequestModel model) {
        String[] reply = new String[1];
        InterfaceServer.getInstance().requestInterface(model, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                reply[0] = responseInfo.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                reply[0] = "failed " + msg;
            }
        });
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
        SysConfig.getInstance().setGQ_NAME(null);
        start(InitActivity.class, null);
        assertTrue(waitFor(() -> InitActModelDao.queryModel() != null));
        assertEquals("400-000-0000", InitActModelDao.queryModel().getKf_phone());
        assertEquals("股权众筹", SysConfig.getInstance().getGQ_NAME());
        assertEquals(1, SysConfig.getInstance().getSYS_INVEST_STATUS());
    }
}
