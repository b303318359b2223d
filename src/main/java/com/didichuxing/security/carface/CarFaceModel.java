package com.didichuxing.security.carface;

import android.content.Context;

import java.io.File;

import app.core2.AppContextHolder;

/** The car_face detection module's model, kept with the other detection models (dfalpha_models). */
public final class CarFaceModel {
    public static final String MODEL_FILE = "car_face.bin";

    private CarFaceModel() {
    }

    /** Whether the model has been downloaded to this device. */
    public static boolean hasLocalModel() {
        Context c = AppContextHolder.getAppContext();
        return new File(c.getDir("dfalpha_models", Context.MODE_PRIVATE), MODEL_FILE).exists();
    }
}
