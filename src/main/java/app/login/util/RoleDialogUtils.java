/*
 * Turns gatekeeper role entries into RoleItem values and shows their labels in a single-choice
 * popup so the user can pick a role. The popup's rows follow the order of the items list, and item
 * clicks go straight to the caller's listener.
 */
package app.login.util;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.view.SingleChoicePopup;
import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.ArrayList;
import java.util.List;

public class RoleDialogUtils {

    public static List<RoleItem> toRoleItems(@NonNull List<GateKeeperResponse.Role> roles) {
        // An empty role list yields null rather than an empty list, so callers must check for null
        // before passing the result to showRolePicker.
        if (roles.size() < 1) {
            return null;
        }
        List<RoleItem> roleItems = new ArrayList<>();
        for (GateKeeperResponse.Role role : roles) {
            roleItems.add(new RoleItem(role.id, role.text));
        }
        return roleItems;
    }

    /***
     * 显示身份选择对话框
     *
     * @param fAct FragmentActivity
     * @param items Role列表
     * @param itemClickListener 回调接口
     */
    public static void showRolePicker(@NonNull final FragmentActivity fAct,
                                      @NonNull final List<RoleItem> items,
                                      @NonNull final AdapterView.OnItemClickListener itemClickListener,
                                      final View.OnClickListener clickListener) {
        // With no items, nothing is shown and no listener is called.
        if (items.size() < 1) {
            return;
        }
        List<SingleChoicePopup.ChoiceItem> dataList = new ArrayList<>();
        for (RoleItem item : items) {
            SingleChoicePopup.ChoiceItem choiceItem = new SingleChoicePopup.ChoiceItem();
            choiceItem.text = item.roleText;
            dataList.add(choiceItem);
        }
        final SingleChoicePopup popup = new SingleChoicePopup();
        // Cancel is disabled. The close button's handler runs the optional clickListener first and
        // then dismisses the popup.
        popup.setCancelable(false);
        popup.setAdapter(new SingleChoicePopup.ChoiceAdapter(fAct, dataList) {
            @Override
            public int getGravity() {
                return Gravity.CENTER;
            }
        });
        popup.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                popup.dismiss();
            }
        });
        // This code does not dismiss the popup when an item is clicked; that is left to the
        // caller's listener.
        popup.setOnItemClickListener(itemClickListener);
        popup.show(fAct.getSupportFragmentManager(), null);
    }


    public static class RoleItem {
        public int roleId;
        public String roleText;

        public RoleItem(int role, String roleText) {
            this.roleId = role;
            this.roleText = roleText;
        }
    }
}
