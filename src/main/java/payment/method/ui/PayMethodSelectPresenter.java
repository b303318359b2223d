/*
 * Presenter for the payment-method list that is opened to pick a method. setParam builds
 * selectedList straight from the caller's parameters and shows it without a request. updateItem
 * changes that list locally, while refreshItem records a RefreshTarget and reloads from the
 * server. When the reply arrives, onPayMethodsLoaded lets PayMethodPageHelper merge it into
 * selectedList for that target and, if it reports a change, re-renders and highlights the matching
 * item. Because these paths share listParam, selectedList and refreshTarget, setParam has to run
 * first and loads have to go through refreshItem.
 */
package payment.method.ui;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.model.server.PayMethodPageResponse;
import com.didi.sdk.global.sign.view.PayMethodSelectFragmentView;

import common.util.StringUtils;
import app.pay.methodlist.PayMethodListConverter;
import app.pay.methodlist.PayMethodPageHelper;
import payment.method.model.PayMethodItem;
import payment.method.model.PayMethodList;

/**
 * 弹起支付方式页面，选择某个支付值时使用
 */
public class PayMethodSelectPresenter extends PayMethodBasePresenter {

    /**
     * index carries a channel id, or -1 when there is nothing to highlight; key is the card index
     * used when the channel is 150.
     */
    public class RefreshTarget {
        public int index;
        public String key;
        public RefreshTarget(int aIndex, String aKey) {
            this.index = aIndex;
            this.key = aKey;
        }
    }

    public DidiGlobalPayMethodListData.PayMethodListParam listParam;
    public PayMethodList selectedList;
    public RefreshTarget refreshTarget;

    public PayMethodSelectPresenter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void onPayMethodsLoaded(PayMethodPageResponse response) {
        hasLoaded = true;
        // Re-rendering and highlighting happen only when applyResponse returns true; otherwise the
        // shown list stays as it was.
        if (PayMethodPageHelper.applyResponse(selectedList, response,
                refreshTarget.index,
                refreshTarget.key)) {
            view.showData(selectedList, listParam.from);
            highlightSelected(selectedList, refreshTarget.index, refreshTarget.key);
        }
    }

    /**
     * Same rule as the guide page: the number of channel 150 items minus one, never below 0.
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
     * Channel 150 gives 2 when ACTIVE and 3 otherwise, channel 121 always gives 1 and channel 120
     * always gives 2. Other channels give 2 when ACTIVE and 1 otherwise, and null gives 1.
     */
    public int getItemType(PayMethodItem item) {
        if (item == null) {
            return 1;
        }
        if (item.channelId == 150) {
            if (item.status == PayMethodItem.CardStateType.ACTIVE) {
                return 2;
            } else {
                return 3;
            }
        } else if (item.channelId == 121) {
            return 1;
        } else if (item.channelId == 120) {
            return 2;
        } else {
            if (item.status == PayMethodItem.CardStateType.ACTIVE) {
                return 2;
            } else {
                return 1;
            }
        }
    }

    /**
     * Joins the channelId of each selected entry in list order with commas. For example, selected
     * 150 and 120 give "150,120", and no selection gives an empty string.
     */
    public String getSelectedChannelIds() {
        String cashId = "";
        if (listParam == null || listParam.list == null || listParam.list.size() == 0) {
            return cashId;
        }
        for (int i = 0; i < listParam.list.size(); i++) {
            DidiGlobalPayMethodListData.PayMethodInfo payMethodInfo = listParam.list.get(i);
            if (payMethodInfo.isSelected) {
                if (StringUtils.isEmpty(cashId)) {
                    cashId += payMethodInfo.channelId;
                } else {
                    cashId += "," + payMethodInfo.channelId;
                }
            }
        }
        return cashId;
    }

    public int getEntranceCode() {

        if (listParam == null) {
            return 1;
        }

        // Same entrance mapping as the guide presenter, with unlisted entrances keeping 1.
        int entrance = 1;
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

        if (param == null) {
            view.showError();
            return;
        }
        this.listParam = param;
        // The page is built from the caller's data alone, and no server request is made here.
        this.selectedList = PayMethodListConverter.buildPayMethodPage(param);
        this.view.showData(selectedList, param.from);

    }

    private void highlightSelected(PayMethodList selected, int index, String key) {

        if (selected == null || selected.items == null || selected.items.size() == 0) {
            return;
        }

        // -1 means there is nothing to highlight.
        if (index == -1) {
            return;
        }
        // Channel 121 is selected on the view and the screen closes at once, with no item
        // highlighted. This cast needs the view to be a PayMethodSelectFragmentView.
        if (index == 121) {
            ((PayMethodSelectFragmentView) view).selectChannel(index);
            activity.onBackPressed();
        } else {
            PayMethodItem highlightItem = null;
            boolean findFlag = false;
            // The loop does not stop at a match, so the last ACTIVE match wins; with no match,
            // nothing is selected.
            for (PayMethodItem item : selected.items) {

                // for channel 150 the active item must also match the card index
                if (index == 150) {
                    if (!TextUtils.isEmpty(item.cardIndex) && item.cardIndex.equals(key) && item.status == PayMethodItem.CardStateType.ACTIVE) {

                        highlightItem = item;
                        findFlag = true;

                    }
                } else {
                    if (item.channelId == index && item.status == PayMethodItem.CardStateType.ACTIVE) {
                        highlightItem = item;
                        findFlag = true;
                    }
                }
            }
            if (findFlag) {
                ((PayMethodSelectFragmentView) view).selectItem(highlightItem);
            }
        }
    }

    public void updateItem(int index, String key) {
        // Local update only: the helper applies the change to selectedList, then the list is
        // redrawn and highlighted without a request.
        PayMethodPageHelper.applyEstimationSwitch(selectedList, index, key);
        view.showData(selectedList, listParam.from);
        highlightSelected(selectedList, index, key);
    }

    public void refreshItem(int index, String key) {
        // The target must be stored before loading, because onPayMethodsLoaded reads it when the
        // reply arrives.
        refreshTarget = new RefreshTarget(index, key);
        String message = "Refresh data from server for item: " + refreshTarget.toString();
        loadPayMethods();
    }
}
