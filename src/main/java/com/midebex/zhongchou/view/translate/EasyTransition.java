/*
 * Plays an entry animation on an activity's content: transparent at 90% size, animated to full
 * opacity and size over 300 ms.
 */
package com.midebex.zhongchou.view.translate;

import android.app.Activity;
import android.view.View;

/**
 * Entry transition of a screen: its content fades and grows in.
 */
public class EasyTransition {

    private static final long DURATION = 300;

    public static void enter(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // With no content view found, the screen shows without the effect.
        if (content == null) {
            return;
        }
        content.setAlpha(0f);
        content.setScaleX(0.9f);
        content.setScaleY(0.9f);
        content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION).start();
    }
}
