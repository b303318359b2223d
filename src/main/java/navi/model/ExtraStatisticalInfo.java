package navi.model;

/** Extra fields the navigation adds to its reports. */
public class ExtraStatisticalInfo {
}
