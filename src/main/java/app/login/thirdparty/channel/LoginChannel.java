package app.login.thirdparty.channel;

import android.app.Activity;
import android.content.Intent;

/**
 * One way to log in through another account (a third-party app, or the carrier's one-key number check). The login
 * page lists the registered channels; choosing one asks it for a token that the passport's auth request then takes.
 */
public abstract class LoginChannel {

    public final String channelId;
    public int iconRes;
    public String title;
    public boolean hidden;

    public LoginChannel(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    /** The channel's name, as the page orders its icons by it. */
    public String getChannel() {
        return channelId;
    }

    public String getChannelName() {
        return channelId;
    }

    public String getId() {
        return getChannelId();
    }

    /** The name the page shows for the channel. */
    public String getName() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return title != null ? title : getChannelName();
    }

    public boolean isAvailable() {
        return isSuccess();
    }

    /** Whether the channel can be used here (its app is installed, its service answers). */
    public boolean isSuccess() {
        return true;
    }

    public boolean isEnabled() {
        return isSuccess();
    }

    /** A channel the host keeps off the page (its hidden flag). */
    public boolean isHidden() {
        return hidden;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOneKey() {
        return false;
    }

    /** A channel that may be used before the user ticks the agreement. */
    public boolean isLawExempt() {
        return false;
    }

    /** Asks the channel for a token; the answer comes to the callback. */
    public abstract void login(Activity activity, LoginCallback callback);

    /** The answer of a page the channel opened for its token. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
