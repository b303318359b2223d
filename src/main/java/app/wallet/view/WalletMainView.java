/*
 * Contract for a wallet main screen. Callers use it to mark loading start and end, errors and the
 * end of a refresh, and to toggle the empty state. They also use it to show a title, a message,
 * the asset summary, single items and the lists of BaseItem entries for the main page, the second
 * page, modules and sub items.
 */
package app.wallet.view;

import com.didi.payment.wallet.china.wallet.entity.BaseItem;
import com.didi.payment.wallet.china.wallet.entity.WalletMain;

import java.util.List;

public interface WalletMainView {

    void onLoadStart();

    void onLoadEnd();

    void onError();

    void onRefreshComplete();

    void hideEmpty();

    void showEmpty();

    void showMessage(String message);

    void showTitle(String title);

    void showItem(BaseItem message);

    void showAsset(WalletMain.Asset asset);

    void showMainItems(List<BaseItem> baseItems);

    void showSecondPageItems(List<BaseItem> baseItems);

    void showModuleItems(List<BaseItem> baseItems);

    void showSubItems(List<BaseItem> baseItems);

}
