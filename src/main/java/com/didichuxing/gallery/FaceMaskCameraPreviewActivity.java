package com.didichuxing.gallery;

/** The camera screen for a face: answers with the picture's file URI. */
public class FaceMaskCameraPreviewActivity extends MaskCameraActivity {

    @Override
    String kind() {
        return "face";
    }
}
