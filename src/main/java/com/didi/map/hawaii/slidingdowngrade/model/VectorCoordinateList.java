/*
 * Gives an ArrayList of VectorCoordinate objects its own concrete list type.
 */
package com.didi.map.hawaii.slidingdowngrade.model;

import lib.core.map.navi.sliding.model.VectorCoordinate;

import java.util.ArrayList;

public class VectorCoordinateList extends ArrayList<VectorCoordinate> {
}
