// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: fills @ViewInject fields by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /** Finds each @ViewInject field's view in the activity's content. */
    public static void inject(Activity activity) {
        // Only @ViewInject fields are filled. xUtils 2 also wires event annotations such as
        // @OnClick.
        injectFields(activity, activity.getWindow().getDecorView());
    }

    /** Finds each @ViewInject field of the handler (a fragment, holder, ...) in the given view. */
    public static void inject(Object handler, View view) {
        injectFields(handler, view);
    }

    /** Fields of the handler's class and of its own superclasses (not the framework's) are filled. */
    private static void injectFields(Object handler, View root) {
        for (Class<?> type = handler.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                if (viewInject == null) {
                    continue;
                }
                View view = root.findViewById(viewInject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    // Like xUtils 2, a view of the wrong type is logged and the field left as it was.
                    Log.e(TAG, "cannot inject " + type.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("android.") || name.startsWith("java.");
    }
}
