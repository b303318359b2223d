package vendor.mobile.upgrade.model;

import org.json.JSONObject;

import java.io.File;

/**
 * One answer of the upgrade server: whether this install should update, to which version, the texts of the prompt and
 * where the package lies (a full package, or a patch against the installed one).
 */
public class UpgradeInfo {

    public boolean needUpdate;
    public boolean forceUpdate;
    public String versionName;
    public int versionCode;
    public String title;
    public String content;
    /** Where the update is offered: an installable package or a page/store link to open. */
    public String updateUrl;
    public String downloadUrl;
    public String patchUrl;
    public String md5;
    public int taskId;
    public int versionId;
    public int updateType;
    /** A package already downloaded for downloadUrl, when there is one. */
    public File apkFile;

    /** Reads the "data" object of the server's answer; null when there is none. */
    public static UpgradeInfo fromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        UpgradeInfo info = new UpgradeInfo();
        info.needUpdate = data.optBoolean("need_update");
        info.forceUpdate = data.optBoolean("force_update");
        info.versionName = data.optString("version_name", null);
        info.versionCode = data.optInt("version_code");
        info.title = data.optString("title", null);
        info.content = data.optString("content", null);
        info.updateUrl = data.optString("update_url", null);
        info.downloadUrl = data.optString("download_url", null);
        info.patchUrl = data.optString("patch_url", null);
        info.md5 = data.optString("md5", null);
        info.taskId = data.optInt("task_id");
        info.versionId = data.optInt("version_id");
        info.updateType = data.optInt("update_type");
        return info;
    }
}
