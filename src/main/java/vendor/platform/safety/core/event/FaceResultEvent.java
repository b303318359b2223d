package vendor.platform.safety.core.event;

/** Posted when a web page reports the end of its face check. */
public class FaceResultEvent {
}
