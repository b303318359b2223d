/*
 * Lets a controller push a new share list into the dialog and read its Context.
 */
package share.ui;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import java.util.List;

public interface ShareDialogContract extends ContextProvider {

      void updateShareInfos(List<OneKeyShareInfo> shareInfo);
  }
