/*
 * Payload holding two maps used in sequence by PopListLoader: params turns a request key into a
 * string, and that string then selects an AppInfo2 from entries.
 */
package app.net.model;

import java.util.HashMap;

public class ResponseData {
    public HashMap<String, AppInfo2> entries;
    public HashMap<String, String> params;

    public HashMap<String, AppInfo2> getEntries() {
        return entries;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setEntries(HashMap<String, AppInfo2> entries) {
        this.entries = entries;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }
}
