/*
 * Exposes album picking and camera capture to script; each passes the host Activity to a service
 * from ServiceLoader and reports back through one callback. Success passes the service's string
 * result and failure passes an empty string, so script can tell the two apart only by whether the
 * string is empty.
 */
package com.didi.hummerx.comp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.hummer.annotation.JsProperty;
import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.media.AlbumService;
import com.didi.ph.foundation.service.media.CameraService;
import com.didi.ph.serviceloader.ServiceLoader;

import app.engine.core.Callback2;

@Component("ImagePicker")
public class HMXImagePicker {

    /**
     * Must be an Activity, because both pick methods cast it to one.
     */
    public Context context;

    @JsProperty("maxSize")
    public float maxSize;

    public HMXImagePicker(Context context) {
        this.context = context;
    }

    /**
     * The callback runs on whatever thread the service calls back on. Unlike the HTTP clients,
     * there is no hop to the main thread here.
     */
    @JsMethod("pickImage")
    @SuppressLint("CheckResult")
    public void pickImage(final Callback2 callback) {
        ServiceLoader.a(AlbumService.class).pickImage((Activity) context, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.call(s);
                }
            }

            @Override
            public void onFail(int i, String s) {
                // The error code and message are dropped, and script receives "" on failure.
                if (callback != null) {
                    callback.call("");
                }
            }
        });
    }

    @JsMethod("takePhoto")
    @SuppressLint("CheckResult")
    public void takePhoto(final Callback2 callback) {
        ServiceLoader.a(CameraService.class).takePhoto((Activity) context, new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.call(s);
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null) {
                    callback.call("");
                }
            }
        });
    }

    /**
     * Accepts an int from script and widens it into the float field.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
