/*
 * Presenter for the guide-style payment-method list. setParam stores the caller's list parameters
 * and starts the load. Each successful load replaces selectedList with a page converted from the
 * response before it is shown. Helper methods derive counts, item types and an entrance code from
 * that state.
 */
package payment.method.ui;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.model.server.PayMethodPageResponse;

import app.pay.methodlist.PayMethodResponseConverter;
import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;

public class PayMethodGuidePresenter extends PayMethodBasePresenter {

    public DidiGlobalPayMethodListData.PayMethodListParam listParam;
    public PayMethodList selectedList;

    public PayMethodGuidePresenter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onPayMethodsLoaded(PayMethodPageResponse response) {
        this.selectedList = PayMethodResponseConverter.toPayMethodPage(response);
        if (this.listParam != null && this.listParam.from == DidiGlobalPayMethodListData.Entrance.FROM_GUIDE) {
            // Coming from the guide entrance blanks the subtitle before display.
            this.selectedList.subtitle = "";
        }
        // Relies on setParam having stored listParam before the load, because listParam.from is
        // read without a null check.
        this.view.showData(selectedList, listParam.from);
    }

    /**
     * Counts items with channelId 150 and subtracts one when there is at least one. For example,
     * three such items give 2 and none gives 0.
     */
    public int getAddCardCount() {

        int addCount = 0;
        if (selectedList == null || selectedList.items == null || selectedList.items.size() == 0) {
            return addCount;
        }
        for (PayMethodItem item : selectedList.items) {
            if (item.channelId == 150) {
                addCount += 1;
            }
        }
        if (addCount >= 1) {
            addCount -= 1;
        }

        return addCount;
    }

    /**
     * Channel 150 items map to 3 unless they are ACTIVE; everything else, including null, maps to
     * 1.
     */
    public int getItemType(PayMethodItem item) {
        if (item == null) {
            return 1;
        }
        if (item.channelId == 150) {
            if (item.status == PayMethodItem.CardStateType.ACTIVE) {
                return 1;
            } else {
                return 3;
            }
        } else {
            return 1;
        }
    }

    public int getEntranceCode() {

        if (listParam == null) {
            return 1;
        }

        int entrance = 1;
        // Any entrance not listed keeps the default 1, as does a null listParam.
        switch (listParam.from) {
            case FROM_BIKE:
                entrance = 5;
                break;
            case FROM_GUIDE:
                entrance = 2;
                break;
            case FROM_SIDEBAR:
                entrance = 3;
                break;
            case FROM_UNIFIED_PAY:
                entrance = 4;
                break;
        }
        return entrance;
    }

    public void setParam(DidiGlobalPayMethodListData.PayMethodListParam param) {

        // A null param only shows the error view and starts no request.
        if (param == null) {
            view.showError();
            return;
        }
        this.listParam = param;

        loadPayMethods();
    }

}
