package com.didi.support.notification;

public final class R {
    public static final class string {
        public static final int support_notification_business = 2131822397;
        public static final int support_notification_foreground_service = 2131822398;
        public static final int support_notification_new_message = 2131822399;
        public static final int support_notification_other = 2131822400;
        public static final int support_notification_upgrade_download = 2131822401;
    }
}
