/*
 * Base list adapter for a wallet page whose rows are modules, each holding a list of sub-items. It
 * keeps the context, the module list and two click listeners, and answers count, item and id
 * queries, while getView is left to subclasses. It also supplies shared binding helpers:
 * bindSubItem fills a SubItemHolder from one sub-item and ends by calling bindValueModels for up
 * to two description lines. Both helpers load images through loadImage. The holders are plain
 * groups of fields that a subclass fills with views before it binds them.
 */
package payment.wallet.secondpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.didi.payment.wallet.china.wallet.entity.WalletListItem;
import com.didi.payment.wallet.china.wallet.entity.WalletListSubItem;
import com.didi.sdk.payment.newwallet.widget.HtmlTextView;

import foundation.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端SDK二级页列表适配器
 */

@Deprecated
public abstract class WalletListAdapter extends BaseAdapter {
    /**
     * loadImage passes this to Glide.with, so it must be set before any image is bound.
     */
    public Context context;
    /**
     * The caller's list is stored by reference. getItem returns null when it is null, but getItem
     * still throws for an out-of-range position.
     */
    public ArrayList<WalletListItem> items;
    /**
     * May be null; WalletMainAdapter checks it before every call.
     */
    public OnItemClickListener itemClickListener;
    public OnModuleClickListener moduleClickListener;

    public WalletListAdapter(Context context, ArrayList<WalletListItem> items, OnModuleClickListener moduleClickListener, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = items;
        this.moduleClickListener = moduleClickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public WalletListItem getItem(int position) {
        if (items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so the third row has id 2.
        return position;
    }

    /**
     * Reports a tap on a sub-item by its module's position in items and the sub-item's index
     * within that module's list.
     */
    public interface OnItemClickListener {
        void onItemClick(int moduleIndex, int itemIndex);
    }

    /**
     * Reports a tap on a module's header value area by the module's position in items.
     */
    public interface OnModuleClickListener {
        void onModuleClick(int moduleIndex);
    }

    /**
     * A null view is ignored. A null or empty URL clears the image with a null bitmap, so a reused
     * view does not keep its previous picture. Otherwise Glide loads the URL into the view
     * asynchronously.
     */
    public void loadImage(ImageView iv, String url) {
        if (iv == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(iv);
        } else {
            iv.setImageBitmap(null);
        }
    }


    /**
     * Views of one module row, looked up once when the row is inflated and stored as the row
     * view's tag.
     */
    public class ModuleHolder {
        public LinearLayout moduleContainer;
        public HtmlTextView moduleName;
        public HtmlTextView moduleValue;
        public ImageView moduleArrow;
        public LinearLayout subItemsContainer;
        public LinearLayout moduleValueLayout;
    }

    /**
     * subNameText and valueIcon may be null because bindSubItem checks them, and bgImage and icon
     * may be null because loadImage ignores a null view. nameText, hotPointBadge and valueText are
     * used without a check, so they must be set.
     */
    public class SubItemHolder {
        public ImageView bgImage;//背景图
        public HtmlTextView nameText;
        public HtmlTextView subNameText;
        public ImageView icon;
        public HtmlTextView valueText;
        public ImageView valueIcon;
        public ImageView hotPointBadge;

        public LinearLayout descContainer;//描述文案容器

        public LinearLayout desc1Layout;//描述文案数据
        public HtmlTextView desc1Text;
        public ImageView desc1Icon;

        public LinearLayout desc2Layout;
        public HtmlTextView desc2Text;
        public ImageView desc2Icon;
    }

    /**
     * A null holder or descContainer skips binding, and a null list hides the container. Only
     * lists of exactly one or two entries fill v1 and v2. An empty list or a list of three entries
     * leaves both null, so the container stays hidden.
     */
    public void bindValueModels(SubItemHolder holder, List<WalletListSubItem.ValueModel> valueModels) {
        if (holder == null || holder.descContainer == null) {
            return;
        }
        if (valueModels == null) {
            holder.descContainer.setVisibility(View.GONE);
            return;
        }
        WalletListSubItem.ValueModel v1 = null;
        WalletListSubItem.ValueModel v2 = null;
        if (valueModels.size() == 1) {
            v1 = valueModels.get(0);
        } else if (valueModels.size() == 2) {
            v1 = valueModels.get(0);
            v2 = valueModels.get(1);
        }

        // Every slot is reset to GONE first, so a slot becomes visible only when a non-null model
        // sets it below.
        holder.descContainer.setVisibility(View.GONE);
        holder.desc1Layout.setVisibility(View.GONE);
        holder.desc2Layout.setVisibility(View.GONE);
        //描述1
        if (v1 != null) {
            holder.descContainer.setVisibility(View.VISIBLE);
            holder.desc1Layout.setVisibility(View.VISIBLE);

            holder.desc1Text.setHtmlText(v1.text);
            // With no icon URL the icon view is hidden rather than left blank.
            if (!TextUtils.isEmpty(v1.icon)) {
                holder.desc1Icon.setVisibility(View.VISIBLE);
                loadImage(holder.desc1Icon, v1.icon);
            } else {
                holder.desc1Icon.setVisibility(View.GONE);
            }
        }
        //描述2
        if (v2 != null) {
            holder.descContainer.setVisibility(View.VISIBLE);
            holder.desc2Layout.setVisibility(View.VISIBLE);

            holder.desc2Text.setHtmlText(v2.text);
            if (!TextUtils.isEmpty(v2.icon)) {
                holder.desc2Icon.setVisibility(View.VISIBLE);
                loadImage(holder.desc2Icon, v2.icon);
            } else {
                holder.desc2Icon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A null holder or item skips all binding. subName is written only when it is non-empty.
     */
    public void bindSubItem(SubItemHolder holder, WalletListSubItem item) {
        if (holder == null || item == null) {
            return;
        }
        loadImage(holder.bgImage, item.bgImg);
        holder.nameText.setHtmlText(item.name);

        loadImage(holder.icon, item.icon);
        if (holder.subNameText != null) {
            if (!TextUtils.isEmpty(item.subName)) {
                holder.subNameText.setHtmlText(item.subName);
            }
        }


        // Both branches set visibility explicitly, so the badge always follows hotPoint.
        if (item.hotPoint) {
            holder.hotPointBadge.setVisibility(View.VISIBLE);
        } else {
            holder.hotPointBadge.setVisibility(View.GONE);
        }

        // With no value model the text is set to an empty string and the value icon is hidden.
        if (item.value == null) {
            holder.valueText.setHtmlText("");
            if (holder.valueIcon != null) {
                holder.valueIcon.setVisibility(View.GONE);
            }
        } else {
            holder.valueText.setHtmlText(item.value.text);
            if (holder.valueIcon != null) {
                if (!TextUtils.isEmpty(item.value.icon)) {
                    holder.valueIcon.setVisibility(View.VISIBLE);
                    loadImage(holder.valueIcon, item.value.icon);
                } else {
                    holder.valueIcon.setVisibility(View.GONE);
                }
            }
        }

        // Description lines are bound last, after the main texts and icons.
        bindValueModels(holder, item.desc);
    }
}
