package vendor.mobile.upgrade.ui;

import vendor.mobile.upgrade.model.UpgradeInfo;

/** The app's own hook on the upgrade prompt: told each time a prompt is shown. */
public interface UpgradeListener {
    void onShowUpgrade(UpgradeInfo info);
}
