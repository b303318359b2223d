/*
 * Turns taps on wallet screen items into payment actions: card add, verify and delete flows,
 * channel sign and cancel-sign calls, H5 pages, router pages and dialogs. refreshEntries loads the
 * entry list through WalletEntriesApi, keeps the converted WalletModel in cachedEntries and hands
 * it to listView. Sign and cancel-sign callbacks call refreshEntries again on result code 0, so
 * the list picks up the change. countCardEntries reads cachedEntries, so its counts come from the
 * last successful load. topUpPending is set by the top-up openers and cleared at the start of
 * every refresh.
 */
package app.wallet.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.DidiGlobalDeleteCardData;
import com.didi.payment.creditcard.open.DidiGlobalVerifyCardData;
import com.didi.payment.paymethod.open.param.CancelSignParam;
import com.didi.payment.paymethod.open.param.SignParam;
import com.didi.payment.wallet.R;
import com.didi.payment.wallet.global.wallet.view.view.WalletMainListView;
import com.didi.payment.wallet.global.wallet.view.widget.AddPayMethodDialogFragment;
import com.didi.payment.wallet.global.wallet.view.widget.MobileTopUpTipDialogFragment;

import org.foundation.kit.rpc.RpcService;
import pay.card.api.CardApiFactory;
import lib.shared.payment.base.dialog.ToastUtil;
import lib.shared.payment.base.web.H5Navigator;
import app.pay.core.home.global.router.WalletRouter;
import app.pay.core.home.global.track.WalletTracker;
import app.wallet.entries.EntriesResponse;
import app.wallet.entries.WalletEntriesApi;
import app.pay.core.home.global.wallet.model.WalletModelConverter;
import lib.pay.wallet.global.home.main.model.WalletModel;
import shared.core.payment.wallet.global.view.model.PayMethodModel;
import app.core.paybase.method.open.PaymentApiProvider;
import app.core.paybase.method.open.callback.PayCallback;
import app.core.paybase.method.open.callback.PayResultCallback;

import java.io.IOException;
import java.util.List;

public class EntryActionHandler  {

    /**
     * context and activity hold the same object. context serves toasts, tracking and H5 pages,
     * while activity goes to the flows that need a FragmentActivity.
     */
    public Context context;
    public FragmentManager fragmentManager;
    public FragmentActivity activity;
    public WalletMainListView listView;
    /**
     * Null until the first successful load. A failed request or a nonzero response code leaves the
     * previous value here.
     */
    public WalletModel cachedEntries;
    /**
     * Set to true by showTopUpMessage, showMessage and both opening paths of showMobileTopUpTip.
     * Only refreshEntries sets it back to false. isTopUpPending exposes it.
     */
    public boolean topUpPending;

    public EntryActionHandler(FragmentActivity activity, WalletMainListView listView) {
        this.context = activity;
        // The activity's support manager; both dialog fragments in this class are shown through
        // it.
        this.fragmentManager = activity.getSupportFragmentManager();
        this.activity = activity;
        this.listView = listView;
    }

    public void showTopUpMessage(String msg) {
        topUpPending = true;
        H5Navigator.open(context, msg, "");
    }

    private void openSettingsPage() {
        // If no router is registered, the tap does nothing and gives no feedback; openHelpPage
        // follows the same rule.
        if (WalletRouter.get() != null) {
            WalletRouter.get().openBind(activity, 3);
        }
    }

    private void openHelpPage() {
        if (WalletRouter.get() != null) {
            WalletRouter.get().openDetail(activity, 4);
        }
    }

    /**
     * bindType is always 1 here. requestCode is passed through unchanged to the card flow started
     * from the given activity.
     */
    private void addCard(FragmentActivity activity, int requestCode) {
        DidiGlobalAddCardData.AddCardParam param = new DidiGlobalAddCardData.AddCardParam();
        param.bindType = 1;
        CardApiFactory.createCardFlow().addCardFromActivity(activity, requestCode, param);
    }

    /**
     * Clears topUpPending before the request goes out. Loading is shown first and hidden in both
     * callbacks, so the spinner ends on every outcome.
     */
    public void refreshEntries() {
        topUpPending = false;
        // A new WalletEntriesApi, and with it a new service from HttpClientFactory, is built on
        // each refresh.
        WalletEntriesApi api = new WalletEntriesApi(context);
        listView.showLoading();
        api.queryEntries(new RpcService.ResponseCallback<EntriesResponse>() {
            @Override
            public void onSuccess(EntriesResponse response) {
                listView.hideLoading();
                // A null response only shows the server-busy toast; listView and cachedEntries
                // keep what they had.
                if (response == null) {
                    ToastUtil.show(context, R.string.one_payment_global_net_toast_serverbusy);
                    return;
                }
                // Code 0 means success, the same value as EntriesResponse.STATUS_OK.
                if (response.code == 0) {
                    EntriesResponse.EntriesData data = response.data;
                    // The load is tracked only when the response carries a wallet section, but the
                    // list is still converted and shown without one.
                    if (data != null && data.wallet != null) {
                        WalletTracker.trackWalletLoaded(context);
                    }
                    cachedEntries = WalletModelConverter.convert(response);
                    listView.setData(cachedEntries);
                } else {
                    // Any nonzero code shows the server's own message text and leaves the current
                    // list and cache as they are.
                    ToastUtil.show(context, response.message);
                }
            }

            @Override
            public void onFailure(IOException e) {
                listView.hideLoading();
                ToastUtil.show(context, R.string.one_payment_global_net_toast_connectionerror);
                // The list is cleared, but cachedEntries is not, so countCardEntries keeps
                // counting from the last good load.
                listView.setData(null);
            }
        });
    }
    /**
     * Only result code 0 triggers a refresh. Any other code leaves the list unchanged and has no
     * feedback here. onStart does nothing.
     */
    private void signChannel182() {
        SignParam param = new SignParam();
        param.channelId = 182;
        param.bindType = 1;
        PaymentApiProvider.getInstance().sign(activity, param, new PayResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(int i, @NonNull String s, @Nullable String s1) {
                if (i == 0) {
                    refreshEntries();
                }
            }
        });
    }

    /**
     * Same flow as signChannel182, with channel 183 in the request.
     */
    private void signChannel183() {
        SignParam param = new SignParam();
        param.channelId = 183;
        param.bindType = 1;
        PaymentApiProvider.getInstance().sign(activity, param, new PayResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult(int i, @NonNull String s, @Nullable String s1) {
                if (i == 0) {
                    refreshEntries();
                }
            }
        });
    }

    /**
     * The card flow receives the card number and index from the tapped entry, together with the
     * request code.
     */
    private void verifyCard(FragmentActivity activity, int requestCode, String cardNo, String cardIndex) {
        DidiGlobalVerifyCardData.VerifyCardParam param = new DidiGlobalVerifyCardData.VerifyCardParam();
        param.cardNo = cardNo;
        param.cardIndex = cardIndex;
        CardApiFactory.createCardFlow().verifyCardFromActivity(activity, requestCode, param);
    }

    /**
     * Cancels the channel 182 signing for the given email. Only code 0 reloads the list.
     */
    private void cancelSignByEmail(String email) {
        CancelSignParam param = new CancelSignParam();
        param.channelId = 182;
        param.email = email;

        PaymentApiProvider.getInstance().cancelSign(activity, param, new PayCallback() {

            @Override
            public void onResult(int code, @NonNull String s, @Nullable String s1) {
                if (code == 0) {
                    refreshEntries();
                }
            }
        });
    }

    /**
     * Same as cancelSignByEmail, but with channel 183 in the request.
     */
    private void cancelSignChannel183(String email) {
        CancelSignParam param = new CancelSignParam();
        param.channelId = 183;
        param.email = email;
        PaymentApiProvider.getInstance().cancelSign(activity, param, new PayCallback() {
            @Override
            public void onResult(int code, @NonNull String s, @Nullable String s1) {
                if (code == 0) {
                    refreshEntries();
                }
            }
        });
    }

    /**
     * Sends expiry date, card number and card index from the tapped entry to the card flow's
     * delete call.
     */
    private void deleteCard(FragmentActivity activity, int requestCode, String cardNo, String expiryDate, String cardIndex) {
        DidiGlobalDeleteCardData.DeleteCardParam param = new DidiGlobalDeleteCardData.DeleteCardParam();
        param.expiryDate = expiryDate;
        param.cardNo  = cardNo;
        param.cardIndex = cardIndex;
        CardApiFactory.createCardFlow().deleteCard(activity, requestCode, param);
    }

    public boolean isTopUpPending() {
        return topUpPending;
    }

    /**
     * Walks cachedEntries down to its methods list and returns 0 if any level is null. For
     * example, methods with channelIds 150, 182, 150 give 2.
     */
    public int countCardEntries() {
        int count = 0;
        WalletModel entries = cachedEntries;
        if (entries != null) {
            WalletModel.PayMethodSection list = entries.payMethodSection;
            if (list != null) {
                List<WalletModel.PayMethod> itemList = list.methods;
                if (itemList != null) {
                    for (WalletModel.PayMethod entry : itemList) {
                        // 150 is the bank card channel
                        if (entry.channelId == 150) {
                            count++;
                        }
                    }
                }
            }
        }

        return count;
    }

    /**
     * A null wallet or an empty type does nothing. The same holds for any type other than the
     * three matched.
     */
    public void handleWalletAction(WalletModel.BalanceEntry wallet) {
        if (wallet != null && !TextUtils.isEmpty(wallet.type)) {
            switch (wallet.type) {
                case "topup": {
                    // Each case passes the entry url as the first argument and the label as the
                    // second.
                    showMessage(wallet.url, wallet.label);
                } break;
                case "refill": {
                    showMobileTopUpTip(wallet.url, wallet.label);
                } break;
                case "discount": {
                    showRefillMessage(wallet.url, wallet.label);
                } break;
            }
        }
    }

    /**
     * Whatever arrives first here, such as the url from handleWalletAction, becomes the argument
     * right after context in H5Navigator.open.
     */
    public void showMessage(String title, String msg) {
        topUpPending = true;
        H5Navigator.open(context, title, msg);
    }

    public void showRefillMessage(String title, String link) {
        H5Navigator.open(context, title, link);
    }

    /**
     * When shouldShowTip allows it, a tip dialog is shown and the page opens only on confirm.
     * Cancel only tracks, so it neither opens the page nor sets topUpPending. Otherwise the page
     * opens at once.
     */
    public void showMobileTopUpTip(final String title, final String message) {
        if (MobileTopUpTipDialogFragment.shouldShowTip(context)) {
            MobileTopUpTipDialogFragment tipFragment = new MobileTopUpTipDialogFragment();
            tipFragment.setConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    WalletTracker.trackTopUpTipConfirm(context);
                    topUpPending = true;
                    H5Navigator.open(context, title, message);
                }
            });
            tipFragment.setCancelListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    WalletTracker.trackTopUpTipCancel(context);
                }
            });

            tipFragment.setContext(context);

            // The shown event is tracked after show is called; show only queues the dialog
            // transaction, so the dialog may not be visible yet.
            tipFragment.show(fragmentManager, "");

            WalletTracker.trackTopUpTipShown(context);
        } else {
            topUpPending = true;
            H5Navigator.open(context, title, message);
        }
    }

    /**
     * showNotice, showWarning and showHint each open the given string with an empty second
     * argument and do nothing else.
     */
    public void showNotice(String title) {
        H5Navigator.open(context, title, "");
    }

    public void showWarning(String title) {
        H5Navigator.open(context, title, "");
    }

    public void showHint(String title) {
        H5Navigator.open(context, title, "");
    }

    /**
     * Dispatches on channelId. A null entry, or any channel not listed, does nothing.
     */
    public void handleEntryAction(WalletModel.PayMethod entry) {
        if (entry == null) {
            return;
        }
        switch (entry.channelId) {
            case 150 : {
                // verifyStatus 1 starts verification with request code 5. Any other value starts
                // deletion with request code 2.
                if (entry.verifyStatus == 1) { // verify card
                    verifyCard(activity, 5, entry.cardNo, entry.cardIndex);
                } else {
                    deleteCard(activity, 2, entry.cardNo, entry.expiryDate, entry.cardIndex); // unbind card
                }
            } break;
            case 182: {
                // signStatus 1 cancels the signing by email. Any other status starts a new
                // signing.
                if (entry.signStatus == 1) { // already signed
                    cancelSignByEmail(entry.email);
                } else {
                    signChannel182();
                }
            } break;
            case 183: {
                // Channel 183 always cancels, whatever its signStatus.
                cancelSignChannel183(entry.email);
            } break;
            // Both channels open the entry's own url.
            case 153 :
            case 154: {
                H5Navigator.open(context, entry.url, "");
            } break;
            case 152: {
                openHelpPage();
            } break;
        }
    }

    public void handleFooterAction(WalletModel.Promotion footer) {
        if (footer == null) {
            return;
        }
        // A non-null footer opens its url even if that url is null or empty.
        H5Navigator.open(context, footer.url, "");
    }

    /**
     * The dialog receives the section to list. Selecting an item tracks the click with the current
     * card count, then starts that channel's add or sign flow.
     */
    public void showAddPayMethodDialog(PayMethodModel.Section topUp) {
        AddPayMethodDialogFragment fragment = new AddPayMethodDialogFragment();
        fragment.setEntryData(topUp);
        fragment.setListener(new AddPayMethodDialogFragment.PayMethodListener() {

            @Override
            public void onReady() {
                WalletTracker.trackAddDialogShown(context);
            }

            @Override
            public void onSelect(PayMethodModel.Entry item) {
                // A null item, or a channel not in the cases below, is ignored.
                if (item == null) {
                    return;
                }
                switch (item.channelId) {
                    case 150: {
                        WalletTracker.trackAddCardClick(context, 3, countCardEntries());
                        // Request code 1 goes to the card flow.
                        addCard(activity, 1);
                    } break;
                    case 152: {
                        WalletTracker.trackChannel152Click(context, 3, countCardEntries());
                        openSettingsPage();
                    } break;
                    case 182: {
                        WalletTracker.trackChannel182Click(context, 3, countCardEntries());
                        signChannel182();
                    } break;
                    case 183:{
                        WalletTracker.trackChannel183Click(context, 3, countCardEntries());
                        signChannel183();
                    } break;
                }
            }

            @Override
            public void onClose() {
                WalletTracker.trackAddDialogClosed(context);
            }
        });
        // The tag "addpaymethod" identifies this dialog in fragmentManager.
        fragment.show(fragmentManager, "addpaymethod");
    }
}
