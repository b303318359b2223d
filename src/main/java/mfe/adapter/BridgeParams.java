/*
 * Plain holder of message, title, type, headers and extras, with no logic.
 */
package mfe.adapter;

import java.util.Map;

public class BridgeParams {

    public Map<String, Object> extras;
    public Map<String, String> headers;
    public String message;
    public String title;
    public String type;

}
