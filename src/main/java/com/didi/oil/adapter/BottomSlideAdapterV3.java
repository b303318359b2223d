/*
 * Binds one gas-station row per StoreListDTO in a multi-type RecyclerView adapter. bindItem fills
 * in the name, address and distance. It then picks one displayed price from the boss-card, member
 * or vip price info and colours it according to priceType, and sets a corner image. Next it calls
 * bindTagArea, which builds tagItems through the add* helpers and hands that list to a horizontal
 * HomeBottomTagAdapter. Finally it sends an exposure event. The helpers read per-row fields
 * (itemType, couponPromotionDesc, tagItems) that bindItem sets first, so they are only valid when
 * called from inside bindItem for the current item.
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
import com.didi.oil.utils.BaseViewHolderEx;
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
 * All rows share the public fields below as scratch state. Each bindItem overwrites them, so their
 * values describe only the row bound most recently.
 */
public class BottomSlideAdapterV3 extends BaseMultiItemQuickAdapter<HomeBeanV3.StoreListDTO, BaseViewHolderEx> {
    /**
     * Assigned only in the vip-price branch of bindItem and read only inside that same branch.
     */
    public String strategyText;
    /**
     * Set at the start of each bindItem to the item's description, or "" when that is empty.
     * addCouponOrPromotionTag uses it as the fallback tag text.
     */
    public String couponPromotionDesc;
    /**
     * priceType 1 or 2 selects a colour scheme in bindItem's switch, and 0 leaves colours
     * unchanged. formatPrice can also set it to 1. itemType holds the holder's view type, read in
     * bindItem before any tag helper runs.
     */
    public int priceType = 0, itemType;
    /**
     * Each of the three price branches in bindItem assigns this. The new-user or lost-user coupon
     * check afterwards can force it to true. When true, the store-price label is shown instead of
     * the left discount tag.
     */
    public boolean showStorePrice = false;
    /**
     * Given to the constructor. When null, no coupon tags are built and the vip price is always
     * named as a non-new-user price.
     */
    public HomeBeanV3.UserTypeDescDTO userTypeDesc;
    /**
     * The member upgrade coupon tag in addDiscountTags is added only when this is false.
     */
    public boolean isMemberUser = false;
    /**
     * Replaced with a new list at the start of every bindItem, then handed to the row's tag
     * adapter.
     */
    public List<HomeItemBean> tagItems = new ArrayList<>();
    /**
     * Rows whose brandIdStr is in this set show an empty address line.
     */
    public static final Set<String> SPECIAL_BRAND_IDS = new HashSet<String>(
            Arrays.asList(OilConfig.oilProductIdFirst, OilConfig.oilProductIdSecond)
    );
    //折扣类标签
    private void addDiscountTags(HomeBeanV3.StoreListDTO item) {
        // getPriceInfoContainer() is used without a null check. This method runs only from
        // bindItem after it has already returned for a null container.
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.UniversalPriceInfoDTO universalPriceInfo = item.getPriceInfoContainer().getUniversalPriceInfo();
        if (item.getTagContainer() != null) {
            List<HomeBeanV3.StoreListDTO.TagContainerDTO.TagsDTO> uniTags = item.getTagContainer().getTags();
            // A null tag list is treated as empty, so both loops below simply run zero times.
            if (uniTags == null) uniTags = new ArrayList<>();
            // Rows of view type 3 always start with this fixed coupon text, ahead of any tag from
            // the server.
            if (itemType == 3) {
                addTag("?元券", 3);
            }
            //会员特权券(tagName=huiyuan)
            for (HomeBeanV3.StoreListDTO.TagContainerDTO.TagsDTO tag : uniTags) {
                // Each "huiyuan" tag can add its own member coupon tag. It needs isUpgradeStore
                // "1", a non-member user, and a row type other than 3.
                if ("huiyuan".equals(tag.getTagName())) {
                    if (tag.getExtraMap() != null && "1".equals(tag.getExtraMap().getIsUpgradeStore())
                            && !isMemberUser && itemType != 3) {
                        // discountAmount is in cents and truncates to whole yuan, e.g. "1550"
                        // gives 15. A null or non-numeric value adds no member tag.
                        try {
                            addTag("小桔会员特权券" + parseCents(tag.getExtraMap().getDiscountAmount()) + "元", 3);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            //指定券
            for (HomeBeanV3.StoreListDTO.TagContainerDTO.TagsDTO tag : uniTags) {
                // The title of a guide_coupon_label tag is parsed as JSON. For example,
                // {"activityPrizeCount":2,"couponDiscount":5.8} adds "本站专属券5元*2张", because the
                // cast truncates 5.8 to 5. Missing keys give 0.
                if ("guide_coupon_label".equals(tag.getTagName())) {
                    try {
                        if (!TextUtils.isEmpty(tag.getTitle())) {
                            // Invalid JSON throws a JSONException, which is caught below. That tag
                            // is skipped, and tags added earlier stay in the list.
                            JSONObject jsonObject = new JSONObject(tag.getTitle());
                            int count = jsonObject.optInt("activityPrizeCount", 0);
                            addTag("本站专属券" + (int) jsonObject.optDouble("couponDiscount", 0) + "元*" + count + "张", 3);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Any non-empty hint on the universal price info adds a type-4 tag; the hint text
            // itself is not shown.
            if (universalPriceInfo != null) {
                if (!TextUtils.isEmpty(universalPriceInfo.getHint())) {
                    addTag("万能券", 4);
                }
            }
            // storeTags holds Integers, so contains(3) autoboxes and matches the value 3.
            List<Integer> storeTags = item.getTagContainer().getStoreTags();
            if (storeTags != null && storeTags.contains(3)) {
                addTag("超值换购", 3);
            }

        }
    }

    /**
     * Null or empty names are dropped here. That lets every caller pass text that might be empty
     * without checking it first.
     */
    private void addTag(String tagName, int type) {
        if (!TextUtils.isEmpty(tagName)) {
            tagItems.add(new HomeItemBean(tagName, type));
        }
    }

    /**
     * All five view types map to the same layout. Rows differ only through the itemType checks in
     * bindItem and the tag helpers.
     */
    public BottomSlideAdapterV3(@Nullable List<HomeBeanV3.StoreListDTO> data, HomeBeanV3.UserTypeDescDTO userTypeDesc, boolean isMemberUser) {
        super(data);
        this.userTypeDesc = userTypeDesc;
        this.isMemberUser = isMemberUser;
        addItemType(3, R.layout.item_card_details_layout_v3);
        addItemType(4, R.layout.item_card_details_layout_v3);
        addItemType(5, R.layout.item_card_details_layout_v3);
        addItemType(6, R.layout.item_card_details_layout_v3);
        addItemType(7, R.layout.item_card_details_layout_v3);
    }

    //活动标签：取第一个非空描述，tagType为6
    private void addNewPromotionTag(HomeBeanV3.StoreListDTO item) {
        // Only the first promotion with a non-empty description becomes a tag; the return stops
        // the loop there.
        List<HomeBeanV3.StoreListDTO.TagContainerDTO.NewPromotionTagsDTO> newPromotionTags = null;
        if (item.getTagContainer() != null) {
            newPromotionTags = item.getTagContainer().getNewPromotionTags();
        }
        if (newPromotionTags != null) {
            for (HomeBeanV3.StoreListDTO.TagContainerDTO.NewPromotionTagsDTO newTag : newPromotionTags) {
                String desc = newTag.getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    // Text longer than 13 characters becomes its first 12 characters plus "...". A
                    // 14-character description therefore shows 12 characters and the dots, while
                    // one of exactly 13 characters is kept whole.
                    String tagText = desc.length() > 13 ? desc.substring(0, 12) + "..." : desc;
                    addTag(tagText, 6);
                    return;
                }
            }
        }
    }
    //黑色标签库的标签
    private void addAdditionalTag(HomeBeanV3.StoreListDTO item) {
        // The order of checkList sets the priority. A tag matches when it is a substring of a
        // check entry: for example, "洗车" matches "免费洗车" and is added as "洗车" itself.
        List<String> tagNames, checkList = Arrays.asList("免费洗车", "早点便当", "卫生间", "便利店", "车胎充气", "修车", "快餐店", "24小时营业");
        if (item.getTagContainer() != null) {
            tagNames = item.getTagContainer().getAdditionalTags();
        } else {
            tagNames = null;
        }
        if (tagNames != null) {
            outer:
            for (String check : checkList) {
                for (String tag : tagNames) {
                    if (tag != null && check.contains(tag)) {
                        addTag(tag, 5);
                        // The labelled break leaves both loops, so at most one additional tag is
                        // added per row.
                        break outer;
                    }
                }
            }
        }
    }

    //角标区域的头部标签，tagType为7
    private void addCornerTag(HomeBeanV3.StoreListDTO.CornerRegionalDTO cornerRegional) {
        // A non-empty headerTags string is added unchanged as a type-7 tag.
        if (cornerRegional != null) {
            if (!TextUtils.isEmpty(cornerRegional.getHeaderTags())) {
                addTag(cornerRegional.getHeaderTags(), 7);
            }
        }
    }
    //拓展津贴标签，tagType为8
    private boolean addExpandAllowanceTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer) {
        // This expand-allowance tag uses type 8 whichever caller invokes it. A null or zero
        // expandMaxMount, or an empty threshold, returns false so the caller can fall through to
        // the next option.
        if (couponContainer != null && couponContainer.getAllowanceView() != null) {
            String thresholdAmount = couponContainer.getAllowanceView().getThresholdAmount();
            Integer expandMaxMount = couponContainer.getAllowanceView().getExpandMaxMount();
            if (expandMaxMount != null && expandMaxMount != 0 && !TextUtils.isEmpty(thresholdAmount)) {
                // expandMaxMount is in cents and integer division truncates it to whole yuan. With
                // threshold "100" and 1550, the tag reads "满100省15".
                addTag("满" + thresholdAmount + "省" + String.valueOf(expandMaxMount / 100), 8);
                return true;
            }
        }
        return false;
    }

    /**
     * 格式化距离，单位为m时保留整数，单位为km时保留一位小数（向下取整）
     */
    public static String formatDistance(int meters) {
        // Below 1000 the meters are shown as they are, e.g. 850 gives "850m".
        if (meters < 1000) {
            return meters + "m";
        } else {
            // Kilometres are floored to one decimal rather than rounded. 1999 becomes 19.99 after
            // multiplying by 10, floors to 19, and is shown as "1.9km".
            double km = Math.floor(meters / 1000.0 * 10) / 10;
            return String.format("%.1fkm", km);
        }
    }
    //流失用户优惠标签，tagType为2
    private void addNewUserCouponTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainerDTO) {
        // The first option that succeeds stops the chain: expand allowance (type 8), then
        // allowance full-reduction, then coupon full-reduction or the promotion text (type 2).
        boolean added = addExpandAllowanceTag(couponContainerDTO);
        if (!added) added = addThresholdDiscountTag(couponContainerDTO, 2);
        if (!added) addCouponOrPromotionTag(couponContainerDTO, 2);
    }

    //未下单新用户优惠标签，tagType为1
    private void addGuideCouponTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainerDTO) {
        // This is the same chain as the lost-user case, but its second and third options use type
        // 1.
        boolean added = addExpandAllowanceTag(couponContainerDTO);
        if (!added) added = addThresholdDiscountTag(couponContainerDTO, 1);
        if (!added) addCouponOrPromotionTag(couponContainerDTO, 1);
    }

    //默认优惠标签，tagType为3
    private void addDefaultCouponTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainerDTO) {
        // The allowance view's discount wins. The coupon view's discount is used only when the
        // allowance view gives none.
        boolean added = addDiscountOnlyTag(couponContainerDTO, 3);
        if (!added) addCouponViewTag(couponContainerDTO, 3);
    }

    // 标签区域绑定、数据处理逻辑
    private void bindTagArea(HomeBeanV3.StoreListDTO item, BaseViewHolderEx helper) {
        // A row with bizStatus 2 is restyled and gets only the fixed default tag. All coupon,
        // discount, corner, promotion and additional tags are skipped.
        if (item.getBizStatus() != null && item.getBizStatus() == 2) {
            helper.setVisible(R.id.iv_top_tag,true);
            helper.setBackgroundResource(R.id.iv_top_tag,R.drawable.zt_top_right)
                  .setBackgroundResource(R.id.iv_navigation,R.drawable.zt_navigation_icon);

            helper.setBackgroundResource(R.id.rl_root,R.drawable.zh_bg_list_item)
                  .setTextColor(R.id.tv_discount_name, ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_price_name,ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_oil_price,ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_oilname,ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_address,ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_distance,ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_price,ContextCompat.getColor(getContext(),R.color._color_zt))
                  .setTextColor(R.id.tv_yuan,ContextCompat.getColor(getContext(),R.color._color_zt));
            addTag("滴滴加油真便宜", 5);
        } else {
            // Without userTypeDesc, no coupon tag is built. The discount and other tags below are
            // still added.
            if (userTypeDesc != null) {
                Boolean guideNoOrderNewUserFlag = userTypeDesc.getGuideNoOrderNewUserFlag();
                Boolean guideLiuShiUserFlag = userTypeDesc.getGuideLiuShiUserFlag();
                HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer = item.getCouponContainer();

                // When both flags are true, the new-user branch wins, because it is tested first.
                if (Boolean.TRUE.equals(guideNoOrderNewUserFlag)) {
                    // 未下单新用户优惠标签
                    addGuideCouponTag(couponContainer);
                } else if (Boolean.TRUE.equals(guideLiuShiUserFlag)) {
                    // 流失用户优惠标签
                    addNewUserCouponTag(couponContainer);
                } else {
                    // 默认情况
                    addDefaultCouponTag(couponContainer);
                }
            }

            // 折扣标签
            addDiscountTags(item);

            // 角标区域
            addCornerTag(item.getCornerRegional());
            //各种活动
            addNewPromotionTag(item);
            //黑色标签
            addAdditionalTag(item);
            // 如果没有标签，添加默认标签
            if (tagItems.isEmpty()) {
                // Together with the bizStatus-2 branch, this means the row's tag list always holds
                // at least one entry.
                addTag("滴滴加油真便宜", 5);
            }
        }
        // 设置标签RecyclerView
        setupTagList(helper.getView(R.id.rv_data), tagItems);
    }

    /**
     * Each bind gets a new HomeBottomTagAdapter built on this row's tag list. Clearing the old
     * adapter first detaches the previous row's adapter from the recycled view.
     */
    private void setupTagList(RecyclerView recyclerView, List<HomeItemBean> tagItems) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(null);
        HomeBottomTagAdapter homeBottomTagAdapter = new HomeBottomTagAdapter(tagItems);
        recyclerView.setAdapter(homeBottomTagAdapter);
        homeBottomTagAdapter.notifyDataSetChanged();
    }

    //转换为元
    public static  int parseCents(String str) {
        // Integer.parseInt throws NumberFormatException for a null or non-numeric string, so
        // callers must catch it. Integer division truncates toward zero: "1550" gives 15 and
        // "-150" gives -1.
        int cents = Integer.parseInt(str);
        return  cents / 100;
    }

    //满减
    private boolean addThresholdDiscountTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer, int tagType) {
        // Both strings are used as the server sent them. Threshold "200" with discount "10" gives
        // "满200减10".
        if (couponContainer != null && couponContainer.getAllowanceView() != null) {
            String thresholdAmount = couponContainer.getAllowanceView().getThresholdAmount();
            String discount = couponContainer.getAllowanceView().getDiscount();
            if (!TextUtils.isEmpty(thresholdAmount) && !TextUtils.isEmpty(discount)) {
                addTag("满" + thresholdAmount + "减" + discount, tagType);
                return true;
            }
        }
        return false;
    }
    //立减
    private boolean addDiscountOnlyTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer, int tagType) {
        // Only the discount is used here; any threshold on the allowance view is ignored.
        if (couponContainer != null && couponContainer.getAllowanceView() != null) {
            String discount = couponContainer.getAllowanceView().getDiscount();
            if (!TextUtils.isEmpty(discount)) {
                addTag(discount + "元券", tagType);
                return true;
            }
        }
        return false;
    }
    //面额为X的券
    private boolean addCouponViewTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer, int tagType) {
        // Builds the same "元券" text as addDiscountOnlyTag, but reads it from the coupon view
        // instead of the allowance view.
        if (couponContainer != null && couponContainer.getCouponView() != null) {
            String discount = couponContainer.getCouponView().getDiscount();
            if (!TextUtils.isEmpty(discount)) {
                addTag(discount + "元券", tagType);
                return true;
            }
        }
        return false;
    }

    //满减券，没有时使用促销描述
    private boolean addCouponOrPromotionTag(HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer, int tagType) {
        // When the coupon view has no complete threshold and discount pair, the row's
        // couponPromotionDesc is used instead. The method returns false only when both are empty.
        if (couponContainer != null && couponContainer.getCouponView() != null) {
            String thresholdAmount = couponContainer.getCouponView().getThresholdAmount();
            String discount = couponContainer.getCouponView().getDiscount();
            if (!TextUtils.isEmpty(thresholdAmount) && !TextUtils.isEmpty(discount)) {
                addTag("满" + thresholdAmount + "减" + discount, tagType);
                return true;
            }
        }
        if (!TextUtils.isEmpty(couponPromotionDesc)) {
            addTag(couponPromotionDesc, tagType);
            return true;
        }
        return false;
    }


    /**
     * Binds one row in this order: basic info, price choice, colours, corner image, tag area, then
     * the exposure event. The tag helpers depend on itemType and couponPromotionDesc, which are
     * set earlier in this method.
     */
    @Override
    public void bindItem(@NonNull BaseViewHolderEx helper, HomeBeanV3.StoreListDTO item) {
        // tagItems is shared by all rows and built up by the add methods, so it must be replaced
        // by a new list before each item or tags from earlier rows would carry over.
        tagItems = new ArrayList<>();
        // ========== 1. 基础信息处理 ==========
        // 油站名称
        helper.setText(R.id.tv_oilname, TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        // 处理特殊品牌ID的地址显示
        String brandIdStr = item.getBrandIdStr();
        // Brand-listed stations hide their address even when a location exists.
        if (!TextUtils.isEmpty(brandIdStr) && SPECIAL_BRAND_IDS.contains(brandIdStr)) {
            helper.setText(R.id.tv_address, "");
        } else if (item.getLocation() != null) {
            String address = item.getLocation().getAddress();
            helper.setText(R.id.tv_address, TextUtils.isEmpty(address) ? "" : address);
        } else {
            helper.setText(R.id.tv_address, "");
        }

        // 距离显示
        if (item.getDistance() < 1000) {
            // Both branches give the same result below 1000, e.g. 850 gives "850m". From 1000
            // upward, formatDistance is used, e.g. 2345 gives "2.3km".
            helper.setText(R.id.tv_navigation, item.getDistance() + "m");
        } else {
            helper.setText(R.id.tv_navigation, formatDistance(item.getDistance()));
        }

        // 其他基础设置
        couponPromotionDesc = TextUtils.isEmpty(item.getCouponPromotionDesc()) ? "" : item.getCouponPromotionDesc();
        ((TextView) helper.findView(R.id.tv_yuan)).setTypeface(FontCache.getBoldTypeface(getContext()));
        ((TextView) helper.findView(R.id.tv_price)).setTypeface(FontCache.getBoldTypeface(getContext()));
        // Must be read here, before the price and tag logic, because the type-3 checks in both of
        // them depend on it.
        itemType = helper.getViewType();

        // ========== 2. 价格信息处理 ==========
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO priceInfoContainer = item.getPriceInfoContainer();
        // When there is no price info, the price and price name are cleared and nothing below
        // runs for this item: no tag list and no exposure event.
        if (priceInfoContainer == null) {
            helper.setText(R.id.tv_price, null).setText(R.id.tv_price_name, null);
            return;
        }
        // Reset for each row so that the previous row's colour scheme is not applied again. It
        // stays 0 when no price branch matches.
        priceType = 0;

        // 获取各种价格信息
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.BossCardPriceInfoDTO bossCardPriceInfo = priceInfoContainer.getBossCardPriceInfo();
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.MemberPriceInfoDTO memberPriceInfo = priceInfoContainer.getMemberPriceInfo();
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.VipPriceInfoDTO vipPriceInfo = priceInfoContainer.getVipPriceInfo();
        HomeBeanV3.StoreListDTO.PriceInfoContainerDTO.StorePriceInfoDTO storePriceInfo = priceInfoContainer.getStorePriceInfo();
        HomeBeanV3.StoreListDTO.CornerRegionalDTO cornerRegional = item.getCornerRegional();

        // 价格展示逻辑 - 定义三个变量：价格、折扣说明、价格名称
        String price = null;                     // 主要显示的价格
        // discountDesc feeds the left tag, priceName names the main price, and price holds the
        // formatted amount.
        String discountDesc = null;              // 券后价/优惠标签（小标签）
        String priceName = null;                 // 价格名称（大标签）

        // The branches are tried in priority order: boss card (style type 5), then member price
        // (scene 3), then vip price. The first two also need a non-empty couponDesc.
        if (bossCardPriceInfo != null && priceInfoContainer.getStyleType() != null
                && priceInfoContainer.getStyleType() == 5 && bossCardPriceInfo.getPrice() != null
                && !TextUtils.isEmpty(priceInfoContainer.getCouponDesc())) {
            // 3. 券后价
            price = formatPrice(bossCardPriceInfo.getPrice(), vipPriceInfo != null ? vipPriceInfo.getPrice() : null);
            discountDesc = priceInfoContainer.getCouponDesc();
            priceType = 1;
            showStorePrice = false;
            // item.setPriceType records a code on the item separate from the priceType field: 2
            // for boss card, 3 for member, 4 for vip, 5 for new-user vip.
            item.setPriceType(2);
            priceName = "券后价";
        } else if (memberPriceInfo != null && memberPriceInfo.getMemberScene() != null
                && memberPriceInfo.getMemberScene() == 3 && memberPriceInfo.getPrice() != null
                && !TextUtils.isEmpty(priceInfoContainer.getCouponDesc())) {
            // 会员价
            price = formatPrice(memberPriceInfo.getPrice(), vipPriceInfo != null ? vipPriceInfo.getPrice() : null);
            discountDesc = priceInfoContainer.getCouponDesc();
            priceType = 2;
            showStorePrice = false;
            item.setPriceType(3);
            priceName = "会员价";
        } else if (vipPriceInfo != null && vipPriceInfo.getPrice() != null) {
            // 滴滴价或新人价
            price = formatPrice(vipPriceInfo.getPrice(), null);

            // 根据用户类型设置价格名称
            boolean isNewUser = userTypeDesc != null && Boolean.TRUE.equals(userTypeDesc.getGuideNoOrderNewUserFlag());
            // A new user, one whose no-order flag is true, sees the vip price under the new-user
            // name.
            priceName = isNewUser ? "新人价" : "滴滴价";
            item.setPriceType(isNewUser ? 5 : 4);
            discountDesc = priceInfoContainer.getCouponDesc();
            priceType = 1;
            showStorePrice = true;
            if (userTypeDesc != null) {
                Boolean guideNoOrderNewUserFlag = userTypeDesc.getGuideNoOrderNewUserFlag();
                Boolean guideLiuShiUserFlag = userTypeDesc.getGuideLiuShiUserFlag();
                if (Boolean.TRUE.equals(guideNoOrderNewUserFlag) || Boolean.TRUE.equals(guideLiuShiUserFlag)) {
                    showStorePrice = true;
                }
            }

            // Both limits must be present to build the strategy text. orderPriceLimit is in cents,
            // so 11000 with a quantity of 9 reads "满110元享前9升".
            Integer quantityLimit = vipPriceInfo.getPricingStrategyQuantityLimit();
            Integer orderPriceLimit = vipPriceInfo.getPricingStrategyOrderPriceLimit();

            if (quantityLimit != null && orderPriceLimit != null) {
                // 格式化金额并生成文本
                strategyText = String.format("满%.0f元享前%d升", orderPriceLimit / 100.0, quantityLimit);
            }
            else {
                strategyText = "";
            }
            // Type-3 rows never show the strategy text, so the price name label is shown for them
            // instead.
            if(itemType==3){
                strategyText="";  //?元券不显示
            }
            // 处理标签显示逻辑
            if (!TextUtils.isEmpty(strategyText)) {
                // 有优惠策略时显示优惠标签（如：满110元享前9升）
                helper.setVisible(R.id.tv_discount_name, true)
                      .setText(R.id.tv_discount_name, strategyText)
                      .setGone(R.id.tv_price_name, true);

            } else {
                // With no strategy text, the price name label replaces the discount label.
                helper.setGone(R.id.tv_discount_name, true)  // 隐藏优惠标签
                      .setVisible(R.id.tv_price_name, true); // 显示价格名称标签
            }
        }

        // 4. 新用户或流失用户有券时显示油站价
        if (userTypeDesc != null) {
            // This check runs after every price branch, so it can turn on the store price even for
            // the boss-card and member prices. It needs a new or lost user whose row has an
            // allowance or coupon view.
            Boolean guideNoOrderNewUserFlag = userTypeDesc.getGuideNoOrderNewUserFlag();
            Boolean guideLiuShiUserFlag = userTypeDesc.getGuideLiuShiUserFlag();

            if (Boolean.TRUE.equals(guideNoOrderNewUserFlag) || Boolean.TRUE.equals(guideLiuShiUserFlag)) {
                HomeBeanV3.StoreListDTO.couponContainerDTO couponContainer = item.getCouponContainer();
                if (couponContainer != null &&
                        (couponContainer.getAllowanceView() != null || couponContainer.getCouponView() != null)) {
                    showStorePrice = true;
                }
            }
        }

        // 5. 根据优先级设置展示价格（先设置价格，后手动设置背景）
        if (price != null && priceName != null) {
            // Type-3 rows show a masked price with a login hint instead of the store price or left
            // tag. For example, "7.85" is shown as "7.??".
            if (itemType == 3) {
                // 类型3：显示"??.??"和登录提示（隐藏左侧黄色标签）
                helper.setText(R.id.tv_price, maskPrice(price))
                      .setText(R.id.tv_price_name, priceName)
                      .setGone(R.id.tv_oil_price, true)
                      .setGone(R.id.rl_left_tag, true)  // 隐藏左侧黄色标签
                      .setVisible(R.id.tv_tip_login, true);  // 显示登录提示
            } else {
                // 正常情况
                helper.setText(R.id.tv_price, price)
                      .setText(R.id.tv_price_name, priceName);

                // 根据优先级显示不同的小标签
                if (showStorePrice) {
                    // 优先级1：显示油站价
                    helper.setVisible(R.id.tv_oil_price, true)
                          .setGone(R.id.rl_left_tag, true);  // 隐藏左侧黄色标签

                    // Without a store price, the label is still made visible but no text is set on
                    // it here.
                    if (storePriceInfo != null && storePriceInfo.getPrice() != null) {
                        String storePrice = formatPrice(storePriceInfo.getPrice(), null);
                        helper.setText(R.id.tv_oil_price, "油站价 ¥" + storePrice);
                    }
                } else if (!TextUtils.isEmpty(discountDesc)) {
                    // 优先级2：显示券后价或优惠标签
                    if (discountDesc.length() <= 6) {
                        // Descriptions of six characters or fewer get one trailing space before
                        // being shown in the left tag.
                        discountDesc = discountDesc + " ";
                    }

                    helper.setVisible(R.id.rl_left_tag, true)
                          .setGone(R.id.tv_oil_price, true);

                    helper.setText(R.id.iv_tag_left_text, TextUtils.isEmpty(discountDesc) ? "" : discountDesc);
                }
            }
        }

        // 6. 根据价格类型设置文字颜色和背景
        switch (priceType) {
            // Only priceType 1 and 2 restyle the price texts and left-tag backgrounds; for 0,
            // nothing in this switch is changed.
            case 1: // 万元补贴
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color._color_wy))
                      .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_wy))
                      .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_wy))
                      .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_wy));
                helper.setTextColor(R.id.tv_tip_login, ContextCompat.getColor(getContext(), R.color._color_wy))
                      .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_wy))
                      .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_wy))
                      .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_wy));
                // 设置万元补贴的背景图片
                helper.setBackgroundResource(R.id.iv_tag_left, R.drawable.xfq_left);
                // The left tag uses two drawables, one for the icon part and one behind its text.
                helper.setBackgroundResource(R.id.iv_tag_left_text, R.drawable.xfq_right);
                break;
            case 2: // 会员百亿补贴
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(getContext(), R.color._color_hy))
                      .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_hy))
                      .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_hy))
                      .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_hy));
                helper.setTextColor(R.id.tv_tip_login, ContextCompat.getColor(getContext(), R.color._color_hy))
                      .setTextColor(R.id.tv_yuan, ContextCompat.getColor(getContext(), R.color._color_hy))
                      .setTextColor(R.id.iv_tag_left_text, ContextCompat.getColor(getContext(), R.color._color_hy))
                      .setTextColor(R.id.tv_price_name, ContextCompat.getColor(getContext(), R.color._color_hy));
                // 设置会员百亿补贴的背景图片
                helper.setBackgroundResource(R.id.iv_tag_left, R.drawable.hy_left);
                helper.setBackgroundResource(R.id.iv_tag_left_text, R.drawable.hy_right);
                break;

        }

        // ========== 7. 角标和标签处理 ==========
        // 角标处理
        helper.setVisible(R.id.iv_top_tag, false);
        // View types 5, 6 and 7 never get a corner image here. bindTagArea, which runs next, can
        // still show it for bizStatus 2.
        if (itemType != 5 && itemType != 6 && itemType != 7 &&
                cornerRegional != null &&
                cornerRegional.getSubscriptRegional() != null &&
                !cornerRegional.getSubscriptRegional().isEmpty()) {

            // Only the first subscript entry's key is checked. Any key other than the two below
            // leaves the image hidden.
            String tagKey = cornerRegional.getSubscriptRegional().get(0).getKey();

            // 根据标签类型设置对应的图标
            if (tagKey.equals("万元消费券角标")) {
                helper.setVisible(R.id.iv_top_tag, true);
                Glide.with(getContext())
                     .load(R.drawable.xfq_top_right)
                     .into((ImageView) helper.getView(R.id.iv_top_tag));
            } else if (tagKey.equals("会员百亿补贴角标")) {
                helper.setVisible(R.id.iv_top_tag, true);
                Glide.with(getContext())
                     .load(R.drawable.hy_top_right)
                     .into((ImageView) helper.getView(R.id.iv_top_tag));
            }
        }
        // 核心调用：绑定标签区域
        bindTagArea(item,helper);
        //====曝光埋点======================
        HashMap<String, Object> map = new HashMap<String, Object>();
        // The exposure event records the row's position, store, status and prices. Null values are
        // sent as 0 or "".
        map.put("index",helper.getItemPosition());
        map.put("storeid",!TextUtils.isEmpty(item.getStoreId()) ? item.getStoreId() : "");
        // Of the registered view types 3 to 7, only type 4 is reported as not top.
        boolean isTop = !(helper.getViewType() == 2 || helper.getViewType() == 4);
        map.put("is_top",isTop);
        map.put("card_type",item.getTeHuiFrame()!=null ?item.getTeHuiFrame():0);
        map.put("status",item.getBizStatus()!=null ?item.getBizStatus():0);
        map.put("distance", item.getDistance());
        // The vip and store prices are sent in cents as received, not as the formatted strings.
        map.put("didi_price",vipPriceInfo!=null&&vipPriceInfo.getPrice()!=null?vipPriceInfo.getPrice():0);
        map.put("store_price",storePriceInfo!=null&&storePriceInfo.getPrice()!=null?storePriceInfo.getPrice():0);
        map.put("energytype",159);
        map.put("tab_key",OilConfig.pendingUrl);
        map.put("tab_keyname",HomeConfig.currentTagName);
        // Sent on every bind that reaches this point, so a row that scrolls back into view is
        // tracked again. Rows without price info return earlier and send nothing.
        OmegaTracker.trackEvent("gas_c_energyhome_storerecommend_sw",map);
    }
    // 价格掩码方法
    public String maskPrice(String price) {
        // The integer part is kept and the decimals are hidden: "7.85" gives "7.??". Text without
        // a dot, such as the no-price placeholder, gives "??.??".
        if (price != null && price.contains(".")) {
            String[] parts = price.split("\\.");
            return parts[0] + ".??";
        }
        return "??.??";
    }

    // 格式化价格显示
    public String formatPrice(Integer priceInCents, Integer vipPriceInCents) {
        // The amount in cents is divided as a float and shown with two decimals, e.g. 785 gives
        // "7.85". A null main price falls back to the vip price and also sets priceType to 1,
        // which selects that colour scheme.
        if (priceInCents != null) {
            return String.format("%.2f", priceInCents / 100f);
        } else if (priceInCents == null && vipPriceInCents != null) {
            priceType = 1;
            return String.format("%.2f", vipPriceInCents / 100f);
        }
        // Returned when both prices are null. bindItem then displays it like a price, or masks it
        // to "??.??" on type-3 rows.
        return "暂无价格";
    }
}
