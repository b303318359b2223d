/*
 * Prepares the home store list for display and compares search-tag lists. buildStoreList may
 * insert an ad placeholder, then gives each store a view type and a style region type based on its
 * frame, member info and coupon text. It also records up to two member-scene-3 positions. Its
 * static state is shared across calls: advEnabled changes only through an EventBus message, which
 * needs a constructed, registered instance.
 */
package app.statusbar;

import android.content.Context;
import android.text.TextUtils;

import com.didi.oil.model.HomeBeanV3;
import com.didi.oil.model.HomeData;
import com.didi.thanos.cf.RouteUtil;

import app.user.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreListHelper {
    /**
     * Set here only by onReceiveEvent; until a code 5021 event arrives, no ad placeholder is
     * inserted.
     */
    public static boolean advEnabled = false;

    public static Map<Integer, String> storeIdMap = new HashMap<>();

    /**
     * Nothing in this class lowers it, so positions are recorded for at most two items across all
     * buildStoreList calls.
     */
    public static int shownCount = 0;


    /**
     * Reads decimal digits, not the value: any '0' digit gives false; otherwise a 5, 6 or 7 digit
     * gives true. Examples: 5 → true, 15 → true, 50 → false, 0 → false, 4 → false. frame_type must
     * be non-null.
     */
    public static boolean isPromoFrame(Integer frame_type) {
        if (frame_type.toString().contains("0")) {
            return false;
        }
        return frame_type.toString().contains("5") || frame_type.toString().contains("6") || frame_type.toString().contains("7");
    }


    public StoreListHelper() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage eventMsg) {
        // For code 5021 the data must be a Boolean; any other type makes the cast throw.
        if (eventMsg.getCode() == 5021) {
            advEnabled = (boolean) eventMsg.getData();
            String data = eventMsg.getData() + "";
        }
    }

    public static void openHelpPage(Context mContext) {
        RouteUtil.jump(mContext, "https://short.example/help");
    }

    /**
     * Returns the live static map, so callers see and can change the shared entries.
     */
    public static Map<Integer, String> getStoreIdMap() {
        return storeIdMap;
    }

    /**
     * Two null lists give false, and exactly one null list throws on size(). Otherwise the lists
     * match only with equal sizes and pairwise equal ids and names in the same order. So two empty
     * lists give true and reordered tags give false. Ids and names in a must be non-null.
     */
    public static boolean sameSearchTags(List<HomeData.MetaDataDTO.SearchTagsDTO> a, List<HomeData.MetaDataDTO.SearchTagsDTO> b) {

        boolean isSame = false;

        if (a == null && b == null) {
            return isSame;
        }

        HomeData.MetaDataDTO.SearchTagsDTO aa;
        HomeData.MetaDataDTO.SearchTagsDTO bb;

        if (a.size() != b.size()) {
            return false;
        }

        for (int i = 0; i < a.size(); i++) {
            aa = a.get(i);
            bb = b.get(i);

            if (!(aa.getId().equals(bb.getId()) && aa.getName().equals(bb.getName()))) {
                return false;
            }

        }
        return true;

    }


    /**
     * Same rules as sameSearchTags, for the other model's tag type.
     */
    public static boolean sameSearchTagsV3(List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> a, List<HomeBeanV3.MetaDataDTO.SearchTagsDTO> b) {

        boolean isSame = false;

        if (a == null && b == null) {
            return isSame;
        }

        HomeBeanV3.MetaDataDTO.SearchTagsDTO aa;
        HomeBeanV3.MetaDataDTO.SearchTagsDTO bb;

        if (a.size() != b.size()) {
            return false;
        }

        for (int i = 0; i < a.size(); i++) {
            aa = a.get(i);
            bb = b.get(i);

            if (!(aa.getId().equals(bb.getId()) && aa.getName().equals(bb.getName()))) {
                return false;
            }

        }
        return true;

    }


    /**
     * Mutates and returns the same list, which must be modifiable when an ad is inserted. The
     * type-9 placeholder goes in at index 3 only with showAdv, a session, advEnabled and at least
     * three stores; five stores become six, with the ad fourth.
     */
    public static List<HomeData.StoreListDTO> buildStoreList(List<HomeData.StoreListDTO> storeListDTOS, boolean showAdv) {

        HomeData.StoreListDTO advAnimation = null;

        if (showAdv && LoginManager.getInstance().hasSession() && advEnabled && storeListDTOS.size() >= 3) {

            advAnimation = new HomeData.StoreListDTO();
            advAnimation.setType(9);
            storeListDTOS.add(3, advAnimation);
        }


        for (int i = 0; i < storeListDTOS.size(); i++) {
            // Declared per item, so an item without marketing data has no coupon description.
            String marketingCouponDes = null;

            // Without a session every item is type 5 and all further styling is skipped; no ad was
            // inserted in that case either.
            if (!LoginManager.getInstance().hasSession()) {
                storeListDTOS.get(i).setType(5);
                continue;
            }

            // Keeps the inserted placeholder out of the styling below.
            if (showAdv) {
                if (storeListDTOS.get(i).getType() == 9) {
                    continue;
                }
            }

            // Ends with the text of the first couponPromotionMaterial entry, or null when there is
            // none.
            if (storeListDTOS.get(i).getMaterialDTO() != null && storeListDTOS.get(i).getMaterialDTO().getMarketingRegional() != null) {// 有营销活动数据

                for (int j = 0; j < storeListDTOS.get(i).getMaterialDTO().getMarketingRegional().size(); j++) {
                    String key = storeListDTOS.get(i).getMaterialDTO().getMarketingRegional().get(j).getKey();
                    String des = storeListDTOS.get(i).getMaterialDTO().getMarketingRegional().get(j).getTextValue();

                    if (key.equals("couponPromotionMaterial")) {
                        marketingCouponDes = des;
                        break;
                    }

                    if (!key.equals("couponPromotionMaterial")) {
                        marketingCouponDes = null;
                    }

                }

            }


            // Region 1 needs store type 3, member type 3, coupon text and a member price. Region 2
            // needs store type 0, member type 0 or 1, and coupon text. Its two alternatives differ
            // only in the member price string, so that string may be empty or not. Anything else
            // is region 3.
            if (isStoreTypeThree(storeListDTOS.get(i).getMemberInfo())
                    && isMemberTypeThree(storeListDTOS.get(i).getMemberInfo())
                    && !TextUtils.isEmpty(marketingCouponDes) && storeListDTOS.get(i).getMemberInfo() != null && storeListDTOS.get(i).getMemberInfo().getMemberPrice() != null) {
                storeListDTOS.get(i).setStyleRegionType(1);
            } else if (isStoreTypeZero(storeListDTOS.get(i).getMemberInfo())
                    && isMemberTypeZeroOrOne(storeListDTOS.get(i).getMemberInfo())
                    && (!TextUtils.isEmpty(marketingCouponDes) && !TextUtils.isEmpty(storeListDTOS.get(i).getMemberPriceString())
                    || (!TextUtils.isEmpty(marketingCouponDes) && TextUtils.isEmpty(storeListDTOS.get(i).getMemberPriceString())) )
            ) {
                storeListDTOS.get(i).setStyleRegionType(2);
            } else {
                storeListDTOS.get(i).setStyleRegionType(3);
            }

            // A null frame and a zero frame both become 0.
            int frame_type = (storeListDTOS.get(i).getTeHuiFrame() != null && storeListDTOS.get(i).getTeHuiFrame() != 0) ? storeListDTOS.get(i).getTeHuiFrame() : 0;

            storeListDTOS.get(i).getName();

            // Frames 5, 6 and 7 map to types 3, 7 and 8. Any other frame gives 4 when member and
            // store type are both 3, else 2. For example, frame 6 gives type 7.
            switch (frame_type) {
                case 5:
                    storeListDTOS.get(i).setType(3);
                    break;
                case 6:
                    storeListDTOS.get(i).setType(7);
                    break;
                case 7:
                    storeListDTOS.get(i).setType(8);
                    break;
                default:
                    if (isMemberTypeThree(storeListDTOS.get(i).getMemberInfo()) && isStoreTypeThree(storeListDTOS.get(i).getMemberInfo())) {
                        storeListDTOS.get(i).setType(4);
                    } else {
                        storeListDTOS.get(i).setType(2);
                    }

            }

            // 会员场景为3

            if (isMemberSceneThree(storeListDTOS.get(i).getMemberInfo()) && shownCount < 2) {

                // The key is the position after any ad insertion, so stores after index 3 are
                // shifted by one.
                storeIdMap.put(i, storeListDTOS.get(i).getStoreId());
                ++shownCount;
            }

            // Overrides the switch result: a style type of 5 turns the item into type 6 unless its
            // frame counts as promo. Frame 0 with style 5 becomes type 6, while frame 5 stays type
            // 3.
            if (!isPromoFrame(frame_type) && storeListDTOS.get(i).getStyleType() == 5) {

                storeListDTOS.get(i).setType(6);
            }

        }
        return storeListDTOS;
    }

    public static List<HomeData.StoreListDTO> buildStoreListWithPromo(List<HomeData.StoreListDTO> storeListDTOS) {
        return buildStoreList(storeListDTOS, true);
    }

    public static List<HomeData.StoreListDTO> buildStoreListPlain(List<HomeData.StoreListDTO> storeListDTOS) {
        return buildStoreList(storeListDTOS, false);
    }

    /**
     * Truncates toward zero: 3.9 → 3, -3.9 → -3.
     */
    public static int toInt(double a) {
        return (int) a;
    }

    /**
     * Integer division drops the remainder: 250 → 2, -250 → -2. A null argument throws on
     * unboxing.
     */
    public static int toHundreds(Integer a) {
        return a / 100;
    }

    /**
     * "1234" → 12; text that is not an integer throws NumberFormatException.
     */
    public static int parseHundreds(String a) {
        return Integer.parseInt(a) / 100;
    }

    /**
     * Member type decides when present; city type is used only when member type is null.
     * memberType 1 with cityType 3 gives false, and a null memberType with cityType 3 gives true.
     */
    public static boolean isMemberTypeThree(HomeData.StoreListDTO.MemberInfoDTO memberInfo) {
        if (memberInfo == null) {
            return false;
        }
        return (memberInfo.getMemberType() != null && (memberInfo.getMemberType() == 3)) || (memberInfo.getMemberType() == null && memberInfo.getCityType()!=null && (memberInfo.getCityType() == 3));
    }

    public static boolean isMemberSceneThree(HomeData.StoreListDTO.MemberInfoDTO memberInfo) {
        if (memberInfo == null || memberInfo.getMemberScene() == null) {
            return false;
        }
        return memberInfo.getMemberScene() == 3;
    }


    public static boolean isStoreTypeThree(HomeData.StoreListDTO.MemberInfoDTO memberInfo) {
        if (memberInfo == null) {
            return false;
        }
        return memberInfo.getStoreType() != null && (memberInfo.getStoreType() == 3);
    }


    public static boolean isStoreTypeZero(HomeData.StoreListDTO.MemberInfoDTO memberInfo) {
        if (memberInfo == null) {
            return false;
        }
        return memberInfo.getStoreType() != null && (memberInfo.getStoreType() == 0);
    }

    /**
     * Same fallback as isMemberTypeThree, for values 0 and 1. && binds before ||, so the city
     * branch applies only when member type is null.
     */
    public static boolean isMemberTypeZeroOrOne(HomeData.StoreListDTO.MemberInfoDTO memberInfo) {
        if (memberInfo == null) {
            return false;
        }
        return memberInfo.getMemberType() != null && ((memberInfo.getMemberType() == 0) || (memberInfo.getMemberType() == 1)) ||  (memberInfo.getMemberType() ==null && memberInfo.getCityType()!=null && (  (memberInfo.getCityType()==0) || (memberInfo.getCityType()==1) )  );
    }

    /**
     * Items with a null distance keep their flag. Others get 1 when distance.intValue() is at most
     * 200, else 0.
     */
    public static void updateStationNearby(List<HomeData.StoreListDTO> storeListDTOS) {
        for (int i = 0; i < storeListDTOS.size(); i++) {
            if (storeListDTOS.get(i).getDistance() == null) {
                continue;
            }
            storeListDTOS.get(i).setStationNearby(storeListDTOS.get(i).getDistance().intValue() <= 200 ? 1 : 0);
        }
    }

}
