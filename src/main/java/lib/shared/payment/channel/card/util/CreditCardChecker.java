package lib.shared.payment.channel.card.util;

/**
 * Tells the credit-card pay channels (150 card, 192 card through the card network) from the others.
 */
public final class CreditCardChecker {

    private CreditCardChecker() {
    }

    public static boolean isCreditCard(int channelId) {
        return channelId == 150 || channelId == 192;
    }
}
