/*
 * Animation tagged AnimationType.EMERGE that carries a center coordinate; the constructor stores
 * the given LatLng as is, including null.
 */
package app.map.overlay.animation;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;

public class EmergeAnimation extends Animation {
    public LatLng center = null;

    public EmergeAnimation(LatLng center) {
        this.a = AnimationType.EMERGE;
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }
}
