/*
 * Serializable holder for four strings: app, scene, channel and channelId. They can be filled
 * through setters or through the fluent Builder, and toString prints all four.
 */
package com.didi.universal.pay.sdk.method.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class WelnetoUtmInfo implements Serializable {

    public String app;
    public String scene;
    public String channel;
    public String channelId;

    public WelnetoUtmInfo() {
    }

    public String getApp() {
        return app;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getScene() {
        return scene;
    }

    public void setApp(String mApp) {
        app = mApp;
    }

    public void setChannel(String mChannel) {
        channel = mChannel;
    }

    public void setChannelId(String mChannelId) {
        channelId = mChannelId;
    }

    public void setScene(String mScene) {
        scene = mScene;
    }

    /**
     * Each Builder setter writes straight into one instance created in the constructor. build
     * returns that same instance, not a copy. A value set after build changes the object already
     * returned, and calling build twice returns the same object.
     */
    public static final class Builder {
        public WelnetoUtmInfo info;

        public Builder() {
            info = new WelnetoUtmInfo();
        }

        public Builder setApp(String value) {
            info.setApp(value);

            return this;
        }

        public Builder setChannel(String value) {
            info.setChannel(value);
            return this;
        }

        public Builder setChannelId(String value) {
            info.setChannelId(value);
            return this;
        }

        public Builder setScene(String value) {
            info.setScene(value);
            return this;
        }

        public WelnetoUtmInfo build() {
            return info;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Unset fields print as null. For example, setting only app to a gives
        // WelnetoUtmInfo{app=a, scene=null, channel=null, channelId=null}.
        return "WelnetoUtmInfo{" +
                "app=" + app +
                ", scene=" + scene +
                ", channel=" + channel +
                ", channelId=" + channelId +
                '}';
    }


}
