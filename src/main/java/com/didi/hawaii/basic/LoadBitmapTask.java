/*
 * Runnable posted to the loader's main-thread handler that hands the decoded bitmap, possibly
 * null, and its key to the owner's callback.
 */
package com.didi.hawaii.basic;

import android.graphics.Bitmap;

public class LoadBitmapTask implements Runnable {

    public final BitmapLoadCallback owner;
    public final Bitmap bitmap;

    public LoadBitmapTask(BitmapLoadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.callback.onLoadBitmap(bitmap, owner.key);
    }

}
