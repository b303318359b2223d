package shared.core.common.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * A web page's proxy: it is told the page's lifecycle and names the functions (by the name the page calls them)
 * that the page's bridge hands a call to.
 */
public interface PlatformWebPageProxy {

    /** A function a page calls through the bridge: the name it was called by and the page's parameters. */
    interface JsFunction {
        void call(String functionName, JSONObject param);
    }

    void onAttach(Activity activity);

    HashMap<String, JsFunction> getJsFunctions();

    void onStart();

    void onFinish();

    void onReStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
