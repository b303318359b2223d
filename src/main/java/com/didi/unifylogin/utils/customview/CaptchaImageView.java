/*
 * Shows an image captcha inside a layout inflated from XML, and fetches a new one from the login
 * service when the image or the refresh area is tapped. requestCaptcha builds a request from the
 * scene and phone set beforehand and sends it. Its callback decodes the Base64 image from the
 * response, and shows a bundled default picture when no image arrives. The ready flag is shared
 * between the request and its callbacks, so only one fetch runs at a time. Callers set the phone
 * and scene before the first request, and call releaseBitmap when the view is no longer shown.
 */
package com.didi.unifylogin.utils.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.base.net.pojo.request.GetCaptchaParam;
import com.didi.unifylogin.base.net.pojo.response.GetCaptchaResponse;

import app.common.util.StringUtils;
import e.g.c1.c.dialog.LoginDialogUtil;
import app.login.factory.LoginServiceFactory;
import login.api.LoginConfig2;
import app.login.store.LoginStore;
import app.login.util.AccountUtil;
import app.login.util.TrackEvent;
import org.foundation.kit.rpc.RpcService;
import java.io.IOException;

/**
 * ClassName: CaptchaImageView
 * Function: 图形验证码
 */
public class CaptchaImageView extends LinearLayout implements View.OnClickListener {

    public CaptchaImageView(Context context) {
        super(context);
        initView(context);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CaptchaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RelativeLayout captchaLayout;
    public ImageView captchaImage;
    public LinearLayout refreshLayout;

    public Bitmap captchaBitmap;
    public String phone;

    /**
     * Cleared when a fetch starts and set again at the top of both callbacks. While it is false,
     * requestCaptcha returns at once, so repeated taps do not start overlapping requests.
     */
    public boolean ready = true;
    /**
     * Sent with each request; it stays -1 unless setScene is called first.
     */
    public int scene = -1;

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called only when the response has errno 0 and a non-empty captcha string, not on server
     * errors or network failures.
     */
    public RefreshListener refreshListener = null;

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.login_unify_layout_v_captcha_imageview, this);

        captchaLayout = (RelativeLayout) view.findViewById(R.id.rl_captcha);
        captchaLayout.setOnClickListener(this);

        captchaImage = (ImageView) view.findViewById(R.id.image_captcha);
        captchaImage.setOnClickListener(this);

        refreshLayout = (LinearLayout) view.findViewById(R.id.ll_refresh);
        refreshLayout.setOnClickListener(this);
    }

    /**
     * The phone is sent encoded through AccountUtil when LoginConfig2.getShowNavBar() is true, and
     * otherwise as plain text in the cell field.
     */
    public void requestCaptcha(final Context context) {
        if (!ready) {
            return;
        }

        GetCaptchaParam param = new GetCaptchaParam(context, scene);
        if (LoginConfig2.getShowNavBar()) {
            param.setEncodedCell(AccountUtil.encodeCell(context, phone));
        } else {
            param.setCell(phone);
        }
        // Set false just before the call; each callback resets it first, so a later tap can fetch
        // again.
        ready = false;
        LoginServiceFactory.create(context).getCaptcha(param,
                new RpcService.ResponseCallback<GetCaptchaResponse>() {
            @Override
            public void onSuccess(GetCaptchaResponse response) {
                ready = true;
                // The default image is loaded first, so every path that does not decode a captcha
                // ends by showing it: a null response, a non-zero errno, or an empty captcha
                // string.
                captchaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_unify_img_captcha_default);

                if (response == null) {
                    LoginDialogUtil.showToastResLong(getContext(), R.string.login_unify_str_captcha_failed);
                } else {
                    // The security session id is stored even when errno reports an error.
                    if (response.secSessionId != null) {
                        LoginStore.getInstance().setSecSessionId(response.secSessionId);
                    }

                    // A non-zero errno shows the server's error text, or the generic
                    // captcha-failed string when that text is empty.
                    if (response.errno != 0) {
                        LoginDialogUtil.showToastMsgLong(getContext(),
                                StringUtils.isEmpty(response.error)
                                        ? context.getResources().getString(R.string.login_unify_str_captcha_failed)
                                        : response.error);
                    } else if(!TextUtils.isEmpty(response.captcha)) {
                        captchaBitmap = decodeBase64Image(response.captcha);
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }

                captchaImage.setImageBitmap(captchaBitmap);
            }

            @Override
            public void onFailure(IOException e) {
                ready = true;
                captchaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.login_unify_img_captcha_default);
                captchaImage.setImageBitmap(captchaBitmap);
                LoginDialogUtil.showToastResLong(getContext(), R.string.login_unify_net_error);
            }
        });
    }

    /**
     * Detaches the bitmap from the ImageView before recycling it, so the view is not left drawing
     * a recycled bitmap.
     */
    public void releaseBitmap() {
        if (captchaBitmap != null) {
            captchaImage.setImageBitmap(null);
            captchaBitmap.recycle();
        }
    }

    public void showRefreshLayout() {
        refreshLayout.setVisibility(VISIBLE);
    }

    /**
     * Decodes standard Base64 text into image bytes and then into a Bitmap. Returns null when the
     * text is not valid Base64 (the exception is caught and printed) or when the bytes are not a
     * decodable image.
     */
    public Bitmap decodeBase64Image(String encodeString) {
        byte[] bitmapArray;
        Bitmap bitmap = null;
        try {
            bitmapArray = Base64.decode(encodeString, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the refresh area and the image itself trigger a new fetch. Each such tap also sends
        // the tracking event, even when a fetch is already running and requestCaptcha returns
        // early.
        if (id == R.id.ll_refresh || id == R.id.image_captcha) {
            requestCaptcha(v.getContext());
            new TrackEvent("pub_pic_refsh_ck").send();
        }
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
