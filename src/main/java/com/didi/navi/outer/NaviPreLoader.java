/*
 * Preloads a navigation constants class on a background task, at most once through load() unless a
 * flag read once at class initialization turns preloading off. The class-level lock guards the
 * loaded flag so only the first caller schedules the task.
 */
package com.didi.navi.outer;

import androidx.annotation.Keep;

import com.didi.map.common.ApolloHawaii;

import base.map.util.thread.TaskExecutor;

@Keep
public class NaviPreLoader {

    public static boolean isLoaded = false;

    public static boolean shutDownPreLoad = ApolloHawaii.shutDownPreLoad();

    public static void load() {
        if (shutDownPreLoad) {
            return;
        }

        // The check and set share the class lock so two concurrent callers cannot both pass. The
        // flag is set before the task runs, so a failed load is never retried.
        synchronized (NaviPreLoader.class) {
            if (isLoaded) {
                return;
            }

            isLoaded = true;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Class.forName loads and initializes the class; an Exception here is only
                    // printed.
                    Class.forName("com.didi.hawiinav.swig.swig_hawiinav_didiConstants");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
