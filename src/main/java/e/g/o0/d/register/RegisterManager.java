/*
 * Builds a page router, an alert manager and a dialog manager from one Context, then registers
 * global functions on a JsEngine under dotted names such as "UPRouter.openPage". Each registered
 * function reads its arguments by position, calls the matching manager or ToastUtil, and returns
 * null. Init must run first, because the closures read the manager fields at call time. A single
 * loading dialog is kept in a field so that show replaces it and hide dismisses it. The dialog
 * functions catch exceptions and report them instead of passing them back to the engine.
 */
package e.g.o0.d.register;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.payment.hummer.R;
import com.didi.payment.wallet.china.signlist.view.widget.WalletProgressDialogFragment;

import base.common.util.Logger;
import base.common.track.ErrorTracker;
import pay.hummer.alert.AlertManager;
import pay.hummer.dialog.DialogManager;
import pay.router.PageRouter;
import pay.toast.ToastUtil;
import pay.util.DiagnosticUtil;
import pay.util.RavenTracker;
import app.hummer.runtime.callback.function.ItemFactory;
import hummer.engine.JsEngine;

import java.util.Map;

public class RegisterManager {

    public static final String TAG = "UPRegisterManager";

    /**
     * Shared by every manager and toast; the loading dialog is only shown when this is a
     * FragmentActivity.
     */
    public Context context;
    /**
     * These stay null until init runs, so calling getRouter before init returns null.
     */
    public PageRouter router;
    public AlertManager alertManager;
    public DialogManager dialogManager;

    /**
     * Holds the most recent loading dialog, or null if none has been created yet.
     */
    public WalletProgressDialogFragment loadingDialog;

    public PageRouter getRouter() {
        return router;
    }

    public RegisterManager(Context context) {
        this.context = context;
    }

    /**
     * register some global functions to jsEngine
     */
    public void init(JsEngine jsEngine) {
        // The managers are built before the functions are registered; each closure captures this
        // instance and reads these fields on every call.
        router = new PageRouter(context);
        alertManager = new AlertManager(context);
        dialogManager = new DialogManager(context);

        registerRouter(jsEngine);
        registerAlert(jsEngine);
        registerToast(jsEngine);
        registerDialog(jsEngine);
    }

    private void registerAlert(JsEngine jsEngine) {
        // A null engine registers nothing, but the managers created in init still exist.
        if (jsEngine == null) {
            return;
        }

        jsEngine.registerFunction("UPAlertManager.alert", new ItemFactory() {
            @Override
            public Object call(Object... objects) {
                // Arguments are indexed without a length check, so a call with fewer than two
                // arguments throws ArrayIndexOutOfBoundsException.
                alertManager.showSimpleAlert(objects[0], objects[1]);
                return null;
            }
        });

        jsEngine.registerFunction("UPAlertManager.alertWithCallback", new ItemFactory() {
            @Override
            public Object call(Object... objects) {
                // The fourth argument must be the callback type; the cast throws otherwise.
                alertManager.showAlert(
                    objects[0],
                    objects[1],
                    objects[2],
                    (e.g.x.y.c.a) objects[3]);
                return null;
            }
        });

        jsEngine.registerFunction("UPAlertManager.alertWithCallbackWithJson", new ItemFactory() {
            @Override
            public Object call(Object... objects) {
                // The fourth argument must be a Map of options and the fifth the callback.
                alertManager.showAlertWithOptions(
                    objects[0], objects[1], objects[2], (Map) objects[3], (e.g.x.y.c.a) objects[4]);
                return null;
            }
        });
    }

    private void registerRouter(JsEngine jsEngine) {
        if (jsEngine == null) {
            return;
        }

        jsEngine.registerFunction("UPRouter.openPage", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // All three arguments are passed through untyped, exactly as the script sent them.
                router.openPage(args[0], args[1], args[2]);
                return null;
            }
        });

        jsEngine.registerFunction("UPRouter.popPage", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // The script name popPage maps to closePage on the router.
                router.closePage(args[0]);
                return null;
            }
        });

        jsEngine.registerFunction("UPRouter.popToPage", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                router.popToPage(args[0]);
                return null;
            }
        });

        jsEngine.registerFunction("UPRouter.popToRootPage", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                router.popToRootPage(args[0]);
                return null;
            }
        });
    }

    private void registerToast(JsEngine jsEngine) {
        if (jsEngine == null) {
            return;
        }

        jsEngine.registerFunction("UPToast.toast", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // toast passes its argument through untyped, whereas showShort and showLong below
                // cast it to String.
                ToastUtil.showText(context, args[0]);
                return null;
            }
        });

        jsEngine.registerFunction("UPToast.showShort", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // The first argument must be a String or null; any other type throws
                // ClassCastException.
                ToastUtil.showShort(context, (String) args[0], -1);
                return null;
            }
        });

        jsEngine.registerFunction("UPToast.showLong", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                ToastUtil.showLong(context, (String) args[0], -1);
                return null;
            }
        });

        jsEngine.registerFunction("UPToast.showToastLoading", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // A missing or empty message returns early and leaves any dialog already on screen
                // in place.
                if (args[0] == null || args[0].toString().length() == 0) {
                    return null;
                }
                // Dismissing the previous dialog first keeps at most one loading dialog on screen;
                // otherwise the old one would remain visible with no reference left to hide it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new WalletProgressDialogFragment();
                loadingDialog.setProgressDrawable(R.drawable.wallet_loading_progress_bar);
                // The message is cast to String; the check above only rules out null and empty
                // text.
                loadingDialog.setContent((String) args[0], false);
                // When the context is not a FragmentActivity, the new dialog is still stored in
                // loadingDialog but never shown.
                if (!loadingDialog.isAdded() && context instanceof FragmentActivity) {
                    // Shown on this manager's own context, only when it is a FragmentActivity.
                    loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager()
                            , "");
                }

                return null;
            }
        });

        jsEngine.registerFunction("UPToast.hideToastLoading", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // The field still holds the dismissed dialog afterwards; the next showToastLoading
                // dismisses it again before replacing it.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return null;
            }
        });

        jsEngine.registerFunction("UPToast.successToast", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // The argument is passed untyped, like plain toast.
                ToastUtil.showSuccessToast(context, args[0]);
                return null;
            }
        });
    }

    private void registerDialog(JsEngine jsEngine) {
        if (jsEngine == null) {
            return;
        }

        jsEngine.registerFunction("UPDialogManager.dialog", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // A wrong argument type or too few arguments is caught here, so the script call
                // still returns null. The error is written to the log, reported to ErrorTracker
                // and sent to RavenTracker.
                try {
                    dialogManager.showSimpleDialog(
                        (String) args[0], (String) args[1],
                        (String) args[2], (String) args[3],
                        (e.g.x.y.c.a) args[4]);
                } catch (Exception e) {
                    Logger.error(TAG, "UPRegisterManager", "invoke UPDialogManager.dialog error.", e);
                    ErrorTracker.getInstance().newEvent("CATCHED_EXCEPTION", "invoke UPDialogManager.dialog error.", "").withThrowable(e).report();
                    // The stack trace text is sent when available; if it is empty, a fixed message
                    // is sent instead.
                    String errorStackTrace = DiagnosticUtil.getStackTraceString(e);
                    RavenTracker.trackError2("UPRegisterManager_registetDialog_dialog", TextUtils.isEmpty(errorStackTrace)?"invoke UPDialogManager.dialog error":errorStackTrace);
                }
                return null;
            }
        });

        jsEngine.registerFunction("UPDialogManager.dialogWithLink", new ItemFactory() {
            @Override
            public Object call(Object... args) {
                // dialogWithLink takes one more String than dialog, so the callback moves to the
                // sixth slot.
                try {
                    dialogManager.showDialog(
                        (String) args[0], (String) args[1],
                        (String) args[2], (String) args[3],
                        (String) args[4], (e.g.x.y.c.a) args[5]);
                } catch (Exception e) {
                    // The log and ErrorTracker messages match the dialog handler; only the
                    // RavenTracker key tells the two apart.
                    Logger.error(TAG, "UPRegisterManager", "invoke UPDialogManager.dialog error.", e);
                    ErrorTracker.getInstance().newEvent("CATCHED_EXCEPTION", "invoke UPDialogManager.dialog error.", "").withThrowable(e).report();
                    String errorStackTrace = DiagnosticUtil.getStackTraceString(e);
                    RavenTracker.trackError2("UPRegisterManager_registetDialog_dialogWithLink", TextUtils.isEmpty(errorStackTrace)?"invoke UPDialogManager.dialog error":errorStackTrace);
                }
                return null;
            }
        });
    }

}
