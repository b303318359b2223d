// Stand-in for a part of the 3-D Secure SDK's internals (the SDK is outside code, not served by a registry): finds an enum constant by its protocol value.
package threeds.sdk.core;

public final class EnumLookup {
    private EnumLookup() {
    }

    public static <E extends Enum<E> & ValueProvider> E findByValue(Class<E> type, String value) {
        for (E constant : type.getEnumConstants()) {
            if (value != null && value.equals(constant.getValue())) {
                return constant;
            }
        }
        return null;
    }
}
