/*
 * Carries an Intent, a text, a Uri and a tag across Parcel boundaries and through the default
 * EventBus. postIntent stores the Intent and then posts this object to subscribers of
 * SchemeDelegate on the default EventBus.
 */
package com.garmetro.xiaojuchefu.hybrid.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.eventbus.EventBus;

public class SchemeDelegate implements Parcelable {

    public Intent intent;
    public String text;
    public Uri uri;

    @Deprecated public String tag = "0";

    public static final Creator<SchemeDelegate> CREATOR = new Creator<SchemeDelegate>() {
        @Override
        public SchemeDelegate createFromParcel(Parcel source) {
            // Fields are read in the order writeToParcel writes them: intent, text, uri, tag.
            // Changing one side alone would misalign the fields that follow.
            SchemeDelegate delegate = new SchemeDelegate();
            delegate.intent = source.readParcelable(SchemeDelegate.class.getClassLoader());
            delegate.text = source.readString();
            delegate.uri = source.readParcelable(SchemeDelegate.class.getClassLoader());
            delegate.tag = source.readString();
            return delegate;
        }

        @Override
        public SchemeDelegate[] newArray(int size) {
            return new SchemeDelegate[size];
        }
    };

    public static final String RESULT_FLAG = "delopyerofresult";

    public void postIntent(Intent intent) {
        // The Intent is stored before posting so subscribers receive it on this object.
        this.intent = intent;
        EventBus.getDefault().post(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, 0);
        dest.writeString(text);
        dest.writeParcelable(uri, 0);
        dest.writeString(tag);
    }
}
