/*
 * Holds lazily created loaders, made on the first getter call and reused after; getInstance
 * fetches the manager from ComponentLocator.
 */
package app.net.privacy;

import common.util.ComponentLocator;

public class PrivacyManager {
	public static PrivacyManager getInstance() {
		return ComponentLocator.get(PrivacyManager.class);
	}

	public PrivacyInfoLoader appInfo;
	public PopListLoader popList;

	public PrivacyInfoLoader getAppInfo() {
		if (appInfo == null) {
			appInfo = new PrivacyInfoLoader();
		}
		return appInfo;
	}

	public PopListLoader getPopList() {
		if (popList == null) {
			popList = new PopListLoader();
		}
		return popList;
	}
}
