/*
 * Describes one display row: a type code, a name, a price string and an optional list of sub-rows.
 * Only the enabled and checked flags can change after construction. The nested SubListItemInfo is
 * a fully final sub-row with its own prompt flag.
 */
package com.didi.sdk.payment.entity;

import java.io.Serializable;
import java.util.ArrayList;

@Deprecated
public class ListItemInfo implements Serializable {

    public static final int ITEM_TYPE_1 = 1;

    public static final int ITEM_TYPE_2 = 2;

    public static final int ITEM_TYPE_3 = 3;

    public final int type;

    public final String name;

    public final String price;

    public boolean isEnable;

    public boolean isChecked;

    /**
     * Holds the list passed to the constructor as it is, which may be null, so later changes to
     * that list show through here.
     */
    public final ArrayList<SubListItemInfo> mSubList;

    public ListItemInfo(int type, String name, String price, boolean isChecked, boolean isEnable,
            ArrayList<SubListItemInfo> subList) {

        this.type = type;
        this.name = name;
        this.price = price;
        this.mSubList = subList;
        this.isChecked = isChecked;
        this.isEnable = isEnable;
    }

    @Override
    public String toString() {

        // isEnable is left out of this text.
        return "ListItemInfo{" + "type=" + type + ", name='" + name + '\'' + ", price='" + price
                + '\'' + ", isChecked=" + isChecked + ", mSubList=" + mSubList + '}';
    }

    /**
     * A read-only sub-row whose name and price are kept as preformatted strings; hasPrompt is a
     * flag the row carries with it.
     */
    public static class SubListItemInfo implements Serializable {
        public final String name;

        public final String price;

        public final boolean hasPrompt;

        public SubListItemInfo(String name, String price, boolean hasPrompt) {

            this.name = name;
            this.price = price;
            this.hasPrompt = hasPrompt;
        }

        @Override
        public String toString() {

            return "SubListItemInfo{" + "name='" + name + '\'' + ", price='" + price + '\''
                    + ", hasPrompt=" + hasPrompt + '}';
        }
    }
}
