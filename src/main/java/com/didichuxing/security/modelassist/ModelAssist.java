package com.didichuxing.security.modelassist;

import com.didi.safety.jalnovel.business.ApolloHolder;

/** Which optional detection models the face check loads. */
public final class ModelAssist {
    private ModelAssist() {
    }

    /** The anti-attack model loads unless the config centre switches it off. */
    public static boolean isLoadFaceAttackModel() {
        return !ApolloHolder.isUnloadAttackModel();
    }
}
