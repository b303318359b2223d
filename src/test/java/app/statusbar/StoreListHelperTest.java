/*
 * Puts the app in a signed-in state before each test and clears it after, so the helper runs with
 * a login token present. The store() helper builds a minimal entry with member store type 0 and
 * member type 0. When given text, it also attaches one coupon promotion material under the
 * marketing region. The test builds a two-store list in place and reads the style region type
 * assigned to each entry.
 */
package app.statusbar;

import com.didi.oil.model.HomeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core2.AppContextHolder;
import app.login.store.LoginStore;

import static org.junit.Assert.assertEquals;

/** The store list's display types and style regions, as a signed-in user's list is built. */
@RunWith(RobolectricTestRunner.class)
public class StoreListHelperTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        // LoginStore is reached through a shared instance, so clearing it keeps the token from
        // carrying into other tests.
        LoginStore.getInstance().clearLoginState();
    }

    private static HomeData.StoreListDTO store(String couponText) {
        HomeData.StoreListDTO store = new HomeData.StoreListDTO();
        HomeData.StoreListDTO.MemberInfoDTO member = new HomeData.StoreListDTO.MemberInfoDTO();
        member.setStoreType(0);
        member.setMemberType(0);
        store.setMemberInfo(member);
        // A null text leaves the material DTO unset, which models a store with no marketing data
        // at all.
        if (couponText != null) {
            HomeData.StoreListDTO.MaterialDTO.MaterialCommonDTO coupon = new HomeData.StoreListDTO.MaterialDTO.MaterialCommonDTO();
            coupon.setKey("couponPromotionMaterial");
            coupon.setTextValue(couponText);
            HomeData.StoreListDTO.MaterialDTO material = new HomeData.StoreListDTO.MaterialDTO();
            material.setMarketingRegional(Collections.singletonList(coupon));
            store.setMaterialDTO(material);
        }
        return store;
    }

    @Test
    public void aStoreWithoutMarketingDataGetsNoCouponRegionFromTheStoreBefore() {
        List<HomeData.StoreListDTO> stores = new ArrayList<>();
        stores.add(store("满100减10"));
        stores.add(store(null));
        // The helper writes its results into the list's own entries, so the same objects are read
        // back below.
        StoreListHelper.buildStoreListPlain(stores);
        // The store with coupon text gets region type 2. The store after it, with no marketing
        // data, must get 3 rather than carrying over the region chosen for the store before it.
        assertEquals(2, stores.get(0).getStyleRegionType());
        assertEquals(3, stores.get(1).getStyleRegionType());
    }
}
