/*
 * Hybrid bridge module that holds a share configuration between two calls and shows a share dialog
 * from it. initEntrance parses and stores the configuration, and invokeEntrance reads it to open
 * the share dialog. invokeEntrance also previews the first save-picture channel's icon in a
 * transparent top dialog shown after a delay. Closing the share dialog cancels a pending preview
 * and hides one already shown. Results go back through the callback as JSON {"status": ...}.
 * initEntrance must run first; otherwise invokeEntrance does nothing and never answers.
 */
package com.didi.oil.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

import app.oil.share.util.ShareHelper;
import app.fusion.webclient.LegacyWebViewHost;
import e.g.j0.jsbridge.FusionCallback;
import e.g.j0.jsbridge.HybridMethod;
import share.api.callback.ShareListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareModule extends AbstractHybridModule {
    public static final String EXPORT_NAME = "ShareModule";
    /**
     * Set by initEntrance and read by invokeEntrance. A call with null params keeps the earlier
     * model.
     */
    public ShareModel mShareModel;

    public ShareModule(LegacyWebViewHost hybridContainer) {
        super(hybridContainer);
    }

    @HybridMethod(value = "initEntrance")
    public void initEntrance(JSONObject params, FusionCallback callback) {
        if (params != null) {
            mShareModel = ShareModel.parse(params);
        }
        // Always reports "0", even when params are null or parsing fell back to an empty model.
        setShareResult("0", callback);
    }

    @HybridMethod(value = "invokeEntrance")
    public void invokeEntrance(JSONObject params, final FusionCallback callback) {
        // With no stored model or no channel list, the callback is never invoked.
        if (!isShareModelValid()) {
            return;
        }
        Activity activity = getHybridContainer().getActivity();
        // Any other activity type shows nothing and sends no callback.
        if (activity instanceof FragmentActivity) {
            // Maps the share outcome to a status: complete "0", error "1", cancel "2".
            ShareListener listener = new ShareListener() {
                @Override
                public void onCancel(SharePlatform platform) {
                    setShareResult("2", callback);
                }

                @Override
                public void onError(SharePlatform platform) {
                    setShareResult("1", callback);
                }

                @Override
                public void onComplete(SharePlatform platform) {
                    setShareResult("0", callback);
                }
            };
            ShareHelper.showShareDialog((FragmentActivity) activity, mShareModel, listener
                    , (OneKeyShareInfo info) -> {
                    }, (DialogInterface dialog) -> {
                        // Runs when the share dialog closes. Removing the runnable stops a preview
                        // that is still inside its 500 ms delay; the dismiss hides one already on
                        // screen.
                        if (mShowHandler != null && mShowRunnable != null) {
                            mShowHandler.removeCallbacks(mShowRunnable);
                        }
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    });
            // Entries that are null, or that have no data, are skipped. The return ends the scan
            // at the first match, so at most one preview is scheduled per call.
            if (mShareModel != null && mShareModel.channelModels != null && mShareModel.channelModels.size() > 0) {
                Iterator<ShareModel.ChannelModel> iterator = mShareModel.channelModels.iterator();
                while (iterator.hasNext()) {
                    ShareModel.ChannelModel entity = iterator.next();
                    if (entity != null && entity.data != null) {
                        // Preview the first "save picture" channel's image
                        if (ShareModel.SAVE_PICTURE.equalsIgnoreCase(entity.type)) {
                            showDialog(activity, entity.data.icon);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Created once, on the activity of the first preview, and reused by later calls.
     */
    public Dialog mDialog;
    private Handler mShowHandler;
    private Runnable mShowRunnable;

    private boolean isShareModelValid() {
        return mShareModel != null && mShareModel.channelModels != null;
    }

    /**
     * A null callback is ignored. If building the JSON throws, the exception is swallowed and the
     * callback is not called.
     */
    private void setShareResult(String status, FusionCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject callbackJsonObject = new JSONObject();
            callbackJsonObject.put("status", status);
            callback.onCallBack(callbackJsonObject);
        } catch (JSONException e1) {
        }
    }

    private void showDialog(Activity activity, String url) {
        // An empty or null icon URL means no preview is shown.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (mDialog == null) {
            mDialog = new Dialog(activity);
        }
        try {
            Point outSize = new Point();
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay()
                    .getSize(outSize);
            mDialog.setContentView(R.layout.layout_share_pic_show);
            ImageView picView = (ImageView) mDialog.findViewById(R.id.share_pic_iv);
            ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
            // Sizes the image to the screen height minus a fixed dimension. For example, a 2000 px
            // screen and a 300 px dimension give a 1700 px height. A reported height of 0 keeps
            // the layout's own height.
            if (outSize.y != 0) {
                float dif = activity.getResources().getDimension(R.dimen.dimens_share_model_height);
                layoutParams.height = (int) (outSize.y - dif);
            }
            picView.setLayoutParams(layoutParams);
            Glide.with(activity)
                    .load(url)
                    .into(picView);
            // No dimming, and FLAG_NOT_TOUCH_MODAL lets touches outside the preview pass to the
            // windows behind it. The window is pinned to the top.
            WindowManager.LayoutParams layoutParams1 = mDialog.getWindow().getAttributes();
            layoutParams1.dimAmount = 0f;
            layoutParams1.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams1.gravity = Gravity.TOP;
            mDialog.onWindowAttributesChanged(layoutParams1);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Each call replaces the handler and runnable, so the dismiss listener can only cancel
            // the latest one. The show is skipped if the activity is finishing by the time 500 ms
            // have passed.
            mShowHandler = new Handler();
            mShowRunnable = () -> {
                if (!activity.isFinishing()) {
                    mDialog.show();
                }
            };
            mShowHandler.postDelayed(mShowRunnable, 500);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
