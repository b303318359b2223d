/*
 * Backs a list of coupons plus a "no coupon" choice, using one of two row layouts per entry. An
 * entry that is null or has an empty couponId gets the plain "none" row; any other entry gets a
 * full coupon row with logo, title, validity date, remark and an amount laid out by coupon type.
 * The selected state comes from selectedCouponId alone: setSelectedCouponId stores a new id and
 * triggers a redraw, after which only the row whose couponId matches is checked, or the "none" row
 * when no id is set. Row views are recycled through a ViewHolder kept as the view tag.
 */
package payment.flow.coupon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.didi.sdk.payment.R;
import com.didi.sdk.payment.entity.CouponInfo;

import foundation.util.collection.CollectionUtils;
import app.global.payment.base.util.DateFormatter;
import app.global.payment.base.util.PriceFormatter;

import java.util.ArrayList;

/**
 * 优惠券列表适配器
 *
 */
@Deprecated
public class CouponAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, loading strings and colours, and as the image loader's context.
     */
    public Context context = null;
    public LayoutInflater inflater = null;
    /**
     * Null or empty means the "no coupon" row is the checked one.
     */
    public String selectedCouponId = null;
    /**
     * Held by reference, not copied, so later changes to the caller's list appear once the adapter
     * is told to redraw.
     */
    public ArrayList<CouponInfo> coupons = null;

    /** view type 优惠券 */
    public final static int VIEW_TYPE_COUPON = 0;
    /** view type 不使用优惠券 */
    public final static int VIEW_TYPE_NONE = 1;

    public CouponAdapter(Context context, ArrayList<CouponInfo> coupons, String selectedCouponId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.coupons = coupons;
        this.selectedCouponId = selectedCouponId;
    }

    /**
     * Redraws every visible row, so only the matching row shows the selected checkbox.
     */
    public void setSelectedCouponId(String couponId) {
        this.selectedCouponId = couponId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(coupons);
    }

    @Override
    public CouponInfo getItem(int position) {
        // Returns null only for an empty list; a position out of range on a non-empty list makes
        // the ArrayList throw IndexOutOfBoundsException.
        if (CollectionUtils.isEmpty(coupons)) {
            return null;
        }
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType can return, so the list hands getView only
        // recycled views of the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(coupons)) {
            return VIEW_TYPE_NONE;
        }
        // The "no coupon" choice is an entry in the list itself, marked by a null entry or an
        // entry with an empty couponId.
        if (null == coupons.get(position) || TextUtils.isEmpty(coupons.get(position).couponId)) {
            return VIEW_TYPE_NONE;
        }
        return VIEW_TYPE_COUPON;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        int viewType = getItemViewType(position);
        // No recycled view: inflate the layout for this row type and cache its child views in a
        // holder stored as the tag.
        if (null == convertView) {
            switch (viewType) {
                case VIEW_TYPE_COUPON:
                    view = inflater.inflate(R.layout.one_payment_item_coupon, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.layoutCoupon = (ViewGroup) view.findViewById(R.id.layout_coupon);
                    viewHolder.background = (ImageView) view.findViewById(R.id.image_background);
                    viewHolder.title = (TextView) view.findViewById(R.id.txt_coupon_title);
                    viewHolder.validate = (TextView) view.findViewById(R.id.txt_coupon_validate);
                    viewHolder.amountLeft = (TextView) view.findViewById(R.id.txt_coupon_amount_left);
                    viewHolder.amount = (TextView) view.findViewById(R.id.txt_coupon_amount);
                    viewHolder.amountRight = (TextView) view.findViewById(R.id.txt_coupon_amount_right);
                    viewHolder.remark = (TextView) view.findViewById(R.id.txt_coupon_remark);
                    viewHolder.selectImage = (ImageView) view.findViewById(R.id.image_coupon_select);
                    break;
                case VIEW_TYPE_NONE:
                    // The "none" layout fills only layoutCoupon and selectImage; the other holder
                    // fields stay null.
                    view = inflater.inflate(R.layout.one_payment_item_coupon_none, parent, false);
                    viewHolder = new ViewHolder();
                    viewHolder.layoutCoupon = (ViewGroup) view.findViewById(R.id.layout_coupon);
                    viewHolder.selectImage = (ImageView) view.findViewById(R.id.image_coupon_select);
                    break;
            }
            view.setTag(viewHolder);
        } else {
            // A recycled view already has the same layout, because recycling is keyed by the view
            // type, so its cached holder can be reused.
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        CouponInfo couponInfo = getItem(position);
        // A null entry returns its view without binding any data.
        if (null == couponInfo) {
            return view;
        }
        switch (viewType) {
            case VIEW_TYPE_COUPON:
                Glide.with(context).load(couponInfo.validLogoUrl).into(viewHolder.background);
                // A coupon is checked only when its non-empty couponId equals selectedCouponId, so
                // a null selection never matches a coupon row.
                if (!TextUtils.isEmpty(couponInfo.couponId) && couponInfo.couponId.equals(selectedCouponId)) {
                    viewHolder.selectImage.setImageResource(R.drawable.one_payment_checkbox_select);
                } else {
                    viewHolder.selectImage.setImageResource(R.drawable.one_payment_checkbox_unselected);
                }
                viewHolder.title.setText(couponInfo.name);
                // Title, date and amount text all take their colour from the coupon's background
                // string, falling back to the main text colour.
                viewHolder.title.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                // A localized label followed by expireTime, reformatted from the pattern
                // "yyyy-MM-dd HH:mm:ss" down to the date part "yyyy-MM-dd".
                viewHolder.validate.setText(context.getString(R.string.one_payment_validity_date) + DateFormatter.formatDate(couponInfo.expireTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
                viewHolder.validate.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                viewHolder.remark.setText(couponInfo.remark);

                // 按优惠券类型显示金额
                switch (couponInfo.couponType) {
                    // Type 3 shows currency symbol plus amount. Type 100 shows a discount split
                    // into integer and fraction parts. Type 103 shows "only need" plus vAmount.
                    // Any other type hides all three amount views.
                    case 3:
                        // Each branch sets visibility and text for all three amount views, because
                        // a recycled row may still hold another coupon type's values.
                        viewHolder.amountLeft.setVisibility(View.VISIBLE);
                        viewHolder.amountLeft.setText(context.getString(R.string.one_payment_amount_symbol));
                        viewHolder.amountLeft.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        viewHolder.amount.setVisibility(View.VISIBLE);
                        viewHolder.amount.setText(PriceFormatter.formatAmount(couponInfo.amount));
                        viewHolder.amount.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        viewHolder.amountRight.setVisibility(View.GONE);
                        viewHolder.amountRight.setText("");
                        viewHolder.amountRight.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        break;
                    case 100:
                        viewHolder.amountLeft.setVisibility(View.GONE);
                        viewHolder.amountLeft.setText("");
                        viewHolder.amountLeft.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        viewHolder.amount.setVisibility(View.VISIBLE);
                        viewHolder.amount.setText(PriceFormatter.discountIntegerPart(couponInfo.discount));
                        viewHolder.amount.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        viewHolder.amountRight.setVisibility(View.VISIBLE);
                        // The integer part goes in amount and "." plus the fraction part plus the
                        // discount label goes in amountRight, so the two views side by side read
                        // as one decimal discount.
                        viewHolder.amountRight.setText("." + PriceFormatter.discountFractionPart(couponInfo.discount) + context.getString(R.string.one_payment_discount));
                        viewHolder.amountRight.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        break;
                    case 103:
                        viewHolder.amountLeft.setVisibility(View.VISIBLE);
                        viewHolder.amountLeft.setText(context.getString(R.string.one_payment_only_need));
                        viewHolder.amountLeft.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        viewHolder.amount.setVisibility(View.VISIBLE);
                        viewHolder.amount.setText(PriceFormatter.formatAmount(couponInfo.vAmount));
                        viewHolder.amount.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        viewHolder.amountRight.setVisibility(View.GONE);
                        viewHolder.amountRight.setText("");
                        viewHolder.amountRight.setTextColor(parseColorOrDefault(couponInfo.getBackground()));
                        break;
                    default:
                        // Colours are left unchanged here because all three views are hidden.
                        viewHolder.amountLeft.setVisibility(View.GONE);
                        viewHolder.amountLeft.setText("");
                        viewHolder.amount.setVisibility(View.GONE);
                        viewHolder.amount.setText("");
                        viewHolder.amountRight.setVisibility(View.GONE);
                        viewHolder.amountRight.setText("");
                        break;
                }
                break;
            case VIEW_TYPE_NONE:
                viewHolder.layoutCoupon.setBackgroundResource(R.drawable.one_payment_coupon_none);
                // TextUtils.isEmpty is true for null as well, so the "none" row is checked
                // whenever no coupon id is selected.
                if (TextUtils.isEmpty(selectedCouponId)) {
                    viewHolder.selectImage.setImageResource(R.drawable.one_payment_checkbox_select);
                } else {
                    viewHolder.selectImage.setImageResource(R.drawable.one_payment_checkbox_unselected);
                }
                break;
        }

        return view;
    }

    /**
     * Turns a colour string such as "#FF6600" into a colour int; a null, empty or unparseable
     * value, for which Color.parseColor throws, gives the resource colour one_payment_text_main
     * instead.
     */
    private int parseColorOrDefault(String color) {
        int parseColor;
        if (!TextUtils.isEmpty(color)) {
            try {
                parseColor = Color.parseColor(color);
            } catch (Exception e) {
                parseColor = context.getResources().getColor(R.color.one_payment_text_main);
            }
        } else {
            parseColor = context.getResources().getColor(R.color.one_payment_text_main);
        }
        return parseColor;
    }

    /**
     * Coupon rows set every field; "none" rows set only layoutCoupon and selectImage, so binding a
     * "none" row may touch only those two.
     */
    public static class ViewHolder {
        public ViewGroup layoutCoupon = null;
        public ImageView background = null;
        public TextView title = null;
        public TextView validate = null;
        public TextView amountLeft = null;
        public TextView amount = null;
        public TextView amountRight = null;
        public TextView remark = null;
        public ImageView selectImage = null;
    }
}
