package passport.onekey.sdk.core.helper;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.onekey.OneKeyPhoneModel;
import com.didi.thirdpartylogin.base.onekey.RequestOneKeyScene;

import app.login.thirdparty.base.onekey.OneKeyPhoneListener;
import app.login.thirdparty.channel.LoginChannel;
import app.login.util.LoginLogUtils;

/**
 * A one-key login channel: it first prefetches the phone's masked number from the carrier, then trades it for a
 * token. The prefetch state and the listeners waiting for it live here; the carrier SDK work is the subclass's
 * (preGetPhoneInfo reports to its callback, then to the waiting phoneCallback).
 */
public abstract class BaseOneKeyHelper extends LoginChannel {

    public boolean prefetchPhone;
    public OneKeyPhoneModel mPhoneModel;
    public boolean gettingPhone;
    public OneKeyCallback phoneCallback;
    /** The app's key of the carrier service, handed on with the token. */
    public String sdkKey;

    public BaseOneKeyHelper(String channelId) {
        super(channelId);
    }

    @Override
    public boolean isOneKey() {
        return true;
    }

    /** The channel goes by its supplier's name ("oneKeyAli"...). */
    @Override
    public String getChannelId() {
        return getSupplierName();
    }

    public String getSupplierName() {
        return channelId;
    }

    public int getOneKeyType() {
        return getOneKey() == null ? 0 : getOneKey().getStateNum();
    }

    public void logInfo(String msg) {
        LoginLogUtils.log(msg);
    }

    /** Whether the carrier service can run here at all. */
    public abstract boolean isEnvSupported();

    /** Asks the carrier for the masked number; the result goes to the callback. */
    public abstract void preGetPhoneInfo(OneKeyCallback callback);

    public boolean isSupported() {
        return isEnvSupported();
    }

    public OneKey getOneKey() {
        return null;
    }

    public OneKeyPhoneModel getPhoneModel() {
        return mPhoneModel;
    }

    public OneKeyPhoneModel getPrefetchInfo() {
        return mPhoneModel;
    }

    public boolean hasPhoneModel() {
        return mPhoneModel != null;
    }

    public boolean isPrefetchCompleted() {
        return mPhoneModel != null;
    }

    public boolean isPrefetching() {
        return gettingPhone;
    }

    public boolean isGettingPhone() {
        return gettingPhone;
    }

    /** The prefetch gave a number. */
    public boolean isPrefetchSuccess() {
        return mPhoneModel != null;
    }

    public boolean isOneKeySupported() {
        return isSupported();
    }

    /** The carrier's answer for this phone is here, so one-key login can go on. */
    public boolean hasToken() {
        return isPrefetchSuccess();
    }

    public void removeCallback() {
        clearPhoneCallback();
    }

    /** Waits for the prefetch that runs now (the one listener slot). */
    public void addCallback(OneKeyCallback callback) {
        setPhoneCallback(callback);
    }

    /** The number at once when it was prefetched, else a new fetch. */
    public void fetchPhone(OneKeyCallback callback) {
        if (mPhoneModel != null) {
            callback.onSuccess(mPhoneModel);
            callback.onComplete();
        } else {
            preGetPhoneInfo(callback);
        }
    }

    public void fetchPhone(OneKeyPhoneListener listener) {
        fetchPhone(toCallback(listener));
    }

    public void setPhoneCallback(OneKeyCallback callback) {
        this.phoneCallback = callback;
    }

    public void clearPhoneCallback() {
        this.phoneCallback = null;
    }

    public void setPhoneListener(OneKeyPhoneListener listener) {
        setPhoneCallback(toCallback(listener));
    }

    private static OneKeyCallback toCallback(final OneKeyPhoneListener listener) {
        return new OneKeyCallback() {
            @Override
            public RequestOneKeyScene getScene() {
                return listener.getScene();
            }

            @Override
            public void onSuccess(OneKeyPhoneModel model) {
                listener.onGetPhoneSuccess(model);
            }

            @Override
            public void onFailure(String msg) {
                listener.onGetPhoneFail(msg);
            }

            @Override
            public void onComplete() {
                listener.onGetPhoneFinish();
            }
        };
    }
}
