package navigation.view;

import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;

/** The traffic bar: the route's traffic stretches as the guidance sends them, one section updated at a time. */
public class TrafficBar {
    private NavTrafficSectionSegments segments;
    private final java.util.Map<Integer, NavTrafficSection> sections = new java.util.TreeMap<>();

    public void setSegments(NavTrafficSectionSegments segments) {
        this.segments = segments;
        sections.clear();
    }

    public void updateSection(int index, NavTrafficSection section) {
        if (section == null) {
            sections.remove(index);
        } else {
            sections.put(index, section);
        }
    }

    public NavTrafficSectionSegments getSegments() {
        return segments;
    }

    public NavTrafficSection getSection(int index) {
        return sections.get(index);
    }
}
