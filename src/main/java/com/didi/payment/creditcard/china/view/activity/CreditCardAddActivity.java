/*
 * Runs the card binding screen. It reads an AddCardActivityParam from the intent, builds a
 * CardPresenter for the card vendor, sets up the number, expiry and CVV fields, and hands them to
 * a CardFormPresenter. OCR setup starts half a second after creation: ocrState moves from
 * MODE_DEFAULT to MODE_READY when init starts and to MODE_OCR when the scanner listener answers,
 * and only then does the camera icon start a scan. The commit button packs the fields into a
 * CardSubmitInfo for the presenter, which answers through the CardView callbacks such as
 * onBindSuccess, openSignPage and showErrorDialog. Exits go through finish, which tracks the
 * return and tells CreditCardNavigator whether binding succeeded.
 */
package com.didi.payment.creditcard.china.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.cardscan.CardScanResult;
import com.didi.cardscan.ScanCallback;
import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.china.model.AddCardActivityParam;
import com.didi.payment.creditcard.china.view.widget.CardEditText;
import com.didi.payment.creditcard.china.view.widget.CheckTipDialogFragment;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import app.core.payment.base.view.DialogUtil;
import lib.shared.payment.base.web.H5Navigator;
import lib.shared.payment.base.web.SignPageParams;
import ext.lib.payment.creditcard.bind.config.CardConfig;
import ext.lib.payment.creditcard.bind.contract.CardContract;
import ext.lib.payment.creditcard.bind.helper.CreditCardNavigator;
import ext.lib.payment.creditcard.bind.helper.CreditCardTracker;
import ext.lib.payment.creditcard.bind.model.CardSubmitInfo;
import ext.lib.payment.creditcard.bind.ocr.CardScanner;
import ext.lib.payment.creditcard.bind.presenter.CardPresenter;
import ext.lib.payment.creditcard.bind.util.AlipayResult;
import ext.lib.payment.creditcard.bind.util.CardResultHelper;
import ext.lib.payment.creditcard.bind.util.InputMethodUtil;
import ext.lib.payment.creditcard.bind.util.OnSingleClickListener;
import ext.lib.payment.creditcard.bind.view.form.CardFormPresenter;
import ext.lib.payment.creditcard.config.form.DebugLogView;
import ext.lib.payment.creditcard.config.form.Route2;
import ext.lib.scan.card.listener.OcrCheckListener;
import lib.shared.ui.statusbar.StatusBarUtil2;

/**
 * 绑定银行卡，包括OCR识别界面
 */
public class CreditCardAddActivity extends CreditCardBaseActivity implements CardContract.CardView {

    public static final int MODE_DEFAULT = 0; //默认状态
    public static final int MODE_READY = 1; //准备调用OCR状态
    public static final int MODE_OCR = 2; //已经调用OCR状态
    /**
     * Intent extra key under which parseIntentParam expects a serialized AddCardActivityParam.
     */
    public static final String CARD_PARAM_KEY = "credit_card_param";
    public static final int REQUEST_CODE_SCAN = 603;
    /**
     * Null when the intent carries no parameter; onCreate then stops before any view or OCR setup.
     */
    public AddCardActivityParam cardParam;
    public CardPresenter presenter;
    /**
     * Copied from cardParam in initData; when it is empty, the protocol link falls back to
     * CardConfig's default URL.
     */
    public String protocolUrl;

    //titile
    public TextView tvCardNoTitle;
    public TextView tvDateTitle;
    public TextView tvCvvTitle;
    public TextView tvCardHint;
    //card
    public ImageView ivCardIcon;
    public ImageView ivCameraIcon;
    public CardEditText etCard;
    //date
    public CardEditText etDate;
    public ImageView ivDateTip;
    //cvv
    public CardEditText etCvv;
    public ImageView ivCvvTip;
    //OCR安全提示文案
    public TextView tvSafeTip;
    public LinearLayout llSafeTip;

    //用于判断绑卡成功还是失败
    public boolean resultOk;
    /**
     * Set in initData; submitCardInfo subtracts it from the current time to report how long the
     * user spent on the page.
     */
    public long startTime;
    //页面返回结果中带回的Adyen错误信息
    public String adyenErrorMsg;

    //用于标识是否调用过OCR识别
    public boolean ocrScanned;
    /**
     * Number from the last successful scan, or an empty string after a failed scan or one with no
     * result; it is sent with the form in submitCardInfo.
     */
    public String scannedCardNumber;

    //OCR当前状态，初始状态为未调用
    public int ocrState = MODE_DEFAULT;
    //OCR调起监听
    public OcrCheckListener ocrCheckListener = new OcrCheckListener() {
        // Called by CardScanner after init. It shows the camera icon only when the scanner is
        // ready and cardParam allows OCR. It moves to MODE_OCR in either case, so later camera
        // taps go straight to startScan.
        @Override
        public void onOcrChecked(boolean ready) {
            if (ready && cardParam != null && cardParam.isSupportOcr) {
                ivCameraIcon.setVisibility(View.VISIBLE);
            } else {
                ivCameraIcon.setVisibility(View.GONE);
            }
            ocrState = MODE_OCR;
        }
    };

    /**
     * 扫码结果回调
     */
    public ScanCallback scanCallback = new ScanCallback() {
        // A scan counts as successful only with resultCode 0 and a non-empty number, which is
        // written into the card field with the cursor moved to its end. Any other outcome, a null
        // result included, still sets ocrScanned but clears scannedCardNumber. The error dialog
        // appears only for codes other than 0 and 1. So code 1 or a null result clears the number
        // without a message, while code 2 clears it and shows the unsupported message.
        @Override
        public void onScanResult(CardScanResult result) {
            if (result != null && result.resultCode == 0 && !TextUtils.isEmpty(result.cardNumber)) {
                ocrScanned = true;
                scannedCardNumber = result.cardNumber;
                etCard.setText(result.cardNumber);
                etCard.setSelection(etCard.length());
            } else {
                ocrScanned = true;
                scannedCardNumber = "";
            }
            if (result != null && result.resultCode != 0 && result.resultCode != 1) {
                showErrorDialog(getString(R.string.one_payment_creditcard_global_error_ocr_not_support));
            }
        }


    };

    //150为默认模式，192为master模式
    public int vendorMode = 150;

    public TextView tvProtocol;
    public TextView tvProtocolSummary;
    public LinearLayout llProtocol;
    public ImageView ivProtocol;
    public CheckTipDialogFragment tipDialog;
    /**
     * When a tip dialog opens, this records which field has focus, checking CVV first, then
     * expiry, then card number. On dismiss it reopens the soft keyboard on that field; if no field
     * had focus, the keyboard is not reopened.
     */
    public CheckTipDialogFragment.TipCallback tipDialogCallback = new CheckTipDialogFragment.TipCallback() {
        public EditText focusedEditText;

        @Override
        public void onShow() {
            if (etCvv.isFocused()) {
                focusedEditText = etCvv;
            } else if (etDate.isFocused()) {
                focusedEditText = etDate;
            } else if (etCard.isFocused()) {
                focusedEditText = etCard;
            } else {
                focusedEditText = null;
            }
        }

        @Override
        public void onDismiss() {
            if (focusedEditText != null) {
                InputMethodUtil.showSoftInput(focusedEditText);
            }
        }
    };

    /**
     * Built in initView from cardParam.apolloName and vendorMode; it receives the three fields,
     * the commit button and the title and icon views.
     */
    public CardFormPresenter cardFormPresenter;

    public Button btnCommit;

    /**
     * Order matters: the theme has to be set before super.onCreate so that the window and the
     * inflated layout use it. When initData finds no parameter, the activity is already finishing,
     * so view setup and OCR init are skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBar(this, true, getResources().getColor(R.color.white));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_creditcard_activity_add_credit_card);
        initData();
        if (cardParam == null) {
            return;
        }
        initView();
        //延迟初始化OCR
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Switching to MODE_READY before init means a camera tap while init is pending
                // does nothing instead of starting a second init; the listener later sets
                // MODE_OCR.
                ocrState = MODE_READY;
                CardScanner.init(getApplicationContext(), ocrCheckListener);
            }
        }, 500);
    }

    /**
     * Takes the three fields with spaces stripped and derives brand and type from the card-form
     * config named by cardParam.apolloName. It adds the OCR flags and the order data from
     * cardParam, then passes everything to the presenter. elapsedTime is the milliseconds since
     * startTime as a string: startTime 1,000 and now 46,000 give "45000".
     */
    private void submitCardInfo() {
        CardSubmitInfo cardSubmitInfo = new CardSubmitInfo();
        cardSubmitInfo.cardNumber = etCard.getTextWithoutSpace();
        cardSubmitInfo.expireDate = etDate.getTextWithoutSpace();
        cardSubmitInfo.cvv = etCvv.getTextWithoutSpace();
        DebugLogView cardFormConfig = Route2.getConfig(getContext(), cardParam.apolloName);
        cardSubmitInfo.cardBrand = cardFormConfig.getCardBrand(cardSubmitInfo.cardNumber);
        cardSubmitInfo.cardType = cardFormConfig.getCardType(cardSubmitInfo.cardNumber);
        cardSubmitInfo.ocrScanned = ocrScanned;
        cardSubmitInfo.scannedCardNumber = scannedCardNumber;
        cardSubmitInfo.bindType = cardParam.bindType;
        cardSubmitInfo.orderId = cardParam.orderId;
        cardSubmitInfo.productLine = cardParam.productLine;
        cardSubmitInfo.signAfterOrder = cardParam.isSignAfterOrder;
        cardSubmitInfo.elapsedTime = System.currentTimeMillis() - startTime + "";
        presenter.submit(cardSubmitInfo);
    }

    /**
     * 初始化操作
     */
    private void initData() {
        //初始化卡信息对象
        parseIntentParam();
        // parseIntentParam has already finished the activity in this case, so no presenter is
        // created.
        if (cardParam == null) {
            return;
        }
        // The host is resolved from cardParam.domain; the presenter is given this activity as its
        // CardView.
        presenter = new CardPresenter(this, CardConfig.getHost(getActivity(), cardParam.domain), cardParam.vendorType);

        // This must run before initView, because initProtocolView and cardFormPresenter read
        // vendorMode. A "master" vendor gets mode 192 and a card module; any other vendor type,
        // null included, keeps 150 and loads crypto.
        if ("master".equals(cardParam.vendorType)) {
            vendorMode = 192;
            presenter.createCardModule();
        } else {
            presenter.loadCrypto();
        }
        protocolUrl = cardParam.protocolUrl;

        startTime = System.currentTimeMillis(); //进入绑卡页面的时间
        // Marks the page as entered; finish later reports either success or cancel to the same
        // navigator.
        CreditCardNavigator.onPageEntered();
    }
    //解析传递过来的对象

    private void parseIntentParam() {
        Intent intent = getIntent();
        if (intent != null) {
            cardParam = (AddCardActivityParam) intent.getSerializableExtra(CARD_PARAM_KEY);
        }
        // A missing intent or extra ends the page through onBackPressed, which sets
        // RESULT_CANCELED and runs the cancel reporting in finish.
        if (cardParam == null) {
            onBackPressed();
        }
    }

    /**
     * Only mode 192 shows the agreement row. The text is protocol1 followed by protocol2, and the
     * clickable span covers only the protocol2 part: with lengths 6 and 4, the span runs from 6 to
     * 10.
     */
    private void initProtocolView() {
        if (vendorMode == 192) {
            llProtocol.setVisibility(View.VISIBLE);
            String protocol1 = getString(R.string.one_payment_creditcard_protocol1);
            String protocol2 = getString(R.string.one_payment_creditcard_protocol2);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(protocolUrl)) {
                        H5Navigator.openUrl(CreditCardAddActivity.this, protocolUrl, "");
                    } else {
                        H5Navigator.openUrl(CreditCardAddActivity.this, CardConfig.getDefaultProtocolUrl(CreditCardAddActivity.this), "");
                    }
                }
            };
            String tempString = protocol1 + protocol2;
            SpannableString spannableString = new SpannableString(tempString);
            spannableString.setSpan(new LinkSpan(listener), protocol1.length(), tempString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvProtocol.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps on the text.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            llProtocol.setVisibility(View.GONE);
        }
    }

    /**
     * Only MODE_OCR starts a scan. MODE_DEFAULT runs init again, so that a later listener callback
     * can enable scanning. In MODE_READY, while init is pending, a tap does nothing.
     */
    private void startOcrScan(int requestCode) {
        if (ocrState == MODE_OCR) {
            CardScanner.startScan(this, "", scanCallback);
        } else if (ocrState == MODE_DEFAULT) {
            CardScanner.init(getApplicationContext(), ocrCheckListener);
        }
    }

    /**
     * Clickable span that forwards taps to the given listener and draws its text in a fixed color
     * with no underline.
     */
    public class LinkSpan extends ClickableSpan implements View.OnClickListener {
        public final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            listener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#fc9153"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Looks up the views and sets each field's type and maximum length, then wires the clicks. It
     * then shows or hides the optional rows based on cardParam, hands the fields to
     * cardFormPresenter and opens the keyboard on the card number.
     */
    private void initView() {
        CommonTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.one_payment_creditcard_pagetitle);
        titleBar.setRightVisible(View.INVISIBLE);
        titleBar.setTitleBarLineVisible(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        // The back arrow calls onBackPressed, so it returns RESULT_CANCELED just like the system
        // back key.
        titleBar.setLeftImage(R.drawable.common_title_bar_btn_back_selector, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //card No.
        tvCardNoTitle = findViewById(R.id.tv_card_no_title);
        tvDateTitle = findViewById(R.id.tv_date_title);
        tvCvvTitle = findViewById(R.id.tv_cvv_title);

        tvCardHint = findViewById(R.id.tv_card_hint);

        ivCardIcon = findViewById(R.id.iv_card_icon);
        ivCameraIcon = findViewById(R.id.iv_camera_icon);

        ivDateTip = findViewById(R.id.iv_date_tip);
        ivCvvTip = findViewById(R.id.iv_cvv_tip);

        tvSafeTip = findViewById(R.id.tv_safe_tip);
        llSafeTip = findViewById(R.id.ll_safe_tip);

        etCard = findViewById(R.id.et_card);
        etCard.setType(CardEditText.TYPE.CARD_NUMBER);
        etCard.setMaxLength(23);

        etDate = findViewById(R.id.et_date);
        etDate.setMaxLength(5);
        etDate.setType(CardEditText.TYPE.DATE);

        etCvv = findViewById(R.id.et_cvv);
        etCvv.setType(CardEditText.TYPE.CVV);
        etCvv.setMaxLength(4);

        llProtocol = findViewById(R.id.ll_protocol);
        ivProtocol = findViewById(R.id.iv_protocol);
        tvProtocol = findViewById(R.id.tv_protocol);
        tvProtocolSummary = findViewById(R.id.tv_protocol_summary);

        initProtocolView(); //处理协议页面

        btnCommit = findViewById(R.id.btn_commit);
        // Starts disabled; the button is passed to cardFormPresenter at the end of initView.
        btnCommit.setEnabled(false);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One event is tracked before submitting and a second after; submitInfo only hands
                // the data to the presenter and does not wait for the bind result.
                CreditCardTracker.trackEvent(getContext(), "pas_creditcard_next_ck");
                submitCardInfo();
                CreditCardTracker.trackEvent(getContext(), "fin_wallet_payment_set_pasfree_forecard_cfm_ck");
            }
        });

        ivCameraIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                startOcrScan(REQUEST_CODE_SCAN);
            }
        });

        tipDialog = new CheckTipDialogFragment(this);

        ivDateTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //3：有效期提示
                tipDialog.showTip(3, tipDialogCallback);
                CreditCardTracker.trackEvent(getContext(), "pas_creditcard_vldhlp_cl");
            }
        });
        // CID hint text, read once here and compared with the CVV field's current hint on each
        // tap.
        final String cidHint = getResources().getString(R.string.one_payment_creditcard_code_hint_cid);
        ivCvvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a hint of "CVV" (three characters and not the CID hint) opens tip 1; a
                // hint equal to cidHint, or longer than three characters, opens tip 2.
                String cvvHint = etCvv.getHint().toString().trim();
                //1：CVV提示，2：CID提示
                if (!cidHint.equals(cvvHint) && cvvHint.length() <= 3) {
                    tipDialog.showTip(1, tipDialogCallback);
                    CreditCardTracker.trackEvent(getContext(), "pas_creditcard_cvvhlp_cl");
                } else {
                    tipDialog.showTip(2, tipDialogCallback);
                    CreditCardTracker.trackEvent(getContext(), "pas_creditcard_cidhlp_cl");
                }
            }
        });

        // An empty safeMsg hides the whole tip row instead of showing blank text.
        if (TextUtils.isEmpty(cardParam.safeMsg)) {
            llSafeTip.setVisibility(View.GONE);
        } else {
            tvSafeTip.setText(cardParam.safeMsg);
        }
        // This sets only the initial visibility; ocrCheckListener sets it again once the scanner
        // answers.
        if (cardParam.isSupportOcr) {
            ivCameraIcon.setVisibility(View.VISIBLE);
        } else {
            ivCameraIcon.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(cardParam.topTipsMsg)) {
            tvCardHint.setVisibility(View.GONE);
        } else {
            tvCardHint.setVisibility(View.VISIBLE);
            tvCardHint.setText(cardParam.topTipsMsg);
        }

        //初始化界面
        cardFormPresenter = new CardFormPresenter(this, cardParam.apolloName);
        // Passes the mode chosen in initData, 150 or 192, before the views are bound.
        cardFormPresenter.setVendorMode(vendorMode);
        cardFormPresenter.bindViews(etCard, etDate, etCvv, btnCommit, ivCardIcon, tvCardNoTitle, tvDateTitle, tvCvvTitle, ivProtocol);

        InputMethodUtil.showSoftInput(etCard); //打开软键盘

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The message is stored before handleActivityResult runs, so getAdyenErrorMsg already
        // returns it at that point; a result with no data keeps the previous message.
        if (data != null) {
            adyenErrorMsg = data.getStringExtra("ADYEN_ERROR_MSG");
        }
        presenter.handleActivityResult();
    }

    /**
     * Replaces the default back handling so that this path always sets RESULT_CANCELED before
     * finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Exit path for back, cancel and success alike: after the base finish, it tracks the return
     * tap and uses resultOk to tell CreditCardNavigator whether binding succeeded.
     */
    @Override
    public void finish() {
        super.finish();
        CreditCardTracker.trackEvent(this, "pas_creditcard_return_ck");
        if (resultOk) {
            CreditCardNavigator.onBindSucceeded(this);
        } else {
            CreditCardNavigator.onBindCanceled(this);
        }
    }

    @Override
    public String getAdyenErrorMsg() {
        return adyenErrorMsg;
    }

    /**
     * resultOk is set before finish so that finish reports success instead of cancel.
     */
    @Override
    public void onBindSuccess() {
        Intent intent = new Intent();
        CardResultHelper.putSuccessResult(intent);
        setResult(RESULT_OK, intent);
        resultOk = true;
        finish();
    }

    /**
     * Overload that ignores the token and behaves like onBindSuccess().
     */
    public void onBindSuccess(String payToken) {
        onBindSuccess();
    }

    /**
     * Opens the given URL in an H5 sign page titled like this page, passing on the country code
     * and domain.
     */
    @Override
    public void openSignPage(String url, String countryCode, String domain) {
        SignPageParams param = new SignPageParams();
        param.activity = this;
        param.title = getString(R.string.one_payment_creditcard_pagetitle);
        param.url = url;
        param.countryCode = countryCode;
        param.domain = domain;
        param.pageType = 1;
        H5Navigator.startSignPage(param);

    }

    @Override
    public void openAlipayUrl(String url) {
        AlipayResult.getInstance().open(this, url, "");
    }

    /**
     * The confirm callback does nothing extra, so the dialog only shows the message.
     */
    @Override
    public void showErrorDialog(String msg) {
        DialogUtil.showDialog(this, getSupportFragmentManager(), msg, new DialogUtil.DialogCallback() {
            @Override
            public void onConfirm() {
            }
        });
    }

    /**
     * dismissProgress, showProgress, getActivity and getContext here only delegate to
     * CreditCardBaseActivity.
     */
    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showProgress(String message) {
        super.showProgress(message);
    }

    @Override
    public FragmentActivity getActivity() {
        return super.getActivity();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

}
