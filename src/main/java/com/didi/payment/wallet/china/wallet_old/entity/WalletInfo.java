/*
 * Turns a wallet response into the flat row list the wallet screen shows. The response holds a
 * title, an optional ad and groups of entries. flattenEntries puts a header row before each group
 * and turns the divider off on the last row of each group. getUrlAt maps a position to an entry
 * URL by counting entries across groups, with no header rows counted.
 */
package com.didi.payment.wallet.china.wallet_old.entity;

import com.google.gson.annotations.SerializedName;

import lib.core.foundation.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WalletInfo implements Serializable {


    @SerializedName("title")
    public String title;

    @SerializedName("ad")
    public WalletAdInfo adInfo;

    @SerializedName("allEntries")
    public ArrayList<ArrayList<WalletItemInfo>> infos;


    /**
     * Returns null, not an empty list, when there are no groups. Example: groups [[a,b],[],[c]]
     * give header, a (divider on), b (off), header, header, c (off).
     */
    public ArrayList<WalletItemInfo> flattenEntries() {
        if (CollectionUtils.isEmpty(infos)) {
            return null;
        }
        final ArrayList<WalletItemInfo> list = new ArrayList<>();

        for (ArrayList<WalletItemInfo> infosGroup : infos) {
            // Add a header row for grouping
            WalletItemInfo headerRow = new WalletItemInfo();
            headerRow.setDataType(WalletItemInfo.TYPE_HEADER);
            list.add(headerRow);

            if (CollectionUtils.isEmpty(infosGroup)) {
                continue; // Skip if this group is empty
            }

            // Null items are still added to the list; only setting their divider flag is skipped.
            for (WalletItemInfo item : infosGroup) {
                if (item != null) {
                    item.setShowDivider(true);
                }

                list.add(item);
            }

            // Make sure that the last item does not show divider
            WalletItemInfo lastInfo = list.get(CollectionUtils.size(list) - 1);
            if (lastInfo != null) {
                lastInfo.setShowDivider(false);
            }
        }

        return list;
    }


    /**
     * Positions count entries only, so with groups [[a,b],[c]] position 2 gives c's url. A
     * negative or too-large position gives "".
     */
    public String getUrlAt(int position) {
        if (infos == null) {
            return "";
        }

        int totalCount = 0;

        for (int i = 0; i < infos.size(); i++) {
            totalCount += infos.get(i).size();
            if (position < totalCount) {
                int groupPosition = position - (totalCount - infos.get(i).size());
                if (groupPosition < infos.get(i).size() && groupPosition >= 0) {
                    return infos.get(i).get(groupPosition).url;
                } else {
                    return "";
                }
            }
        }

        return "";
    }


    @Override
    public String toString() {
        return "WalletInfo{" +
                "infos=" + infos +
                '}';
    }
}
