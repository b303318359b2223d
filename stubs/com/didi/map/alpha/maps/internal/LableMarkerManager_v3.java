package com.didi.map.alpha.maps.internal;

import com.didi.map.base.TextLableOnRoute;
import com.didi.map.base.bubble.Bubble;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor map engine's newer label manager: the route comparison bubbles (one per other route) and
 * the no-parking bubble, kept as the bubbles the engine would draw.
 */
public class LableMarkerManager_v3 extends LableMarkerManager {

    /** A bubble and the stretch of route it sits on. */
    public static class RouteBubble {
        public final TextLableOnRoute label;
        public final Bubble.PointArea area;
        public final boolean alternate;

        RouteBubble(TextLableOnRoute label, Bubble.PointArea area, boolean alternate) {
            this.label = label;
            this.area = area;
            this.alternate = alternate;
        }
    }

    public final Map<Long, RouteBubble> multiBubbles = new LinkedHashMap<>();
    /** The jam bubble on the route, and whether bubbles draw in night colours. */
    public com.didi.map.base.bubble.BlockBubbleSetting blockBubble;
    public boolean bubbleNight;

    public void addBlockBubble(com.didi.map.base.bubble.BlockBubbleSetting setting) {
        blockBubble = setting;
    }

    /** Only a shown jam bubble is updated. */
    public void updateBlockBubble(com.didi.map.base.bubble.BlockBubbleSetting setting) {
        if (blockBubble != null) {
            blockBubble = setting;
        }
    }

    public void removeBlockBubble() {
        blockBubble = null;
    }

    public boolean isBlockBubbleExist() {
        return blockBubble != null;
    }

    public void toggleBubbleNight(boolean night) {
        bubbleNight = night;
    }
    public RouteBubble noParkBubble;

    public void addMultiBubble(TextLableOnRoute label, Bubble.PointArea area, boolean alternate) {
        multiBubbles.put(label.routeID, new RouteBubble(label, area, alternate));
    }

    /** A shown route bubble takes the new text (its time and distance against the route guided). */
    public void refeshMultiBubbleEta(long routeId, TextLableOnRoute label) {
        RouteBubble shown = multiBubbles.get(routeId);
        if (shown != null) {
            multiBubbles.put(routeId, new RouteBubble(label, shown.area, shown.alternate));
        }
    }

    public void removeMultiBubble(long routeId) {
        multiBubbles.remove(routeId);
    }

    public void removeAllMultiBubble() {
        multiBubbles.clear();
    }

    public void addNoParkBubble(TextLableOnRoute label, Bubble.PointArea area) {
        noParkBubble = new RouteBubble(label, area, false);
    }

    public void removeNoParkBubble() {
        noParkBubble = null;
    }

    /** Guidance stopped: every navigation bubble goes. */
    public void clearBubble4StopNavi() {
        multiBubbles.clear();
        noParkBubble = null;
        clearRefeshData();
    }
}
