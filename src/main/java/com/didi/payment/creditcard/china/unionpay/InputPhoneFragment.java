/*
 * Popup that collects a phone number, a country and, in CVV mode, the card security code, then
 * asks the server to send an SMS verification code. initView reads the bundle arguments, binds the
 * views and wires every handler. The country row opens CreditCardCountryListActivity, and
 * onActivityResult copies the pick from the CountryManager singleton into countryName,
 * callingCode, countryId and area. The add-and-pay handler checks the inputs, blanks values that
 * match the prefilled arguments, and calls SignModel.requestVerifyCode with a SendCodeCallback
 * that holds this fragment. setPayTokenListener stores the listener that the static accessors
 * expose.
 */
package com.didi.payment.creditcard.china.unionpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.china.model.AddCardQueryParam;
import com.didi.payment.creditcard.china.unionpay.country.CountryManager;
import com.didi.payment.creditcard.china.unionpay.country.CreditCardCountryListActivity;
import com.didi.payment.creditcard.china.unionpay.country.CreditCardCountryListResponse;
import com.didi.payment.creditcard.china.view.widget.CheckTipDialogFragment;
import com.didi.sdk.view.SimplePopupBase;

import internal.app.payment.creditcard.china.unionpay.OnPayTokenListener;
import internal.app.payment.creditcard.china.unionpay.SendCodeCallback;
import internal.app.payment.creditcard.china.unionpay.SignModel;

public class InputPhoneFragment extends SimplePopupBase {

    /**
     * Request code passed to startActivityForResult for the country list; onActivityResult
     * compares against it to recognise that list's result.
     */
    public static final int REQUEST_COUNTRY_CODE = 1;
    /**
     * Timestamp of the last accepted tap, shared by the country row and the add-and-pay button, so
     * a tap on either within 1000 ms of an accepted tap on the other is ignored as well.
     */
    public long lastClickTime = 0;
    public ImageView closeIcon, tipIcon;
    public RelativeLayout countryLayout;
    public EditText phoneEditText;
    public TextView addAndPayView;
    public RelativeLayout cvvLayout;
    public EditText cvvEditText;
    public View cvvLine;
    public TextView cardNoText;
    public TextView selectCountryText;
    /**
     * Selected country, filled from the rule for countryIdArg in CVV mode or from CountryManager
     * after the list returns; callingCode is read with contains at submit, so it has to be set
     * before add-and-pay passes its checks.
     */
    public String countryName, callingCode, area;
    public int countryId;

    public AddCardQueryParam addCardQueryParam;
    public boolean showCvv;
    public String cardId;
    public String phone;
    public CheckTipDialogFragment checkTipDialog;
    public OnPayTokenListener payTokenListener;
    /**
     * Country id received as a string; parsed to preselect the country in CVV mode and compared
     * with countryId at submit.
     */
    public String countryIdArg;

    // Static accessors for the fragment's state, used by its callbacks.
    public static CheckTipDialogFragment getCheckTipDialog(InputPhoneFragment fragment) {
        return fragment.checkTipDialog;
    }

    public static AddCardQueryParam getAddCardQueryParam(InputPhoneFragment fragment) {
        return fragment.addCardQueryParam;
    }

    public static String getCardId(InputPhoneFragment fragment) {
        return fragment.cardId;
    }

    public static String getCallingCode(InputPhoneFragment fragment) {
        return fragment.callingCode;
    }

    public static String getCountryName(InputPhoneFragment fragment) {
        return fragment.countryName;
    }

    public static boolean isShowCvv(InputPhoneFragment fragment) {
        return fragment.showCvv;
    }

    public static int getCountryId(InputPhoneFragment fragment) {
        return fragment.countryId;
    }

    public static EditText getCvvEditText(InputPhoneFragment fragment) {
        return fragment.cvvEditText;
    }

    public static EditText getPhoneEditText(InputPhoneFragment fragment) {
        return fragment.phoneEditText;
    }

    public static OnPayTokenListener getPayTokenListener(InputPhoneFragment fragment) {
        return fragment.payTokenListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_phone_pop;
    }

    @Override
    public void initView() {
        // Created once per initView and captured by the add-and-pay handler, so every request from
        // this view goes through the same SignModel.
        SignModel payPresenter = new SignModel(getActivity());
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bundle is optional; without it every field keeps its default and
            // addCardQueryParam stays null, which the card-number display below skips.
            addCardQueryParam = (AddCardQueryParam) arguments.get("AddCardQueryParam");
            showCvv = arguments.getBoolean("showCVV");
            cardId = arguments.getString("cardId");
            phone = arguments.getString("phone");
            countryIdArg = arguments.getString("countryId");
        }

        countryLayout = rootView.findViewById(R.id.rl_input_phone_country);
        closeIcon = rootView.findViewById(R.id.iv_input_phone_close);
        tipIcon = rootView.findViewById(R.id.iv_date_tip);
        cardNoText = rootView.findViewById(R.id.tv_input_phone_card_no);
        selectCountryText = rootView.findViewById(R.id.tv_input_phone_select_country);
        cvvLayout = rootView.findViewById(R.id.rl_input_phone_cvv);
        cvvLine = rootView.findViewById(R.id.line_input_phone_cvv);
        addAndPayView = rootView.findViewById(R.id.tv_add_and_pay);
        phoneEditText = rootView.findViewById(R.id.et_input_phone);
        cvvEditText = rootView.findViewById(R.id.et_input_phone_cvv);
        closeIcon.setOnClickListener(v -> dismiss());
        countryLayout.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime < 1000) {
                return;
            }
            lastClickTime = currentTimeMillis;
            startActivityForResult(new Intent(getActivity(), CreditCardCountryListActivity.class), REQUEST_COUNTRY_CODE);
        });

        addAndPayView.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastClickTime < 1000) {
                return;
            }
            lastClickTime = currentTimeMillis;

            // Each check returns silently: no country text, no phone, or an empty CVV in CVV mode
            // means no request and no message, though lastClickTime has already been updated.
            if (TextUtils.isEmpty(selectCountryText.getText().toString())) {
                return;
            }
            String phoneStr = phoneEditText.getText().toString();
            if (TextUtils.isEmpty(phoneStr)) {
                return;
            }
            if (showCvv && TextUtils.isEmpty(cvvEditText.getText().toString())) {
                return;
            }
            // Strips the plus sign and writes the result back to the field, e.g. "+86" becomes
            // "86", so the stripped value stays until a new country is picked.
            if (callingCode.contains("+")) {
                callingCode = callingCode.replace("+", "");
            }

            // A phone equal to the prefilled phone argument is sent as an empty string; only a
            // changed number is sent.
            if (!TextUtils.isEmpty(phone) && phone.equals(phoneStr)) {
                phoneStr = "";
            }
            String countryCode = callingCode;
            String countryName1 = countryName;
            String cardDate = addCardQueryParam.cardDate;
            String countryIdStr = String.valueOf(countryId);
            // When the chosen country id equals the countryId argument, calling code, country
            // name, card date and country id are all sent empty; e.g. countryIdArg "1" with
            // countryId 1 blanks all four.
            if (!TextUtils.isEmpty(countryIdArg) && countryIdArg.equals(String.valueOf(countryId))) {
                countryCode = "";
                countryName1 = "";
                cardDate = "";
                countryIdStr = "";
            }

            String cardCvv = addCardQueryParam.cardCvv;
            String cardNo = addCardQueryParam.cardNo;
            // CVV mode sends the typed CVV with an empty card number; otherwise both come from
            // addCardQueryParam.
            if (showCvv) {
                cardCvv = cvvEditText.getText().toString();
                cardNo = "";
            }
            // Argument order is card number, phone, calling code, country name, card date, CVV,
            // card id, country id.
            payPresenter.requestVerifyCode(cardNo, phoneStr, countryCode,
                    countryName1, cardDate, cardCvv, cardId, countryIdStr, new SendCodeCallback(this));
        });

        cvvLayout.setVisibility(showCvv ? View.VISIBLE : View.GONE);
        cvvLine.setVisibility(showCvv ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(phone)) {
            phoneEditText.setText(phone);
        }
        if (addCardQueryParam != null) {
            String cardNoText1 = addCardQueryParam.cardNo;
            // Numbers longer than 8 characters keep the first four and last four and mask indexes
            // 4 to length-5, so "6222000011112222" shows as "6222********2222"; 8 or fewer
            // characters are shown unmasked.
            if (cardNoText1.length() > 8) {
                char[] chars = addCardQueryParam.cardNo.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (i > 3 && i < chars.length - 4) {
                        chars[i] = '*';
                    }
                }
                cardNoText1 = String.valueOf(chars);
            }
            cardNoText.setText(cardNoText1);
        }
        if (showCvv) {
            try {
                // parseInt throws on a null or non-numeric countryIdArg; the catch only prints the
                // trace, leaving the country fields at their previous values.
                int countryId = Integer.parseInt(countryIdArg);
                CreditCardCountryListResponse.CountryRule countryRule = CountryManager.getInstance().getCountryRule(countryId);
                selectCountryText.setText(countryRule.name);
                selectCountryText.setTextColor(Color.BLACK);
                this.countryName = countryRule.name;
                this.callingCode = countryRule.calling_code;
                this.countryId = countryRule.country_id;
                this.area = countryRule.area;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built once per initView and reused by each tap on the tip icon; the listener's confirm
        // and cancel do nothing.
        checkTipDialog = new CheckTipDialogFragment(getActivity());
        tipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTipDialog.showTip(1, new CheckTipDialogFragment.CheckTipListener() {
                    @Override
                    public void onConfirm() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    public void setPayTokenListener(OnPayTokenListener payTokenListener) {
        this.payTokenListener = payTokenListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE) {
            // The pick is read from the CountryManager singleton, not from the result Intent, and
            // resultCode is not checked, so coming back without a pick reapplies whatever
            // CountryManager currently holds.
            countryName = CountryManager.getInstance().getCountryName();
            callingCode = CountryManager.getInstance().getCallingCode();
            countryId = CountryManager.getInstance().getCountryId();
            area = CountryManager.getInstance().getArea();
            selectCountryText.setText(countryName);
            selectCountryText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
