/*
 * Runs one process-wide manager that fetches a server session id and hands it to the native
 * SecurityLib. init stores the context once and calls start. The first start builds a main-looper
 * Handler, posts one immediate refresh, and registers a background task that refreshes again once
 * a day has passed since lastRefreshTime. A refresh runs on SecurityExecutor: collectSession
 * gathers a local id, then requestToken posts it through fetchConfig and retries after 3, 5 and 10
 * seconds. postWithRetry and postExtraConfig are a separate static upload path with the same retry
 * shape.
 */
package app.devicetoken;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.security.wireless.SecurityLib;
import com.didi.security.wireless.SecurityManager;
import com.didichuxing.omega.sdk.Omega;

import app.security.sdk.crypto.ExtraEncryptor;
import app.security.sdk.guard.ConfigCenter;
import app.security.sdk.runtime.SecurityExecutor;
import device.info2.PackageUtils;
import app.monitor.AppLifecycleMonitor;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceTokenManager {
	//公参appkey
	private static final String APP_KEY = "YOUR_APP_KEY";
	//公参API版本
	private static final String API_VERSION = "1.0.0";
	//签名key
	private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";  
	/**
	 * Set only by init. start and stop return early while it is null, and requestToken passes it
	 * to PackageUtils.isReady.
	 */
	private Context context;
	/**
	 * Stays null until the first startSchedule, and that null check is what keeps scheduling to
	 * one time. requestToken uses it for retry delays; it is reached only through refreshTask,
	 * which runs after this is assigned.
	 */
	private Handler handler = null;
	/**
	 * started is checked when the task runs, not when it is queued, so a task already queued when
	 * stop is called does nothing.
	 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			if(started){
				queueRefresh();
			}
		}
	};
	/**
	 * -1 means no refresh has been stamped yet, and the daily background check does nothing until
	 * requestToken sets it.
	 */
	private long lastRefreshTime = -1;
	/**
	 * Set by queueRefresh and cleared by requestToken on success or on its last failure. The
	 * background task and queueRefresh skip while it is true.
	 */
	private volatile boolean refreshing = false;
	private volatile boolean started = false;
	public ConfigCenter listener;
	private volatile boolean initialized = false;


	/**
	 * 开启任务
	 */
	private  void startSchedule(){
		if(handler ==null){
			handler = new Handler(Looper.getMainLooper());
			// 86400000 ms is 24 hours. If the last stamp was 23 hours ago, the elapsed 82800000 is
			// less, so the task returns; at 25 hours it queues refreshTask.
			AppLifecycleMonitor.getInstance().addBackgroundTask("DeviceToken",new Runnable() {
		        @Override
		        public void run() {
					if(started){
						if(refreshing){
							return;
						}
						if(lastRefreshTime < 0){
							return;
						}
						if((System.currentTimeMillis() - lastRefreshTime) < 86400000){
							return;
						}
						SecurityExecutor.getInstance().execute(refreshTask);
					}
		        }
		    });
			// The immediate first refresh is posted to the main looper but handed to
			// SecurityExecutor, so the network work stays off the main thread.
			Runnable runnable = new Runnable() {
				@Override
		        public void run() {
					if (started) {
			            SecurityExecutor.getInstance().execute(refreshTask);
			        }
		        }
		    };
		    handler.post(runnable);
		}
	}

	/**
	 * 开启任务
	 */
	public  void start(){
		// Calling start again only sets started again. Scheduling is not repeated because handler
		// is no longer null.
		synchronized(this){
			if(context == null){
				return;
			}
			started = true;
			scheduleRefresh();
		}
	}
	/**
	 * 关闭任务
	 */
	public void stop(){
		synchronized(this){
			if(context == null){
				return;
			}
			// Clearing started makes pending refreshTask runs and the background check do nothing.
			// Each stop after init also reports code "-300000".
			started = false;
			AppLifecycleMonitor.getInstance().removeForegroundTask("DeviceToken");
			reportFailure("-300000");
		}

	}

	/**
	 * 设置配置中心
	 * @param listener
	 */
	public void setListener(ConfigCenter listener) {
		this.listener = listener;
	}

	/**
	 * 定时任务
	 */
	private void scheduleRefresh() {
        startSchedule();
    }

	public void init(final Context context){
		// Only the first call that finds the singleton's context null stores it, so later calls
		// cannot replace it. If a null context is passed, start returns early.
		if(DeviceTokenManagerHolder.getInstance().context == null){
			DeviceTokenManagerHolder.getInstance().context =context;
			initialized = true;
			start();
		}
	}

	//DeviceTokenManager
	private static class DeviceTokenManagerHolder {
	    private static final DeviceTokenManager INSTANCE = new DeviceTokenManager();
	    private static  DeviceTokenManager getInstance() {
	        return INSTANCE;
	    }
	}


	private DeviceTokenManager() {}

	public static DeviceTokenManager getInstance(){
	    return DeviceTokenManagerHolder.getInstance();
	}

    /**
     * Returns 32 uppercase hex characters, two per digest byte. The & 0xf masks drop the sign
     * extension of negative bytes, so byte 0xAB gives "A" then "B". Text is encoded with the
     * platform default charset. The method returns null if MD5 is unavailable.
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());

            byte[] bytes = digest.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(Integer.toHexString((b >> 4) & 0xf).toUpperCase());
                sb.append(Integer.toHexString(b & 0xf).toUpperCase());
            }

            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

	/**
	 * Sends an event with a fixed sdkversion and the given code. rid is added only if the native
	 * call returns; any Throwable from it just leaves rid out.
	 */
	public void reportFailure(String code){
		Map<String,Object> report=new HashMap<String,Object>();
		report.put("sdkversion", "5.67.6");
		report.put("code", code);
		try{
			report.put("rid", SecurityLib.nativeGetRid());
		}catch(Throwable e){e.printStackTrace();}
		Omega.trackEvent("tech_wsg_did_generate_failed2", report);
	}


	/**
	 * retry counts attempts from 0. A null response means encryption failed and was already
	 * reported, so nothing is retried. Success is HTTP 200 with data.apiCode 100000. Otherwise
	 * attempt 0 waits 3 s, 1 waits 5 s and 2 waits 10 s, and at retry 3 an exception event carries
	 * both codes. Every Throwable is swallowed.
	 */
	public static void postWithRetry(final String data,final JSONObject extra,final int retry){
		//请求上报服务
		try{
			ApiResponse response = postExtraConfig(data,extra);
			if (response == null) {
	            return;
	        }

	        if (response.httpCode == 200 && response.dataApiCode == 100000) {
				return;
			}

			if(retry < 3){
				final Runnable runnable = new Runnable() {
					@Override
					public void run() {
						postWithRetry(data,extra,retry + 1);
					}			
				};
				// The delay runs on the main looper, but the retry itself goes to SecurityExecutor
				// so the network call stays off the main thread.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						SecurityExecutor.getInstance().execute(runnable);
					}
				}, (retry==0? 3 : (retry==1? 5 : 10)) * 1000);
			}else{
				Map<String,Object> report=new HashMap<String,Object>();
				try{
					report.put("rid", SecurityLib.nativeGetRid());
				}catch(Throwable e2){}
				report.put("code", response.dataApiCode);
				report.put("message", "httpcode:" + response.httpCode + ",apicode:" + response.dataApiCode);
				Omega.trackEvent("tech_wsg_passport_token_refresh_exception", report);
			}
		}catch(Throwable e2){
		}
	}

	/**
	 * Builds {data, extra} with extra encrypted, signs the request and POSTs it. The result is
	 * null only when encryption throws; a null extra also lands there, because extra.toString()
	 * throws inside that try.
	 */
	public static ApiResponse postExtraConfig(String data, JSONObject extra) {
        HttpURLConnection conn = null;
        InputStream is = null;

        ApiResponse response;

        try {
            JSONObject body = new JSONObject();
            body.put("data", data);

            // extra encryption
            String encryptedExtra = null;
            try {
                encryptedExtra = ExtraEncryptor.encrypt(extra.toString());
            } catch (Throwable t) {
                Map<String, Object> report = new HashMap<>();
                report.put("code", "2");
                report.put("message", "encryptExtra token error " + extra + "\n" + t);
                Omega.trackEvent("tech_wsg_passport_token_refresh_exception", report);
                return null;
            }

            // When encryption yields null or an empty string, "extra" is left out of the body, but
            // the sign below still covers the raw extra.
            if (encryptedExtra != null && !encryptedExtra.isEmpty()) {
                body.put("extra", encryptedExtra);
            }

            String requestData = body.toString();

            // sign
            String signStr = "data" + data + "&" + "extra" + extra + "&" + SIGN_SECRET;
            // The sign covers the plain extra JSON, not the encrypted text. For example, data
            // "abc" and extra {"k":1} give "dataabc&extra{"k":1}&" followed by the secret.
            String sign = md5(signStr);

            // request
            String host;
            // If the native host lookup throws, the state is marked not-initialised and the host
            // is empty. The URL then has no protocol, new URL throws, and the outer catch returns
            // httpCode 0.
            try {
                host = SecurityLib.nativeGetHost();
            } catch (Throwable t) {
                SecurityLib.changNoInitState();
                host = "";
            }
            URL url = new URL(
                    host + "dd_dfp_conf_extra" +
                            "?apiVersion=" + API_VERSION +
                            "&appKey=" + APP_KEY +
                            "&sign=" + sign
            );
           	// NO_PROXY makes the request bypass any system proxy settings.
           	conn = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
            conn.setRequestMethod("POST");

            conn.setConnectTimeout(20000);
            conn.setReadTimeout(60000);

            conn.setRequestProperty("Content-Type", "application/json");

            // write post data
            conn.setDoOutput(true);
            // getOutputStream already opens the connection, so the later connect() call has no
            // further effect.
            OutputStream out = conn.getOutputStream();
            out.write(requestData.getBytes());
            out.close();

            // connect
            conn.connect();

        

            int statusCode = conn.getResponseCode();

			String responseText = null;
            // For any non-200 status the body is not read, so only httpCode is set and dataApiCode
            // stays 0, which leads to a retry.
            if (statusCode == HttpURLConnection.HTTP_OK) {
                StringBuilder sb = new StringBuilder();

                byte[] buffer = new byte[1024];
                int len;

                is = conn.getInputStream();
                while ((len = is.read(buffer)) > 0) {
                    sb.append(new String(buffer, 0, len));
                }
                responseText = sb.toString();
            }

			response = ApiResponse.fromResponse(statusCode, responseText);
            return response;

        } catch (Throwable err) {
			// Any failure becomes httpCode 0 with empty fields rather than null, so postWithRetry
			// still retries it.
			return  ApiResponse.fromResponse(0, null);
        } finally {
            // Close and disconnect each have their own try, so a failed close still lets
            // disconnect run.
            try {
                if (is != null) is.close();
            } catch (Throwable ignored) {}

            try {
                if (conn != null) conn.disconnect();
            } catch (Throwable ignored) {}
        }
    }

	/**
	 * Same request flow as postExtraConfig, but the endpoint is dd_dfp_conf and the sign covers
	 * only data. It never returns null, which requestToken relies on when it reads fields without
	 * a null check.
	 */
	private ApiResponse fetchConfig(String data) {
        HttpURLConnection conn = null;
        InputStream is = null;

		ApiResponse response;

        try {
            // build POST data
            JSONObject body = new JSONObject();
            body.put("data", data);
            String requestData = body.toString();

            // sign
            String signStr = "data" + data + "&" + SIGN_SECRET;
            String sign = md5(signStr);

            // request
            String host;
            try {
                host = SecurityLib.nativeGetHost();
            } catch (Throwable t) {
				SecurityLib.changNoInitState();
                host = "";
            }
            URL url = new URL(
                    host + "dd_dfp_conf" +
                            "?apiVersion=" + API_VERSION +
                            "&appKey=" + APP_KEY +
                            "&sign=" + sign
            );
		    conn = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
            conn.setRequestMethod("POST");

            conn.setConnectTimeout(20000);
            conn.setReadTimeout(60000);

            conn.setRequestProperty("Content-Type", "application/json");

            // write post data
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(requestData.getBytes());
            out.close();

            // connect
            conn.connect();

            int statusCode = conn.getResponseCode();

			String responseText = null;
            if (statusCode == HttpURLConnection.HTTP_OK) {
                StringBuilder sb = new StringBuilder();

                byte[] buffer = new byte[1024];
                int len;

                is = conn.getInputStream();
                while ((len = is.read(buffer)) > 0) {
                    sb.append(new String(buffer, 0, len));
                }
                is.close();
                responseText = sb.toString();
            }

			response = ApiResponse.fromResponse(statusCode, responseText);
            return response;

        } catch (Throwable err) {
			return ApiResponse.fromResponse(0, null);
        }finally {
            if (conn != null) conn.disconnect();
        }
    }

	/**
	 * Tries collection up to three times and stops at the first non-null id. Each attempt is
	 * timed: 3000 ms reports "-200" and 6000 ms reports "-500", because of the else-if.
	 * requestToken is called even when all three attempts return null.
	 */
	private void collectSession() {
		String sessionId = null;
        for (int i = 0; i < 3; i++) {
            long s = System.currentTimeMillis();
            sessionId = SecurityManager.collect("dmui_sessionid");
            long cost = System.currentTimeMillis() - s;
            if (cost > 5000) {
                reportFailure("-500");
            } else if (cost > 2000) {
                reportFailure("-200");
            }
            if (sessionId != null) {
                break;
            }
        }
        requestToken(sessionId, 0);
    }

	/**
	 * 队列刷新(请求服务)
	 */
	private void queueRefresh() {
		// A new collect-and-request chain starts only while refreshing is false.
		if (!refreshing) {
			refreshing = true;
			SecurityExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					collectSession();
				}
			});
		}
    }

	/**
	 * data is collected once, and every retry resends the same value. lastRefreshTime is stamped
	 * when the server returned a nonzero data.apiCode or the package check passes; otherwise a
	 * failed call leaves the daily check waiting.
	 */
	private void requestToken(final String data, final int retry) {
		ApiResponse response = fetchConfig(data);

		if((response.dataApiCode != 0 || PackageUtils.isReady(context))){
			lastRefreshTime = System.currentTimeMillis();
		}
		// On success the server id is stored natively, and nativeUpdate2 then gets the current
		// native session id.
		if (response.dataApiCode == 100000 && response.sessionId != null && !response.sessionId.equals("")) {
			// 设置服务端下发的 sessionid 并更新本地 sessionid
			SecurityLib.nativeSetServerSessionId(response.sessionId);
			SecurityLib.nativeUpdate2(null, null, null, SecurityLib.nativeGetSessionId());
			int code = response.dataApiCode;

			refreshing = false;
			return;
		}

		// Uses the same 3/5/10 second delays as postWithRetry. After the fourth attempt it reports
		// data.apiCode as the failure code and clears refreshing so a later refresh can start.
		if(retry < 3){
			int i = retry + 1;
			final Runnable runnable = new Runnable() {
				@Override
				public void run() {
					requestToken(data, i);
				}	
			};
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					SecurityExecutor.getInstance().execute(runnable);
				}
			}, (retry==0? 3 : (retry==1? 5 : 10)) * 1000);
			
		}else{
			reportFailure(response.dataApiCode + "");
			refreshing = false;
		}
	}

	/**
	 * Reads the native value directly on each call; nothing here caches it.
	 */
	public String getSessionId() {
        return SecurityLib.nativeGetSessionId();
    }
	
}
