/*
 * Ordered list of route stretches. getSection returns null for an index outside 0 to size − 1, and
 * getLastSection returns null when the list is empty, instead of throwing.
 */
package app.navi.core.route.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A route cut at its pass points: for each stretch, the distance and time left to its end.
 */
public class RouteSection {
    /**
     * Public and mutable; a stretch's position in this list is the index getSection uses.
     */
    public final List<Section> sections = new ArrayList<>();

    public Section getSection(int i) {
        return i >= 0 && i < sections.size() ? sections.get(i) : null;
    }

    public Section getLastSection() {
        return sections.isEmpty() ? null : sections.get(sections.size() - 1);
    }

    public static class Section {
        public int distanceLeft;
        public int timeLeft;
        public int currentSpeed;
        public boolean offRoute;

        /**
         * currentSpeed starts at 0 and offRoute at false until they are assigned directly.
         */
        public Section(int distanceLeft, int timeLeft) {
            this.distanceLeft = distanceLeft;
            this.timeLeft = timeLeft;
        }

        public int getDistanceLeft() {
            return distanceLeft;
        }

        public int getTimeLeft() {
            return timeLeft;
        }

        public int getCurrentSpeed() {
            return currentSpeed;
        }

        public boolean isOffRoute() {
            return offRoute;
        }
    }
}
