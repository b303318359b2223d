/*
 * Supplies the title, array and code that HybridInfo.update copies.
 */
package app.hybrid.web.info;

import org.json.JSONArray;

public interface InfoSource {

    String getTitle();

    JSONArray getData();

    int getCode();
}
