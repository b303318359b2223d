/*
 * Contract for a registry of downloadable modules: lookups by code, type or install state, adding,
 * deleting and loading modules, cancelling downloads by priority, clearing cache, and registering
 * DownloadListener2 observers under a priority flag.
 */
package module.manager;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Set;

public interface ModuleManager {
  List<ModuleInfo2> getAllModules();

  Set<String> getModuleCodes();

  ModuleInfo2 getModule(String moduleCode);

  ModuleInfo2 getInstalledModule(String moduleCode);

  /**
   * Annotated as worker-thread only, so it must not be called on the main thread.
   */
  @WorkerThread
  ModuleInfo2 loadModule(String moduleCode);

  List<ModuleInfo2> getModulesByType(String type);

  void addListener(int priorityFlag, DownloadListener2 downloadListener2);

  void removeListener(int priorityFlag, DownloadListener2 downloadListener2);

  void removeGlobalListener(DownloadListener2 downloadListener2);

  void addModule(String moduleCode, String version, int packageType, double latitude, double longitude, String signature);

  void deleteModule(ModuleInfo2 moduleInfo);

  void cancelDownload(int priority);

  void clearCache();

  void updateModuleUrl(String moduleCode, String url);
}
