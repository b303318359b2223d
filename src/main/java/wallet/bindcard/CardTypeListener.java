/*
 * Declares a callback that receives the selected card type as an integer.
 */
package wallet.bindcard;

public interface CardTypeListener {
    void onCardTypeSelected(int type);
}
