package com.didi.ph.foundation.service.contact;

import com.didi.ph.foundation.service.callback.Callback;

import java.util.List;

/**
 * Stand-in for the platform foundation SDK's address-book service (outside code): pick one contact through the
 * system picker, or read the whole address book. Providers are found through the SDK's service loader.
 */
public interface ContactsService {
    void pickContact(Callback<ContactData> callback);

    void listContact(Callback<List<ContactData>> callback);
}
