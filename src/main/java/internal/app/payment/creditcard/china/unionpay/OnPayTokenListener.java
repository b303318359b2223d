package internal.app.payment.creditcard.china.unionpay;

/** Told the pay token that an accepted SMS code gave. */
public interface OnPayTokenListener {
    void onPayToken(String payToken);
}
