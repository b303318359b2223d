/*
 * Reports whether Class.forName can load the named class; a ClassNotFoundException yields false.
 */
package com.didichuxing.bigdata.dp.locsdk.common.ext

/**
 * 判断class名类型的String ，是否能通过反射获得 class，当前classloader不一样，可能得不到
 */
fun String.isClassExists(): Boolean {
    return try {
        Class.forName(this)
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
