/*
 * Contract for a container that hosts a hybrid WebView page on top of LegacyWebViewHost. It groups
 * title and URL updates, module display, events and JSON pushed to the page, and back-press
 * handling. It also covers the page lifecycle and URL interception, incoming intents, and access
 * to the title bar, hybrid model, permission requester and file chooser helper.
 */
package app.hybrid.web;

import android.content.Intent;

import com.xiaojuchefu.ui.titlebar.CommonTitleBar;
import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;
import com.garmetro.xiaojuchefu.hybrid.module.HybridModel;

import app.fusion.webclient.LegacyWebViewHost;
import app.hybrid.web.chooser.FileChooserHelper;
import app.hybrid.webview.PageStatistics;
import app.hybrid.webview.WebPermissionRequester;

import org.json.JSONObject;

/**
 * WebView page host abstraction.
 */
public interface WebPageHost extends LegacyWebViewHost {

    PageStatistics getHybridModuleHost();

    void setBackPressListener(BackPressListener listener);

    void onReceivedTitle(String title);

    void setPageUrl(String url);

    void showModule(int reqCode, AbstractHybridModule module, boolean payload);

    void sendEvent(String event, int code, String data);

    void updateJsonData(JSONObject data);

    void setWebTitle(String title);


    /**
     * The action names are full strings, so an intent must carry exactly this value to match.
     */
    String ACTION_SET_TITLE_BAR_NAME = "com.garmetro.xiaojuchefu.base.hybrid.intent.action.ACTION_SET_TITLE_BAR_NAME";

    void dispose();

    void refresh();

    void onPageStart(String url);

    boolean shouldOverrideUrlLoading(String url);

    CommonTitleBar getTitleBar();

    public String ACTION_SET_TITLE_BAR_RIGHT = "com.garmetro.xiaojuchefu.base.hybrid.intent.action.SET_TITLE_BAR_RIGHT";

    void handleIntent(Intent intent);

    HybridModel getHybridModel();

    /**
     * Registered through setBackPressListener, so the page can take over back-press handling.
     */
    public interface BackPressListener {
        void onBackPressed();
    }

    WebPermissionRequester getPermissionRequester();

    FileChooserHelper getChooserHandler();
}
