package com.didi.ph.foundation.service.contact;

/** Stand-in for the platform foundation SDK's address-book entry (outside code); the tree reads none of its fields. */
public class ContactData {
}
