/*
 * Bridge methods for choosing, photographing and resizing images, plus opening a full-screen
 * preview. A single ImageHelper built from the host activity serves every call. Each image result
 * is wrapped as {"image": s} before going back through the callback.
 */
package com.didi.oil.hybrid.image;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.oil.R;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import base.core.service.media.image.ImageHelper;
import base.core.hybrid.container.HybridContainer;
import base.core.hybrid.bridge.HybridCallback;
import e.g.j0.jsbridge.HybridMethod;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class ImageModule extends AbstractHybridModule {
    public final ImageHelper mImageHelper;

    public ImageModule(HybridContainer hybridContainer) {
        super(hybridContainer);
        mImageHelper = new ImageHelper((FragmentActivity) getActivity());
    }

    /**
     * The extra keys "mPictures" and "mCurrentPosition" must match what PicturePreviewActivity
     * reads. The pictures string is a JSON array of URLs. The same fade pair is reused when the
     * preview closes.
     */
    public static void goToPicturePreview(Activity activity, String pictures, int mCurrentPosition) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putExtra("mCurrentPosition", mCurrentPosition);
        intent.putExtra("mPictures", pictures);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
    }

    /**
     * @param param    相册或者拍照
     * @param callback 回调
     */
    @HybridMethod({"chooseImage"})
    public void chooseImage(JSONObject param, final HybridCallback callback) {
        // A null param returns without ever invoking the callback.
        if (param == null) {
            return;
        }

        mImageHelper.chooseImage(param, new ImageHelper.ResultCallback() {
            @Override
            public void onResult(String s) {
                Map<String, String> resultMap = Collections.singletonMap("image", s);
                callback.onCallBack(new JSONObject(resultMap));
            }
        });
    }

    @HybridMethod("photograph")
    public void photograph(JSONObject param, final HybridCallback callback) {
        if (param == null) {
            return;
        }

        // optInt yields 0 for a missing key, so {"width":800} passes height 0 and quality 0 to
        // ImageHelper.
        int width = param.optInt("width");
        int height = param.optInt("height");
        int quality = param.optInt("quality");
        mImageHelper.takePhoto(width, height, quality, new ImageHelper.ResultCallback() {
            @Override
            public void onResult(String s) {
                Map<String, String> resultMap = Collections.singletonMap("image", s);
                callback.onCallBack(new JSONObject(resultMap));
            }
        });
    }

    /**
     * @param param    压缩图片
     *                 width、height、quality
     * @param callback 回调
     */
    @HybridMethod("resizeImage")
    public void resizeImage(JSONObject param, final HybridCallback callback) {
        if (param == null) {
            return;
        }

        // Same defaulting as photograph: any missing key becomes 0.
        int width = param.optInt("width");
        int height = param.optInt("height");
        int quality = param.optInt("quality");
        mImageHelper.resizeImage(width, height, quality, new ImageHelper.ResultCallback() {
            @Override
            public void onResult(String s) {
                Map<String, String> resultMap = Collections.singletonMap("image", s);
                callback.onCallBack(new JSONObject(resultMap));
            }
        });
    }

    @HybridMethod("showImageBrowser")
    public void showImageBrowser(JSONObject param, final HybridCallback callback) {
        try {
            // imageURLs must be a JSON array string, because the preview parses it with Gson into
            // String[]. A missing index defaults to 0. A null param throws inside the try, so it
            // is only printed. The callback is never answered.
            String imageURLs = param.optString("imageURLs");
            int position = param.optInt("index");
            goToPicturePreview(getActivity(), imageURLs, position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
