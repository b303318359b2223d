package push.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.push.PushFacade;
import app.push.report.PushReporter;

/**
 * Reads the common fields of a push message body (JSON with the message id under "p_id") and keeps the records of
 * what happened to each message: arrived, clicked, notification switch state, and gate messages reported back.
 */
public class PushMessageUtils {

    public static final String KEY_MESSAGE_ID = "p_id";
    /** The most recent records, newest last; at most MAX_RECORDS. */
    public static final List<PushRecord> records = new ArrayList<>();
    public static final int MAX_RECORDS = 100;

    public static class PushInfo {
        public String messageId;
        public String title;
        public String content;
    }

    public static class PushRecord {
        public String messageId;
        public String content;
        public PushInfo info;
        public int switchState;
        public String event;
        // gate messages
        public String msgId;
        public int businessId;
        public String extra;
        public String extraInfo;
    }

    /** The id, title and content of a message body; empty fields when the body is not JSON. */
    public static PushInfo parseInfo(String message) {
        PushInfo info = new PushInfo();
        if (TextUtils.isEmpty(message)) {
            return info;
        }
        try {
            JSONObject json = new JSONObject(message);
            info.messageId = json.optString(KEY_MESSAGE_ID);
            info.title = json.optString("title");
            info.content = json.optString("content");
        } catch (JSONException e) {
            PushLogger.warn("PushMessageUtils: message is not JSON: " + message);
        }
        return info;
    }

    public static String getMessageId(String message) {
        return parseInfo(message).messageId;
    }

    public static void recordArrive(PushRecord record) {
        record(record, "arrive");
    }

    public static void recordClick(PushRecord record) {
        record(record, "click");
    }

    public static void recordSwitch(PushRecord record) {
        record(record, "switch");
    }

    /** A message from the gate: recorded, and its receipt reported back to the push server. */
    public static void report(PushRecord record) {
        record(record, "report");
        if (PushFacade.getContext() != null && !TextUtils.isEmpty(record.msgId)) {
            PushReporter.uploadBackToServer(PushFacade.getContext(), 1, record.msgId);
        }
    }

    private static void record(PushRecord record, String event) {
        record.event = event;
        synchronized (records) {
            records.add(record);
            if (records.size() > MAX_RECORDS) {
                records.remove(0);
            }
        }
        PushLogger.debug("push " + event + ": " + (record.messageId != null ? record.messageId : record.msgId));
    }

    /** The body's top-level fields as event attributes. */
    public static Map<String, Object> buildEventAttrs(JSONObject body) {
        Map<String, Object> attrs = new HashMap<>();
        Iterator<String> keys = body.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            attrs.put(key, body.opt(key));
        }
        return attrs;
    }
}
