package app.qr.scanner.decode;

/** The event a permission request ends with (PermissionCallbacks.PermissionRequestListener). */
public class LightEvent {
}
