/*
 * Adds app state, proxy, IP stack and push details to each network transaction's stats map. A
 * registered URL provider may then rewrite the url, and the map goes to the tracking SDK. init
 * must run first so the static state monitor and proxy config exist; without it those fields are
 * skipped. Providers are held in a static list that every instance shares.
 */
package app.carrot.stat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.didi.sdk.push.PushItem;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.rabbit.stat.TransCall;

import app.carrot.push.PushConnState;
import app.carrot.util.AppStateMonitor2;
import app.carrot.util.CarrotLog;
import app.carrot.util.ProxyConfig;
import app.config6.IpStackDetector;
import app.push.control.PushManager;
import net.telmelor.ExtraProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OmegaSender extends ExtraProvider {
	public static AppStateMonitor2 stateMonitor;
	public static ProxyConfig proxyConfig;
    /**
     * Synchronized and idempotent: repeat calls keep the first monitor, so lifecycle callbacks are
     * registered only once.
     */
    public static synchronized void init(Context context) {
        if (null == stateMonitor) {
            stateMonitor = new AppStateMonitor2(context);
        }
        if (proxyConfig == null) {
        	proxyConfig = new ProxyConfig(context);
        }
    }

    public static final List<UrlParamProvider> listeners = new ArrayList<UrlParamProvider>(); 
    
    @Deprecated
    public static void addListener(UrlParamProvider listener) {
    	if (null == listener) {
    		return;
    	}
    	synchronized (listeners) {
    		listeners.add(listener);
		}
    }
    
    @Deprecated
    public static void removeListener(UrlParamProvider listener) {
    	if (null == listener) {
    		return;
    	}
    	synchronized (listeners) {
    		listeners.remove(listener);
		}
    }
    
    /**
     * Only the first provider whose prefix starts the url is asked. If it puts a non-empty "url"
     * into param, that value becomes url and the original moves to origin_url. Example: prefix
     * "/api/", url "/api/x", the provider sets "/api/x?k=1", so url becomes "/api/x?k=1" and
     * origin_url becomes "/api/x". Errors are logged at debug level.
     */
    private void applyUrlListeners(String originUrl, Map<String, Object> netEvents) {
    	try {
	    	Map<String, Object> param = new HashMap<String, Object>();
	    	if (!TextUtils.isEmpty(originUrl) && !listeners.isEmpty()) {
	    		for (UrlParamProvider listener : listeners) {
	    			String prefix = listener.getPrefix();
	    			if (!TextUtils.isEmpty(prefix) && originUrl.startsWith(prefix)) {
	    				listener.attachParams(originUrl, param);
	    				break;
	    			}
	    		}
	    	}
	    	
	    	Object newUrl = param.get("url");
	    	if (newUrl == null || TextUtils.isEmpty((String)newUrl)) {
	            netEvents.put("url", originUrl);
	    	} else {
	    		netEvents.put("url", newUrl);
	    		netEvents.put("origin_url", originUrl);
	    	}
    	} catch (Throwable e) {
            CarrotLog.debug("OmegaSender", e + "");
		}
    }
    
    @Override
    public void fillExtras(HashMap<String, Object> extras) {
		// A null or empty map has nothing to add to and nothing to report.
		if (extras == null || extras.isEmpty()) {
			return;
		}

		// One catch covers all of these additions. An exception keeps the entries added before it
		// and skips the rest, but reporting below still runs.
		try {
			if (stateMonitor != null) {
				extras.put("appState", stateMonitor.getAppState());
				if (stateMonitor.isBackground()) {
					extras.put("", stateMonitor.getBackgroundDuration());
				}
			}
			if (proxyConfig != null) {
				String host = proxyConfig.getProxyHost();
				if (!TextUtils.isEmpty(host)) {
					extras.put("proxy", host);
				}
				
				String id = proxyConfig.getProxyId();
				if (!TextUtils.isEmpty(id)) {
					extras.put("", id);
				}
			}
			
			extras.put("ipStack", IpStackDetector.INSTANCE.getIpStackName());
			extras.put("cfg", "Carrot");
			extras.put("", PushItem.connectIpv6First);
			// The transport address is added only for llstate codes of a successful or a failed
			// transfer. After a failed one, pushStat is 1 if push is connected now, else -1. A
			// pushStat of -2 means push never connected.
			if (PushConnState.isPushConnected()) {
				Object llState = extras.get("llstate");
				if (llState instanceof Integer) {
					int state = ((Integer) llState).intValue();
					if (state == TransCall.TransState.success_trans.getCode() || state == TransCall.TransState.failed_trans.getCode()) {
						PushManager push = PushManager.getInstance();
						extras.put("transAddr", push.getHost() + ":" + push.getPort());
						if (state == TransCall.TransState.failed_trans.getCode()) {
							extras.put("pushStat", push.isConnected() ? 1 : -1);
						}
					}
				}
				
			} else {
				extras.put("pushStat", -2);
			}
		} catch (Throwable e) {
		}
		
		CarrotLog.info("OmegaSender","网络埋点回调已经执行！！");
		try {
			applyUrlListeners((String) extras.get("url"), extras);
			// If the URL step or the tracker throws, the stack trace is sent as a fallback scene
			// event instead, and any failure there is ignored.
			MASSDK.trackHttpTransactionEvent(extras);
		} catch (Throwable e) {
			CarrotLog.warn("OmegaSender", "请务必接入MASSDK，不然埋点上传失败");
			try {
				HashMap<String, Object> events = new HashMap<String, Object>();
				events.put("scene", "omg_util_catch");
				events.put("scene_info", Log.getStackTraceString(e));
				Omega.trackEvent("tech_rabbit_scene_info", events);
			} catch (Throwable localThrowable) {
			}
		}
	}
}
