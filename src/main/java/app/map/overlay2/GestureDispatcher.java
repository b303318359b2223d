/*
 * Forwards each map gesture callback it receives to registered listeners, in registration order.
 * The single-letter callbacks reach only the primary GestureListener list. Each on-prefixed
 * callback except onCancle goes to every primary listener first and then to every
 * SecondaryGestureListener. Both lists stay null until their add method first runs, and the remove
 * methods do nothing while a list is still null. Every boolean callback returns false whatever the
 * listeners do.
 */
package app.map.overlay2;

import android.graphics.PointF;

import com.didi.map.outer.model.MapAllGestureExListener;

import app.map.model.GestureListener;
import app.map.model.SecondaryGestureListener;

import java.util.ArrayList;

/**
 * ****************************************
 * 类的介绍:【事件分支】
 * ****************************************
 */
public class GestureDispatcher implements MapAllGestureExListener {

    // 【图形监听器】
    public ArrayList<GestureListener> listeners = null;
    // 【二次监听器】
    public ArrayList<SecondaryGestureListener> secondaryListeners = null;

    /**
     * Passes the three arguments unchanged to each primary listener; secondary listeners are not
     * called.
     */
    @Override
    public boolean a(PointF pointF, PointF pointF1, float v) {
        // The list is null until the first addListener call, so if no listener was ever added this
        // callback only returns false.
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                // The for-each runs on the list's iterator, so a listener that adds or removes
                // primary listeners from inside this callback makes the loop throw
                // ConcurrentModificationException.
                listener.a(pointF, pointF1, v);
            }
        }
        return false;
    }

    @Override
    public boolean b(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.b(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean c(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.c(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean d(float velocityX) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.d(velocityX);
            }
        }
        return false;
    }

    @Override
    public boolean e(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.e(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean f() {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.f();
            }
        }
        return false;
    }

    @Override
    public boolean g(float distanceX, float distanceY) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.g(distanceX, distanceY);
            }
        }
        return false;
    }

    @Override
    public boolean h() {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.h();
            }
        }
        return false;
    }

    @Override
    public boolean i(float mapRotate) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.i(mapRotate);
            }
        }
        return false;
    }

    @Override
    public boolean j(PointF p1, PointF p2, double translationX, double translationY) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.j(p1, p2, translationX, translationY);
            }
        }
        return false;
    }

    @Override
    public boolean k(float mapScale, float zoom) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.k(mapScale, zoom);
            }
        }
        return false;
    }

    /**
     * The list is created on first use. Adding the same listener twice stores it twice, and it is
     * then called twice per event.
     */
    public void addListener(GestureListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void addSecondaryListener(SecondaryGestureListener listener) {
        if (secondaryListeners == null) {
            secondaryListeners = new ArrayList<>();
        }
        secondaryListeners.add(listener);
    }

    /**
     * 移除监听器
     */
    public void removeListener(GestureListener listener) {
        // With nothing registered there is nothing to remove; ArrayList.remove drops only the
        // first entry equal to the argument.
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void removeSecondaryListener(SecondaryGestureListener listener) {
        if (secondaryListeners == null) {
            return;
        }
        secondaryListeners.remove(listener);
    }

    /**
     * Only primary listeners that also implement MapAllGestureExListener receive the cancel; other
     * primary listeners are skipped and secondary listeners never receive it.
     */
    @Override
    public boolean onCancle(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                if (listener instanceof MapAllGestureExListener) {
                    ((MapAllGestureExListener) listener).onCancle(x, y);
                }
            }
        }
        return false;
    }

    /**
     * All primary listeners are called before any secondary listener, the same two-pass order used
     * by the other on-prefixed callbacks below.
     */
    @Override
    public boolean onDoubleTap(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onDoubleTap(x, y);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onDoubleTap(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean onDown(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onDown(x, y);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onDown(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean onFling(float velocityX, float velocityY) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onFling(velocityX, velocityY);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onFling(velocityX, velocityY);
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onLongPress(x, y);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onLongPress(x, y);
            }
        }
        return false;
    }

    /**
     * Runs the same two-pass fan-out as the other on-prefixed callbacks, but returns nothing.
     */
    @Override
    public void onMapStable() {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onMapStable();
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onMapStable();
            }
        }
    }

    @Override
    public boolean onScroll(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onScroll(x, y);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onScroll(x, y);
            }
        }
        return false;
    }

    // 【单击】
    @Override
    public boolean onSingleTap(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onSingleTap(x, y);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onSingleTap(x, y);
            }
        }
        return false;
    }

    @Override
    public boolean onUp(float x, float y) {
        if (listeners != null) {
            for (GestureListener listener : listeners) {
                listener.onUp(x, y);
            }
        }
        if (secondaryListeners != null) {
            for (SecondaryGestureListener listener : secondaryListeners) {
                listener.onUp(x, y);
            }
        }
        return false;
    }
}
