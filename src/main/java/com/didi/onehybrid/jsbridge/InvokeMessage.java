package com.didi.onehybrid.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call from a page into a native module: module and method name, the arguments as a JSON
 * array, the id under which the page waits for its answer, and a trace id for error reports.
 */
public class InvokeMessage {

    private String moduleName;
    private String functionName;
    private String args;
    private String callbackId;
    private String traceId;
    private String origin;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getMethod() {
        return functionName;
    }

    /** The arguments as the page sent them: a JSON array. */
    public String getArgsJson() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    /**
     * The arguments as Java values: JSON objects and arrays stay org.json values, JSON null becomes
     * null. Empty when none were sent or they do not parse.
     */
    public Object[] getArgs() {
        if (args == null || args.isEmpty()) {
            return new Object[0];
        }
        try {
            JSONArray array = new JSONArray(args);
            Object[] values = new Object[array.length()];
            for (int i = 0; i < values.length; i++) {
                Object v = array.get(i);
                values[i] = v == JSONObject.NULL ? null : v;
            }
            return values;
        } catch (JSONException e) {
            return new Object[0];
        }
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    @Override
    public String toString() {
        return "InvokeMessage{module=" + moduleName + ", function=" + functionName + ", args=" + args
                + ", callbackId=" + callbackId + ", traceId=" + traceId + "}";
    }
}
