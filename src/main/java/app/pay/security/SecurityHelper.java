/*
 * Sets up the security library. initSecurity only passes COM mode to SecurityWrapper.x.
 * initWithProvider picks the mode from a region value, calls EidManager.init, then gives
 * SecurityWrapper.c an adapter backed by a ProviderInfo2. Both methods swallow exceptions from
 * these calls.
 */
package app.pay.security;

import android.content.Context;

import com.didi.security.wireless.adapter.SecurityWrapper;

import eid.flow.EidManager;
import security.runtime.user.SecurityUserInfo;

/**
 * 安全组件初始化辅助工具 
 */
public class SecurityHelper {

    /**
     * 初始化安全环境（单参数版）。
     */
    public static void initSecurity(Context context) {
        try {
            SecurityWrapper.x(context, SecurityWrapper.uMode.COM);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 初始化安全环境并注入用户信息。
     */
    public static void initWithProvider(final Context context, final ProviderInfo2 provider, int isInternational) {
        // This check sits outside the try, so a missing provider throws to the caller instead of
        // being swallowed.
        if (provider == null) {
            throw new IllegalArgumentException("provider不能为空");
        }
        try {
            // Only 2 and 3 choose COM; every other value, 0 and 1 included, chooses UNCOM.
            if (isInternational == 2 || isInternational == 3) {
                SecurityWrapper.x(context, SecurityWrapper.uMode.COM);
            } else {
                SecurityWrapper.x(context, SecurityWrapper.uMode.UNCOM);
            }
            // The eID check's page bridge (SecurityEidModule), beside the modules the security start exports.
            EidManager.init(context);
            // The adapter asks the provider on each call instead of copying its values, so later
            // changes in the provider show through. If an earlier step throws, this step is
            // skipped silently.
            SecurityWrapper.c(context, new SecurityUserInfo() {
                @Override
                public String getUid() {
                    return provider.getUid();
                }

                @Override
                public String getTicket() {
                    return provider.getTicket();
                }

                @Override
                public String getPhone() {
                    return provider.getPhone();
                }

                @Override
                public void onInit(int i) {
                }
            });
        } catch (Exception e) {
            // ignore
        }
    }
}
