/*
 * Checks run from the views' current text: bindViews stores the views and puts one text watcher on
 * the three fields, and each edit re-runs refresh, which recomputes the brand, title colors and
 * button from scratch. setVendorMode must come before bindViews, which attaches the agreement
 * click handler only if the mode is 192 at that moment; refresh reads the stored views, so it must
 * not run before bindViews.
 */
package ext.lib.payment.creditcard.bind.view.form;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.china.view.widget.CardEditText;

import java.util.Calendar;

import app.payment.util.CardValidator;
import ext.lib.payment.creditcard.config.form.DebugLogView;
import ext.lib.payment.creditcard.config.form.Route2;

/**
 * The add-card form's checks: the number (13 to 19 digits passing the Luhn check), the expiry (a real month, not
 * past) and the CVV (four digits for American Express, three for the others; the CVV field's hint follows the
 * card). A field that is filled in but wrong turns its title red; the submit button is enabled only when all three
 * pass and, in the master mode (192), the agreement is ticked.
 */
public class CardFormPresenter {

    private final Activity activity;
    private final DebugLogView config;
    /**
     * Only 192 changes behavior; this default and any other value leave the agreement out of the
     * button's rule.
     */
    private int vendorMode = 150;

    private CardEditText etCard;
    private CardEditText etDate;
    private CardEditText etCvv;
    private Button btnCommit;
    private ImageView ivCardIcon;
    private TextView tvCardNoTitle;
    private TextView tvDateTitle;
    private TextView tvCvvTitle;
    private ImageView ivProtocol;

    public CardFormPresenter(Activity activity, String apolloName) {
        this.activity = activity;
        // Route2 returns one shared config whatever name is given.
        this.config = Route2.getConfig(activity, apolloName);
    }

    public void setVendorMode(int vendorMode) {
        this.vendorMode = vendorMode;
    }

    public void bindViews(CardEditText etCard, CardEditText etDate, CardEditText etCvv, Button btnCommit,
                          ImageView ivCardIcon, TextView tvCardNoTitle, TextView tvDateTitle, TextView tvCvvTitle,
                          ImageView ivProtocol) {
        this.etCard = etCard;
        this.etDate = etDate;
        this.etCvv = etCvv;
        this.btnCommit = btnCommit;
        this.ivCardIcon = ivCardIcon;
        this.tvCardNoTitle = tvCardNoTitle;
        this.tvDateTitle = tvDateTitle;
        this.tvCvvTitle = tvCvvTitle;
        this.ivProtocol = ivProtocol;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        };
        etCard.addTextChangedListener(watcher);
        etDate.addTextChangedListener(watcher);
        etCvv.addTextChangedListener(watcher);
        // A tap toggles the view's selected state, which refresh then reads as the agreement being
        // ticked.
        if (vendorMode == 192 && ivProtocol != null) {
            ivProtocol.setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                refresh();
            });
        }
        // The first pass sets the titles, hint, icon and button for any text already present.
        refresh();
    }

    private void refresh() {
        String card = etCard.getTextWithoutSpace();
        String date = etDate.getTextWithoutSpace();
        String cvv = etCvv.getTextWithoutSpace();

        // The brand comes from the number's leading digits; American Express takes a four-digit
        // CVV, so the expected length and the hint switch with it.
        boolean amex = "amex".equals(config.getCardBrand(card));
        int cvvLength = amex ? 4 : 3;
        etCvv.setHint(amex ? R.string.one_payment_creditcard_code_hint_cid : R.string.one_payment_creditcard_code_hint_cvv);
        // INVISIBLE, not GONE, so the icon's space stays when the brand is unknown.
        ivCardIcon.setVisibility(config.getCardBrand(card).isEmpty() ? View.INVISIBLE : View.VISIBLE);

        boolean cardOk = CardValidator.isLengthValid(card) && CardValidator.isLuhnValid(card);
        boolean dateOk = isDateValid(date);
        boolean cvvOk = CardValidator.isCvvValid(card, cvv);

        // A title turns red only once its field reaches full length and still fails: a 12-digit
        // number stays normal, a 13-digit one failing the Luhn check is red, and a 3-digit CVV on
        // an American Express number stays normal.
        mark(tvCardNoTitle, card.length() < 13 || cardOk);
        mark(tvDateTitle, date.length() < 4 || dateOk);
        mark(tvCvvTitle, cvv.length() < cvvLength || cvvOk);

        // Outside mode 192, or with no agreement view, the agreement counts as given.
        boolean agreed = vendorMode != 192 || ivProtocol == null || ivProtocol.isSelected();
        btnCommit.setEnabled(cardOk && dateOk && cvvOk && agreed);
    }

    /** "MMYY": a real month of this year or later. */
    static boolean isDateValid(String date) {
        if (date.length() != 4) {
            return false;
        }
        String month = date.substring(0, 2);
        if (!CardValidator.isValidMonth(month)) {
            return false;
        }
        // The two-digit year is put into the current century: integer division rounds the current
        // year down to its hundred, then the two digits are added to it.
        int century = Calendar.getInstance().get(Calendar.YEAR) / 100 * 100;
        return CardValidator.isExpiryNotPast(String.valueOf(century + Integer.parseInt(date.substring(2))), month);
    }

    private void mark(TextView title, boolean ok) {
        title.setTextColor(activity.getResources().getColor(ok ? R.color.one_payment_creditcard_title : R.color.one_payment_creditcard_error));
    }
}
