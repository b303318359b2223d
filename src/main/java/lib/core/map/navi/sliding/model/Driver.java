package lib.core.map.navi.sliding.model;

/**
 * A driver of the sliding (nearby cars) layer, the element of slidingdowngrade's DriverCollection.
 * Nothing in the tree reads its members.
 */
public class Driver {
}
