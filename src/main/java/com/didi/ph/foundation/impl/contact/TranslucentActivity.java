/*
 * A short-lived activity that launches a system screen chosen by the "index" extra and relays the
 * outcome. Index 0, also used when the extra is absent, starts a contact pick. Its result is read
 * through ContactUtil and delivered to the callback taken from ContactServiceImpl as success, a
 * no-permission failure or a cancel. Index 1 starts the camera, and any other index finishes at
 * once.
 */
package com.didi.ph.foundation.impl.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.didi.ph.foundation.service.contact.ContactData;

public class TranslucentActivity extends AppCompatActivity {

    public static final int ERR_CODE_NO_READ_CONTACT_PERMISSION = 1001;
    public static final String ERR_MSG_NO_READ_CONTACT_PERMISSION = "无通讯录读取权限";
    /**
     * Message paired with Activity.RESULT_CANCELED, which is 0; that int is written with its class
     * prefix because this String constant has the same name.
     */
    public static final String RESULT_CANCELED = "用户取消";

    public static final int REQUEST_CODE_CONTACT_PICK = 10001;
    public static final int REQUEST_CODE_IMAGE_CAPTURE = 10002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact pick has a branch; an image-capture result falls straight through to
        // finish.
        switch (requestCode) {
            case REQUEST_CODE_CONTACT_PICK:
                com.didi.ph.foundation.service.callback.Callback<ContactData> callback = ContactServiceImpl.getContactPickCallback();
                if (null != callback) {
                    // Any result other than RESULT_OK with data, such as the user backing out, is
                    // reported as a cancel with code 0.
                    if (Activity.RESULT_OK == resultCode && null != data) {
                        Uri contactUri = data.getData();
                        ContactData contactData = ContactUtil.getContactData(this, contactUri);
                        // A contact that cannot be read is reported as missing permission, code
                        // 1001.
                        if (null == contactData) {
                            callback.onFail(ERR_CODE_NO_READ_CONTACT_PERMISSION, ERR_MSG_NO_READ_CONTACT_PERMISSION);
                        } else {
                            callback.onSuccess(contactData);
                        }
                    } else {
                        callback.onFail(Activity.RESULT_CANCELED, RESULT_CANCELED);
                    }
                }

                break;
        }
        // Finishing for every request code closes this host once the activity it launched has
        // returned.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        int index = intent.getIntExtra("index", 0);
        switch (index) {
            case 0:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                // resolveActivity is null when no installed app handles the pick intent; since no
                // result will ever arrive, the pending callback is failed as a cancel and the
                // activity finishes.
                if (pickIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(pickIntent, REQUEST_CODE_CONTACT_PICK);
                } else {
                    com.didi.ph.foundation.service.callback.Callback<ContactData> callback = ContactServiceImpl.getContactPickCallback();
                    if (null != callback) {
                        callback.onFail(Activity.RESULT_CANCELED, RESULT_CANCELED);
                    }
                    finish();
                }
                break;
            case 1:
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (captureIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(captureIntent, REQUEST_CODE_IMAGE_CAPTURE);
                }
                break;
            default:
                finish();
                break;
        }
    }
}
