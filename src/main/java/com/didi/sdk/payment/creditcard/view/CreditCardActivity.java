/*
 * Runs a card-binding form: it collects card number, holder names, expiry, security code and, for
 * origin id "5", a CPF field, then encrypts them and hands them to the bind presenter. onCreate
 * parses the launch Intent into param, builds the views and starts an asynchronous public-key
 * fetch. Fields are checked when they lose focus and again on submit, and both checks run only
 * while the creditcard_verification config switch is enabled. The submit handler needs publicKey
 * to be set, so a tap that finds it empty only fetches the key again. The presenter's success,
 * deduct and 3-D style result callbacks set the Activity result and decide which error report
 * onDestroy sends.
 */
package com.didi.sdk.payment.creditcard.view;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.didi.sdk.fastframe.view.BaseActivity;
import com.didi.sdk.fastframe.view.dialog.ProgressDialogFragment;
import com.didi.sdk.payment.DidiCreditCardData;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.creditcard.entity.PublicKeyInfo;
import com.didi.sdk.payment.nopassword.entity.SignStatus;
import com.didi.sdk.payment.widget.CreditCardEditText;
import com.didi.sdk.util.SystemUtil;
import lib.shared.payment.base.dialog.ToastUtil;
import com.didi.sdk.view.dialog.AlertController;
import com.didi.sdk.view.dialog.AlertDialogFragment;
import com.xiaojuchefu.ui.titlebar.CommonTitleBar;

import configcenter.ConfigCenter;
import device.info2.PackageUtils;
import org.foundation.kit.rpc.RpcService;
import app.payment.bind.api.CardWithholdApi;
import app.common.payment.global.bind.crypto.CardEncryptor;
import app.common.payment.global.bind.crypto.CardPayload;
import app.payment.bind.presenter.LegacyCardBindPresenter;
import app.payment.bind.presenter.CardBindView;
import app.payment.util.AmountKeyListener;
import app.payment.util.CardValidator;
import payment.flow.web.WebNavigator;
import e.g.w0.c0.f.payment.CardErrorTracker;
import e.g.w0.c0.f.payment.CreditCardTexts;
import e.g.w0.c0.f.payment.OmegaTracker;
import app.common.util.StringUtils;
import lib.shared.ui.statusbar.StatusBarUtil2;
import pay.callback2.PayResultCallback;

import java.io.IOException;
import java.util.Date;

/**
 * Static helpers launch this screen, and the instance side drives one bind attempt per submit tap
 * through the LegacyCardBindPresenter created in onCreate.
 */
@Deprecated
public class CreditCardActivity extends BaseActivity implements PayResultCallback {

    public static final String TAG = "CreditCardActivity";

    /**
     * Used as the key listener source for the name fields and as the year and month fallback when
     * the date is not four characters long.
     */
    public static final String EMPTY_STRING = "";

    /**
     * Filled by parseParam in onCreate before initView runs, because initView and the click
     * handler read param.originId.
     */
    public DidiCreditCardData.Param param;

    public CommonTitleBar titleBar;
    public CreditCardEditText cardNumberEditText;
    public CreditCardEditText surnameEditText;
    public CreditCardEditText dateEditText;
    public CreditCardEditText safeCodeEditText;
    public CreditCardEditText nameEditText;
    public CreditCardEditText cpfEditText;
    public Button commitButton;

    public ScrollView scrollView;
    public CardBindView presenter;

    /**
     * Every CreditCardEditText on the form; the text watcher and the per-field focus listeners
     * iterate it, and null entries are skipped.
     */
    public CreditCardEditText[] editTexts;
    /**
     * Set only in onSuccess; onDestroy reads it to choose which error-counter report to send.
     */
    public boolean paySucceeded;

    public boolean verifying;

    public ProgressDialogFragment progressDialog;

    /**
     * Extra key read from the result Intent in onActivityResult and forwarded to the presenter
     * with the message.
     */
    public static final String ADYEN_ERROR_NO_KEY = "ADYEN_ERROR_NO";

    public static final String ADYEN_ERROR_MSG_KEY = "ADYEN_ERROR_MSG";

    /**
     * Set in onCreate and reset after each bindCard call, so the time spent sent in the payload
     * covers only the span since the last submit.
     */
    public long startTime;

    /**
     * Null until fetchPublicKey succeeds with errno 0; submit refuses to encrypt while it is
     * empty.
     */
    public String publicKey;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Recomputes the submit button state on every keystroke in any registered field.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The button is enabled only if each non-null, visible field is non-empty, so the
            // hidden CPF field does not block submission unless originId is "5".
            boolean valid = true;
            for (CreditCardEditText editText : editTexts) {
                if (editText != null && editText.getVisibility() == View.VISIBLE
                        && StringUtils.isEmpty(editText.getText().toString())) {
                    valid = false;
                }
            }
            if (valid) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    // 开关名：creditcard_verification，当开关关闭时，不做任何校验
    public static final String CREDITCARD_VERIFICATION_KEY = "creditcard_verification";

    /**
     * Runs only on focus loss with the verification switch on; it shows a tip but never blocks
     * input or changes the button state.
     */
    private void validateField(CreditCardEditText editText){
        int id = editText.getId();
        String text = editText.getText().toString().trim();
        // The Luhn check goes first, so a number that fails it shows only the card-number error
        // and skips the card-type check.
        if (id == R.id.et_card) {
            if (!CardValidator.isLuhnValid(text)) {
                CardErrorTracker.countInvalidCardNo();
                showTip(getString(R.string.one_payment_credit_card_error_cardnumber));
            } else if (!CardValidator.hasValue(text)) {
                showTip(getString(R.string.one_payment_toast_invalid_card_type));
            }
        }else if(id == R.id.et_date){
            // The expiry is entered as MMYY; any other length is counted and rejected before it is
            // split.
            if(text.length()!=4){
                CardErrorTracker.countInvalidValidationDate();
                showTip(getString(R.string.one_payment_credit_card_error_date));

            }
            else {
                // For input "0926", month is "09" and year is the one_payment_twenty string
                // followed by "26".
                String year = getString(R.string.one_payment_twenty) + text.substring(2, 4);
                String month = text.substring(0, 2);
                if (!(CardValidator.isValidMonth(month) && CardValidator.isExpiryNotPast(year, month))) {
                    CardErrorTracker.countInvalidValidationDate();
                    showTip(getString(R.string.one_payment_credit_card_error_date));

                }
            }
        }else if(id == R.id.et_safe_code){
            // The security code is checked together with the card number, whose display spaces are
            // removed first.
            String cardNumber = cardNumberEditText.getText().toString().replace(" ", "");
            if (!CardValidator.isCvvValid(cardNumber,text)) {
                CardErrorTracker.countInvalidCvv();
                showTip(getString(R.string.one_payment_credit_card_error_safe_code));
            }
        } else if (id == R.id.et_cpf) {

            // The CPF check applies only to originId "5"; other origins accept any CPF value,
            // since that field stays hidden for them.
            if ("5".equals(param.originId)) {
                String cpf_number = cpfEditText.getText();
                if (TextUtils.isEmpty(cpf_number) || cpf_number.length() != 14) {
                    showTip(getString(R.string.one_payment_credit_card_error_cpf));
                }
            }
        }

    }

    /**
     * A null Intent yields a Param with default values. The extra keys must match createIntent
     * exactly, or a field arrives as its default.
     */
    private DidiCreditCardData.Param parseParam(Intent intent) {
        DidiCreditCardData.Param param = new DidiCreditCardData.Param();
        if (intent != null) {
            param.token = intent.getStringExtra("credit_card_param_token");
            param.deviceId = intent.getStringExtra("credit_card_param_device_id");
            param.suuid = intent.getStringExtra("credit_card_param_suuid");
            // Defaults to 0 when the extra is absent.
            param.bindType = intent.getIntExtra("credit_card_param_bind_type", 0);
            param.originId = intent.getStringExtra("credit_card_param_origin_id");
            param.orderId = intent.getStringExtra("credit_card_param_order_id");
            param.productLine = intent.getStringExtra("credit_card_param_product_line");
            param.isSignAfterOrder = intent.getBooleanExtra("credit_card_param_is_sign_after_order", false);
        }
        return param;
    }

    /**
     * onCreate calls this before super.onCreate so the theme is in place before any view is
     * inflated.
     */
    private void applyTheme() {
        setTheme(R.style.GlobalActivityTheme);
        StatusBarUtil2.setStatusBarColor(this, true, this.getResources().getColor(R.color.white));
    }

    private void initTitleBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        if (toolbar != null){
            toolbar.setBackgroundColor(Color.WHITE);
        }
        setTitleBarText(getString(CreditCardTexts.getCardTitleRes()));
    }

    /**
     * Launches the form directly unless param.isNeedQueryResult is set, in which case it first
     * polls the sign status and picks the screen to show from it.
     */
    public static void queryAndStart(final Object target, final int requestCode, final DidiCreditCardData.Param param) {
        if (!param.isNeedQueryResult) {
            startByContext(target, requestCode, param);
            return;
        }

        // Only a Context or a Fragment can supply a context here; any other target, or a Fragment
        // not yet attached, returns without launching anything.
        Context tempContext = null;
        if (target instanceof Context) {
            tempContext = (Context) target;
        } else if (target instanceof Fragment){
            tempContext = ((Fragment) target).getContext();
        }
        if (tempContext == null) {
            return;
        }

        final Context appContext = tempContext;

        CardWithholdApi api = new CardWithholdApi(tempContext);
        api.pollSignStatus(param, 150, 1, new RpcService.ResponseCallback<SignStatus>() {
            @Override
            public void onSuccess(SignStatus response) {
                if (response != null) {
                    // Statuses 0 and 2 open this form, statuses 1 and 4 open the bind-success
                    // screen, and any other status only toasts the server's hintMsg.
                    switch (response.status) {
                        case 0:
                        case 2:
                            startByContext(target, requestCode, param);
                            break;
                        case 1:
                            BindCardSuccessActivity.start(appContext);
                            break;
                        case 4:
                            BindCardSuccessActivity.start(appContext);
                            break;
                        default:
                            ToastUtil.show(appContext, response.hintMsg);
                            break;
                    }
                } else {
                    // 返回为空则提示网络错误
                    ToastUtil.show(appContext, appContext.getString(R.string.one_payment_error_net));
                }
            }

            @Override
            public void onFailure(IOException e) {
                // A network failure only shows a toast; the form is not opened.
                ToastUtil.show(appContext, appContext.getString(R.string.one_payment_error_net));
            }
        });
    }

    /**
     * Carries exactly the eight fields that parseParam reads back; any other Param field is not
     * passed to the new Activity.
     */
    public static Intent createIntent(Context context, DidiCreditCardData.Param param) {
        Intent intent = new Intent(context, CreditCardActivity.class);
        intent.putExtra("credit_card_param_token", param.token);
        intent.putExtra("credit_card_param_device_id", param.deviceId);
        intent.putExtra("credit_card_param_suuid", param.suuid);
        intent.putExtra("credit_card_param_bind_type", param.bindType);
        intent.putExtra("credit_card_param_origin_id", param.originId);
        intent.putExtra("credit_card_param_order_id", param.orderId);
        intent.putExtra("credit_card_param_product_line", param.productLine);
        intent.putExtra("credit_card_param_is_sign_after_order", param.isSignAfterOrder);
        return intent;
    }

    /**
     * Shows a progress dialog while the key request is in flight and hides it on both success and
     * failure. A non-zero errno leaves publicKey unchanged and shows an error.
     */
    private void fetchPublicKey() {
        showProgress(getString(R.string.one_payment_waiting_pay), true);
        CardWithholdApi cardWithholdApi = new CardWithholdApi(this);
        cardWithholdApi.queryPublicKey(param, 150, new RpcService.ResponseCallback<PublicKeyInfo>() {
            @Override
            public void onSuccess(PublicKeyInfo response) {
                hideProgress();
                if (response.errno == 0) {
                    publicKey = response.publicKey;
                } else {
                    showError(getString(R.string.one_payment_public_key_error));
                }
            }

            @Override
            public void onFailure(IOException e) {
                hideProgress();
                showError(getString(R.string.one_payment_public_key_error));
            }
        });
    }

    /**
     * Activity is checked before Context because an Activity is also a Context. Only the Activity
     * and Fragment branches use startActivityForResult, so a plain Context caller gets no result
     * back.
     */
    public static void startByContext(Object target, int requestCode, DidiCreditCardData.Param param) {
        if (target == null || param == null) {
            return;
        }
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            Intent intent = createIntent(activity, param);
            activity.startActivityForResult(intent, requestCode);
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            Intent intent = createIntent(fragment.getContext(), param);
            fragment.startActivityForResult(intent, requestCode);
        } else if (target instanceof Context) {
            Context context = (Context) target;
            Intent intent = createIntent(context, param);
            context.startActivity(intent);
        }
    }

    /**
     * Maps a field or the commit button to its tracking event; the CPF field and any other view
     * send nothing.
     */
    private void trackFieldClick(View v) {
        int id = v.getId();
        if (id == R.id.et_card) {
            OmegaTracker.trackEvent(this, "pas_creditcard_cardnumber_ck");
        } else if (id == R.id.et_name) {
            OmegaTracker.trackEvent(this, "pas_creditcard_firstname_ck");
        } else if (id == R.id.et_surname) {
            OmegaTracker.trackEvent(this, "pas_creditcard_lastname_ck");
        } else if (id == R.id.et_date) {
            OmegaTracker.trackEvent(this, "pas_creditcard_validity_ck");
        } else if (id == R.id.et_safe_code) {
            OmegaTracker.trackEvent(this, "pas_creditcard_vcode_ck");
        } else if (id == R.id.btn_commit) {
            OmegaTracker.trackEvent(this, "pas_creditcard_next_ck");
        }
    }

    /**
     * Binds the views, wires watchers and focus listeners, shows the CPF row for originId "5", and
     * installs the submit handler that performs the whole encrypt-and-bind sequence.
     */
    private void initView() {
        initTitleBar();
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        safeCodeEditText = (CreditCardEditText) this.findViewById(R.id.et_safe_code);
        safeCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    scrollToBottom();
                }
            }
        });
        safeCodeEditText.setMaxLength(4);
        nameEditText = (CreditCardEditText) this.findViewById(R.id.et_name);
        cardNumberEditText = (CreditCardEditText) this.findViewById(R.id.et_card);
        surnameEditText = (CreditCardEditText) this.findViewById(R.id.et_surname);
        dateEditText = (CreditCardEditText) this.findViewById(R.id.et_date);
        cpfEditText = (CreditCardEditText) this.findViewById(R.id.et_cpf);
        commitButton = (Button) this.findViewById(R.id.btn_commit);

        dateEditText.setMaxLength(4);
        dateEditText.setType(CreditCardEditText.TYPE.DATE);
        nameEditText.setInputType(16);
        nameEditText.setInputType(32);
        surnameEditText.setInputType(32);
        nameEditText.setKeyListener(AmountKeyListener.fromString(EMPTY_STRING));
        surnameEditText.setKeyListener(AmountKeyListener.fromString(EMPTY_STRING));
        cardNumberEditText.setType(CreditCardEditText.TYPE.CARD_NUMBER);

        // Any field that must be non-empty before the button enables has to appear in this array,
        // because the watcher checks only these.
        editTexts = new CreditCardEditText[] {
                safeCodeEditText,
                cardNumberEditText,
                nameEditText,
                surnameEditText,
                dateEditText,
                cpfEditText
        };

        for (final CreditCardEditText editText : editTexts) {
            if (editText == null) {
                continue;
            }
            editText.addTextWatcher(textWatcher);

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Losing focus validates the field, provided the config switch exists and is
                    // enabled; gaining focus only records the click event.
                    if (!hasFocus) {
                        //当开关关闭时，不做任何校验
                        if (ConfigCenter.getConfig(CREDITCARD_VERIFICATION_KEY) != null
                                && ConfigCenter.getConfig(CREDITCARD_VERIFICATION_KEY).isEnabled()) {
                            validateField(editText);
                        }
                    } else {
                        trackFieldClick(editText);
                    }
                }
            });
        }

        // Origin "5" also gets a different button background and the divider above the CPF row.
        if ("5".equals(param.originId)) {
            cpfEditText.setVisibility(View.VISIBLE);
            commitButton.setBackgroundResource(R.drawable.one_payment_credit_card_btn_selector_brazil);
            this.findViewById(R.id.divider3).setVisibility(View.VISIBLE);
        }

        commitButton.setTextColor(getResources().getColor(R.color.white));
        // The button starts disabled and is enabled later only by the text watcher.
        commitButton.setEnabled(false);

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackFieldClick(v);
                // While no key is available the tap only retries the fetch; the user has to tap
                // again once it has arrived.
                if (StringUtils.isEmpty(publicKey)) {
                    // 如果公钥为空，则尝试再次获取公钥
                    fetchPublicKey();
                    return;
                }

                final String name = nameEditText.getText();
                final String cardNumber = cardNumberEditText.getText();
                final String surname = surnameEditText.getText();
                final String safeCode = safeCodeEditText.getText();
                final String date = dateEditText.getText();
                final String cpf = cpfEditText.getText();

                // Error counters are incremented for each empty required field before the combined
                // empty check, so one tap can count several errors.
                if (StringUtils.isEmpty(cardNumber)) {
                    CardErrorTracker.countInvalidCardNo();
                }
                if (StringUtils.isEmpty(safeCode)) {
                    CardErrorTracker.countInvalidCvv();
                }
                if (StringUtils.isEmpty(date)) {
                    CardErrorTracker.countInvalidValidationDate();
                }

                // CPF is left out here because it is required only for originId "5", which is
                // checked next.
                if (StringUtils.isEmpty(name) ||
                    StringUtils.isEmpty(cardNumber) ||
                    StringUtils.isEmpty(surname) ||
                    StringUtils.isEmpty(safeCode) ||
                    StringUtils.isEmpty(date)) {
                    showTip(getString(R.string.one_payment_credit_card_tip));
                    return;
                }

                if ("5".equals(param.originId)) {
                    if (TextUtils.isEmpty(cpf) || cpf.length() != 14) {
                        showTip(getString(R.string.one_payment_credit_card_error_cpf));
                        return;
                    }
                }

                //当开关关闭时，不做任何校验
                if (ConfigCenter.getConfig(CREDITCARD_VERIFICATION_KEY) != null
                        && ConfigCenter.getConfig(CREDITCARD_VERIFICATION_KEY).isEnabled()) {
                    // The final boolean asks validateCard to include the CPF only for originId
                    // "5"; a false result aborts the submit.
                    boolean result = false;
                    if ("5".equals(param.originId)) {
                        result = CardValidator.validateCard(CreditCardActivity.this, cardNumber, date, safeCode, cpf, true);

                    } else {
                        result = CardValidator.validateCard(CreditCardActivity.this, cardNumber, date, safeCode, cpf, false);
                    }
                    if (!result) {
                        return;
                    }
                }


                // With the verification switch off, the date may not be four characters long; year
                // and month then fall back to empty strings instead of failing in substring.
                final String year;
                final String month;
                if (date.length() == 4) {
                    year = getString(R.string.one_payment_twenty) + date.substring(2, 4);
                    month = date.substring(0, 2);
                } else {
                    year = EMPTY_STRING;
                    month = EMPTY_STRING;
                }

                final b.a.a.c.a cardEncryptor = new b.a.a.c.a();
                cardEncryptor.i(name + " " + surname);
                cardEncryptor.j(safeCode);
                cardEncryptor.k(month);
                cardEncryptor.l(year);
                cardEncryptor.m(new Date());
                cardEncryptor.n(cardNumber);

                // Two values come from the CardEncryptor: the payload is encrypted under keyId,
                // and the secret part is encrypted under keyId too, so both strings travel
                // together to bindCard.
                CardEncryptor skEncrypt = new CardEncryptor();
                String keyId = skEncrypt.getPublicPart();
                String key = skEncrypt.getSecretPart();

                // 生成加密前的Payload
                CardPayload payload = new CardPayload();
                payload.setContext(getApplicationContext());
                payload.setCardNumber(cardNumber);
                payload.setCardNumberRaw(cardNumber);
                payload.setCardholderName(name + " " + surname);
                payload.setExpiry(year+month);
                payload.setSafeCode(safeCode);
                // Milliseconds elapsed since startTime, sent as a string; for example, startTime
                // 1000 and a current time of 46000 give "45000".
                payload.setTimeSpent(PackageUtils.getCurrentTime(CreditCardActivity.this) - startTime + "");
                payload.setBindType(param.bindType+"");
                payload.setOrderId(param.orderId);
                payload.setProductLine(param.productLine);
                payload.setSignAfterOrder(param.isSignAfterOrder);

                String obfPayload = payload.encrypt(keyId);
                String obfKey = skEncrypt.encrypt(keyId, key);

                try {
                    // The value h returns for the fetched publicKey is sent as cseToken. startTime
                    // is reset only when bindCard returns without throwing.
                    String cseToken = cardEncryptor.h(publicKey);
                    presenter.bindCard(param, cseToken, obfPayload, obfKey);
                    startTime = PackageUtils.getCurrentTime(CreditCardActivity.this);
                } catch (EncrypterException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        });
    }

    /**
     * After a 300 ms delay, scrolls to a y offset equal to the ScrollView's own height, on a
     * Handler bound to the current thread's looper.
     */
    private void scrollToBottom() {
        new Handler().postDelayed(new Runnable() {

            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());

            }

        }, 300);
    }

    /**
     * Left empty; all setup happens in onCreate.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Shows the presenter's title, message and button text in an info dialog whose button only
     * dismisses it; the Activity stays open.
     */
    @Override
    public void onDeductSuccess(String s, String s1, String s2) {
        new AlertDialogFragment.Builder(this).setIcon(AlertController.IconType.INFO)
                .setCancelable(true)
                .setTitle(s)
                .setMessage(s1)
                .setPositiveButton(s2, new AlertDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(AlertDialogFragment dialog, View which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonDefault().create().show(getSupportFragmentManager(), "test1");
    }

    /**
     * Hands the three strings to WebNavigator, which opens the card web page with the given title
     * resource.
     */
    @Override
    public void onDeductFailure(String s, String s1, String s2) {
        WebNavigator.openCreditCard(this, getString(R.string.one_payment_credit_card_web_title), s, s1, s2);
    }

    /**
     * Only requestCode 1 with resultCode 1 is forwarded, with the two error extras, to the
     * presenter's onPaResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            String errorNo = data.getStringExtra(ADYEN_ERROR_NO_KEY);
            String errorMsg = data.getStringExtra(ADYEN_ERROR_MSG_KEY);
            presenter.onPaResult(param, errorNo, errorMsg);
        }
    }

    /**
     * The order matters: the theme is set before super.onCreate, and param is parsed before
     * initView reads it. The error counters are reset after the view and key fetch have started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_payment_activity_credit_card);
        SystemUtil.init(this);

        param = parseParam(getIntent());
        presenter = new LegacyCardBindPresenter(this, this);
        progressDialog = new ProgressDialogFragment();
        startTime = PackageUtils.getCurrentTime(CreditCardActivity.this);
        initView();
        fetchPublicKey();
        CardErrorTracker.resetCounters();
    }

    /**
     * Always sends the return-click event, then reports the error counters as type 2 after a
     * successful bind or as type 1 otherwise.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        OmegaTracker.trackEvent(this, "pas_creditcard_return_ck");

        if (paySucceeded) {
            CardErrorTracker.reportErrorType2(this);
        } else {
            CardErrorTracker.reportErrorType1(this);
        }
    }

    /**
     * Returns result code 1 in the "payResult" extra with RESULT_OK and marks paySucceeded before
     * finishing, so onDestroy sends the type 2 report.
     */
    @Override
    public void onSuccess() {
        DidiCreditCardData.Result result = new DidiCreditCardData.Result();
        result.code = 1;

        Intent result_intent = new Intent();
        result_intent.putExtra("payResult", result);
        setResult(Activity.RESULT_OK, result_intent);
        paySucceeded = true;
        finish();
    }
}
