package app.navi.engine;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

/**
 * 路线点位数据提供者接口
 */
public interface RoutePointsProvider {
    /**
     * 获取路线点位坐标
     *
     * @return 路线点位经纬度列表
     */
    List<LatLng> getRoutePoints();

    /**
     * 获取路线途经点节点描述
     *
     * @return 途经点节点描述列表
     */
    List<NavigationNodeDescriptor> getWayPoints();
}
