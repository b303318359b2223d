package e.h0.a.poi.select;

/** The answer of a POI select request (PoiSelectFilter.fetchSelectResult), handed to PoiSelectCallback.onSuccess. */
public class DebugLogView {
}
