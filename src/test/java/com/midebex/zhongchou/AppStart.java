package com.midebex.zhongchou;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: the launcher (InitActivity) with the screens it leads to, then the new shell as its
 * callers open it, printing what each screen shows. Run with: mvn -B test -Dtest=AppStart
 */
public class AppStart extends AppTestSupport {

    @Test
    public void start() {
        Activity screen = start(InitActivity.class, null);
        // followNext returns null once no further screen was started, which ends the walk.
        while (screen != null) {
            show(screen);
            screen = followNext();
        }
        Intent shell = new Intent(RuntimeEnvironment.getApplication(), com.midebex.zhongchou.activity.MainActivity.class);
        // The page number goes in as a string, as the shell's callers pass it.
        shell.putExtra("page", "2");
        show(start(com.midebex.zhongchou.activity.MainActivity.class, shell));
    }

    private static void show(Activity screen) {
        System.out.println("== " + screen.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
