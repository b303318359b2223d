/*
 * Runnable posted to the loader's main-thread handler that forwards a load failure and its key to
 * the owner's callback.
 */
package com.didi.hawaii.basic;

public class LoadFailedTask implements Runnable {

    public final BitmapLoadCallback owner;
    public final Exception e;

    public LoadFailedTask(BitmapLoadCallback owner, Exception e) {
        this.owner = owner;
        this.e = e;
    }

    @Override
    public void run() {
        owner.callback.onLoadFailed(e, owner.key);
    }

}
