/*
 * Shows one image full screen over an activity and removes it again. show first closes any earlier
 * viewer, adds a black ImageView to the activity's WindowManager, loads the image and fades it in;
 * a tap or the back key calls close. The two fields hold the current view and its window manager.
 * close clears both, so at most one viewer is up at a time and a repeated close does nothing.
 */
package com.didi.ph.foundation.impl.media;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didi.ph.foundation.service.media.PhotoViewerService;

public class PhotoViewerServiceImpl implements PhotoViewerService {

    public ImageView imageView;
    public WindowManager windowManager;


    @Override
    public void close() {
        if (windowManager != null && imageView != null) {
            // A view the window already dropped (its activity is gone) is not removed again.
            if (imageView.getParent() != null) {
                windowManager.removeView(imageView);
            }
            imageView = null;
            windowManager = null;
        }
    }

    @Override
    public void show(Activity activity, String url) {
        // An empty or null url returns before any earlier viewer is closed, so that viewer stays
        // on screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        close();
        imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(view -> close());
        imageView.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                close();
            }
            // Returning false leaves the key event unconsumed, so other handlers still receive it.
            return false;
        });
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager = activity.getWindowManager();
        windowManager.addView(imageView, layoutParams);

        // Only urls starting with "http" and paths starting with "/" load an image; any other form
        // leaves the black view empty.
        if (url.startsWith("http")) {
            Glide.with(activity).load(url).into(imageView);
        } else if (url.startsWith("/")) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageBitmap(BitmapFactory.decodeFile(url));
        }

        // The view starts fully transparent and fades in over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f).setDuration(300);
        animator.start();
    }

}
