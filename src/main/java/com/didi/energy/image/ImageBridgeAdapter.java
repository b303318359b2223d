/*
 * Exposes image operations to web pages as hybrid bridge methods: picking one image, camera
 * capture, resizing through a chooser, multi-selection with per-file processing and Base64
 * encoding, and opening a full-screen preview. init must run before the other methods, because it
 * sets the context, activity and ImagePicker they use. The single-image methods pass width, height
 * and quality to ImagePicker and send back its string result as {"image": result}.
 * chooseMultipleImages runs a selector configured with CompressFileEngine; its result callback has
 * analyticalSelectResults fill the shared imgList, packs the list into the reply and then empties
 * it. showImageBrowser passes a JSON string of URLs and a start index to PicturePreviewActivity
 * through Intent extras.
 */
package com.didi.energy.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;

import app.fusion.setting.ContainerBridge;
import app.fusion.webclient.BridgeHost;
import app.fusion.webclient.LegacyWebViewHost;
import app.image.Base64FileEncoder;
import app.image.GlideImageLoader;
import app.image.ImagePicker;
import app.ui.util.UIUtils;
import app.web.api.client.WebViewWrapper;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import e.w.a.a.d.p_2;
import e.w.a.a.e.g_2;
import e.w.a.a.e.i_2;
import e.w.a.a.h.b_2;
import e.w.a.a.j.c0;
import e.w.a.a.s.f_2;
import e.w.a.a.s.l_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageBridgeAdapter extends ContainerBridge {
    /**
     * Base64 strings for the current multi-selection, filled by analyticalSelectResults and
     * emptied after each reply or cancel so one selection's images never reach the next reply.
     */
    public List<String> imgList = new ArrayList<>();
    public Context mContext;
    /**
     * Assigned only in init; the picking methods call it directly, so init has to run before any
     * of them.
     */
    public ImagePicker mImageHelper;
    public Activity mActivity;
    public ImageBridgeAdapter(LegacyWebViewHost host) {
        super(host);
    }

    public ImageBridgeAdapter(BridgeHost host) {
        super(host);
    }

    public ImageBridgeAdapter(WebViewWrapper host) {
        super(host);
    }

    //图片选择
    @HybridMethod("chooseImage")
    public void chooseImage(JSONObject params, final FusionCallback callback) {
        // A null params returns before any picker opens, and the page never receives a callback.
        if(params == null) {
            return;
        }
        //调用选择图片界面功能，获取本地图片，传递参数类型
        mImageHelper.pickImage(params, new ImagePicker.ResultCallback() {
            @Override
            public void onResult(String result) {
                // The picker's string is passed through unchanged under the single key "image".
                callback.onCallBack(new JSONObject(Collections.singletonMap("image", result)));
            }
        });
    }

    //打开照相机
    @HybridMethod("photograph")
    public void photograph(JSONObject params, final FusionCallback callback) {
        if(params == null) {
            return;
        }
        //width ： 压缩后图片宽度
        //height ： 压缩后图片高度
        //quality ： 图片压缩比
        int width = params.optInt("width");
        int height = params.optInt("height");
        int quality = params.optInt("quality");
        mImageHelper.openCameraWithParams(width, height, quality, new ImagePicker.ResultCallback() {
            @Override
            public void onResult(String result) {
                callback.onCallBack(new JSONObject(Collections.singletonMap("image", result)));
            }
        });
    }

    //压缩图片
    @HybridMethod("resizeImage")
    public void resizeImage(JSONObject params, final FusionCallback callback) {
        if(params == null) {
            return;
        }
        //width ： 压缩后图片宽度
        //height ： 压缩后图片高度
        //quality ： 图片压缩比
        int width = params.optInt("width");
        int height = params.optInt("height");
        int quality = params.optInt("quality");
        // Takes the same three parameters as photograph but opens the chooser instead of the
        // camera.
        mImageHelper.openChooserWithParams(width, height, quality, new ImagePicker.ResultCallback() {
            @Override
            public void onResult(String result) {
                callback.onCallBack(new JSONObject(Collections.singletonMap("image", result)));
            }
        });
    }

    //图片浏览
    @HybridMethod("showImageBrowser")
    public void showImageBrowser(JSONObject params, FusionCallback callback) {
        // Any exception from reading params, including a null params, or from starting the
        // activity is only printed; the callback is never invoked, on success or failure.
        try {
            // The value stays an unparsed JSON array string; PicturePreviewActivity parses it with
            // Gson.
            String imageUrls = params.optString("imageURLs");
            int index = params.optInt("index");
            goToPicturePreview(mActivity, imageUrls, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动图片预览页面
     */
    public static void goToPicturePreview(Activity activity, String picturesJson,int currentPos){
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        // These extra keys must match the ones PicturePreviewActivity reads in onCreate and writes
        // in onSaveInstanceState.
        intent.putExtra("mCurrentPosition", currentPos);
        intent.putExtra("mPictures", picturesJson);
        activity.startActivity(intent);
        // PicturePreviewActivity.finish applies the same animation pair when the preview closes.
        activity.overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
    }

    @Override
    public void init(WebViewWrapper host) {
        super.init(host);
        mContext = host.getView().getContext();
        // Falls back to the top activity when the host has none; the next line casts it to
        // FragmentActivity, so any other activity type throws ClassCastException there.
        mActivity = host.getActivity()==null ? UIUtils.getTopActivity():host.getActivity();
        mImageHelper = new ImagePicker((FragmentActivity) mActivity);
    }


    /** 选择多张图片 */
    @HybridMethod("chooseMultipleImages")
    public void chooseMultipleImages(JSONObject params, final FusionCallback callback) {
        // Defaults are 9 images and "jpg"; imageType is only echoed in the reply and does not
        // affect which files are picked or how they are encoded.
        int max = params.optInt("maxNum", 9);
        String imageType = params.optString("imageType", "jpg");
        p_2.a(mContext)
                .j(i_2.c())
                .s0(max)// 最大图片选择数量
                .v0(1) // 最小选择数量
                .m0(GlideImageLoader.getInstance())// 图片加载引擎
                .Z(getCompressFileEngine())
                .e(new c0<LocalMedia>() {
                    @Override
                    public void a(ArrayList<LocalMedia> result) {
                        // Fills imgList with one string per selected item before the reply is
                        // assembled.
                        analyticalSelectResults(result);
                        try {
                            JSONArray imageArray = new JSONArray()  ;
                            for(String imgSrc : imgList){
                                JSONObject jsonInfo = new JSONObject();
                                jsonInfo.put("base64Image", imgSrc);
                                imageArray.put(jsonInfo);
                            }
                            JSONObject jsonResult = new JSONObject();
                            // Only a completed selection replies, with status "0"; onCancel sends
                            // nothing back to the page.
                            jsonResult.put("status", "0");
                            jsonResult.put("imageType",imageType);
                            jsonResult.put("images",imageArray);
                            callback.onCallBack(jsonResult);
                            imgList.clear();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        imgList.clear();
                    }
                });
    }

    /**
     * Selector hook that hands the source URIs to a processing chain and reports each result
     * through call: the produced file's absolute path on success, or null when the chain reports
     * an error for that key.
     */
    public static class CompressFileEngine implements e.w.a.a.g.b_2 {
        @Override
        public void a(Context context, ArrayList<Uri> source, e.w.a.a.j.l_2 call) {
            y.a.a.f_2.o(context).y(source).p(100).E(new y.a.a.j_2() {
                @Override
                public String a(String filePath) {
                    // Keeps the source extension, e.g. "/sdcard/a.png" gives ".png"; a path with
                    // no dot gets ".jpg".
                    int indexOf = filePath.lastIndexOf(".");
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return f_2.e("CMP_") + postfix;
                }
            }).l(new y.a.a.b_2() {
                @Override
                public boolean apply(String s) {
                    if (g_2.q(s) && !g_2.h(s)) {
                        return true;
                    }
                    return !g_2.p(s);
                }
            }).C(new y.a.a.i_2() {
                @Override
                public void onStart() {
                }
                @Override
                public void b(String resultKey, File file) {
                    // With a null call, both successful and failed results are dropped silently.
                    if (call != null) {
                        call.a(resultKey, file.getAbsolutePath());
                    }
                }
                @Override
                public void a(String key, Throwable e) {
                    if (call != null) {
                        call.a(key, null);
                    }
                }
            }).r();
        }
    }

    private CompressFileEngine getCompressFileEngine() {
         return new CompressFileEngine();
    }

    private void analyticalSelectResults(ArrayList<LocalMedia> result) {
        StringBuilder sb = new StringBuilder();
        sb.append("Result");
        sb.append("\n");
        for (LocalMedia media : result) {
            // If the Width Height is empty, match manually
            if (media.J() == 0 || media.w() == 0) {
                if (g_2.i(media.y())) {
                    b_2 imageWH = l_2.g(mContext,
                            media.C());
                    media.C0(imageWH.e());
                    media.n0(imageWH.b());
                } else if (g_2.j(media.y())) {
                    b_2 videoWH = l_2.o(e.w.a.a.c.b_2.c()
                            .getAppContext(), media.C());
                    media.C0(videoWH.e());
                    media.n0(videoWH.b());
                }
            }
            // media.l() is encoded when present, otherwise media.E(); exactly one entry is added
            // per item, so imgList follows the selection order.
            if(media.l()!= null){
                String base64 = Base64FileEncoder.encodeToBase64(media.l());
                imgList.add(base64);
            }else{
                String base64 = Base64FileEncoder.encodeToBase64(media.E());
                imgList.add(base64);
            }
            sb.append(media.h());
            sb.append("\n");
            String fileName = "文件名: " + media.v();
            String isCompress = "是否压缩:" + media.L();
            String compressPath = "压缩:" + media.l();
            String originalPath = "原图:" + media.C();
            String androidQToPath = "绝对路径:" + media.E();
            String isCut = "是否裁剪:" + media.M();
            String cutPath = "裁剪:" + media.s();
            String isOriginal = "是否开启原图:" + media.Q();
            String originalImagePath = "原图路径:" + media.A();
            String sandboxPath = "沙盒路径:" + media.F();
            String size = "原始宽高: " + media.J() + "x" + media.w();
            String cropImageWidth = "裁剪宽高: " + media.n() + "x" + media.m();
            String cropOffset = "文件大小: " + media.G();
        }
    }


}
