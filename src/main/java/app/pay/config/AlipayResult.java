package app.pay.config;

/**
 * Whether a pay page may be left with the back key.
 */
interface AlipayResult {
    boolean isAllowed();
}
