/*
 * Serializable data holder for one entry inside a wallet list module: display text, icons,
 * background, a target url and the event id and parameters tracked when it is tapped. template
 * defaults to TEMPLATE_1, and value and desc reuse ValueModel text-and-icon pairs.
 */
package com.didi.sdk.payment.newwallet.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class WalletListSubItem implements Serializable {

	public static final int TEMPLATE_1 = 1;
	public static final int TEMPLATE_2 = 2;
	public static final int TEMPLATE_3 = 3;

	public int template = TEMPLATE_1;

	public String icon;    // 图标

	public boolean hotPoint; //热点标示

	public String name;

	public String subName; // 副标题

	public String eventId;  // 埋点事件

	public String url;

	public String bgImg;

	public String bgColor;

	public HashMap<String, Object> eventParams;  // 埋点事件参数


	public ValueModel value;

	public List<ValueModel> desc;

	public static class ValueModel implements Serializable {
		public String text;
		public String icon;

		public ValueModel() {

		}

		public ValueModel(String t) {
			text = t;
		}

		public ValueModel(String t, String i) {
			text = t;
			icon = i;
		}
	}

}
