package b.a.a.c;

import adyen.com.adyencse.encrypter.exception.EncrypterException;
import adyen.com.adyencse.pojo.Card;

import java.util.Date;

/**
 * Stand-in for the card of the client-side encryption SDK under its shrunk name (holder i, cvc j, month k, year l,
 * time m, number n, encrypt h): hands on to the served adyen-cse Card.
 */
public class a {

    private final Card.Builder builder = new Card.Builder();

    public a i(String holderName) {
        builder.setHolderName(holderName);
        return this;
    }

    public a j(String cvc) {
        builder.setCvc(cvc);
        return this;
    }

    public a k(String expiryMonth) {
        builder.setExpiryMonth(expiryMonth);
        return this;
    }

    public a l(String expiryYear) {
        builder.setExpiryYear(expiryYear);
        return this;
    }

    public a m(Date generationTime) {
        builder.setGenerationTime(generationTime);
        return this;
    }

    public a n(String number) {
        builder.setNumber(number);
        return this;
    }

    /** The card encrypted with the channel's public key. */
    public String h(String publicKey) throws EncrypterException {
        return builder.build().serialize(publicKey);
    }
}
