/*
 * Holds string keys and integer result codes as interface constants, so each is implicitly public,
 * static and final.
 */
package app.cashier;

public interface CashierConstants {

    interface UtmKeys {
        String utmSource = "welnetoUtmSource";
        String utmMedium = "welnetoUtmMedium";
        String utmCampaign = "welnetoUtmCampaign";
        String channelId = "welnetoChannelId";
    }

    interface ResultCodes {
        int codeFirst = 7;
        int codeSecond = 8;
    }
}
