/*
 * The minimal contract a view gives the engine: context, event queues and render requests.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;

import androidx.annotation.Keep;

import app.map.core.sdk.task.Task;

@Keep
public interface MapRender {

    Context getContext();

    void queueEvent(Runnable r);

    void queueRenderEvent(Task task);

    void requestRender();
}
