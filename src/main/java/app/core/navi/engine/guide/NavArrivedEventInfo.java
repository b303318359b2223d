package app.core.navi.engine.guide;

import app.navi.model.NavArrivedInfo;

/**
 * A voice event of the guidance engine, built from the fields of its voice callback.
 */
public class NavArrivedEventInfo extends NavArrivedInfo {

    public static NavArrivedEventInfo create(String orderId, String text, int priority, int playKind, int voiceKind,
                                             int targetSubKind, int distanceKind, int eventId, byte[] mp3Data,
                                             int voiceModifyMode, int voiceDataOff, long voiceDataLen) {
        NavArrivedEventInfo info = new NavArrivedEventInfo();
        info.orderId = orderId;
        info.text = text;
        info.priority = priority;
        info.playKind = playKind;
        info.voiceKind = voiceKind;
        info.targetSubKind = targetSubKind;
        info.distanceKind = distanceKind;
        info.eventId = eventId;
        info.mp3Data = mp3Data;
        info.voiceModifyMode = voiceModifyMode;
        info.voiceDataOff = voiceDataOff;
        info.voiceDataLen = voiceDataLen;
        return info;
    }
}
