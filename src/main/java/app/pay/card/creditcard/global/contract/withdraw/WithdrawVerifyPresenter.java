/*
 * Actions of the withdraw page: submit the small-charge code, or unlink the card.
 */
package app.pay.card.creditcard.global.contract.withdraw;

public interface WithdrawVerifyPresenter {
    void verifyWithdraw(String cardIndex, String verifyCode, String pubkey);

    void cancelSign(String pubkey);
}
