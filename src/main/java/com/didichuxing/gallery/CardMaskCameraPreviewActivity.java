package com.didichuxing.gallery;

/** The camera screen for a card (ID or bank card): answers with the picture's file URI. */
public class CardMaskCameraPreviewActivity extends MaskCameraActivity {

    @Override
    String kind() {
        return "card";
    }
}
