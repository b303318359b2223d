package push.tencent;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;

import app.push.PushFacade;
import spi.services.annotation.ModuleInfo2;

/**
 * The app's own account data for the long-connection push (TencentPushManager.startPush): the app's package as its id
 * and key, its version code, and no role of its own (the passenger role applies).
 */
@ModuleInfo2(PushDataGenerator.class)
public class AppPushDataGenerator implements PushDataGenerator {

    private Context context() {
        return PushFacade.getContext();
    }

    @Override
    public String getAppId() {
        return context().getPackageName();
    }

    @Override
    public String getAppKey() {
        return context().getPackageName();
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }

    @Override
    public Integer getRole() {
        return null;
    }
}
