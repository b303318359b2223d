package ext.lib.payment.creditcard.bind.model;

/**
 * The card the add-card page submits (number, expiry "MMYY" and CVV without spaces) with its brand and the order data.
 */
public class CardSubmitInfo {
    public String cardNumber;
    public String expireDate;
    public String cvv;
    public String cardBrand;
    public String cardType;
    public boolean ocrScanned;
    public String scannedCardNumber;
    public int bindType;
    public String orderId;
    public String productLine;
    public boolean signAfterOrder;
    public String elapsedTime;
}
