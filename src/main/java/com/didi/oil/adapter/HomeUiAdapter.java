/*
 * Renders the rows of a multi-type RecyclerView list of stores: a banner row and several kinds of
 * store card. All of it runs through bindItem. Banner rows only get images and click routing.
 * Store rows get name, address and distance, then one price picked from a priority order of price
 * infos, then colours and corner marks, then a horizontal tag strip that setupTagViews assembles
 * from the add* helpers. After each store is bound, its shown price is recorded and the listener
 * fires once every store in storeList has one. Per-bind state (tagItems, itemType,
 * couponPromotionDesc, priceMode, showStorePrice) lives in adapter fields, so the helpers depend
 * on bindItem setting or clearing those fields before calling them.
 */
package com.didi.oil.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.didi.oil.R;
import com.didi.oil.model.HomeBeanV3;
import com.didi.oil.model.HomeItemBean;
import com.didi.oil.model.TopImageBean;
import com.didi.oil.utils.BaseViewHolderEx;
import com.didi.oil.utils.RecyclerBanner;
import com.didi.thanos.cf.RouteUtil;
import com.weldavel.adapter.adapter.base.BaseMultiItemQuickAdapter;

import app.statusbar.FontCache;
import app.analytics.OmegaTracker;
import oil.config.OilConfig;
import app.core.oil.home.config.HomeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View types 2 to 7 are registered in the constructor and read back through helper.getViewType()
 * in bindItem. All per-row work is driven from bindItem.
 */
public class HomeUiAdapter extends BaseMultiItemQuickAdapter<HomeBeanV3.StoreListDTO, BaseViewHolderEx> {

    /**
     * Purchase-limit text built in the vip-price branch of bindItem, for example "满200元享前30升". It
     * is emptied for view type 3 or when either limit is missing.
     */
    public String pricingStrategyText;
    /**
     * Colour scheme for the row being bound: 0 leaves price colours and tag backgrounds untouched,
     * 1 and 2 choose one of two colour and background sets. bindItem resets it to 0 before
     * choosing a price, and formatPrice can set it to 1.
     */
    public int priceMode = 0;
    /**
     * Whether the store's own price is shown in place of the coupon tag. Only the price branches
     * and the guided-user check in bindItem write it.
     */
    public boolean showStorePrice = false;
    /**
     * View type of the row currently being bound, copied in bindItem. addPriceTags reads it to
     * treat type 3 specially.
     */
    public int itemType;
    /**
     * Copied from the store in bindItem before the tags are built, so that addCouponTag can fall
     * back to it. Never null after that copy.
     */
    public String couponPromotionDesc;
    /**
     * Tag strip contents for the row being bound. bindItem clears it first, each add* helper
     * appends through addTag, and setupTagList hands it to the tag adapter.
     */
    public List<HomeItemBean> tagItems = new ArrayList<>(); // Initialize the list
    public HomeBeanV3.UserTypeDescDTO userTypeDesc;
    public boolean isUpgradeUser = false;
    public List<TopImageBean> topImages = new ArrayList<>();
    /**
     * Same list reference given to the constructor; notifyPriceReady scans it for missing map
     * prices.
     */
    public List<HomeBeanV3.StoreListDTO> storeList;

    /**
     * Stores whose brand id is in this set get an empty address line in bindItem. The set is built
     * once from the two OilConfig ids.
     */
    public static final Set<String> noAddressBrandIds = new HashSet<>(Arrays.asList(
            OilConfig.oilProductIdFirst, OilConfig.oilProductIdSecond
    ));

    /**
     * Called by notifyPriceReady once every store in storeList has a map price. It may be called
     * again on later binds, as long as all prices stay set.
     */
    public OnAllPricesReadyListener listener;

    /**
     * The user flags and upgrade flag are fixed for the adapter's lifetime. They steer which
     * coupon helper runs and whether the member tag appears.
     */
    public HomeUiAdapter(@Nullable List<HomeBeanV3.StoreListDTO> data,
                         HomeBeanV3.UserTypeDescDTO userTypeDesc ,boolean isU) {
        super(data);
        this.storeList = data;
        this.userTypeDesc = userTypeDesc;
        this.isUpgradeUser = isU;
        // Type 2 is the banner row. Types 3 and 4 share the normal card layout, and types 5, 6 and
        // 7 share the top layout, which bindItem tells apart only by background drawables.
        addItemType(2, R.layout.item_home_banner_layout);

        addItemType(3, R.layout.item_home_normal_layout);
        addItemType(4, R.layout.item_home_normal_layout);

        addItemType(5, R.layout.item_home_top_layout);
        addItemType(6, R.layout.item_home_top_layout);
        addItemType(7, R.layout.item_home_top_layout);
    }
    /**
     * Adds price-related tags in a fixed order: placeholder, member, per-store coupon, universal
     * coupon, store-tag extra. Only called from setupTagViews after bindItem has returned early on
     * a null price container, so getPriceInfoContainer() is non-null here.
     */
    private void addPriceTags(HomeBeanV3.StoreListDTO item) {
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.UniversalPriceInfoDTO universalPriceInfo = item.getPriceInfoContainer().getUniversalPriceInfo();

        if (item.getTagContainer() != null) {
            List<HomeBeanV3.StoreListDTO.TagContainerDTO.TagsDTO> tags = item.getTagContainer().getTags();
            // A missing tag list is treated as empty, so the loops below simply add nothing while
            // the universal and store-tag checks still run.
            if (tags == null) tags = new ArrayList<>();

            // 类型 3 时显示占位券标签
            if (itemType == 3) {
                addTag("?元券", 3);
            }

            // 会员特权券
            for (HomeBeanV3.StoreListDTO.TagContainerDTO.TagsDTO tag : tags) {
                // Member tag needs all four: tag name "huiyuan", extra map flag "1", a user who is
                // not already upgraded, and a row that is not type 3.
                if ("huiyuan".equals(tag.getTagName()) &&
                        tag.getExtraMap() != null &&
                        "1".equals(tag.getExtraMap().getIsUpgradeStore()) && !isUpgradeUser && itemType != 3) {
                    String discountAmount = tag.getExtraMap().getDiscountAmount();
                    try {
                        // Discount arrives in fen and is cut down to whole yuan: "1550" gives 15.
                        // A null or non-numeric value throws NumberFormatException and that tag is
                        // skipped.
                        int amountInYuan = parseYuanFromFen(discountAmount);
                        addTag("青柠会员特权券" + amountInYuan+"元", 3);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 优惠券标签
            for (HomeBeanV3.StoreListDTO.TagContainerDTO.TagsDTO tag : tags) {
                if ("guide_coupon_label".equals(tag.getTagName())) {
                    try {
                        String title = tag.getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            // The tag title carries JSON. Missing keys default to 0, and a title
                            // that is not valid JSON is skipped through the JSONException catch.
                            JSONObject contentJson = new JSONObject(title);
                            int activityPrizeCount = contentJson.optInt("activityPrizeCount", 0);
                            double couponDiscount = contentJson.optDouble("couponDiscount", 0.0);

                            // The discount is truncated, not rounded:
                            // {"activityPrizeCount":2,"couponDiscount":5.8} becomes "本站专属券5元*2张".
                            addTag("本站专属券" + (int) couponDiscount + "元*" + activityPrizeCount + "张", 3);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            //万能券
            if (universalPriceInfo != null && !TextUtils.isEmpty(universalPriceInfo.getHint())) {
                // Added only when the universal price info has a non-empty hint; the hint text
                // itself is not shown.
                addTag("万能券", 4);
            }

            // Handle store tags (StoreTags in TagContainerDTO)
            List<Integer> storeTags = item.getTagContainer().getStoreTags(); // Get store tags
            // Only the value 3 in the store-tag list adds this tag; other values are ignored.
            if (storeTags != null && storeTags.contains(3)) {
                addTag("超值换购", 3); // Add as an additional tag
            }
        }

    }

    /**
     * Every tag goes through here, so empty or null text never reaches tagItems. The itemType
     * parameter is the tag's style in the strip, not the row's view type.
     */
    private void addTag(String tagText, int itemType) {
        if (!TextUtils.isEmpty(tagText)) {
            tagItems.add(new HomeItemBean(tagText, itemType));
        }
    }
    /**
     * Adds at most one tag: the first entry with a non-empty description.
     */
    private void addNewPromotionTag(HomeBeanV3.StoreListDTO item) {
        List<HomeBeanV3.StoreListDTO.TagContainerDTO.NewPromotionTagsDTO> newPromotionTags = item.getTagContainer() != null ?
                item.getTagContainer().getNewPromotionTags() : null;
        if (newPromotionTags == null) return;

        for (HomeBeanV3.StoreListDTO.TagContainerDTO.NewPromotionTagsDTO tag : newPromotionTags) {
            String desc = tag.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                // Text longer than 13 characters keeps its first 12 plus "...". A 13-character
                // text stays whole, and a 14-character one becomes 12 characters and "...".
                String finalText = desc.length() > 13 ? desc.substring(0, 12) + "..." : desc;
                addTag(finalText, 6);
                break;
            }
        }
    }

    /**
     * Adds at most one facility tag, chosen by the order of validValues and not the order of the
     * store's list.
     */
    private void addAdditionalTag(HomeBeanV3.StoreListDTO item) {
        String[] validValues = {"免费洗车", "早点便当", "卫生间", "便利店", "车胎充气", "修车", "快餐店", "24小时营业"};
        List<String> additionalTags = item.getTagContainer() != null ? item.getTagContainer().getAdditionalTags() : null;
        if (additionalTags == null) return;

        // The labelled break stops both loops at the first match, so later valid values are never
        // checked.
        outerLoop:
        for (String valid : validValues) {
            for (String tag : additionalTags) {
                // This is a substring test of the store tag inside the valid value, so "洗车"
                // matches "免费洗车" and the store's own text is what gets shown. An empty string also
                // matches, but addTag drops it while the search still stops.
                if (tag != null && valid.contains(tag)) {
                    addTag(tag, 5);
                    break outerLoop;
                }
            }
        }
    }

    /**
     * Shows the corner header text as a tag only when it is non-empty.
     */
    private void addCornerTag(HomeBeanV3.StoreListDTO.CornerRegionalDTO cornerRegional) {
        if (cornerRegional != null && !TextUtils.isEmpty(cornerRegional.getHeaderTags())) {
            addTag(cornerRegional.getHeaderTags(), 7);
        }
    }

    /**
     * Tries three sources in order and stops at the first that adds a tag, so at most one coupon
     * tag comes from here. It differs from addCouponTagNoOrder only in the tag style passed on (2
     * here, 1 there).
     */
    private void addCouponTagLiuShi(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer) {
        if (addAllowanceTag(couponContainer)) return;
        if (addThresholdDiscountTag(couponContainer, 2)) return;
        if (addCouponTag(couponContainer, 2)) return;
    }

    /**
     * Needs a non-zero maximum and a threshold. The maximum is in fen and cut to whole yuan:
     * threshold "200" with 550 gives "满200省5".
     */
    private boolean addAllowanceTag(HomeBeanV3.StoreListDTO.couponContainerDTO container) {
        if (container != null && container.getAllowanceView() != null) {
            String thresholdAmount = container.getAllowanceView().getThresholdAmount();
            Integer expandMaxMount = container.getAllowanceView().getExpandMaxMount();
            if (expandMaxMount != null && expandMaxMount != 0 && !TextUtils.isEmpty(thresholdAmount)) {
                // The allowance tag always uses style 8, whichever chain called it.
                addTag("满" + thresholdAmount + "省" + expandMaxMount / 100, 8);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the allowance view's threshold and discount strings as they are, with no unit
     * conversion.
     */
    private boolean addThresholdDiscountTag(HomeBeanV3.StoreListDTO.couponContainerDTO container, int itemType) {
        if (container != null && container.getAllowanceView() != null) {
            String thresholdAmount = container.getAllowanceView().getThresholdAmount();
            String discount = container.getAllowanceView().getDiscount();
            if (!TextUtils.isEmpty(thresholdAmount) && !TextUtils.isEmpty(discount)) {
                addTag("满" + thresholdAmount + "减" + discount, itemType);
                return true;
            }
        }
        return false;
    }

    /**
     * Same three-step chain as addCouponTagLiuShi, with tag style 1.
     */
    private void addCouponTagNoOrder(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer) {
        if (addAllowanceTag(couponContainer)) return;
        if (addThresholdDiscountTag(couponContainer, 1)) return;
        if (addCouponTag(couponContainer, 1)) return;
    }

    /**
     * Default chain for users who are neither guided group. It shows only a plain discount,
     * allowance view first and then coupon view, with no threshold and no couponPromotionDesc
     * fallback.
     */
    private void addCouponTagDefault(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer) {
        if (addAllowanceDiscountTag(couponContainer, 3)) return;
        if (addCouponDiscountTag(couponContainer, 3)) return;
    }

    /**
     * The discount string is shown as given followed by "元券", for example "5" becomes "5元券".
     */
    private boolean addAllowanceDiscountTag(HomeBeanV3.StoreListDTO.couponContainerDTO container, int itemType) {
        if (container != null && container.getAllowanceView() != null) {
            String discount = container.getAllowanceView().getDiscount();
            if (!TextUtils.isEmpty(discount)) {
                addTag(discount + "元券", itemType);
                return true;
            }
        }
        return false;
    }

    private boolean addCouponDiscountTag(HomeBeanV3.StoreListDTO.couponContainerDTO container, int itemType) {
        if (container != null && container.getCouponView() != null) {
            String discount = container.getCouponView().getDiscount();
            if (!TextUtils.isEmpty(discount)) {
                addTag(discount + "元券", itemType);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the coupon view's threshold and discount when both are present. Otherwise it falls back
     * to couponPromotionDesc even when the container is null.
     */
    private boolean addCouponTag(HomeBeanV3.StoreListDTO.couponContainerDTO container, int itemType) {
        if (container != null && container.getCouponView() != null) {
            String thresholdAmount = container.getCouponView().getThresholdAmount();
            String discount = container.getCouponView().getDiscount();
            if (!TextUtils.isEmpty(thresholdAmount) && !TextUtils.isEmpty(discount)) {
                addTag("满" + thresholdAmount + "减" + discount, itemType);
                return true;
            }
        }
        // Depends on bindItem having copied couponPromotionDesc from the current store before
        // setupTagViews runs.
        if (!TextUtils.isEmpty(couponPromotionDesc)) {
            addTag(couponPromotionDesc, itemType);
            return true;
        }
        return false;
    }



    /**
     * Builds and shows the tag strip for one store row. Expects tagItems to be cleared by bindItem
     * beforehand.
     */
    private void setupTagViews(HomeBeanV3.StoreListDTO item, BaseViewHolderEx holder) {
        // Stores with business status 2 get their own colour set and backgrounds, and skip every
        // coupon and price tag.
        if (item.getBizStatus() != null && item.getBizStatus() == 2) {
            holder.setVisible(R.id.iv_top_tag, true);
            holder.setBackgroundResource(R.id.iv_top_tag, R.drawable.zt_top_right)
                    .setBackgroundResource(R.id.iv_navigation, R.drawable.zt_navigation_icon);
            holder.setBackgroundResource(R.id.rl_root, R.drawable.zh_bg_list_item)
                    .setTextColor(R.id.tv_discount_name, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_oil_price, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_oilname, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_address, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_distance, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color._color_zt))
                    .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_zt));

            // Since bindItem cleared tagItems and nothing was added yet, this fixed tag is the
            // only entry in the strip for status 2.
            addTag("快油加油真便宜", 5);
            RecyclerView recyclerView = holder.getView(R.id.rv_data);
            setupTagList(recyclerView, tagItems);
        } else {
            // Coupon tags need the user description. Without it, no coupon tag is added and the
            // other tag sources still run.
            if (userTypeDesc != null) {
                Boolean isGuideNoOrderUser = userTypeDesc.getGuideNoOrderNewUserFlag();
                Boolean isGuideLiushiUser = userTypeDesc.getGuideLiuShiUserFlag();

                HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer = item.getCouponContainer();

                // The no-order flag wins when both flags are true.
                if (Boolean.TRUE.equals(isGuideNoOrderUser)) {
                    addCouponTagNoOrder(couponContainer);
                } else if (Boolean.TRUE.equals(isGuideLiushiUser)) {
                    addCouponTagLiuShi(couponContainer);
                } else {
                    addCouponTagDefault(couponContainer);
                }
            }

            addPriceTags(item);

            HomeBeanV3.StoreListDTO.CornerRegionalDTO cornerRegional = item.getCornerRegional();
            addCornerTag(cornerRegional);

            addNewPromotionTag(item);  // 此处加入新版本标签添加

            addAdditionalTag(item);

            // The fixed tag is a fallback so the strip is never empty.
            if (tagItems.isEmpty()) {
                addTag("快油加油真便宜", 5);
            }
            RecyclerView recyclerView = holder.getView(R.id.rv_data);
            setupTagList(recyclerView, tagItems);
        }
    }
    /**
     * Fires the listener only when every store in storeList has a non-null map price. One missing
     * price stops the scan, and a listener that is not set skips the scan.
     */
    private void notifyPriceReady() {
        if (listener == null) return;

        boolean isAllReady = true;
        for (HomeBeanV3.StoreListDTO item : storeList) {
            if (item.getMapClickPrice() == null) {
                isAllReady = false;
                break;
            }
        }
        if (isAllReady) {
            listener.onAllPricesReady(storeList);
        }
    }

    /**
     * A new layout manager and a new tag adapter are made on every bind. The old adapter is
     * detached first so the recycled view drops the previous row's tags.
     */
    private void setupTagList(RecyclerView recyclerView, List<HomeItemBean> itemTags) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(null); // 先清空旧适配器
        HomeBottomTagAdapter tagAdapter = new HomeBottomTagAdapter(itemTags);
        recyclerView.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();
    }
    /**
     * Integer division drops the remainder: "1599" fen gives 15. Integer.parseInt throws
     * NumberFormatException on null or non-digit input.
     */
    public static int parseYuanFromFen(String fenStr) {
        return Integer.parseInt(fenStr) / 100;
    }

    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeBeanV3.StoreListDTO item) {
        // Banner rows only get images and a click handler, then return before any tag, price, map
        // price or tracking work.
        if (helper.getViewType() == 2) {
            RecyclerBanner banner = helper.findView(R.id.list_banner);
            if (!topImages.isEmpty()) {
                banner.setImages(topImages);
            }
            banner.setOnPagerClickListener(item1 -> {
                RouteUtil.jump(getContext(), item1.getLink());
            });
            return;
        }

        // Must run before any helper adds tags, otherwise the previous row's tags would carry over
        // into this row through the shared list.
        tagItems.clear();
        helper.setText(R.id.tv_oilname, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        String brandIdStr = item.getBrandIdStr();
        // Address is blanked for the listed brands, and also when the location or its address is
        // missing.
        if (!TextUtils.isEmpty(brandIdStr) && noAddressBrandIds.contains(brandIdStr)) {
            helper.setText(R.id.tv_address, "");
        } else if (item.getLocation() != null) {
            String address = item.getLocation().getAddress();
            helper.setText(R.id.tv_address, TextUtils.isEmpty(address) ? "" : address);
        } else {
            helper.setText(R.id.tv_address, "");
        }
        // Below 1000 the raw metres are shown, for example 850 gives "850m". From 1000 up,
        // formatDistance is used.
        if (item.getDistance() < 1000) {
            helper.setText(R.id.tv_distance, item.getDistance() + "m");
        } else {
            helper.setText(R.id.tv_distance, formatDistance(item.getDistance()));
        }
        // Null is stored as "" so that addCouponTag's emptiness check treats both the same way.
        couponPromotionDesc = TextUtils.isEmpty(item.getCouponPromotionDesc()) ? "" : item.getCouponPromotionDesc();
        TextView tvYuan = helper.findView(R.id.tv_yuan);
        tvYuan.setTypeface(FontCache.getBoldTypeface(getContext()));
        TextView tvPrice = helper.findView(R.id.tv_price);
        tvPrice.setTypeface(FontCache.getBoldTypeface(getContext()));

        // Set here because addPriceTags, the price branches and the colour steps below all read
        // the field rather than the holder.
        itemType = helper.getViewType();
        // Only the top-layout types get background and heading drawables; types 3 and 4 keep their
        // layout defaults.
        if (itemType == 5 || itemType == 6|| itemType == 7) {
            int backgroundResource = 0;
            int topTextResource = 0;

            switch (itemType) {
                case 5:
                    backgroundResource = R.drawable.hy_item_bg;
                    topTextResource = R.drawable.hy_top_text;
                    break;
                case 6:
                    backgroundResource = R.drawable.xfq_item_bg;
                    topTextResource = R.drawable.xfq_top_text;
                    break;
                case 7:
                    backgroundResource = R.drawable.fj_item_bg;
                    topTextResource = R.drawable.fj_top_text;
                    break;
            }

            helper.setBackgroundResource(R.id.iv_back, backgroundResource);
            helper.setBackgroundResource(R.id.iv_top_text, topTextResource);
        }

        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO priceInfoContainer = item.getPriceInfoContainer();
        // Returning here clears the price and price name and skips the tags, the map price and the
        // readiness check, so this store's map price stays unset and notifyPriceReady cannot fire
        // until the store is bound again with a price container.
        if (priceInfoContainer == null) {
            helper.setText(R.id.tv_price, null).setText(R.id.tv_price_name, null);
            return;
        }
        // Reset for each row; the chosen price branch or formatPrice sets it again.
        priceMode = 0;

        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.BossCardPriceInfoDTO bossCardPriceInfo = priceInfoContainer.getBossCardPriceInfo();
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.MemberPriceInfoDTO memberPriceInfo = priceInfoContainer.getMemberPriceInfo();
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.VipPriceInfoDTO vipPriceInfo = priceInfoContainer.getVipPriceInfo();
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.StorePriceInfoDTO storePriceInfo = priceInfoContainer.getStorePriceInfo();
        HomeBeanV3.StoreListDTO.CornerRegionalDTO cornerRegional = item.getCornerRegional();

        String priceText = null;
        String couponTag = null;
        String bottomLabel = null;

        // Price priority: boss-card price for style type 5, then member price for member scene 3,
        // then vip price. The first two need a non-empty coupon description. The first match sets
        // the text, label, price type and vip marker stored on the item.
        if (bossCardPriceInfo != null && priceInfoContainer.getStyleType() != null
                && priceInfoContainer.getStyleType() == 5
                && bossCardPriceInfo.getPrice() != null
                && !TextUtils.isEmpty(priceInfoContainer.getCouponDesc())) {
            // The vip price is passed only as formatPrice's fallback; here the boss-card price is
            // already non-null, so it is the one formatted.
            priceText = formatPrice(bossCardPriceInfo.getPrice(), vipPriceInfo != null ? vipPriceInfo.getPrice() : null);
            couponTag = priceInfoContainer.getCouponDesc();
            bottomLabel = "券后价";
            priceMode = 1;
            showStorePrice = false;
            item.setPriceType(2);
            item.setVipMarker(false);
        } else if (memberPriceInfo != null && memberPriceInfo.getMemberScene() != null
                && memberPriceInfo.getMemberScene() == 3
                && memberPriceInfo.getPrice() != null
                && !TextUtils.isEmpty(priceInfoContainer.getCouponDesc())) {
            // Member branch is the only one that sets priceMode 2 and marks the item as vip.
            priceText = formatPrice(memberPriceInfo.getPrice(), vipPriceInfo != null ? vipPriceInfo.getPrice() : null);
            couponTag = priceInfoContainer.getCouponDesc();
            bottomLabel = "会员价";
            priceMode = 2;
            showStorePrice = false;
            item.setPriceType(3);
            item.setVipMarker(true);
        } else if (vipPriceInfo != null && vipPriceInfo.getPrice() != null) {
            priceText = formatPrice(vipPriceInfo.getPrice(), null);
            boolean isNewUser = userTypeDesc != null && Boolean.TRUE.equals(userTypeDesc.getGuideNoOrderNewUserFlag());
            bottomLabel = isNewUser ? "新人价" : "快油价";
            if (isNewUser)
                item.setPriceType(5);
            else
                item.setPriceType(4);
            couponTag = priceInfoContainer.getCouponDesc();
            priceMode = 1;
            item.setVipMarker(false);
            showStorePrice = true;
            if (userTypeDesc != null) {
                Boolean isNoOrder = userTypeDesc.getGuideNoOrderNewUserFlag();
                Boolean isLiushi = userTypeDesc.getGuideLiuShiUserFlag();
                if (Boolean.TRUE.equals(isNoOrder) || Boolean.TRUE.equals(isLiushi)) {
                    showStorePrice = true;
                }
            }
            // Both limits are needed for the purchase-limit line. The order limit is in fen: 20000
            // with quantity 30 gives "满200元享前30升".
            Integer quantity = vipPriceInfo.getPricingStrategyQuantityLimit();
            Integer limitPrice = vipPriceInfo.getPricingStrategyOrderPriceLimit();
            if (quantity != null && limitPrice != null) {
                pricingStrategyText = String.format("满%.0f元享前%d升", limitPrice / 100.0, quantity);
            } else {
                pricingStrategyText = "";
            }

            // Type 3 rows never show the purchase-limit line.
            if (itemType == 3) {
                pricingStrategyText = ""; // 清空文本
            }

            // The limit line and the price name take turns in the same area: showing one hides the
            // other.
            if (!TextUtils.isEmpty(pricingStrategyText)) {
                helper.setVisible(R.id.tv_discount_name, true)
                        .setText(R.id.tv_discount_name, pricingStrategyText)
                        .setGone(R.id.tv_price_name, true);  // 隐藏价格名称
            } else {
                helper.setGone(R.id.tv_discount_name, true)
                        .setVisible(R.id.tv_price_name, true);  // 显示价格名称
            }


        }

        // Guided users with a coupon see the store price
        if (userTypeDesc != null) {
            Boolean isGuideNoOrderUser = userTypeDesc.getGuideNoOrderNewUserFlag();
            Boolean isGuideLiushiUser = userTypeDesc.getGuideLiuShiUserFlag();
            // Guided users whose store has any coupon view see the store price. This can switch it
            // on after the boss-card or member branch turned it off.
            if (Boolean.TRUE.equals(isGuideNoOrderUser) || Boolean.TRUE.equals(isGuideLiushiUser)) {
                HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer = item.getCouponContainer();
                if (couponContainer != null &&(couponContainer.getAllowanceView() != null || couponContainer.getCouponView() != null)) {
                    showStorePrice = true;
                }
            }
        }

        // Nothing price-related is written when no branch matched, so the view keeps whatever it
        // had before.
        if (priceText != null && bottomLabel != null) {  // Check bottomLabel here too
            // Type 3 masks the decimals of the price, for example "7.89" shows as "7.??". It hides
            // the store price and coupon tag and shows the login tip.
            if (itemType == 3) {  // Check itemType here
                // Specific UI updates for itemType == 3, using bottomLabel if needed
                helper.setText(R.id.tv_price, formatPriceText(priceText))
                        .setText(R.id.tv_price_name, bottomLabel)  // Use bottomLabel here if relevant
                        .setGone(R.id.tv_oil_price, true)
                        .setGone(R.id.rl_left_tag, true)
                        .setVisible(R.id.tv_tip_login, true);
            } else {
                // Standard UI updates (using priceText and bottomLabel)
                helper.setText(R.id.tv_price, priceText)
                        .setText(R.id.tv_price_name, bottomLabel); // Use bottomLabel

                // Store price and coupon tag share a slot, so only one is visible.
                if (showStorePrice) {
                    helper.setVisible(R.id.tv_oil_price, true)
                            .setGone(R.id.rl_left_tag, true);
                    // Display the store price if available
                    if (storePriceInfo != null && storePriceInfo.getPrice() != null) {
                        helper.setText(R.id.tv_oil_price, "油站价 ¥" + formatPrice(storePriceInfo.getPrice(), null)); // Format storePrice
                    }
                } else if (!TextUtils.isEmpty(couponTag)) {
                    // Coupon text of six characters or fewer gets a trailing space.
                    if (couponTag.length() <= 6) {
                        couponTag += " ";
                    }
                    helper.setVisible(R.id.rl_left_tag, true)
                            .setGone(R.id.tv_oil_price, true);
                    helper.setText(R.id.iv_tag_left_text, TextUtils.isEmpty(couponTag) ? "" : couponTag);
                }
            }
        }
        // Remember the shown price, then notify once every store has one
        item.setMapClickPrice(priceText);
        // If no branch set a price, the map price stays null and this store keeps the listener
        // from firing.
        notifyPriceReady();

            // Mode 1 and mode 2 each recolour the price, unit, label, login tip and coupon text,
            // and set the coupon tag's two background halves.
            if (priceMode == 1) {
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color._color_wy))
                        .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_wy))
                        .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_wy))
                        .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_wy));
                helper.setTextColor(R.id.tv_tip_login, ContextCompat.getColor(getContext(), R.color._color_wy))
                        .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_wy))
                        .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_wy))
                        .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_wy));
                helper.setBackgroundResource(R.id.iv_tag_left, R.drawable.xfq_left);
                helper.setBackgroundResource(R.id.iv_tag_left_text, R.drawable.xfq_right);
            } else if (priceMode == 2) {
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color._color_hy))
                        .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_hy))
                        .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_hy))
                        .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_hy));
                helper.setTextColor(R.id.tv_tip_login, ContextCompat.getColor(getContext(), R.color._color_hy))
                        .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_hy))
                        .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_hy))
                        .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_hy));
                helper.setBackgroundResource(R.id.iv_tag_left, R.drawable.hy_left);
                helper.setBackgroundResource(R.id.iv_tag_left_text, R.drawable.hy_right);
            }
        // Corner marks only apply outside the top layouts. The mark is hidden first so a recycled
        // view does not keep an old one.
        if (itemType != 5 && itemType != 6 && itemType != 7) {
            helper.setVisible(R.id.iv_top_tag, false);
            if (cornerRegional != null && cornerRegional.getSubscriptRegional() != null && !cornerRegional.getSubscriptRegional().isEmpty()) {
                // Only the first subscript entry is checked, against two known keys. Any other key
                // leaves the mark hidden.
                if (cornerRegional.getSubscriptRegional().get(0).getKey().equals("万元消费券角标")) {
                    helper.setVisible(R.id.iv_top_tag, true);
                    Glide.with(getContext()).load(R.drawable.xfq_top_right).into((ImageView) helper.getView(R.id.iv_top_tag));
                } else if (cornerRegional.getSubscriptRegional().get(0).getKey().equals("会员百亿补贴角标")) {
                    helper.setVisible(R.id.iv_top_tag, true);
                    Glide.with(getContext()).load(R.drawable.hy_top_right).into((ImageView) helper.getView(R.id.iv_top_tag));
                }
            }
        }
        // Runs after the corner mark, so a status 2 store ends up with the top tag visible and the
        // status 2 background set in setupTagViews.
        setupTagViews(item, helper);


        // 埋点
        HashMap<String, Object> map = new HashMap<>();
        map.put("index", helper.getItemPosition());
        map.put("storeid", !TextUtils.isEmpty(item.getStoreId()) ? item.getStoreId() : "");
        // Every row that reaches here is reported as top except view type 4, since banners return
        // early.
        boolean isTop = helper.getViewType() != 2 && helper.getViewType() != 4;
        map.put("is_top", isTop);
        map.put("card_type", item.getTeHuiFrame() != null ? item.getTeHuiFrame() : 0);
        map.put("status", item.getBizStatus() != null ? item.getBizStatus() : 0);
        map.put("distance", item.getDistance());
        // Prices are sent in the same fen units as the price infos, with 0 when missing.
        map.put("didi_price", vipPriceInfo != null && vipPriceInfo.getPrice() != null ? vipPriceInfo.getPrice() : 0);
        map.put("store_price", storePriceInfo != null && storePriceInfo.getPrice() != null ? storePriceInfo.getPrice() : 0);
        map.put("energytype", 159);
        map.put("tab_key", OilConfig.pendingUrl);
        map.put("tab_keyname", HomeConfig.currentTagName);
        OmegaTracker.trackEvent("gas_c_energyhome_storerecommend_sw", map);
    }

    /**
     * Keeps the integer part and masks the decimals: "12.34" gives "12.??". Null or text without a
     * dot gives "??.??".
     */
    public String formatPriceText(String price) {
        if (price != null && price.contains(".")) {
            return price.split("\\.")[0] + ".??";
        }
        return "??.??";
    }

    /**
     * Prices are in fen and shown with two decimals: 789 gives "7.89". With both values null, the
     * "no price" text is returned.
     */
    public String formatPrice(Integer price, Integer vipPrice) {
        if (price != null) {
            return String.format("%.2f", (float) price / 100f);
        } else if (price == null && vipPrice != null) {
            // This fallback also switches the row to colour mode 1 as a side effect.
            priceMode = 1;
            return String.format("%.2f", (float) vipPrice / 100f);
        } else {
            return "暂无价格";
        }
    }


    /**
     * The list is stored as given. It is read on the next banner bind and only applied when it is
     * non-empty.
     */
    public void setTopImages(List<TopImageBean> topImages) {
        this.topImages = topImages;
    }

    public void setListener(OnAllPricesReadyListener listener) {
        this.listener = listener;
    }
    /**
     * Receives storeList itself, with each store's map price already set.
     */
    public interface OnAllPricesReadyListener {
        void onAllPricesReady(List<HomeBeanV3.StoreListDTO> updatedList);
    }



    /**
     * Rounds down to one decimal, never up: 1580 gives 1.58, then floor(15.8) / 10 gives "1.5km".
     */
    public static String formatDistance(int distanceInMeters) {
        if (distanceInMeters < 1000) {
            return distanceInMeters + "m";
        } else {
            double distanceInKm = distanceInMeters / 1000.0;
            double roundedDistance = Math.floor(distanceInKm * 10) / 10.0;
            return String.format("%.1fkm", roundedDistance);
        }
    }
}
