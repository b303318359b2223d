package e.h0.a.poi.select;

/** How a POI is picked for a select request (PoiSelectFilter.getSelectType). */
public enum SelectType {
}
