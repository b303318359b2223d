package sdk.safety.onesdk.core.detect.base;

/** The presenter of a collect SDK page, the side that drives a {@link BaseView}. */
public interface BasePresenter {
}
