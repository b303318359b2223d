package com.brirara.android;

/**
 * Response field type enumerator.
 */
public enum ResponseFieldType {
    /**
     * String.
     */
    STRING,

    /**
     * Number.
     */
    NUMBER,

    /**
     * Array.
     */
    ARRAY,

    /**
     * Object.
     */
    OBJECT,

    /**
     * Boolean.
     */
    BOOLEAN,

    /**
     * Composite of supported native types.
     */
    COMPLEX,

    /**
     * UUID.
     */
    UUID,

}
