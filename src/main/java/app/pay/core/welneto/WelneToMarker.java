package app.pay.core.welneto;

/**
 * 滴滴支付（WelneTo）标记接口。
 */
public interface WelneToMarker {
    // Marker interface intentionally left empty.
}
