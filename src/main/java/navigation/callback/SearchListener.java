/*
 * Search lifecycle callback covering start, partial batches with a resultOver flag, final results
 * with a code, state changes, cancel and finish.
 */
package navigation.callback;

import app.navi.engine.RouteInfo;

import java.util.ArrayList;

public interface  SearchListener {
    void onSearchResult(ArrayList<RouteInfo> routeList,String code);
    void onStateChanged(int state);
    void onPartialResult(ArrayList<RouteInfo> dataList,String code,boolean resultOver);
    void onSearchCancel();
    void onSearchStart();
    void onSearchFinish();
}
