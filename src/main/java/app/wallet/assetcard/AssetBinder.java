/*
 * Contract for classes that fill a wallet asset card from one WalletMain.Asset.
 */
package app.wallet.assetcard;

import com.didi.payment.wallet.china.wallet.entity.WalletMain;

public interface AssetBinder {
    void bind(WalletMain.Asset asset);
}
