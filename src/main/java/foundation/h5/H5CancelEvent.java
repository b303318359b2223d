package foundation.h5;

/** The H5 appeal page was closed without a result. */
public class H5CancelEvent {
}
