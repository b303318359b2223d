/*
 * Empty marker interface, kept by @Keep through code shrinking.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep

@Keep
interface DLocationExtra
