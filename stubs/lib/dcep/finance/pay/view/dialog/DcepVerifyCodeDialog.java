// Stand-in for the digital-currency (DCEP) pay SDK's verification code dialog: shows the phone and hint, and
// sends nothing (the pay service can't be had).
package lib.dcep.finance.pay.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.garmetro.finance.dcep.net.response.DcepPrepayResponse;

import lib.dcep.finance.pay.listener.DcepPayInfoListener;

public class DcepVerifyCodeDialog {
    private final Context context;
    private DcepPayInfoListener listener;
    private String message = "";

    public DcepVerifyCodeDialog(Context context) {
        this.context = context;
    }

    public void setListener(DcepPayInfoListener listener) {
        this.listener = listener;
    }

    public void setData(String phoneNum, String hintMsg, DcepPrepayResponse.SecurityInfo securityInfo, String payToken) {
        message = phoneNum + "\n" + hintMsg;
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.refreshPayInfo()).show();
    }
}
