/*
 * Holds a wallet page parsed from JSON: a title, grouped entries and an optional ad.
 * getWalletItems turns the groups into the flat row list the wallet screen shows, and getItemUrl
 * looks up an entry's url by a position counted across the groups.
 */
package com.didi.sdk.payment.wallet.entity;

import com.google.gson.annotations.SerializedName;

import foundation.util.collection.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class WalletInfo implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("allEntries")
    public ArrayList<ArrayList<WalletItemInfo>> infos;

    @SerializedName("ad")
    public WalletAdInfo adInfo;

    /**
     * Flattens the grouped entries into one list, inserting a header item before each group.
     */
    public ArrayList<WalletItemInfo> getWalletItems() {
        // Returns null rather than an empty list when there are no groups.
        if (CollectionUtils.isEmpty(infos)) {
            return null;
        }
        ArrayList<WalletItemInfo> datas = new ArrayList<WalletItemInfo>();
        for (ArrayList<WalletItemInfo> itemInfos : infos) {
            // Every group, even an empty one, gets a header row of type 0.
            WalletItemInfo header = new WalletItemInfo();
            header.setDataType(0);
            datas.add(header);
            if (!CollectionUtils.isEmpty(itemInfos)) {
                WalletItemInfo item;
                for (int i = 0; i < itemInfos.size(); i++) {
                    item = itemInfos.get(i);
                    if (null != item) {
                        item.setShowDivider(true);
                    }
                    datas.add(item);
                }

                // After the loop the last row is this group's last entry, so only that entry loses
                // its divider; groups [a, b] and [c] give rows header, a, b, header, c, with a
                // divider on a only.
                item = datas.get(CollectionUtils.size(datas) - 1);
                if (null != item) {
                    item.setShowDivider(false);
                }
            }
        }
        return datas;
    }

    @Override
    public String toString() {
        return "WalletInfo{" +
                "infos=" + infos +
                '}';
    }

    public String getItemUrl(int position) {
        if (infos == null) {
            return "";
        }
        // Positions count only entries in infos, not header rows, and null groups are skipped: for
        // groups of sizes 2 and 3, position 3 gives count 2, then count 5 and index 3 - 2 = 1, the
        // second entry of the second group.
        int count = 0;
        for (int i = 0; i < infos.size(); i++) {
            if (infos.get(i) == null) {
                continue;
            }
            count += infos.get(i).size();
            if (position < count) {
                int index = position - (count - infos.get(i).size());
                if (index < infos.get(i).size() && index >= 0) {
                    WalletItemInfo item = infos.get(i).get(index);
                    return item == null ? "" : item.url;
                }
                return "";
            }
        }
        return "";
    }
}
