/*
 * Carries plain public fields only, with no methods or initial values, so any number the caller
 * leaves unset stays zero and any string stays null. The three score fields ending in score are
 * strings while screen0, license0, screen1 and license1 are floats, so each must be filled in its
 * declared type.
 */
package com.didi.safety.jalnovel.business.model;

/** The dataJson of an OCR upload: the card, the wrapped key and what the detection measured. */
public class UploadParamDataJson {
    public String cardsImgCode;
    public String sc;
    public String mark;
    public int uploadMode;
    public String fileInfo;
    public String fileType;
    public String uploadTraceId;
    public String videoMd5;
    public int sourceType;
    public double albumUploadImgActualSize;
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public String qscore;
    public String bscore;
    public String rscore;
    public float screen0;
    public float license0;
    public float screen1;
    public float license1;
    public float scan_x1;
    public float scan_x2;
    public float scan_y1;
    public float scan_y2;
    public float scale_x;
    public float scale_y;
}
