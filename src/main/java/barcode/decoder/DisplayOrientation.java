/*
 * Exposes a readable and settable integer display orientation.
 */
package barcode.decoder;

public interface DisplayOrientation {
    int getDisplayOrientation();

    void setDisplayOrientation(int roundOrientation);
}
