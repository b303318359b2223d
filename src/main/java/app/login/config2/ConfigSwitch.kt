/*
 * Each default method returns CONTROL for one-key, SMS, password and default configs and TREATMENT
 * for the treatment config, and reports disabled.
 */
package app.login.config2

import androidx.annotation.NonNull
import com.didi.unifylogin.config.ConfigType

interface ConfigSwitch {

    @NonNull
    fun getOneKeyConfig(): ConfigType {
        return ConfigType.CONTROL
    }

    @NonNull
    fun getSmsConfig(): ConfigType {
        return ConfigType.CONTROL
    }

    @NonNull
    fun getPasswordConfig(): ConfigType {
        return ConfigType.CONTROL
    }

    /**
     * Defaults to false, so implementers must override it to enable the switch.
     */
    fun isEnabled(): Boolean {
        return false
    }

    /**
     * 实验组的Config配置
     */
    fun getTreatmentConfig(): ConfigType {
        return ConfigType.TREATMENT
    }

    /**
     * 对照组的Config配置
     */
    @NonNull
    fun getDefaultConfig(): ConfigType {
        return ConfigType.CONTROL
    }
}
