package com.didi.thanos.core_sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.didi.hawiinav.outer.navigation.NaviWrapper;
import com.didi.thanos.cf.CFThanosManagerTest;
import app.login.store.LoginStore;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import navigation.view.NavigationPlanner;

/** A Weex page's map: the engine the app starts makes its DDMap component, whose startNav guides through NaviWrapper. */
@RunWith(RobolectricTestRunner.class)
public class DDMapNavigationTest {

    private final CFThanosManagerTest engine = new CFThanosManagerTest();

    @Before
    public void setUp() throws Exception {
        engine.setUp();
        LoginStore.getInstance().setToken("t1");
    }

    @After
    public void tearDown() {
        engine.tearDown();
    }

    @Test
    public void startNavOnThePagesMapGuidesAlongTheBackEndsRoute() throws Exception {
        CFThanosManagerTest.startEngine();
        Class<? extends WXComponent> type = WXSDKEngine.getComponent("DDMap");
        assertSame(DDMapComponent.class, type);
        // the engine builds a page element of that tag with the element's data, then its view
        DDMapComponent map = (DDMapComponent) type
                .getConstructor(WXSDKInstance.class, WXVContainer.class, BasicComponentData.class)
                .newInstance(new WXSDKInstance(RuntimeEnvironment.getApplication()), null, new BasicComponentData("1", "DDMap", "_root"));
        map.createView();
        ShadowLooper.idleMainLooper();
        assertTrue(map.mDidiNav instanceof NaviWrapper);

        JSONObject trip = new JSONObject();
        trip.put("fromLat", 39.9409);
        trip.put("fromLng", 116.4340);
        trip.put("toLat", 39.9365);
        trip.put("toLng", 116.4551);
        map.startNav(trip);

        NavigationPlanner guidance = ((NaviWrapper) map.mDidiNav).wrapperV2.getNaviManager();
        for (int i = 0; i < 200 && !guidance.isNavigating(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(guidance.isNavigating());
        assertNotNull(guidance.getCurrentRoute());
        assertEquals(guidance.getCurrentRoute().getRouteId(), map.mDidiNav.getCurrentRoute().getRouteId());

        map.stopNavigate();
        assertTrue(!guidance.isNavigating());
    }
}
