/*
 * offsetByModuleHash adds the low 24 bits of a module's hashCode to a base, and
 * reverseOffsetByModuleHash subtracts them, so using both with the same module gives back the
 * original value.
 */
package app.hybrid.web;

import androidx.annotation.NonNull;

import com.garmetro.xiaojuchefu.hybrid.module.AbstractHybridModule;

/**
 * Utility helpers shared across Hybrid modules.
 */
public class HybridModuleUtils {

    public static int offsetByModuleHash(@NonNull AbstractHybridModule module, int base) {
        // The mask keeps the offset in 0..16777215; a hash of 0x12345678 gives 0x345678.
        int hash = module.hashCode() & ((1 << 24) - 1);
        return base + hash;
    }

    public static int reverseOffsetByModuleHash(@NonNull AbstractHybridModule module, int req) {
        int hash = module.hashCode() & ((1 << 24) - 1);
        return req - hash;
    }
}
