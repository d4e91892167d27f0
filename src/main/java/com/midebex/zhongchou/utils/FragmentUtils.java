package com.midebex.zhongchou.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    /** Puts a new instance of clazz (with args) in the container and returns it. */
    public static Fragment replaceFragment(FragmentManager fm, int containerId, Class<? extends Fragment> clazz, Bundle args) {
        Fragment fragment = newInstance(clazz, args);
        replaceFragment(fm, containerId, fragment);
        return fragment;
    }

    public static void replaceFragment(FragmentManager fm, int containerId, Fragment fragment) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may
        // then be lost on restore.
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Hides now and shows the one instance of next in the container (created and added on first
     * use, tagged with its class name); returns the fragment shown.
     */
    public static Fragment switchFragment(FragmentManager fm, int containerId, Fragment now,
            Class<? extends Fragment> next, Bundle args, boolean allowStateLoss) {
        // Tagging by class name allows only one instance of each class per FragmentManager.
        String tag = next.getName();
        Fragment target = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        // Nothing is hidden when now is already the target, so switching to the shown fragment
        // leaves it visible.
        if (now != null && now != target) {
            transaction.hide(now);
        }
        if (target == null) {
            // args apply only on creation; a fragment that is found keeps its old arguments.
            target = newInstance(next, args);
            transaction.add(containerId, target, tag);
        } else {
            transaction.show(target);
        }
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        return target;
    }

    private static Fragment newInstance(Class<? extends Fragment> clazz, Bundle args) {
        try {
            // clazz needs a public no-argument constructor. Any failure becomes an
            // IllegalArgumentException carrying the cause.
            Fragment fragment = clazz.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }
}
