package com.didi.navi.outer.navigation;

/**
 * The traffic the navigation reports for the route being driven.
 */
public class NavigationTrafficResult {
}
