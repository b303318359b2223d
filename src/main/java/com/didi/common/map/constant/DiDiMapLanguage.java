package com.didi.common.map.constant;

/**
 * Label language of the map.
 */
public enum DiDiMapLanguage {
    LAN_CHINESE,
    LAN_CHINESE_FON,
    LAN_ENGLISH
}
