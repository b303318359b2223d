/*
 * Actions of the card-unlink page: check whether the card can be unlinked, then unlink it.
 */
package app.pay.card.creditcard.global.contract.signcancel;

public interface SignCancelPresenter {
    void cancelSign(int channelId, String pubkey);

    void checkCancelable(int channelId, String oid);
}
