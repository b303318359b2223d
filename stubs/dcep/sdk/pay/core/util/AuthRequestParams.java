// Stand-in for the digital-currency (DCEP) pay SDK's tracking parameters: adds the event id.
package dcep.sdk.pay.core.util;

import java.util.Map;

public class AuthRequestParams {
    public static void appendParams(String eventId, Map<String, Object> map) {
        map.put("event_id", eventId);
    }
}
