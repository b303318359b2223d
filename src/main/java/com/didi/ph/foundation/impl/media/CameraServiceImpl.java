/*
 * Takes a photo by passing type "photograph" to AlbumServiceImpl.pick. Photos therefore go through
 * the same ImagePicker flow, width limit and -1 failure as album picks.
 */
package com.didi.ph.foundation.impl.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.media.CameraService;

public class CameraServiceImpl implements CameraService {
    public CameraServiceImpl() {
    }


    @Override
    public void takePhoto(Activity activity, Callback<String> callback) {
        // Passing 0 sends no width limit.
        takePhoto(activity, 0, callback);
    }


    @SuppressLint("CheckResult")
    @Override
    public void takePhoto(final Activity activity, float maxWidth, final Callback<String> callBack) {
        AlbumServiceImpl.pick(activity, "photograph", maxWidth, callBack);
    }

    @Override
    public void recordVideo(Activity activity, Callback<String> callback) {
        Toast.makeText(activity, "待实现", Toast.LENGTH_SHORT).show();
    }

}
