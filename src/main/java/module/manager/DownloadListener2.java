/*
 * Worker-thread download observer: a start and an end call per module, the end call carrying an
 * integer state, then one call when all downloads finish.
 */
package module.manager;

import androidx.annotation.WorkerThread;

public interface DownloadListener2 {

  int STATUS_IDLE = 0;
  int STATUS_FINISHED = 1;
  
  @WorkerThread
  void onDownloadStart(ModuleInfo2 moduleInfo) throws Exception;
  
  @WorkerThread
  void onDownloadEnd(ModuleInfo2 moduleInfo, int state) throws Exception;
  
  @WorkerThread
  void onFinishAllDownload() throws Exception;
}
