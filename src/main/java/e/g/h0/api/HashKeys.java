/*
 * Holds eleven fixed resource-position identifiers, lettered B through L, plus one plain key name,
 * category, all as string constants.
 */
package e.g.h0.api;

public class HashKeys {
    // 资源位标识
    public static final String HASH_KEY_B = "5c5cee50329ebaf533bcde22daf906cf";
    public static final String HASH_KEY_C = "cfe0335439ed2fdb08b3f9cf18dfb027";
    public static final String HASH_KEY_D = "bd43d9848bd3644703cfd1b367ef8506";
    public static final String HASH_KEY_E = "5b5bd9dc5caa379dbd072ae0e6336106";
    public static final String HASH_KEY_F = "f40b62c0b0b1d7ef97b9bdd75543f0b6";
    /**
     * ResourceRepository passes this same value as a string literal rather than through this
     * constant, so the two must change together.
     */
    public static final String HASH_KEY_G = "5b5bde495d957b5efcaefaf205b030a7";
    public static final String HASH_KEY_H = "9362415522e3606d365cbfaa083ef6f0";
    public static final String HASH_KEY_I = "82656231ef5163d32731df74486d55eb";
    public static final String HASH_KEY_J = "69be10d14ef9a1e9516f2449aae4a8d5";
    public static final String HASH_KEY_K = "f0f9a01d4aced41025e281d5217472c3";
    public static final String HASH_KEY_L = "ff2260174bb19acabf41b98c05d59721";

    public static final String CATEGORY_KEY = "category";

}
