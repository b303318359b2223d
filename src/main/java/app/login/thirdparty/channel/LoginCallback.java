package app.login.thirdparty.channel;

import app.login.thirdparty.channel.timing.TimingRecord;

/** What a login channel reports back after it was asked for a token. */
public interface LoginCallback {

    void onTokenInfo(TimingRecord record);

    void onTokenSuccess(String token, String openId);

    void onError(Exception e);
}
