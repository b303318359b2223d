package com.didi.unifylogin.config;

/**
 * The experiment group a login config belongs to: the control group, or the treatment group that gets the variant.
 */
public enum ConfigType {
    CONTROL,
    TREATMENT
}
