package jalnovel.report;

import org.json.JSONObject;

/** Where the OCR flow's page events go, once a host sets one (JalnoVelGuideFlow.setReporter). */
public interface ReportPayload {
    void reportJson(JSONObject obj);

    void reportEvent(String eventName);
}
