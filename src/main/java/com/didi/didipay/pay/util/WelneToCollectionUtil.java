/*
 * Copies every entry of source into dest, overwriting equal keys, and does nothing when dest is
 * null or source is null or empty. The three methods differ only in the map value types they
 * accept.
 */
package com.didi.didipay.pay.util;

import vendor.common.foundation.util.collection.CollectionUtil;

import java.util.Map;

public class WelneToCollectionUtil {
    /**
     * Object方法
     */
    public static void putAll(Map<String,Object> dest, Map<String,Object> source){
        if(dest != null && !CollectionUtil.isEmptyMap(source)){
            dest.putAll(source);
        }
    }


    /**
     * Object方法
     */
    public static void putAllStringInObject(Map<String,Object> dest, Map<String,String> source){
        if(dest != null && !CollectionUtil.isEmptyMap(source)){
            dest.putAll(source);
        }
    }

    /**
     * String方法
     */
    public static void putAllStringInString(Map<String,String> dest, Map<String,String> source){
        if(dest != null && !CollectionUtil.isEmptyMap(source)){
            dest.putAll(source);
        }
    }
}
