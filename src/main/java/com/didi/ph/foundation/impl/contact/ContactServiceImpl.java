/*
 * Serves contact requests from the rest of the app. listContact reads all contacts synchronously
 * and reports either the list or the no-permission error. pickContact parks its callback in a
 * static field and starts TranslucentActivity, which takes the callback back through
 * getContactPickCallback to report the picked contact.
 */
package com.didi.ph.foundation.impl.contact;

import android.content.Context;
import android.content.Intent;

import com.didi.ph.foundation.service.contact.ContactData;
import com.didi.ph.foundation.service.contact.ContactsService;

import app.config4.FoundationHolder;

import java.util.List;

public class ContactServiceImpl implements ContactsService {

    /**
     * Shared with TranslucentActivity; a non-null value means a pick is pending and blocks new
     * picks.
     */
    public static com.didi.ph.foundation.service.callback.Callback<ContactData> mContactPickCallback;

    /**
     * 获取通讯录并从中挑选一个通讯录信息
     */
    @Override
    public void pickContact(com.didi.ph.foundation.service.callback.Callback<ContactData> callback) {
        // 此处不考虑同时会有多个 pick 共存的情况
        if (null != mContactPickCallback) {
            // A second pick while one is pending returns here, and its callback is never invoked.
            return;
        }
        mContactPickCallback = callback;
        Context context = FoundationHolder.getApplication();
        Intent intent = new Intent(context, TranslucentActivity.class);
        // The application context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    /**
     * 获取通讯录
     */
    @Override
    public void listContact(com.didi.ph.foundation.service.callback.Callback<List<ContactData>> callback) {
        Context context = FoundationHolder.getApplication();
        List<ContactData> dataList = ContactUtil.getContactDataList(context);
        if (null == dataList) {
            callback.onFail(TranslucentActivity.ERR_CODE_NO_READ_CONTACT_PERMISSION,
                    TranslucentActivity.ERR_MSG_NO_READ_CONTACT_PERMISSION);
        } else {
            callback.onSuccess(dataList);
        }
    }

    public static com.didi.ph.foundation.service.callback.Callback<ContactData> getContactPickCallback() {
        // Taking the callback also clears the field, so each pick result is delivered at most once
        // and a later pickContact can start.
        com.didi.ph.foundation.service.callback.Callback<ContactData> temp = mContactPickCallback;
        mContactPickCallback = null;
        return temp;
    }
}
