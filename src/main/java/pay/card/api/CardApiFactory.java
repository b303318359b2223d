/*
 * Static factories that each return a new card-feature implementation typed by its interface; the
 * China signing one passes a context and a source string to its constructor.
 */
package pay.card.api;

import android.content.Context;

import pay.card.china.ChinaSignApi;
import pay.card.flow.CardFlowImpl;
import pay.card.global.GlobalAddCardApi;
import pay.card.impl.AddCardApiImpl;
import pay.card.impl.ChinaSignApiImpl;

public class CardApiFactory {

    /**
     * Construction always throws, so callers use only the static methods.
     */
    public CardApiFactory() {
        throw new RuntimeException(CardApiFactory.class.getSimpleName() + " should not be instantiated");
    }

    public static GlobalAddCardApi createAddCardApi() {
        return new AddCardApiImpl();
    }

    public static CardFlowLauncher createCardFlow() {
        return new CardFlowImpl();
    }

    @Deprecated
    public static ChinaSignApi createChinaApi(Context context, String addCardFrom) {
        return new ChinaSignApiImpl(context, addCardFrom);
    }
}
