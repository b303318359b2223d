/*
 * Animation tagged AnimationType.TRANSLATE that carries a target position; the constructor stores
 * the LatLng without checks, so null is kept.
 */
package app.map.overlay.animation;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.animation.Animation;

/**
 * 位移动画
 */
public class TranslateAnimation2 extends Animation {

    public LatLng position;

    public TranslateAnimation2(LatLng position) {
        a = AnimationType.TRANSLATE;
        this.position = position;
    }

    public LatLng getPosition() {
        return this.position;
    }
}
