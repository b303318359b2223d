/*
 * Picks a picture from the album and returns it through a Callback. CameraServiceImpl reuses the
 * same pick method for photos. Both pickImage overloads end in pick, which builds a JSON request
 * for ImagePicker and turns an empty answer into a failure.
 */
package com.didi.ph.foundation.impl.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.ph.foundation.service.callback.Callback;
import com.didi.ph.foundation.service.media.AlbumService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.image.ImagePicker;

public class AlbumServiceImpl implements AlbumService {
    public AlbumServiceImpl() {
    }


    @Override
    public void pickImage(Activity activity, Callback<String> callback) {
        pickImage(activity, 0, callback);
    }


    @SuppressLint("CheckResult")
    @Override
    public void pickImage(final Activity activity, float maxWidth, final Callback<String> callback) {
        pick(activity, "album", maxWidth, callback);
    }

    @Override
    public void pickImages(Activity activity, Callback<List<String>> callback) {
        pickImages(activity, 0, callback);
    }

    @SuppressLint("CheckResult")
    @Override
    public void pickImages(final Activity activity, float maxWidth, final Callback<List<String>> callback) {
    }

    /**
     * Hands the pick on to the app's image flow ({@link ImagePicker}: "album" or "photograph"), which answers the
     * picture as a base64 JPEG; one it could not read fails. A maxWidth of 0 keeps the picture's own size.
     */
    static void pick(Activity activity, String type, float maxWidth, final Callback<String> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put("type", type);
        if (maxWidth > 0) {
            // The width is truncated, so 720.9 is sent as 720. A negative maxWidth is treated like
            // 0.
            request.put("width", (int) maxWidth);
        }
        // The activity must be a FragmentActivity; otherwise this cast throws ClassCastException
        // before any callback runs.
        new ImagePicker((FragmentActivity) activity).pickImage(new JSONObject(request), result -> {
            // A null result and an empty result both count as failure and reach onFail with code
            // -1.
            if (TextUtils.isEmpty(result)) {
                callback.onFail(-1, "no picture");
            } else {
                callback.onSuccess(result);
            }
        });
    }
}
