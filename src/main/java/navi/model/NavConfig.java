package navi.model;

/** The vendor-neutral navigation's settings. */
public class NavConfig {
}
