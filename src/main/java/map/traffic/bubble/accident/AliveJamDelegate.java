/*
 * Keeps live-jam bubble parameters grouped by route id and, for the car's position, picks the
 * nearest one ahead to show in a single bubble. setParams replaces all data, keeping only items
 * with a thumbnail URL and sorting each group by index. showBubble compares the car's coorIdx with
 * that data and with the manager's current bubble, and map scale changes are forwarded to the
 * bubble manager.
 */
package map.traffic.bubble.accident;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.map.base.newbubble.alivejam.AliveJamBubbleManager;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;

import app.map.mjo.ApolloConfig;
import app.navi.engine.CarLocation;
import navi.route.RouteIdHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AliveJamDelegate {

    public static final String TAG_NAME = "AliveJamDelegate";

    /**
     * Both are read from ApolloConfig when the class loads; they are not final, and sMinShowLevel
     * reaches a manager only in the constructor, so later changes affect only delegates created
     * afterwards.
     */
    public static boolean sEnabled = ApolloConfig.h();
    public static int sMinShowLevel = ApolloConfig.r0();

    @NonNull
    public final AliveJamBubbleManager bubbleManager;

    @NonNull
    public final Map<String, List<ClickBlockBubbleParam>> paramsByGroup;

    public AliveJamDelegate(@NonNull final DidiMap map, @NonNull Context context) {
        bubbleManager = new AliveJamBubbleManager(context, map);
        bubbleManager.setMinShowLevel(sMinShowLevel);
        paramsByGroup = new HashMap<>();
        ((DidiMapExt) map).s1(new OnMapScaleChangedListener() {
            @Override
            public void onScaleChanged(ScaleChangedType type) {
                // The map was cast to DidiMapExt to register this listener; each scale change
                // passes the value from map.j1() to the manager and refreshes the bubble.
                int level = map.j1();
                bubbleManager.setCurrentScaleLevel(level);
                bubbleManager.refreshBubble();
            }
        });
    }

    private boolean hasThumbUrl(ClickBlockBubbleParam bubbleParam) {
        if (bubbleParam == null) {
            return false;
        }
        String url = null;
        // Only the first element of each list is checked, with video thumbnails tried before plain
        // thumbnails; both lists must be non-null, because size() is called on them.
        if (bubbleParam.blockVideoThumbUrls.size() > 0 &&
                !TextUtils.isEmpty(bubbleParam.blockVideoThumbUrls.get(0))) {
            url = bubbleParam.blockVideoThumbUrls.get(0);
        } else if (bubbleParam.thumbUrl.size() > 0 &&
                !TextUtils.isEmpty(bubbleParam.thumbUrl.get(0))){
            url = bubbleParam.thumbUrl.get(0);
        }
        return !TextUtils.isEmpty(url);
    }

    @NonNull
    private ArrayList<ClickBlockBubbleParam> filterWithThumb(@NonNull List<ClickBlockBubbleParam> params) {
        // Returns a new list and leaves the caller's list as it is; null items are dropped because
        // hasThumbUrl rejects them, and each kept item is logged.
        final ArrayList<ClickBlockBubbleParam> result = new ArrayList<>();
        for (ClickBlockBubbleParam bubbleParam : params) {
            if (hasThumbUrl(bubbleParam)) {
                HWLog.j(TAG_NAME, ClickBlockBubbleParam.simpleToString(bubbleParam));
                result.add(bubbleParam);
            }
        }
        return result;
    }

    public void clearBubble() {
        bubbleManager.clearBubble();
    }

    public void clearData() {
        paramsByGroup.clear();
    }

    public boolean hasBubble() {
        return bubbleManager.isBubbleExist();
    }

    /**
     * 显示直播拥堵泡泡，在自车所在路线的组中选择自车前方最近的一个拥堵泡泡
     *
     * @param carLocation 车辆定位信息，包含routeId和coorIdx
     * @param updatePos 是否强制更新泡泡
     * @return ClickBlockBubbleParam 需要显示的新泡泡参数，无需更新时为null
     */
    public ClickBlockBubbleParam showBubble(@NonNull CarLocation carLocation, boolean updatePos) {

        if (paramsByGroup.isEmpty()) {
            // 未下发直播拥堵数据，清空气泡
            clearBubble();
            return null;
        }
        final ClickBlockBubbleParam oldParam = bubbleManager.getClickBlockBubbleParam();
        // Unless updatePos is set, a current bubble on the same route, per
        // RouteIdHelper.isSameRoute, whose index is still ahead of the car is kept; unlike the
        // accident case, an equal index does not count as ahead.
        if (!updatePos && oldParam != null
                && oldParam.index > carLocation.coorIdx
                && RouteIdHelper.isSameRoute(oldParam.routeId, carLocation.routeId)) {
            // 数据没更新，车已在此节点之前，继续使用此节点信息
            return null;
        }

        // 寻找最新的泡泡
        ClickBlockBubbleParam newParam = null;
        // The lookup uses the exact routeId string, while the checks above and below use
        // isSameRoute; the first param above coorIdx is the nearest because setParams sorts by
        // index, so a car at 12 with indices 5, 12, 20 picks 20.
        List<ClickBlockBubbleParam> list = paramsByGroup.get(carLocation.routeId);
        if (list != null) {
            for (ClickBlockBubbleParam param : list) {
                if (param != null && param.index > carLocation.coorIdx) {
                    newParam = param;
                    break;
                }
            }
        }

        // 新旧泡泡的eventId、routeId和index都相同时不重复显示
        if (newParam != null) {
            // Null is returned when the nearest param matches the current bubble on eventId, route
            // and index, so the caller leaves that bubble in place.
            if (oldParam == null
                    || oldParam.eventId != newParam.eventId
                    || !RouteIdHelper.isSameRoute(oldParam.routeId, newParam.routeId)
                    || oldParam.index != newParam.index) {
                return newParam;
            }
        } else {
            // With nothing ahead on this route the bubble is cleared, and null is returned, just
            // as for the case where nothing needs to change.
            clearBubble();
        }
        return null;
    }

    /**
     * 传入数据，每次为整份完整的数据替换；每组数据过滤掉无缩略图的项并按index排序
     */
    public void setParams(Map<String, List<ClickBlockBubbleParam>> params) {
        // Each call replaces all data; null input leaves it empty, and a null group value is
        // stored as an empty list so that route still has an entry.
        paramsByGroup.clear();
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<ClickBlockBubbleParam>> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                paramsByGroup.put(entry.getKey(), new ArrayList<ClickBlockBubbleParam>());
            } else {
                ArrayList<ClickBlockBubbleParam> list = filterWithThumb(entry.getValue());
                Collections.sort(list, new Comparator<ClickBlockBubbleParam>() {
                    @Override
                    public int compare(ClickBlockBubbleParam o1, ClickBlockBubbleParam o2) {
                        return compareByIndex(o1, o2);
                    }
                });
                paramsByGroup.put(entry.getKey(), list);
            }
        }
    }

    /**
     * Null params sort before all others; Integer.compare avoids the overflow that subtracting two
     * indices could cause.
     */
    private int compareByIndex(ClickBlockBubbleParam p1, ClickBlockBubbleParam p2) {
        if (p1 == null && p2 == null) {
            return 0;
        } else if (p1 == null) {
            return -1;
        } else if (p2 == null) {
            return 1;
        }
        return Integer.compare(p1.index, p2.index);
    }

    public void addBubble(@NonNull ClickBlockBubbleParam param) {
        // The param goes straight to the manager and is not added to paramsByGroup.
        bubbleManager.addBubble(param);
    }

}
