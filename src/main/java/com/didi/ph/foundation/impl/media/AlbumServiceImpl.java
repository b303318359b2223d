package com.didi.ph.foundation.impl.media;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.media.AlbumService;

import java.util.List;

public class AlbumServiceImpl implements AlbumService {
    public AlbumServiceImpl() {
    }


    @Override
    public void pickImage(Activity activity, Callback<String> callback) {
        // Always passes maxWidth 0 to the three-argument overload.
        pickImage(activity, 0, callback);
    }


    @SuppressLint("CheckResult")
    @Override
    public void pickImage(final Activity activity, float maxWidth, final Callback<String> callback) {
    }

    @Override
    public void pickImages(Activity activity, Callback<List<String>> callback) {
        // Same delegation for the list variant, with maxWidth 0.
        pickImages(activity, 0, callback);
    }

    @SuppressLint("CheckResult")
    @Override
    public void pickImages(final Activity activity, float maxWidth, final Callback<List<String>> callback) {
    }


}
