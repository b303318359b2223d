/*
 * Parses the config server's JSON answer into a result code, a message, a repeat key and one
 * DataBean per listed module, each with optional diff entries. Callers read the parsed values
 * through getters, and each DataBean keeps a retry count that callers raise with retry.
 */
package com.didi.thanos.weex.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundle config server's answer: {"errno":0,"errmsg":"","repeat_key":"...","data":[{"module_code","bundle_version",
 * "url","diff_list":[{"version","url"}]}]}: the modules whose bundle differs from the one the app holds.
 */
public class ThanosConfig {

    private int code;
    private String errmsg;
    private String repeatKey;
    private final List<DataBean> data = new ArrayList<>();

    public static ThanosConfig parseFromJsonStr(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        ThanosConfig config = new ThanosConfig();
        // A missing "errno" reads as -1, so an answer without it is never taken for code 0.
        config.code = o.optInt("errno", -1);
        config.errmsg = o.optString("errmsg");
        config.repeatKey = o.optString("repeat_key");
        // Absent "data" leaves the list empty; any entry that is not an object throws
        // JSONException and fails the whole parse.
        JSONArray list = o.optJSONArray("data");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            DataBean bean = new DataBean();
            // optString gives "" for missing fields, so these strings are never null.
            bean.moduleCode = item.optString("module_code");
            bean.bundleVersion = item.optString("bundle_version");
            bean.url = item.optString("url");
            JSONArray diffs = item.optJSONArray("diff_list");
            // diffList stays null when "diff_list" is absent but becomes an empty list when it is
            // present and empty, so callers see these two cases differently.
            if (diffs != null) {
                bean.diffList = new ArrayList<>();
                for (int j = 0; j < diffs.length(); j++) {
                    DiffBean diff = new DiffBean();
                    diff.version = diffs.getJSONObject(j).optString("version");
                    diff.url = diffs.getJSONObject(j).optString("url");
                    bean.diffList.add(diff);
                }
            }
            config.data.add(bean);
        }
        return config;
    }

    public int getCode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getRepeatKey() {
        return repeatKey;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String moduleCode;
        private String bundleVersion;
        private String url;
        private List<DiffBean> diffList;
        /**
         * Starts at 0 and rises by one per retry call; nothing here caps it.
         */
        private int retryCount;

        public String getModuleCode() {
            return moduleCode;
        }

        public String getBundleVersion() {
            return bundleVersion;
        }

        public String getUrl() {
            return url;
        }

        public List<DiffBean> getDiffList() {
            return diffList;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void retry() {
            retryCount++;
        }

        @Override
        public String toString() {
            return moduleCode + "@" + bundleVersion;
        }
    }

    public static class DiffBean {
        private String version;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
