/*
 * Keeps wxOpenId, qqOpenId and a sign-list prompt flag in memory and persists them on request. The
 * open ids persist through BaseStore's saveValue and removeValue, while the prompt flag goes to
 * PaySharedPrefs. The set methods change only memory, the save methods change both, and
 * getInstance returns whatever ComponentLocator holds for this class.
 */
package app.pay.store;

import android.content.Context;

import common.util.ComponentLocator;
import app.sdk.pay.storage.BaseStore;
import app.pay.prefs.PaySharedPrefs;

@Deprecated
public class PayStore
		extends BaseStore {

    public static final String WX_OPEN_ID_KEY = "WX_PAY_OPEN_ID";
    public static final String QQ_OPEN_ID_KEY = "QQ_PAY_OPEN_ID";
    public static final String SIGN_LIST_PROMPT_KEY = "KEY_SIGN_LIST_PROMPT_STATE";

    /**
     * Both ids start as empty strings, and the getters return only these in-memory values, never a
     * stored copy.
     */
    public String wxOpenId = "";
    public String qqOpenId = "";
	public boolean signListPromptShown;

    public static PayStore getInstance() {
        return ComponentLocator.getComponent(PayStore.class);
    }

    public PayStore() {
        super("framework-PayStore");
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

	public boolean isSignListPromptShown(Context context) {
		// A true flag in memory answers without touching storage. Otherwise the stored value is
		// read with a default of false, so a flag saved as true in an earlier process is still
		// reported.
		if (signListPromptShown) {
			return true;
		}
		return PaySharedPrefs.getBoolean(context, SIGN_LIST_PROMPT_KEY, false);
	}

    /**
     * Memory and storage are both cleared, so later getters return empty strings.
     */
    public void clearOpenIds() {
        wxOpenId = "";
        qqOpenId = "";
        removeValue(WX_OPEN_ID_KEY);
        removeValue(QQ_OPEN_ID_KEY);
    }

	public void saveSignListPromptState(Context context, boolean b) {
		// Memory is updated before the synchronous commit, so reads in this process see the new
		// value even if the write fails.
		this.signListPromptShown = b;
		PaySharedPrefs.putBoolean(context, SIGN_LIST_PROMPT_KEY, b);
	}

    public void saveQqOpenId(Context context, String qqOpenId) {
        // The in-memory id is set first, then persisted under QQ_OPEN_ID_KEY through BaseStore.
        this.qqOpenId = qqOpenId;
        saveValue(context, QQ_OPEN_ID_KEY, qqOpenId);
    }

    /**
     * Updates memory only; call saveQqOpenId when the value must be stored too.
     */
    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

    public void saveWxOpenId(Context context, String wxOpenId) {
        this.wxOpenId = wxOpenId;
        saveValue(context, WX_OPEN_ID_KEY, wxOpenId);
    }

    /**
     * Updates memory only; call saveWxOpenId when the value must be stored too.
     */
    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

}
