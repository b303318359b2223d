package com.didi.map.alpha.maps.internal;

/**
 * Stand-in for the vendor map engine's label bubble: the kinds of traffic section a jam bubble
 * shows. The stand-in numbers them: 0 jam, 1 slow, 3 school, 4 hospital, 5 accident; 6 to 9 single
 * traffic events (construction, closure, control, hazard); 10 and above events reported by drivers
 * (ecology events).
 */
public interface ILableBubble {

    final class LableBubbleUtils {
        private LableBubbleUtils() {
        }

        public static boolean isTrafficSingleEvent(int sectionType) {
            return sectionType >= 6 && sectionType <= 9;
        }

        public static boolean isEcologyEvent(int sectionType) {
            return sectionType >= 10;
        }
    }
}
