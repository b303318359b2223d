/*
 * Adds rotation by an angle to the centre-and-radius GeometryOverlay contract.
 */
package map.element;

public interface ExtendedShape extends GeometryOverlay {

    void setRotationAngle(float angle);
}
