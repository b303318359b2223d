/*
 * Holds a lookup table that turns each ib constant into a fixed small integer, so a switch over ib
 * values can branch on stable case numbers instead of raw ordinals. The static block fills the
 * table once at class load, and any constant left unassigned keeps 0, which is outside the 1 to 10
 * range used here.
 */
package app.push.mapping;

import com.xiaomi.push.ib;

public class MessageTypeSwitchMap {

    // Maps each ib constant's ordinal to its switch case index
    public static final int[] $SwitchMap$com$xiaomi$push$ib = new int[ib.values().length];

    static {
        // Each assignment sits in its own try block, so a NoSuchFieldError for one constant skips
        // only that entry and the rest are still filled.
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.Registration.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.UnRegistration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.Subscription.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.UnSubscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.SendMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.AckMessage.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.SetConfig.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.ReportFeedback.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.Notification.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$push$ib[ib.Command.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
