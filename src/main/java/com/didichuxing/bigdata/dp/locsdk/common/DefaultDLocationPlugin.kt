package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * Registered under ALIAS_DEFAULT as the fallback target; it inherits the logging-only methods.
 */
@Keep
@ServiceProvider(alias = DLocationPlugin.ALIAS_DEFAULT, value = DLocationPlugin::class)
class DefaultDLocationPlugin : DLocationPlugin {


}
