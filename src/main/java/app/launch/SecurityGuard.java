/*
 * Wraps the DeviceTokenManager singleton in its own lazy singleton. The first synchronized init
 * takes the manager and attaches a ConfigCenter that always reports ready and enabled; later calls
 * return early.
 */
package app.launch;

import android.content.Context;

import app.security.sdk.guard.ConfigCenter;
import app.devicetoken.DeviceTokenManager;

public class SecurityGuard {

	private DeviceTokenManager manager;
	private static final String blockKey = "pub_tech_native_waf_block_501_bt";
	/**
	 * Returns "" until init has set manager.
	 */
	public String getSessionId() {
		if(manager != null){
			return manager.getSessionId();
		}else{
			return "";
		}
		
    }

    public String getToken() {
        return "";
    }

    public synchronized void init() {
        if (manager == null) {
            manager = DeviceTokenManager.getInstance();
        } else {
            return;
        }
       	if(manager != null){
        attachListener();
       	}
    }

    /**
     * The context is ignored and not passed to the manager, so this behaves exactly like init().
     */
    public synchronized void initWithContext(Context context) {
    	init();
    }

	private void attachListener() {
		ConfigCenter listener = new ConfigCenter() {
            @Override
            public boolean isReady() {
				return true;
            }

            @Override
            public boolean isEnabled() {
				return true;
            }
        };
        manager.setListener(listener);
	}
	private static class SecurityGuardHolder {
        private static final SecurityGuard INSTANCE = new SecurityGuard();

        private static SecurityGuard getInstance() {
            return INSTANCE;
        }
    }

    public static SecurityGuard getInstance() {
        return SecurityGuardHolder.getInstance();
    }

}
