/*
 * Manages locally cached algorithm models, keyed by an integer model type derived from BIZ_TYPE.
 * getModelType feeds both the directory paths under filesDir/accessAlgoModels/type<N> and the keys
 * suffixed with that type in the "access_algo_models_sp" store. clearStaleModels combines the
 * version check with the file check. When the stored version matches but a required file is
 * missing or empty, it wipes that type's keys and directory. buildModelInfo reports that same
 * store and directory tree as one JSON string, and the has/is wrappers turn any Throwable from an
 * external model check into a fixed result.
 */
package app.view.util;

import torbetix.sdk.util.FileMd5Util;
import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.jalnovel.BIZ_TYPE;
import com.didichuxing.security.carface.CarFaceModel;
import com.didichuxing.security.doorgod.DoorGodModel;
import com.didichuxing.security.modelassist.ModelAssist;

import torbetix.sdk.TorbeTixManager;

import eid.audio.AudioResources;

import com.didichuxing.dfbasesdk.utils.PreferenceStore;

import java.io.File;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 通用算法模型缓存管理工具类
 * 负责模型版本校验、缓存清理等附属功能
 */
public class AlgoModelCache {

    /**
     * 清洗模型：模型版本号匹配但模型文件不完整时清除模型缓存
     */
    public static void clearStaleModels(Context context, BIZ_TYPE bizType) {
        // Clearing needs both conditions: a matching version and invalid files. For audio the type
        // maps to face, so the face file list is the one checked.
        if (isModelVersionMatched(context, bizType)
                && !areModelFilesValid(context, getModelType(bizType))) {
            clearModelCache(context, bizType);
        }
    }

    /**
     * 检查模型版本是否与SDK预期匹配
     */
    public static boolean isModelVersionMatched(Context context, BIZ_TYPE bizType) {
        int modelType = getModelType(bizType);
        // A type with no stored version reads as "1.0", and the expected version is "1.0" for
        // every type. A type never downloaded therefore counts as matched.
        String savedVersion = getSavedModelVersion(context, modelType);
        String expectedVersion = getExpectedModelVersion(modelType);
        return TextUtils.equals(expectedVersion, savedVersion);
    }

    /**
     * 递归删除文件夹
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        // A plain file that deletes is done. If the delete fails, the method falls through:
        // listFiles then yields null and the final delete is tried once more.
        if (file.isFile() && file.delete()) {
            return true;
        }
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            // Stops at the first child that cannot be removed and returns false, leaving the
            // remaining children and this directory in place.
            for (File f : files) {
                if (f.isFile()) {
                    if (!f.delete()) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!deleteRecursively(f)) {
                        return false;
                    }
                }
            }
            return file.delete();
        }
        // Covers an empty directory or a listing that came back null.
        return file.delete();
    }

    /**
     * 将sp里的模型配置信息放入json对象
     */
    public static void putModelConfigs(Context context, JSONObject jsonObject) throws Throwable {
        final Map<String, ?> all = new PreferenceStore(context, "access_algo_models_sp").getAll();
        if (all == null) {
            return;
        }
        Set<String> keys = all.keySet();
        for (String key : keys) {
            // Every stored entry is copied under its own key, so the version, md5, url and time
            // entries of all types appear side by side.
            jsonObject.put(key, all.get(key));
        }
    }

    /**
     * 将模型信息迭代放入json对象
     */
    public static void putModelFiles(JSONObject object, File file, int index) throws Throwable {
        if (file == null || !file.exists()) {
            return;
        }
        // A name starting with "__" is skipped together with everything beneath it.
        if (file.getName().startsWith("__")) {
            return;
        }
        if (file.isFile()) {
            // Only ".bin" files are recorded, mapped to their MD5 hex; any other file leaves no
            // entry.
            if (file.getName().endsWith(".bin")) {
                String hex = FileMd5Util.md5(file);
                object.put(file.getName(), hex);
            }
        } else {
            // Each directory becomes a nested object under its own name, even if it contains no
            // .bin file. For example, type0/model/a.bin gives
            // {"accessAlgoModels":{"type0":{"model":{"a.bin":md5}}}} inside modelInfo.
            JSONObject sub = new JSONObject();
            File[] files = file.listFiles();
            for (File child : files) {
                putModelFiles(sub, child, index);
                index++;
            }
            object.put(file.getName(), sub);
        }
    }

    /**
     * 汇总下载信息、本地模型文件信息与sp配置信息，生成json字符串，失败时返回null
     */
    public static String buildModelInfo(Context context, int downloadCode, String downloadMessage) {
        String result = null;
        try {
            JSONObject info = new JSONObject();
            // Code and message are joined by a comma, e.g. 0 and "ok" give "0,ok".
            info.put("downloadInfo", downloadCode + "," + downloadMessage);
            JSONObject modelInfo = new JSONObject();
            String modelsDir = context.getFilesDir().getAbsolutePath() + "/accessAlgoModels";
            putModelFiles(modelInfo, new File(modelsDir), 0);
            info.put("modelInfo", modelInfo);
            JSONObject configInfo = new JSONObject();
            putModelConfigs(context, configInfo);
            info.put("configInfo", configInfo);
            // If scanning, hashing or reading preferences throws, result stays null, so a partial
            // JSON is never returned.
            result = info.toString();
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * 根据BIZ_TYPE计算模型类型
     */
    public static int getModelType(BIZ_TYPE bizType) {
        if (BIZ_TYPE.TYPE_AUDIO == bizType) {
            // Audio shares the face model type, so both use the same directory and preference
            // keys.
            return BIZ_TYPE.TYPE_FACE.ordinal();
        } else if (BIZ_TYPE.TYPE_CAR_FACE == bizType) {
            // Car face always uses type 4, whatever its ordinal.
            return 4;
        }
        return bizType.ordinal();
    }

    /**
     * 从SharedPreferences读取已保存的模型版本号
     */
    public static String getSavedModelVersion(Context context, int modelType) {
        PreferenceStore sp = new PreferenceStore(context, "access_algo_models_sp");
        // The key is the prefix plus the type, e.g. type 4 reads "model_version_type4"; the stored
        // value is cast to String.
        return (String) sp.get("model_version_type" + modelType, "1.0");
    }

    /**
     * 读取SDK预期的模型版本号
     */
    public static String getExpectedModelVersion(int modelType) {
        if (modelType == 0) {
            return "1.0";
        }
        if (1 == modelType) {
            return "1.0";
        }
        if (4 == modelType) {
            return "1.0";
        }
        return "1.0";
    }

    /**
     * 索引遍历模型文件列表，检查每个文件是否存在且非空
     */
    public static boolean areModelFilesValid(Context context, int modelType) {
        try {
            String[] fileNames = getRequiredFileNames(modelType);
            if (fileNames == null || fileNames.length <= 0) {
                // A type with no required list (type 3 or any unlisted type) counts as valid, so
                // clearStaleModels never clears it.
                return true;
            }
            File dir = new File(getModelDir(context, modelType));
            int i = 0;
            while (i < fileNames.length) {
                String name = fileNames[i];
                File file = new File(dir, name);
                // A missing name, a directory, or a zero-length file fails at once.
                if (!file.isFile() || file.length() <= 0) {
                    return false;
                }
                i++;
            }
            return true;
        } catch (Throwable ignored) {
        }
        // Any exception while checking counts as invalid, which lets clearStaleModels clear the
        // type.
        return false;
    }

    /**
     * 获取各类型所需模型文件列表
     */
    public static String[] getRequiredFileNames(int modelType) {
        String[] models = null;
        if (modelType == 0) {
            models = TorbeTixManager.FACE_MODEL_FILES;
        } else if (2 == modelType || 4 == modelType) {
            models = TorbeTixManager.CAR_FACE_MODEL_FILES;
        } else if (1 == modelType) {
            models = TorbeTixManager.DOOR_MODEL_FILES;
        } else if (3 == modelType) {
            // Type 3 and any unlisted type both end up with null.
            return null;
        }
        return models;
    }

    /**
     * 获取模型根目录
     */
    public static String getModelRootDir(Context context, int modelType) {
        // For example, type 1 gives <filesDir>/accessAlgoModels/type1. getModelDir appends /model,
        // and buildModelInfo scans the parent accessAlgoModels.
        return context.getFilesDir().getAbsolutePath() + "/accessAlgoModels/type" + modelType;
    }

    /**
     * 获取模型目录
     */
    public static String getModelDir(Context context, int modelType) {
        return getModelRootDir(context, modelType) + "/model";
    }

    /**
     * 清除模型缓存：清除sp中的模型配置，并删除模型文件
     */
    public static void clearModelCache(Context context, BIZ_TYPE bizType) {
        try {
            int modelType = getModelType(bizType);
            // 清除sp中该类型的模型配置
            PreferenceStore sp = new PreferenceStore(context, "access_algo_models_sp");
            // Seven keys are removed for this type only, and each removal is applied on its own.
            sp.remove("model_version_type" + modelType).apply();
            sp.remove("config_model_md5_type" + modelType).apply();
            sp.remove("config_model_url_type" + modelType).apply();
            sp.remove("config_sdk_version_type" + modelType).apply();
            sp.remove("request_config_time_type" + modelType).apply();
            sp.remove("model_zip_md5_type" + modelType).apply();
            sp.remove("model_zip_url_type" + modelType).apply();
            // 删除模型文件（递归删除整个模型根目录）
            String rootDir = getModelRootDir(context, modelType);
            // Removing the root rather than /model also drops anything else under the type
            // directory. The boolean result is ignored and exceptions are swallowed, so a failed
            // clear is silent.
            deleteRecursively(new File(rootDir));
        } catch (Throwable ignored) {
        }
    }

    /**
     * 判断本地是否已有 DorvoNix 模型
     */
    public static boolean hasDorvoNixLocalModel() {
        try {
            // Any Throwable from the check yields false.
            return CarFaceModel.hasLocalModel();
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * 检查音频资源是否可用，异常时返回 false
     */
    public static boolean hasAlgoModel() {
        try {
            // Any Throwable from the check yields false.
            return AudioResources.isEnabled();
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * 判断本地是否已有 NortaNix 模型
     */
    public static boolean hasNortaNixLocalModel() {
        try {
            // Any Throwable from the check yields false.
            return DoorGodModel.hasLocalModel();
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * 检测face攻击模型是否已加载，异常时默认返回 true
     */
    public static boolean isFaceAttackModelLoaded() {
        try {
            return ModelAssist.isLoadFaceAttackModel();
        } catch (Throwable unused) {
            // Unlike the other wrappers, a failure reports true, treating the model as loaded.
            return true;
        }
    }
}
