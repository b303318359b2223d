/*
 * Base class for the app's API requests. The constructor attaches app, device and user-agent
 * headers to every request; each value is stripped of control characters and left out when it ends
 * up empty. The fluent setters return this so calls can be chained. setRequestCallback adapts a
 * plain RequestCallback into the HttpCallback that the HTTP layer calls. setDuration keeps the
 * timeout it passes up, so getDuration can report it.
 */
package app.network.request;

import android.text.TextUtils;

import app.http.ApiRequest;
import app.http.call.HttpCallback;
import app.http.call.HttpRequest2;
import app.common.http.response.ResponseHolder;
import app.http.intercept.RequestInterceptor;
import app.network.DeviceInfo;
import app.network.NetworkManager;

import com.core.network.api.ApiType;

import java.util.regex.Pattern;

public abstract class BaseRequest<T> extends ApiRequest
{

    public long duration;

    public BaseRequest(ResponseHolder<T> holder, ApiType type)
    {
        super(holder, type);
        // Each value goes through emptyIfNull and then addSanitizedHeader, so a null or empty source
        // leaves that header out rather than sending it blank.
        addSanitizedHeader("appVersion", emptyIfNull(DeviceInfo.getAppVersion()));
        addSanitizedHeader("am-an", emptyIfNull(NetworkManager.getProvider().getAppName()));
        addSanitizedHeader("amChannel", emptyIfNull(NetworkManager.getProvider().getChannel()));
        addSanitizedHeader("ticket", emptyIfNull(NetworkManager.getProvider().getTicket()));
        addSanitizedHeader("am-lang", emptyIfNull(DeviceInfo.getLanguage()));
        addSanitizedHeader("am-did", emptyIfNull(DeviceInfo.getDeviceToken()));
        addSanitizedHeader("am-t", emptyIfNull(DeviceInfo.getTimestamp()));
        addSanitizedHeader("am-dinfo", emptyIfNull(DeviceInfo.getDeviceInfo()));
        addSanitizedHeader("am-ttid", emptyIfNull(DeviceInfo.getUserAgent()));
        addSanitizedHeader("am-os", emptyIfNull(DeviceInfo.getCarrier()));
        addSanitizedHeader("am-av", emptyIfNull(DeviceInfo.getAppVersion()));
        addSanitizedHeader("app_version", emptyIfNull(DeviceInfo.getAppVersion()));

        // This value is never empty, so the header is always sent: app name Foo and version 2.1
        // give "Foo/2.1 (Android)", and with neither known the value is "/ (Android)".
        addSanitizedHeader("user-agent", emptyIfNull(NetworkManager.getProvider().getAppName()) + "/" + emptyIfNull(DeviceInfo.getAppVersion()) + " (Android)");
    }

    /**
     * Builds a RequestInterceptor from url, sets it through the superclass setter and returns this
     * for chaining.
     */
    public BaseRequest addInterceptor(String url)
    {
        super.setInterceptor(new RequestInterceptor(url));
        return this;
    }

    /**
     * Turns null into "". An empty input also returns "", so only non-empty strings pass through
     * unchanged.
     */
    public String emptyIfNull(String str)
    {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public long getDuration()
    {
        return duration;
    }

    @Override
    public BaseRequest<T> setCallback(app.http.call.RequestCallback callback)
    {
        super.setCallback(callback);
        return this;
    }

    /**
     * The stored value is read only by getDuration, while the superclass applies the timeout
     * itself. It stays 0 until this is called.
     */
    public BaseRequest setDuration(long duration)
    {
        this.duration = duration;
        super.setTimeout(duration);
        return this;
    }

    @Override
    public BaseRequest setBody(Object s)
    {
        super.setBody(s);
        return this;
    }

    @Override
    public boolean isSkipped(Object... params)
    {
        return super.isSkipped(params);
    }

    // 去掉控制字符后非空才添加
    public void addSanitizedHeader(String key, String value)
    {
        if (value != null)
        {
            // Removes every run of characters 0x00 to 0x1F and 0x7F, tab included, because header
            // values must not carry them: "1.0\r\n" becomes "1.0".
            Pattern CONTROL_CHARACTERS_PATTERN = Pattern.compile("[\\x00-\\x1F\\x7F\\t]+");
            value = CONTROL_CHARACTERS_PATTERN.matcher(value).replaceAll("");
            if (!value.isEmpty())
            {
                addHeader(key, value);
            }
        }
    }
    /**
     * An HttpCallback is passed through as it is. Any other non-null callback is wrapped, and null
     * leaves the callback unset.
     */
    public BaseRequest setRequestCallback(final RequestCallback callback)
    {
        if (callback instanceof HttpCallback)
        {
            super.setCallback((HttpCallback) callback);
        }
        else
        {
           if(callback != null) super.setCallback(new HttpCallback()
           {
               @Override
               public void onStart()
               {
               }

               @Override
               public void onSuccess(Object o)
               {
                   // The response object is dropped; RequestCallback only learns that the call
                   // succeeded.
                   callback.onSuccess();
               }

               @Override
               public void onFailure(String errorMsg, int errorCode)
               {
                   callback.onFailure(errorCode);
               }

               @Override
               public void onCancel()
               {
                       // Cancellation is reported as a failure with CODE_CANCELED (-400), so
                       // callers tell it apart from other failures by its code.
                       callback.onFailure(ErrorCodes.CODE_CANCELED);
               }

               @Override
               public void onError(HttpRequest2 request)
               {
                   callback.onError(request);
               }
           });

        }
        return this;
    }
}
