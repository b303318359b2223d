/*
 * Contact-reading helpers for the contact service and picker activity; callers treat a null from
 * either as missing read permission, error code 1001.
 */
package com.didi.ph.foundation.impl.contact;

import android.content.Context;
import android.net.Uri;

import com.didi.ph.foundation.service.contact.ContactData;

import java.util.List;

public class ContactUtil {

    // 返回 null 表示无法读取通讯录
    public static List<ContactData> getContactDataList(Context context) {
        return null;
    }

    // 返回 null 表示无法读取联系人信息
    public static ContactData getContactData(Context context, Uri contactUri) {
        return null;
    }
}
