/*
 * Shows one DCEP payment order and drives it to a result: order info is taken from DcepTask or
 * fetched by DcepPayPresenter, a usable wallet is chosen, and the amount and pay button are
 * rendered. The presenter is given this fragment as its view, and its outcomes come back through
 * showLoading, showData, showNetworkError, showPayError and the waiting and timeout hooks. In the
 * error callbacks the int type names the failed step: 0 order load, 1 verify code, 2 payment, and
 * any other value the result query. Each outcome swaps infoLayout for stateView, offering either a
 * retry of that step or a button that finishes the activity. The chosen wallet, the activity's
 * payToken and wallet list, and a wallet id remembered in DcepPrefs are shared between the order
 * render and the click handlers.
 */
package com.garmetro.finance.dcep.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.raven.RavenSdk;
import com.garmetro.finance.dcep.DcepTask;
import com.garmetro.finance.dcep.R;
import com.garmetro.finance.dcep.net.response.DcepOrderInfo;
import com.garmetro.finance.dcep.net.response.DcepPayResponse;
import com.garmetro.finance.dcep.net.response.DcepPrepayResponse;
import com.garmetro.finance.dcep.net.response.DcepUnifyResponse;
import com.garmetro.finance.dcep.view.state.DcepStateView;

import dcep.sdk.pay.core.PollingConfig;
import dcep.sdk.pay.core.data.DcepPayParams;
import dcep.sdk.pay.core.util.AmountFormatter;
import dcep.sdk.pay.core.util.AuthRequestParams;
import dcep.sdk.pay.core.util.ClickUtils;
import dcep.sdk.pay.core.util.DcepPrefs;
import dcep.sdk.pay.core.util.ImageLoaderUtils;
import dcep.sdk.pay.core.util.TraceUtils;
import dcep.sdk.pay.core.view.PayInfoView;
import dcep.sdk.pay.core.presenter.DcepPayPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DcepPayInfoFragment extends DcepBaseFragment implements View.OnClickListener, PayInfoView {

    /**
     * These views are bound in initViews, which onViewCreated runs before initData. The presenter
     * callbacks that write to them assume they exist, and showLoading is the only method here that
     * checks them for null.
     */
    public ImageView logoImageView;
    public TextView amountTextView;
    public TextView orderTextView;
    public TextView payMethodTextView;
    public ImageView iconImageView;
    public ConstraintLayout infoLayout;
    public DcepStateView stateView;
    public TextView payButton;

    /**
     * Created in initData with this fragment as its view. Retry listeners, clicks and most
     * tracking calls go through it, and onDetach destroys it.
     */
    public DcepPayPresenter presenter;
    /**
     * Its bound wallet id and bank code feed every pay, verify-code and retry call. It is set by
     * selectPayWallet or selectWallet and can stay null when no enabled wallet is remembered or
     * marked default. While it is null, the pay button does nothing.
     */
    public DcepOrderInfo.PayWalletInfoInfoBean selectedWallet;
    /**
     * Set only when the wallet id stored in DcepPrefs matches an enabled wallet. It is handed to
     * openPayMethodSelector when the method row is tapped.
     */
    public String lastPayWalletId;

    /**
     * Posted on stateView 2000 ms after a paid state is shown. It checks that the activity is
     * still alive before reporting onSuccess and closing with the bottom-out animation. Each
     * branch is traced with trackEvent2 so the delayed path can be followed.
     */
    public Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            trackEvent2(getChannelId(), "fin_pay_finish_callback",
                    getOrderNo(), "activity is null? " + (activity == null || activity.isFinishing()));
            if (activity != null && !activity.isFinishing()) {
                DcepTask.CallBack callback = DcepTask.getInstance().getCallback();
                trackEvent2(getChannelId(), "fin_pay_finish_callback",
                        getOrderNo(), "callback is null? " + (callback == null));
                if (callback != null) {
                    trackEvent2(getChannelId(), "fin_pay_finish_callback",
                            getOrderNo(), "callback is not null");
                    callback.onSuccess();
                }
                // Finishing comes after onSuccess, so the host callback runs before the activity
                // closes.
                activity.finish();
                activity.overridePendingTransition(0, R.anim.dcep_anim_bottom_out);
            } else {
                trackEvent2(getChannelId(), "fin_pay_finish_callback",
                        getOrderNo(), "activity is null");
            }
        }
    };

    public static DcepPayInfoFragment newInstance() {
        return new DcepPayInfoFragment();
    }

    /**
     * Replaces the info panel with state 16 and a message: type 3 shows the paying string, and
     * every other type shows the generic loading string. It returns early if called before
     * initViews has bound the views.
     */
    @Override
    public void showLoading(int type) {
        if (infoLayout == null || stateView == null) {
            return;
        }
        infoLayout.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        String loadingMsg = type == 3
                ? getResources().getString(R.string.dcep_paying)
                : getResources().getString(R.string.dcep_loading_);
        stateView.setState((byte) 16, loadingMsg, null);
    }

    /**
     * Dispatches on type. 0 renders an order info, 1 opens verification from a prepay response, 2
     * asks the presenter for the pay result, and any other value reads a unified response whose
     * data is a DcepPayResponse.
     */
    @Override
    public void showData(Object data, int type) {
        if (type == 0) {
            DcepOrderInfo dcepOrderInfo = (DcepOrderInfo) data;
            if (dcepOrderInfo == null) {
                return;
            }

            // 显示LOGO
            DcepOrderInfo.TitleInfoBean titleInfo = dcepOrderInfo.titleInfo;
            // The icon URL is saved so that loadLogo can show it as soon as the view is next
            // built. A null titleInfo loads an empty URL with dcep_logo passed as the fallback
            // resource.
            if (titleInfo != null && !TextUtils.isEmpty(titleInfo.icon)) {
                DcepPrefs.getInstance(activity).saveLogoUrl(titleInfo.icon);
            }
            ImageLoaderUtils.load(getContext(), titleInfo == null ? "" : titleInfo.icon, logoImageView, R.mipmap.dcep_logo);

            // 显示订单信息页面
            DcepOrderInfo.OrderInfoBean orderInfo = dcepOrderInfo.orderInfo;
            if (orderInfo == null) {
                return;
            }
            // Status 0 and 3 show the payable form. 1 and 2 end on a state screen, and any other
            // status shows the unknown-error screen.
            switch (orderInfo.orderStatus) {
                case 0:
                case 3:
                    // With no usable wallet the form is never shown. The state screen's button
                    // closes the activity and reports onFailure with the no-wallet message.
                    if (!selectPayWallet(dcepOrderInfo.payMethodInfoList)) {
                        infoLayout.setVisibility(View.GONE);
                        stateView.setVisibility(View.VISIBLE);
                        final String msg = getResources().getString(R.string.dcep_no_wallet);
                        stateView.setState((byte) 20, msg, new DcepStateView.StateClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.finish();
                                DcepTask.CallBack callback = DcepTask.getInstance().getCallback();
                                if (callback != null) {
                                    callback.onFailure(msg, null);
                                }
                            }
                        });
                        break;
                    }
                    infoLayout.setVisibility(View.VISIBLE);
                    stateView.setVisibility(View.GONE);
                    // Payment is enabled only when merchantInfo exists and its merchantStatus is
                    // non-zero. Otherwise the button is disabled and the polling settings are not
                    // touched.
                    if (dcepOrderInfo.merchantInfo != null && dcepOrderInfo.merchantInfo.merchantStatus != 0) {
                        payButton.setEnabled(true);
                        payButton.setBackgroundResource(R.drawable.dcep_pay_bg);
                        try {
                            String times = "";
                            String interval = "";
                            // Polling limits arrive as strings. When pollingInfo is missing, both
                            // stay empty, parseInt throws, and PollingConfig keeps its previous
                            // values. If only the interval fails to parse, pollingTimes has
                            // already been updated.
                            if (dcepOrderInfo.pollingInfo != null) {
                                times = dcepOrderInfo.pollingInfo.pollingTimes;
                                interval = dcepOrderInfo.pollingInfo.pollingInterval;
                            }
                            PollingConfig.pollingTimes = Integer.parseInt(times);
                            PollingConfig.pollingInterval = Integer.parseInt(interval);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        payButton.setEnabled(false);
                        payButton.setBackgroundResource(R.drawable.dcep_pay_disable_bg);
                    }

                    try {
                        String money = AmountFormatter.format(orderInfo.amount);
                        SpannableStringBuilder ssb = new SpannableStringBuilder(money);
                        ssb.append(getResources().getString(R.string.dcep_unit));
                        // The number is drawn at 45dp and the appended unit at 12dp. For a
                        // five-character formatted amount, the first span covers indices 0 to 5
                        // and the second runs from 5 to the end of the builder.
                        ssb.setSpan(new AbsoluteSizeSpan(45, true), 0, money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(12, true), money.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        amountTextView.setText(ssb);
                        if (!TextUtils.isEmpty(orderInfo.subject)) {
                            orderTextView.setText(orderInfo.subject);
                        }
                        if (orderInfo.securityType == 0) {
                            // The tag drives onClick. Tag 0 starts payment directly from the
                            // button, while tag 1 first requests verification.
                            // initViews sets 0 as the default.
                            payButton.setTag(0);
                            payButton.setText(getResources().getString(R.string.dcep_no_pwd_pay));
                        } else {
                            payButton.setTag(1);
                            payButton.setText(getResources().getString(R.string.dcep_pay_btn, money));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // 支付成功
                    infoLayout.setVisibility(View.GONE);
                    stateView.setVisibility(View.VISIBLE);
                    stateView.setState((byte) 17, "", null);
                    // This uses the same delayed finish as the tradeStatus path, so the paid state
                    // stays on screen for 2000 ms before closing.
                    stateView.postDelayed(finishTask, 2000);
                    break;
                case 2: {
                    //支付失败
                    infoLayout.setVisibility(View.GONE);
                    stateView.setVisibility(View.VISIBLE);
                    final String msg = getResources().getString(R.string.dcep_pay_failure);
                    stateView.setState((byte) 20, msg, new DcepStateView.StateClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                            DcepTask.CallBack callback = DcepTask.getInstance().getCallback();
                            if (callback != null) {
                                callback.onFailure(msg, null);
                            }
                        }
                    });
                }
                break;
                default:
                    infoLayout.setVisibility(View.GONE);
                    stateView.setVisibility(View.VISIBLE);
                    // Unlike the other failure screens, this one reports onFailure with an empty
                    // message.
                    stateView.setState((byte) 20, getResources().getString(R.string.unknown_error), new DcepStateView.StateClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                            DcepTask.CallBack callback = DcepTask.getInstance().getCallback();
                            if (callback != null) {
                                callback.onFailure("", null);
                            }
                        }
                    });
            }
        } else if (type == 1) {
            // The form is shown again before verification. The call returns early without a
            // listener, and taps inside ClickUtils' fast-click window are dropped so verification
            // is not opened twice.
            infoLayout.setVisibility(View.VISIBLE);
            stateView.setVisibility(View.GONE);
            DcepPrepayResponse prepayResponse = (DcepPrepayResponse) data;
            if (listener == null) {
                return;
            }
            if (ClickUtils.isFastClick()) {
                return;
            }
            listener.showVerify(prepayResponse.securityInfo, selectedWallet.bindedWalletId, selectedWallet.bankCode);
        } else if (type == 2) {
            // Type 2 only triggers queryPayResult and renders nothing itself.
            presenter.queryPayResult();
        } else {
            DcepUnifyResponse unifyResponse = (DcepUnifyResponse) data;
            DcepPayResponse payResponse = (DcepPayResponse) unifyResponse.data;
            infoLayout.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);
            // tradeStatus 1 shows the paid state and schedules finishTask. 2 shows bizMsg with a
            // button that reloads the order info. Any other value leaves the state view visible
            // without calling setState.
            if (payResponse.tradeStatus == 1) {
                stateView.setState((byte) 17, "", null);
                stateView.postDelayed(finishTask, 2000);
                presenter.trackEvent(listener, "fin_pay_dcep_paysucess_sw", getOrderNo());
            } else if (payResponse.tradeStatus == 2) {
                presenter.trackEvent(listener, "fin_pay_dcep_paytimeout_sw", getOrderNo(),
                        unifyResponse.errorMsg, unifyResponse.errorCode, payResponse.tradeStatus);
                stateView.setState((byte) 20, payResponse.bizMsg, new DcepStateView.StateClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadOrderInfo();
                        presenter.trackEvent(listener, "fin_pay_dcep_fail_ck", getOrderNo(),
                                "STATE_KNOWN", "", "");
                    }
                });
            }
        }
    }

    /**
     * Every network failure shows state 19 with a retry that repeats the failed step. Type 0
     * reloads the order, 1 resends the verify code, 2 restarts payment with the activity's
     * payToken, and any other type queries the result again.
     */
    @Override
    public void showNetworkError(int type) {
        infoLayout.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        if (type == 0) {
            stateView.setState((byte) 19, "", new DcepStateView.StateClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadOrderInfo();
                }
            });
        } else if (type == 1) {
            stateView.setState((byte) 19, "", new DcepStateView.StateClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.sendVerifyCode(selectedWallet.bindedWalletId, selectedWallet.bankCode);
                }
            });
        } else if (type == 2) {
            stateView.setState((byte) 19, "", new DcepStateView.StateClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.startPay(selectedWallet.bindedWalletId, selectedWallet.bankCode, activity.payToken);
                }
            });
        } else {
            stateView.setState((byte) 19, "", new DcepStateView.StateClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.queryPayResult();
                }
            });
        }
    }

    /**
     * Expects data to be a DcepUnifyResponse. The retry branches mirror showNetworkError but use
     * state 18 with the server's errorMsg. The failure is tracked whichever branch runs.
     */
    @Override
    public void showPayError(Object data, int type) {
        infoLayout.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        DcepUnifyResponse unifyResponse = (DcepUnifyResponse) data;
        final int errorCode = unifyResponse.errorCode;
        final String errorMsg = unifyResponse.errorMsg;
        // error codes in this range offer a retry of the failed step
        if ((errorCode >= 4000 && errorCode <= 4299)) {
            if (type == 0) {
                stateView.setState((byte) 18, errorMsg, new DcepStateView.StateClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadOrderInfo();
                    }
                });
            } else if (type == 1) {
                stateView.setState((byte) 18, errorMsg, new DcepStateView.StateClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.sendVerifyCode(selectedWallet.bindedWalletId, selectedWallet.bankCode);
                    }
                });
            } else if (type == 2) {
                stateView.setState((byte) 18, errorMsg, new DcepStateView.StateClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.startPay(selectedWallet.bindedWalletId, selectedWallet.bankCode, activity.payToken);
                    }
                });
            } else {
                stateView.setState((byte) 18, errorMsg, new DcepStateView.StateClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.queryPayResult();
                        presenter.trackEvent(listener, "fin_pay_dcep_retry_ck", getOrderNo(),
                                "STATE_RETRY", "", "");
                    }
                });
            }
        } else {
            stateView.setState((byte) 20, errorMsg, new DcepStateView.StateClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    DcepTask.CallBack callback = DcepTask.getInstance().getCallback();
                    if (callback != null) {
                        callback.onFailure(errorMsg, null);
                    }
                    // Only type 3 records the fail click; other non-retry types just close and
                    // report.
                    if (type == 3) {
                        presenter.trackEvent(listener, "fin_pay_dcep_fail_ck", getOrderNo(),
                                "STATE_KNOWN", "", "");
                    }
                }
            });
        }
        trackPayFailure(type, errorCode, errorMsg);
    }

    /**
     * A null wallet is ignored, so the displayed method stays unchanged. Otherwise the wallet
     * becomes the selection and its name and icon are shown, with dcep_pay_icon passed as the
     * fallback image.
     */
    @Override
    public void selectWallet(DcepOrderInfo.PayWalletInfoInfoBean wallet) {
        if (wallet == null) {
            return;
        }
        this.selectedWallet = wallet;
        payMethodTextView.setText(wallet.walletName);
        ImageLoaderUtils.load(getContext(), wallet.icon, iconImageView, R.mipmap.dcep_pay_icon);
    }

    /**
     * Only records the waiting event; the screen is left as it is.
     */
    @Override
    public void showPayResultWaiting() {
        presenter.trackEvent(listener, "fin_pay_dcep_resultwait_sw", getOrderNo());
    }

    /**
     * Shows the timeout message in state 18. Its retry stops polling first, then queries the
     * result once more and tracks the retry click.
     */
    @Override
    public void showPayTimeout() {
        infoLayout.setVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        presenter.trackEvent(listener, "fin_pay_dcep_paytimeout_sw", getOrderNo());
        stateView.setState((byte) 18, getResources().getString(R.string.dcep_pay_timeout),
                new DcepStateView.StateClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.stopPolling();
                        presenter.queryPayResult();
                        presenter.trackEvent(listener, "fin_pay_dcep_retry_ck", getOrderNo(),
                                "STATE_RETRY", "", "");
                    }
                });
    }

    /**
     * initViews must run before initData, because initData may render cached order info at once
     * through showData, which writes to these views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dcep_fragment_pay_info, container, false);
    }

    /**
     * The remembered wallet id lasts only as long as this fragment. It is stored on each pay click
     * and read back by selectPayWallet when the order is reloaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DcepPrefs.getInstance(getContext()).remove("dcep_last_pay_wallet_id");
    }

    /**
     * Returns false, so the caller shows the no-wallet state, when there is no wallet method, the
     * method has no wallets, or none has status 1. Only the first method whose payMethod is
     * "wallet" is used. Example: A (status 1), B (status 1, default 1) and C (status 0) with no
     * stored id give the list [A, B] and select B.
     */
    private boolean selectPayWallet(List<DcepOrderInfo.PayMethodInfoBean> payMethodInfoList) {
        if (payMethodInfoList == null || payMethodInfoList.size() == 0) {
            return false;
        }
        DcepOrderInfo.PayMethodInfoBean payMethodInfoBean = null;
        DcepOrderInfo.PayMethodInfoBean payMethodInfoBean1 = null;
        for (DcepOrderInfo.PayMethodInfoBean p : payMethodInfoList) {
            if (TextUtils.equals(p.payMethod, "wallet")) {
                if (payMethodInfoBean == null) {
                    payMethodInfoBean = p;
                }
            } else if (TextUtils.equals(p.payMethod, "app")) {
                if (payMethodInfoBean1 == null) {
                    payMethodInfoBean1 = p;
                }
            }
        }
        List<DcepOrderInfo.PayWalletInfoInfoBean> walletInfoList = payMethodInfoBean == null ? null : payMethodInfoBean.walletInfoList;

        if (walletInfoList == null || walletInfoList.size() == 0) {
            return false;
        }

        String lastPayWalletId = DcepPrefs.getInstance(getContext()).getString("dcep_last_pay_wallet_id", "");
        List<DcepOrderInfo.PayWalletInfoInfoBean> list = new ArrayList<>();
        for (DcepOrderInfo.PayWalletInfoInfoBean bean : walletInfoList) {
            if (bean.status == 1) {
                if (!TextUtils.isEmpty(lastPayWalletId) && lastPayWalletId.equals(bean.bindedWalletId)) {
                    this.lastPayWalletId = lastPayWalletId;
                    this.selectedWallet = bean;
                }
                list.add(bean);
            }
        }
        if (list.size() == 0) {
            return false;
        }
        activity.payMethodInfo = payMethodInfoBean;
        // The method string itself becomes payToken, which every later startPay call passes.
        activity.payToken = payMethodInfoBean.payMethod;
        activity.walletInfoList = list;
        // The remembered match takes priority. Otherwise the first wallet with defaultSelected 1
        // is chosen, and if none has it, selectedWallet is left unchanged.
        if (TextUtils.isEmpty(this.lastPayWalletId)) {
            for (DcepOrderInfo.PayWalletInfoInfoBean bean : list) {
                if (bean.defaultSelected == 1) {
                    selectedWallet = bean;
                    selectWallet(bean);
                    break;
                }
            }
        } else {
            selectWallet(selectedWallet);
        }
        return true;
    }

    /**
     * A pay info already held by DcepTask is rendered directly as type 0 instead of being fetched.
     * The detail-shown event is tracked in both cases.
     */
    private void initData() {
        presenter = new DcepPayPresenter(this);
        if (DcepTask.getInstance().getPayInfo() == null) {
            presenter.loadOrderInfo();
        } else {
            showData(DcepTask.getInstance().getPayInfo(), 0);
        }
        presenter.trackEvent(listener, "fin_pay_dcep_detail_sw", getOrderNo());
    }

    /**
     * Removing finishTask stops a pending delayed finish from running after detach. This uses
     * stateView, so it depends on onViewCreated having bound it, and it also tears down the
     * presenter and the DcepTask singleton.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        stateView.removeCallbacks(finishTask);
        presenter.destroy();
        DcepTask.getInstance().destroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        TraceUtils.trace("onSaveInstanceState");
    }

    /**
     * Clicks are ignored once the activity is gone or finishing. Close reports onCancel. The pay
     * button needs a selected wallet and an Integer tag, pays directly for 0 and requests a verify
     * code for any other value, then remembers the wallet id.
     */
    @Override
    public void onClick(View view) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.left_imageView) {
            activity.finish();
            DcepTask.CallBack callback = DcepTask.getInstance().getCallback();
            if (callback != null) {
                callback.onCancel();
            }
            activity.overridePendingTransition(0, R.anim.dcep_anim_bottom_out);
            presenter.trackEvent(listener, "fin_pay_dcep_detail_close_ck", getOrderNo());
        } else if (id == R.id.pay_button) {
            if (selectedWallet == null) {
                return;
            }
            Object tag = view.getTag();
            if (tag != null && tag instanceof Integer) {
                if ((int) tag == 0) {
                    presenter.startPay(selectedWallet.bindedWalletId, selectedWallet.bankCode, activity.payToken);
                } else {
                    presenter.sendVerifyCode(selectedWallet.bindedWalletId, selectedWallet.bankCode);
                }
                DcepPrefs.getInstance(getContext()).putString("dcep_last_pay_wallet_id",
                        selectedWallet == null ? "" : selectedWallet.bindedWalletId);
                presenter.trackEvent(listener, "fin_pay_dcep_detail_pay_ck", getOrderNo());
            }
        } else if (id == R.id.pay_method_textView) {
            if (listener != null) {
                listener.openPayMethodSelector(lastPayWalletId);
            }
            presenter.trackEvent(listener, "fin_pay_dcep_detail_payment_ck", getOrderNo());
        }
    }

    /**
     * Tag 0 is the default before any order is rendered, and the cached logo is shown before order
     * info arrives.
     */
    private void initViews(View view) {
        view.findViewById(R.id.left_imageView).setOnClickListener(this);
        logoImageView = view.findViewById(R.id.logo_imageView);
        infoLayout = view.findViewById(R.id.info_layout);
        stateView = view.findViewById(R.id.dcep_stateView);

        amountTextView = view.findViewById(R.id.amount_textView);
        orderTextView = view.findViewById(R.id.order_textView);
        payMethodTextView = view.findViewById(R.id.pay_method_textView);
        payMethodTextView.setOnClickListener(this);

        iconImageView = view.findViewById(R.id.icon_imageView);

        payButton = view.findViewById(R.id.pay_button);
        payButton.setTag(0);
        payButton.setOnClickListener(this);

        loadLogo();
    }

    private void loadLogo() {
        ImageLoaderUtils.load(getContext(),
                DcepPrefs.getInstance(activity).getLogoUrl(),
                logoImageView, R.mipmap.dcep_logo);
    }

    /**
     * Maps the step type to its failure event using the numbering of showPayError, where type 3
     * and above share the timeout event.
     */
    private void trackPayFailure(int type, int errorCode, String errorMsg) {
        if (type == 0) {
            presenter.trackEvent(listener, "tech_pay_dcep_detail_fail", getOrderNo(), errorMsg, errorCode);
        } else if (type == 1) {
            presenter.trackEvent(listener, "fin_prepay_dcep_result_fail_sw", getOrderNo(), errorMsg, errorCode);
        } else if (type == 2) {
            presenter.trackEvent(listener, "tech_pay_dcep_result_fail", getOrderNo(), errorMsg, errorCode);
        } else {
            presenter.trackEvent(listener, "fin_pay_dcep_paytimeout_sw", getOrderNo(), errorMsg, errorCode);
        }
    }

    public DcepPayPresenter getPresenter() {
        return presenter;
    }

    /**
     * Builds a three-key payload and passes it with the event id to AuthRequestParams.appendParams
     * before sending it through RavenSdk. finishTask logs through this instead of the presenter.
     */
    public void trackEvent2(String channelId, String eventId, String orderNo, String responseBody) {
        Map<String, Object> map = new HashMap<>();
        map.put("channel_id", channelId);
        map.put("order_no", orderNo);
        map.put("response_body", responseBody);

        AuthRequestParams.appendParams(eventId, map);
        RavenSdk.getInstance().trackEvent("YOUR_RAVEN_APP_ID", eventId, map);
    }

    /**
     * Channel id and order number both come from the DcepPayParams singleton, so they follow
     * whatever was set for the current payment.
     */
    private String getChannelId() {
        return DcepPayParams.getInstance().getChannelId();
    }

    private String getOrderNo() {
        return DcepPayParams.getInstance().getOrderNo();
    }

}
