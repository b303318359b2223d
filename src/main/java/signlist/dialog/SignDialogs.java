/*
 * Static helpers that each build a new CommonDialogFragment, fill it with text and button labels,
 * and show it on the given activity's support fragment manager. Every button first dismisses its
 * dialog. Right or single buttons then run the optional callback. Left buttons only close, except
 * in the insurance dialog, which also reports onCancel. Labels come from string resources unless
 * the caller supplies them, and a few helpers pick the label or message from their arguments.
 * Nothing is returned, so callers learn the outcome only through the callbacks.
 */
package signlist.dialog;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.wallet.R;
import com.didi.payment.wallet.china.signlist.view.fragment.CommonDialogFragment;
import com.didi.sdk.view.dialog.AlertController;

import app.core.payment.base.view.DialogUtil;

/**
 * The methods hold no state. Each call creates and shows a separate dialog instance.
 */
public class SignDialogs {
    /**
     * The download button passes url to Uri.parse and starts an ACTION_VIEW intent; with an empty
     * url it only dismisses. Some installed app must be able to view it. Otherwise the click
     * throws, because nothing here catches the exception.
     */
    public static void showAlipayNotInstalledDialog(final FragmentActivity activity, String desc, final String url) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showDoubleButtons(desc, "", activity.getString(R.string.wallet_cancel), activity.getString(R.string.wallet_to_download), new CommonDialogFragment.LeftButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }, new CommonDialogFragment.RightButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
        // The tag only names the fragment in the manager. Several helpers below reuse the tags
        // "RetryDialog" and "showNormalDialog".
        dialog.show(activity.getSupportFragmentManager(), "AlipayNotInstallDialog");
    }

    public static void showRetryDialog(final FragmentActivity activity, String desc, String times, final DialogUtil.DialogCallback callback) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        // times fills the second text slot next to desc. The right button leads to onConfirm, and
        // cancel only closes.
        dialog.showDoubleButtons(desc, times, activity.getString(R.string.pay_base_cancel), activity.getString(R.string.pay_base_confirm), new CommonDialogFragment.LeftButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }, new CommonDialogFragment.RightButtonListener() {
            @Override
            public void onClick() {
                // The dialog is dismissed before onConfirm, so the callback runs with this dialog
                // already closing. A null callback makes the button close only.
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "RetryDialog");
    }

    public static void showSignFailedRetryDialog(final FragmentActivity activity, String errMsg, int bindType, final DialogUtil.DialogCallback callback) {
        // A null or empty errMsg is replaced by fixed text chosen by bindType. For example,
        // bindType 2 gives the cancel-bind-failed string, and 1 or any other value gives the
        // cancel-sign-failed string.
        if (TextUtils.isEmpty(errMsg)) {
            errMsg = bindType == 2 ? activity.getString(R.string.wallet_dialog_cancel_bind_failed) : activity.getString(R.string.wallet_dialog_cancel_sign_failed);
        }
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showDoubleButtons(errMsg, "", activity.getString(R.string.pay_base_close), activity.getString(R.string.pay_base_retry), new CommonDialogFragment.LeftButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }, new CommonDialogFragment.RightButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "RetryDialog");
    }


    /**
     * The only helper whose left button reports back. Cancel calls onCancel and confirm calls
     * onConfirm, each after dismissing and only when callback is non-null.
     */
    public static void showInsuranceDialog(final FragmentActivity activity, final DialogUtil.InsuranceCallback callback) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showDoubleButtons(activity.getString(R.string.wallet_dialog_recommend_account_insurance), "", activity.getString(R.string.wallet_cancel), activity.getString(R.string.wallet_dialog_ok_insurance), new CommonDialogFragment.LeftButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }, new CommonDialogFragment.RightButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "InsuranceDialog");
    }

    public static void showNormalDialog(final FragmentActivity activity, String desc) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showSingleButton(desc, "", activity.getString(R.string.pay_base_i_know), new CommonDialogFragment.SingleButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "showNormalDialog");
    }

    /**
     * 带选项图标的dialog
     */
    public static void showNormalDialogWithIcon(final FragmentActivity activity, String desc, AlertController.IconType iconType) {
        String knowStr = null;
        if (iconType == AlertController.IconType.WHITECORRECT) {
            knowStr = activity.getString(R.string.pay_base_i_know);
        } else {
            knowStr = activity.getString(R.string.pay_base_confirm);
        }
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showSingleButton(desc, "", knowStr, new CommonDialogFragment.SingleButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "showNormalDialog");
    }


    /**
     * dialog 显示title
     */
    public static void showNormalDialogWithTitle(final FragmentActivity activity, String title, String msg) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        // title goes in the first text slot and msg in the second, where the other single-button
        // helpers put desc and an empty string.
        dialog.showSingleButton(title, msg, activity.getString(R.string.pay_base_i_know), new CommonDialogFragment.SingleButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "showNormalDialog");
    }

    // 一个button的dialog，不传回调显示 “我知道了” 传了callback显示 “确定”
    public static void showOneButtonDialog(final FragmentActivity activity, String desc, final DialogUtil.DialogCallback callback) {
        // The label depends only on whether a callback is given. The click still dismisses first
        // and then calls onConfirm when present.
        String knowStr = activity.getResources().getString(callback == null ? R.string.pay_base_i_know : R.string.pay_base_confirm);
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showSingleButton(desc, "", knowStr, new CommonDialogFragment.SingleButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "showOneBtnDialog");
    }


    // 一个button的dialog，不传回调显示 “我知道了” 传了callback显示 “确定”, 带title
    public static void showOneButtonDialogWithTitle(final FragmentActivity activity, String title, String desc, final DialogUtil.DialogCallback callback) {
        // Same label rule as showOneButtonDialog, with title in the first text slot and desc in
        // the second.
        String knowStr = activity.getResources().getString(callback == null ? R.string.pay_base_i_know : R.string.pay_base_confirm);
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showSingleButton(title, desc, knowStr, new CommonDialogFragment.SingleButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "showOneBtnDialog");
    }

    /**
     * The same close/retry layout as showSignFailedRetryDialog, but desc is shown as given, with
     * no fallback text for an empty message.
     */
    public static void showCloseRetryDialog(final FragmentActivity activity, String desc, final DialogUtil.DialogCallback callback) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.showDoubleButtons(desc, "", activity.getString(R.string.pay_base_close), activity.getString(R.string.pay_base_retry), new CommonDialogFragment.LeftButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }, new CommonDialogFragment.RightButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "RetryDialog");
    }

    public static void showRetryPollDialog(final FragmentActivity activity, String desc, String times, final DialogUtil.DialogCallback callback) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        // times fills the second text slot. The right button is labelled refresh result and calls
        // onConfirm after dismissing.
        dialog.showDoubleButtons(desc, times, activity.getString(R.string.wallet_close), activity.getString(R.string.wallet_refresh_result), new CommonDialogFragment.LeftButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }, new CommonDialogFragment.RightButtonListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "RetryPollDialog");
    }

    /**
     * 自定义button的dialog
     */
    public static void showRetryDialogWithButtons(final FragmentActivity activity, String desc, String times, String cancelStr, String confirmStr, final DialogUtil.DialogCallback callback) {
        final CommonDialogFragment dialog = new CommonDialogFragment();
        // A null or empty cancelStr or confirmStr falls back to the cancel or confirm resource.
        // For example, passing "" and "Pay" shows Cancel on the left and Pay on the right.
        dialog.showDoubleButtons(desc, times, TextUtils.isEmpty(cancelStr) ? activity.getResources().getString(R.string.pay_base_cancel) : cancelStr,
                TextUtils.isEmpty(confirmStr) ? activity.getResources().getString(R.string.pay_base_confirm) : confirmStr,
                new CommonDialogFragment.LeftButtonListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                },
                new CommonDialogFragment.RightButtonListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
        dialog.show(activity.getSupportFragmentManager(), "RetryDialog");
    }
}
