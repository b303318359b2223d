// Stand-in for the XPopup library's entry (XPopup, obfuscated as e.x.a.b_2): b_3 is its Builder. N sets whether a tap
// outside dismisses, the other switches (S(Boolean), j0, O, f0: keyboard and shadow options) are kept; r takes the
// popup and hands it back to be shown with S().
package e.x.a;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class b_2 {

    public static class b_3 {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        public boolean autoOpenSoftInput;
        public boolean moveUpToKeyboard = true;
        public boolean hasShadowBg = true;
        public boolean enableDrag = true;

        public b_3(Context context) {
            this.context = context;
        }

        public b_3 N(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public b_3 S(Boolean enableDrag) {
            this.enableDrag = enableDrag;
            return this;
        }

        public b_3 j0(Boolean moveUpToKeyboard) {
            this.moveUpToKeyboard = moveUpToKeyboard;
            return this;
        }

        public b_3 O(Boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public b_3 f0(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public BasePopupView r(BasePopupView popup) {
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            if (!hasShadowBg) {
                popup.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            }
            return popup;
        }
    }
}
