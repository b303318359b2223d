/*
 * Shows a full-screen black ImageView added directly to the Activity's WindowManager, fading it in
 * over 300 ms, and removes it on hide or the back key. setSrc loads the image from a URL, an
 * absolute file path or a "type/name" resource reference. A tap on the image calls the script
 * callback set through setClickListener, and isShowing keeps show and hide paired.
 */
package com.didi.hummerx.comp;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didi.hummer.annotation.Component;
import com.didi.hummer.annotation.JsMethod;
import com.didi.hummer.annotation.JsProperty;

import ext.core.runtime.render.utils.GeoPoint2;
import app.engine.core.Callback2;

@Component("PhotoViewer")
public class HMXPhotoViewer {

    public Context context;
    public WindowManager windowManager;
    public ImageView imageView;
    public Callback2 btnCallBack;
    /**
     * Tracks whether imageView is attached, so addView is not repeated and removeView runs only on
     * an attached view.
     */
    private boolean isShowing;

    @JsProperty("src")
    public String src;

    public HMXPhotoViewer(Context context) {
        this.context = context;
        // context must be an Activity, because the window manager comes from it.
        this.windowManager = ((Activity)context).getWindowManager();
        this.imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (btnCallBack != null) {
                    btnCallBack.call();
                }

            }
        });
        imageView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    hide();
                }
                // Returning false leaves the back event unconsumed, so other handlers still see it
                // after hide.
                return false;
            }
        });
    }

    @JsMethod("show")
    public void show() {
        if (isShowing) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // MATCH_PARENT in both directions makes the overlay cover the window.
        windowManager.addView(imageView, params);
        isShowing = true;
        // Alpha animates from 0 to 1 over 300 ms, while hide removes the view at once with no
        // fade.
        ObjectAnimator animation = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).setDuration(300);
        animation.start();
    }

    @JsMethod("hide")
    public void hide() {
        if (!isShowing) {
            return;
        }
        isShowing = false;
        windowManager.removeView(imageView);
    }

    @JsMethod("setClickListener")
    public void setClickEvent(Callback2 callback) {
        this.btnCallBack = callback;
    }


    /**
     * src must be non-null. The "http" prefix also covers "https", and loading is left to Glide.
     */
    public void setSrc(String src) {
        this.src = src;

        if (src.startsWith("http")) {
            Glide.with(context).load(src).into(imageView);
        } else if (this.src.startsWith("/")) {
            // CENTER_INSIDE is set only for local files; URL and resource images keep the view's
            // current scale type.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bm = BitmapFactory.decodeFile(this.src);
            imageView.setImageBitmap(bm);
        } else {

            // Worked example: "drawable/icon" splits into ["drawable", "icon"], and
            // GeoPoint2.getResourceId receives "icon" then "drawable". A value with no slash
            // returns early and the previous image stays.
            String[] split = this.src.split("/");
            if (split.length < 2) {
                return ;
            }

            int imageId = GeoPoint2.getResourceId(split[1], split[0], null);
            imageView.setImageResource(imageId);
        }
    }
}
