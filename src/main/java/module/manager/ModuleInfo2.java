/*
 * Mutable description of one downloadable module, built from a server JSON entry by fromJson,
 * which also derives the local package and temp file paths and reads the signature. Instances are
 * compared and hashed on module code, version and signature only, so entries that differ in URL,
 * launch type or install state count as equal. clone copies every field into a new object that
 * shares the same File references.
 */
package module.manager;

import android.content.Context;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.component.module.manager.util.ModuleUtil;

public class ModuleInfo2 implements Cloneable {

  public static final int LAUNCH_TYPE_NONE = 0;
  public static final int LAUNCH_TYPE_AUTO = 1;
  public static final int LAUNCH_TYPE_MANUAL = 2;

  public static final String TYPE_MODULE = "Module";

  public static final int PACKAGE_TYPE_APK = 1;
  public static final int PACKAGE_TYPE_ZIP = 2;
  public static final int PACKAGE_TYPE_BUNDLE = 3;
  public static final int PACKAGE_TYPE_UNKNOWN = -1;

  public String moduleCode;
  public String version;
  public String url;
  public int launchType;
  public boolean installed;
  public File apkFile;
  public File tempFile;
  public String signature;
  public int packageType = PACKAGE_TYPE_UNKNOWN;
  public long versionCode;
  public boolean available;
  public String extra;

  public static ModuleInfo2 fromJson(Context context, JSONObject jsonObject) throws JSONException {
    // A missing package_type yields 0, which the suffix rule below treats like an APK.
    int packageType = jsonObject.optInt("package_type", 0);

    ModuleInfo2 moduleInfo2 = new ModuleInfo2();
    moduleInfo2.packageType = packageType;
    moduleInfo2.version = jsonObject.getString("module_version");
    try {
      // The version must parse as a base-10 long; a value such as "1.2.0" makes the method return
      // null rather than throw, so callers must check for null. Missing required keys, unlike this
      // case, throw JSONException.
      moduleInfo2.versionCode = Long.parseLong(moduleInfo2.version);
    } catch (NumberFormatException numberFormatException) {
      return null;
    }
    moduleInfo2.moduleCode = jsonObject.getString("module_code");
    moduleInfo2.url = jsonObject.getString("url");
    moduleInfo2.launchType = jsonObject.getInt("launch_type");
    moduleInfo2.extra = jsonObject.optString("ext", "");

    // Mode 0 is private app storage. Example: code "pay", version "12" and package_type 2 give
    // apkFile pay_12.zip in this folder and tempFile pay_12.zip under its temp subfolder.
    File moduleFolder = context.getDir("ModuleManager", 0);
    File tempFolder = new File(moduleFolder, "temp");
    File zipFolder = new File(moduleFolder, "zip");
    // Package type 0 and PACKAGE_TYPE_APK select .apk; every other value selects .zip.
    String suffix = (packageType == 0 || packageType == PACKAGE_TYPE_APK) ? ".apk" : ".zip";

    moduleInfo2.apkFile = new File(moduleFolder, moduleInfo2.moduleCode + "_" + moduleInfo2.version + suffix);
    moduleInfo2.tempFile = new File(tempFolder, moduleInfo2.moduleCode + "_" + moduleInfo2.version + suffix);
    moduleInfo2.signature = ModuleUtil.getSignature(context);
    // installed keeps its default of false here; only available is set.
    moduleInfo2.available = true;

    return moduleInfo2;
  }

  @Override
  public ModuleInfo2 clone() {
    ModuleInfo2 clonedModuleInfo = new ModuleInfo2();
    clonedModuleInfo.moduleCode = moduleCode;
    clonedModuleInfo.version = version;
    clonedModuleInfo.url = url;
    clonedModuleInfo.launchType = launchType;
    clonedModuleInfo.installed = installed;
    clonedModuleInfo.apkFile = apkFile;
    clonedModuleInfo.tempFile = tempFile;
    clonedModuleInfo.signature = signature;
    clonedModuleInfo.packageType = packageType;
    clonedModuleInfo.versionCode = versionCode;
    clonedModuleInfo.available = available;
    clonedModuleInfo.extra = extra;

    return clonedModuleInfo;
  }

  public boolean isEnabled() {
    return isInstalled();
  }

  public boolean isInstalled() {
    return installed;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof ModuleInfo2) {
      ModuleInfo2 moduleInfo2 = (ModuleInfo2) object;
      // Throws NullPointerException if this instance's moduleCode, version or signature is null,
      // as on a default-constructed object.
      return moduleCode.equals(moduleInfo2.moduleCode) && version.equals(moduleInfo2.version) && signature.equals(moduleInfo2.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects always produce equal
    // hashes.
    int hash = moduleCode.hashCode();
    return ((hash + 31) * 31 + version.hashCode()) * 31 + signature.hashCode();
  }

  @Override
  public String toString() {
    return "Module[ " + moduleCode + " : " + version + " : " + signature + " ]";
  }

}
