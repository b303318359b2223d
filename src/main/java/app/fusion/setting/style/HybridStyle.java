package app.fusion.setting.style;

import app.fusion.style.ThirdPageReminderData;

/** The legacy name of the third-party page reminder style, which the older settings still return. */
public class HybridStyle extends ThirdPageReminderData {

    public static HybridStyle getDefault() {
        return new HybridStyle();
    }
}
