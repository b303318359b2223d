package barcode.decoder;

/** The scanner's remote settings (a module provides them): formats to decode and the zoom behaviour. */
public interface ScanSettings2 {
    /** Comma-separated format names; empty for QR only. */
    String getDecodeFormats();

    boolean isZoomEnabled();

    /** The zoom a double tap jumps to. */
    float getClickZoom();

    /** The finder pattern size (dp) the automatic zoom aims for. */
    float getZoomTargetSize();
}
