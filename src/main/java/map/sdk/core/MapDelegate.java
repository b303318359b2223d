package map.sdk.core;

import com.didi.common.map.Map;

/**
 * 地图代理接口, 暴露地图组件能力的接口,具体类实现
 */
public interface MapDelegate {
    /**
     * 绑定地图组件
     *
     * @param map 复用地图组件
     */

    void attachMap(Map map);
}
