package app.core.oil.home.presenter;

import android.content.Context;

import com.didi.oil.model.ResourceItemBean;
import com.didi.oil.model.ResourcePositionBean;

import oil.home.HomePopupManager;

/**
 * Shows the popup of a home resource position by its type; HomePopupManager builds and queues the popups.
 */
public class ResourceDialogHelper {

    /** Red packet: the prize is fetched first, then shown. */
    public static void showRedPacket(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showActivityPrize(bean, itemBean, context);
    }

    /** Red envelope: the bottom coupon popup of an activity. */
    public static void showRedEnvelope(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showActivityPopup(bean, itemBean, context);
    }

    public static void showAlert(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showAlertPopup(bean, itemBean, context);
    }

    /** The alert whose material names its keys "img" and "link". */
    public static void showAlert2(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showAlertPopupAlt(bean, itemBean, context);
    }

    public static void showSuperAllowance(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showSuperPopup(bean, itemBean, context);
    }

    /** The full screen animation popup. */
    public static void showDynamic(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showScreenAnimationPopup(bean, itemBean, context);
    }

    public static void showCoupon(ResourcePositionBean bean, ResourceItemBean itemBean, Context context) {
        HomePopupManager.showCouponPopup(bean, itemBean, context);
    }
}
