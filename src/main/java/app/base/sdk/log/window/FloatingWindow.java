/*
 * Lazily created singleton that shows a ConnectionMessageView as a system overlay through the
 * WindowManager. Every window add, removal and text change is posted to the main-thread handler,
 * and the added flag records whether the view is attached. hide detaches the view but keeps it,
 * while dismiss detaches it and drops it. Only after dismiss does show build and add a fresh view.
 */
package app.base.sdk.log.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;

import app.base.sdk.log.thread.MainThreadHandler;

public class FloatingWindow {
    public Handler handler = MainThreadHandler.getHandler();


    public static FloatingWindow instance;
    public ConnectionMessageView view = null;
    private boolean added = false;

    public static FloatingWindow getInstance (){
        if(instance==null){
            synchronized (FloatingWindow.class) {
                if(instance == null) {
                    instance = new FloatingWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing while a view exists, attached or not, so show after hide leaves the view
     * hidden.
     */
    public void show(final Context context){
        if(view==null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (view == null) {
                view = new ConnectionMessageView(context);
            }
            // The view is built on the calling thread but added on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addView(windowManager);
                    
                }
            });
        }
    }

    private void addView(WindowManager windowManager) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A system window type, which the platform allows only with overlay permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        // The overlay never takes focus and lets touches pass through to whatever lies beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.x = 0;
        // Moves the window up by half the display height, e.g. a 1920 px tall display gives y =
        // -960.
        layoutParams.y = -1*(windowManager.getDefaultDisplay().getHeight()/2);
        windowManager.addView(view, layoutParams);
        added = true;
    }

    public void hide(final Context context){
        if(context==null){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips removal when the view was never attached or has already been removed.
                if (view == null || !added) return;
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(view);
                added = false;
            }
        });
    }

    public void dismiss(final Context context){
        if(context==null){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view == null) return;
                if (added) {
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    windowManager.removeView(view);
                    added = false;
                }
                // Clearing view lets the next show create a new one.
                view = null;
            }
        });
    }

    public void setMessage(final String message){
        // view is checked here and again on the main thread, since a queued dismiss may clear it
        // before the text update runs.
        if(view!=null && !TextUtils.isEmpty(message)){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (view != null) view.setMsg(message);
                }
            });
        }
    }

}
