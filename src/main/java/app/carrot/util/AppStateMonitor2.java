/*
 * Tracks whether the app is in the foreground by counting activities between onStart and onStop.
 * Going from zero to one marks foreground; dropping back to zero marks background and stamps the
 * time. Example: A starts (foreground, count 1), B starts (2), A stops (1), B stops (0,
 * background). The tracker starts as foreground before any activity starts, and its volatile
 * fields let other threads read the state.
 */
package app.carrot.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.RestrictTo;

import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppStateMonitor2 {

	public final AtomicInteger activeCount = new AtomicInteger(0);
	public final AppStateTracker tracker = new AppStateTracker();
	
	public AppStateMonitor2(Context context) {
		registerLifecycle(context);
	}

	/**
	 * The context must be an Application or return one from getApplicationContext, otherwise the
	 * cast throws.
	 */
	private void registerLifecycle(Context context) {
		Application app = (context instanceof Application)
				? (Application) context
				: (Application) context.getApplicationContext();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
				activeCount.decrementAndGet();
				if (activeCount.get() == 0) {
					tracker.setState(AppStateTracker.STATE_BACKGROUND);
				}
			}
			
			@Override
			public void onActivityStarted(Activity activity) {
				if (activeCount.get() == 0) {
					tracker.setState(AppStateTracker.STATE_FOREGROUND);
				}
				activeCount.incrementAndGet();
			}
			
			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}
		});
	}
	
	public int getAppState() {
		return tracker.getState();
	}
	
	/**
	 * Measured on the monotonic elapsedRealtime clock. backgroundSince is 0 until the first switch
	 * to background, so the value only means something while isBackground is true.
	 */
	public long getBackgroundDuration() {
		return tracker.getElapsedSinceBackground();
	}
	
	public boolean isBackground() {
		return tracker.isInBackground();
	}
	
	public static class AppStateTracker {
		public static final int STATE_FOREGROUND = 1;
		public static final int STATE_BACKGROUND = 2;
		
		public volatile int state = STATE_FOREGROUND;
		public volatile long backgroundSince;
		
		public int getState() {
			return state;
		}
		
		public long getElapsedSinceBackground() {
			return SystemClock.elapsedRealtime() - backgroundSince;
		}
		
		public boolean isInBackground() {
			return STATE_BACKGROUND == state;
		}

		/**
		 * Only a switch to background updates the timestamp; returning to the foreground leaves
		 * the old value in place.
		 */
		public void setState(int state) {
			this.state = state;
			if (STATE_BACKGROUND == this.state) {
				backgroundSince = SystemClock.elapsedRealtime();
			} 
		}
	}
}
