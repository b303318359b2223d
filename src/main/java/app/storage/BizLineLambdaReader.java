package app.storage;

import com.taobao.weex.WXSDKEngine;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import oil.config.OilConfig;

/**
 * Reads the fuel grade (spu id) chosen last, for a screen that watches it: the home and the map-and-list screen keep it
 * in the Weex storage, which the pages share, under OilConfig.lastSelectedSpu; "" when none is stored.
 */
public class BizLineLambdaReader implements Callable<String> {

    @Override
    public String call() {
        final String[] grade = {""};
        final CountDownLatch delivered = new CountDownLatch(1);
        WXSDKEngine.getIWXStorageAdapter().getItem(OilConfig.lastSelectedSpu, data -> {
            Object value = data.get("data");
            if ("success".equals(data.get("result")) && value instanceof String) {
                grade[0] = (String) value;
            }
            delivered.countDown();
        });
        try {
            delivered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        }
        return grade[0];
    }
}
