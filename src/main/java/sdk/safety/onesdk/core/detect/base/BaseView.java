package sdk.safety.onesdk.core.detect.base;

/** A page view that a presenter of the collect SDK drives. */
public interface BaseView {
}
