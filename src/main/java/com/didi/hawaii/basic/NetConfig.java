/*
 * Keeps a network configuration string in memory and mirrors it to storage under the name
 * net_config through FileUtils, running the reads and writes on TaskExecutor. Until the background
 * read started by init finishes, getNetConfig returns the empty string.
 */
package com.didi.hawaii.basic;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import base.map.util.io.FileUtils;
import base.map.util.thread.TaskExecutor;

import java.io.File;

@Keep
public class NetConfig {

    public static final String CONFIG_NAME = "net_config";
    public static String netConfig = "";

    public static String getNetConfig() {
        return netConfig;
    }

    public static synchronized void init() {
        if (TextUtils.isEmpty(netConfig)) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String stored = FileUtils.readString(CONFIG_NAME);
                    synchronized (NetConfig.class) {
                        // Checked again so that a value set by setNetConfig while the file was
                        // being read is not overwritten by the older stored copy.
                        if (TextUtils.isEmpty(netConfig)) {
                            netConfig = stored;
                        }
                    }
                }
            });
        }
    }

    public static synchronized void setNetConfig(String config) {
        netConfig = config;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The field is read when the task runs, so this writes whatever value is current
                // then rather than the one passed in.
                FileUtils.writeString(CONFIG_NAME, netConfig);
            }
        });
    }

    public static void removeConfig() {
        netConfig = "";
        Context context = HWContextProvider.getContext();
        // Without a context the in-memory value is still cleared, but the stored file is left in
        // place.
        if (context == null) {
            return;
        }
        File file = context.getFileStreamPath(CONFIG_NAME);
        if (file.exists()) {
            file.delete();
        }
    }

}
