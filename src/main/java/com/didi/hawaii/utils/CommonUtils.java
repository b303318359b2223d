package com.didi.hawaii.utils;

import androidx.annotation.Keep;

@Keep
public class CommonUtils {
    /**
     * 用于检测入参数组是否为空
     *
     * @param sourceData 待检测的入参数据
     * @return 是否为空
     */
    public static boolean isArrayEmpty(byte[] sourceData) {
        return sourceData == null || sourceData.length == 0;
    }
}
