package lib.face.onesdk.core.event;

/** The H5 face check ended: its container closes. */
public class H5FaceDoneEvent {
}
