/*
 * Defines a pluggable loading view that supplies its padding and View, attaches a child into a
 * parent, and is initialized with a Context and an extras Bundle. Through Animatable it can be
 * started and stopped. Lifecycle and drawable events reach it through a LifecycleCallback.
 */
package app.loading;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public interface LoadingView extends Animatable {

    Rect getPadding();

    View getView();

    void attach(View child, ViewGroup parent);

    void initialize(Context context, Bundle extras);

    void setLifecycleCallback(LifecycleCallback call);

    /**
     * Implements all seven callbacks as no-ops, so a subclass overrides only the events it needs.
     */
    public static class EmptyLifecycleCallback implements LifecycleCallback {

        @Override
        public void onCreate(Bundle savedInstanceState) {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void invalidateDrawable(Drawable who) {

        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {

        }
    }

    public interface LifecycleCallback extends Drawable.Callback {

        public void onCreate(Bundle savedInstanceState);

        public void onStart();

        public void onStop();

        public void onDestroy();
    }

}
