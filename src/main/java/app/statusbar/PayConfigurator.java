/*
 * Configures the upgrade manager on each call to configure: it attaches fixed app and language
 * strings and providers for token, uid, phone and language, then initialises the pay manager and
 * finally attaches the upgrade dialog text.
 */
package app.statusbar;

import com.didi.oil.R;

import app.user.LoginManager;
import common.util.ComponentLocator;
import app.sdk.upgrade.core.PayManager;
import upgrade.manager.PayCallbacks;
import upgrade.manager.UpgradeManager;

public class PayConfigurator {

    /**
     * 获取单例。
     */
    public static PayConfigurator getInstance() {
        // Returns whatever the component locator holds for this class.
        return ComponentLocator.get(PayConfigurator.class);
    }


    public void configure() {
        UpgradeManager upgradeManager = UpgradeManager.getInstance();
        upgradeManager.setAppName("https://apm.assets.example");
        // Each provider asks the login manager when it is called, not at configure time, so the
        // values follow the current login.
        upgradeManager.setDialogListenerConfig(new PayCallbacks.TokenProvider() {
            @Override
            public String getDidiToken() {
                return LoginManager.getInstance().getToken();
            }
        });
        upgradeManager.setStatusListener(new PayCallbacks.UidProvider() {
            @Override
            public String getDidiPassengerUid() {
                return LoginManager.getInstance().getUid();
            }
        });
        upgradeManager.setInstallListener(new PayCallbacks.PhoneProvider() {
            @Override
            public String getPhone() {
                return LoginManager.getInstance().getPhone();
            }
        });
        upgradeManager.setDownloadListener(new PayCallbacks.LanguageProvider() {
            @Override
            public String getLanguage() {
                return "zh-CN";
            }
        });

        // PayManager init runs after the name, providers and language are set but before the
        // dialog text provider is attached.
        upgradeManager.setLanguage("50001");
        PayManager.getInstance().init();

        upgradeManager.setDownloadErrorListener(new PayCallbacks.UpgradeDialogText() {
            @Override
            public String getTitle() {
                return "下载新版本";
            }

            @Override
            public String getMessage() {
                return "示例加油升级";
            }

            @Override
            public String getSubtitle() {
                return "";
            }

            @Override
            public int getIconRes() {
                // Title, message and icon are fixed values; the icon is the app launcher mipmap.
                return R.mipmap.ic_oil_launcher;
            }
        });
    }

}
