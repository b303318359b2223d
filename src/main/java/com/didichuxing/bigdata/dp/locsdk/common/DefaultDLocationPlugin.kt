/*
 * Registers a plugin under ALIAS_DEFAULT that keeps every logging-only default, serving as the
 * lookup fallback.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import spi.services.annotation.ModuleInfo2

@Keep
@ModuleInfo2(alias = DLocationPlugin.ALIAS_DEFAULT, value = [DLocationPlugin::class])
class DefaultDLocationPlugin : DLocationPlugin {


}
