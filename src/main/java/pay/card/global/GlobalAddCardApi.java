/*
 * Single entry point that starts adding a card from an untyped sender.
 */
package pay.card.global;

import com.didi.payment.creditcard.open.feature.DidiAddCardData;

public interface GlobalAddCardApi {

    void addCard(Object sender, DidiAddCardData.Param data, int requestCode);

}
