/*
 * Gives an ArrayList of Driver objects its own concrete list type.
 */
package com.didi.map.hawaii.slidingdowngrade.model;

import lib.core.map.navi.sliding.model.Driver;

import java.util.ArrayList;

public class DriverCollection extends ArrayList<Driver> {
}
