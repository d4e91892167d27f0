package com.midebex.zhongchou.conf;

import android.os.Environment;

/**
 * Constants of the REST screens.
 */
public class Constants {

    /** Version sent in the "version" header of every REST call. */
    public static final String VersionCode = "2017021601";

    /** Where UpdateActivity saves the downloaded installer. */
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/zhongchou/zhongchou.apk";
}
