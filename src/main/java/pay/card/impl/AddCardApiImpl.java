/*
 * Copies the caller's card data into the international add-card param and starts the add flow from
 * whichever kind of sender it was given.
 */
package pay.card.impl;

import com.didi.payment.creditcard.open.DidiGlobalAddCardData;
import com.didi.payment.creditcard.open.feature.DidiAddCardData;

import pay.card.api.CardApiFactory;
import pay.card.global.GlobalAddCardApi;

/**
 * Adding a card from a fragment or an activity (the sender): the international add-card flow with the card data.
 */
public class AddCardApiImpl implements GlobalAddCardApi {

    @Override
    public void addCard(Object sender, DidiAddCardData.Param data, int requestCode) {
        DidiGlobalAddCardData.AddCardParam param = new DidiGlobalAddCardData.AddCardParam();
        // With null data the param is sent with its four fields unset.
        if (data != null) {
            param.bindType = data.bindType;
            param.orderId = data.orderId;
            param.isSignAfterOrder = data.isSignAfterOrder;
            param.productLine = data.productLine;
        }
        // A sender that is neither a Fragment nor an Activity starts nothing and never gets a
        // result.
        if (sender instanceof androidx.fragment.app.Fragment) {
            CardApiFactory.createCardFlow().addCardFromFragment((androidx.fragment.app.Fragment) sender, requestCode, param);
        } else if (sender instanceof android.app.Activity) {
            CardApiFactory.createCardFlow().addCardFromActivity((android.app.Activity) sender, requestCode, param);
        }
    }
}
