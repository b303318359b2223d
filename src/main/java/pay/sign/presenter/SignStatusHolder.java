/*
 * Keeps one shared SignStatus, reached through the static INSTANCE or getInstance, which recreates
 * the holder if INSTANCE was set to null. Queries report whether the status has any sign infos,
 * more than one, or a default channel; setSignStatus, resetStatus (a fresh SignStatus) and
 * clearStatus (null) replace it wholesale, and a listener is only stored and returned here.
 */
package pay.sign.presenter;

import com.didi.sdk.pay.sign.model.SignStatus;

import app.common.util.StringUtils;

/**
 * Sign status manager.
 */
@Deprecated
public class SignStatusHolder {
  public SignStatus signStatus = new SignStatus();

  public interface SignStatusListener {
    void onStatusChanged(String status);
  }

  public static SignStatusHolder INSTANCE = new SignStatusHolder();

  public static SignStatusHolder getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new SignStatusHolder();
    }
    return INSTANCE;
  }

  public SignStatusListener getListener() {
    return listener;
  }

  public void resetStatus() {
    signStatus = new SignStatus();
  }

  /**
   * The three queries dereference signStatus, so after clearStatus one of setSignStatus or
   * resetStatus must run first.
   */
  public boolean hasSignInfos() {
    return signStatus.signInfoArrayList != null && signStatus.signInfoArrayList.size() > 0;
  }

  /**
   * A default channel counts only when non-empty and not "0": "0" and "" give false, "5" gives
   * true.
   */
  public boolean hasDefaultChannel() {
    return !StringUtils.isEmpty(signStatus.defaultChannel) && !"0".equals(signStatus.defaultChannel);
  }

  public boolean hasMultipleSignInfos() {
    return signStatus.signInfoArrayList != null && signStatus.signInfoArrayList.size() > 1;
  }

  public SignStatusListener listener;

  public void setListener(SignStatusListener listener) {
    this.listener = listener;
  }

  public void clearStatus() {
    this.signStatus = null;
  }

  public void setSignStatus(SignStatus signStatus) {
    this.signStatus = signStatus;
  }
}
