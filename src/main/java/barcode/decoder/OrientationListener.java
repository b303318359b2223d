/*
 * Callback interface taking a new integer rotation value.
 */
package barcode.decoder;

public interface OrientationListener {
    void onRotationChanged(int rotation);
}
