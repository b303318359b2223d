package com.didi.map.base.bubble;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor map engine's bubble layer of one map: the bubbles shown, by id, and the bitmap loaders by
 * name. The engine places bubbles, draws them through
 * the loaders and resolves their collisions natively; the stand-in only keeps them.
 */
public class BubbleManager {
    public final Map<Long, Bubble> bubbles = new LinkedHashMap<>();
    public final Map<String, BaseBubbleBitmapLoader> loaders = new LinkedHashMap<>();

    /** The collision group of a bubble type: types 1 and 2 (layers, icons) collide apart from the labels (1). */
    public static int getCollisionType(int type) {
        return type == 1 || type == 2 ? 2 : 1;
    }

    public void addBubble(Bubble bubble) {
        if (bubble != null) {
            bubbles.put(bubble.getId(), bubble);
        }
    }

    public void updateBubble(Bubble bubble) {
        addBubble(bubble);
    }

    public void removeBubble(long id) {
        bubbles.remove(id);
    }

    public void handleBubbleCollision() {
    }

    public void registerBitmapLoader(String name, BaseBubbleBitmapLoader loader) {
        loaders.put(name, loader);
    }

    public void unregisterBitmapLoader(String name) {
        loaders.remove(name);
    }

}
