package com.didi.hawaii.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The network config of the map SDK: kept in a private file, read back at init when none is held, removed on demand. */
@RunWith(RobolectricTestRunner.class)
public class NetConfigTest {

    private static void waitFor(String expected) throws InterruptedException {
        for (int i = 0; i < 300 && !expected.equals(NetConfig.getNetConfig()); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void storesReadsBackAndRemovesTheConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HWContextProvider.setContextIfNecessary(context);

        NetConfig.setNetConfig("{\"host\":\"127.0.0.1\"}");
        // the write takes the config as it stands when it runs, so let it run first
        for (int i = 0; i < 300 && context.getFileStreamPath(NetConfig.CONFIG_NAME).length() == 0; i++) {
            Thread.sleep(10);
        }
        NetConfig.netConfig = "";
        NetConfig.init();
        waitFor("{\"host\":\"127.0.0.1\"}");
        assertEquals("{\"host\":\"127.0.0.1\"}", NetConfig.getNetConfig());

        NetConfig.removeConfig();
        assertEquals("", NetConfig.getNetConfig());
        assertFalse(context.getFileStreamPath(NetConfig.CONFIG_NAME).exists());
    }

    @Test
    public void removingBeforeTheMapHasAContextClearsTheConfig() throws Exception {
        Field held = HWContextProvider.class.getDeclaredField("context");
        held.setAccessible(true);
        Object context = held.get(null);
        held.set(null, null);
        try {
            NetConfig.netConfig = "{\"host\":\"127.0.0.1\"}";
            NetConfig.removeConfig();
            assertEquals("", NetConfig.getNetConfig());
        } finally {
            held.set(null, context);
        }
    }
}
