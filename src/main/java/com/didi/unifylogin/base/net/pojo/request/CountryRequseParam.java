/*
 * Adds an md5 value to the common parameters, built with scene -1 and set through a chaining
 * setter.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class CountryRequseParam extends BaseParam implements Serializable {
    public String md5;

    public CountryRequseParam(Context context) {
        super(context, -1);
    }

    public CountryRequseParam setMd5(String md5) {
        this.md5 = md5;
        return this;
    }
}
