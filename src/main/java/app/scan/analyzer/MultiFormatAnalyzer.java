/*
 * Decodes barcodes in a luminance region with a reader chosen at construction: a multi-code QR
 * reader or a single-result reader. decodeRegion tries up to three sources in order: the original
 * data, the data rotated a quarter turn, then the inverted original. It stops at the first
 * non-null result. Each source goes through decodeSource's binarizer chain. frameCount and
 * rotatedData are instance state shared by every call, and the reader is reset after each region
 * decode.
 */
package app.scan.analyzer;

import androidx.annotation.Nullable;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.multi.qrcode.QRCodeMultiReader;

import barcode.decoder.DecodeConfig;
import barcode.decoder.Decoder;
import barcode.decoder.ScanSettings2;

import barcode.core.BarcodeReader;
import barcode.core.BarcodeResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import barcode.core.LuminanceSource2;
import barcode.core.OpenCvBinarizer;
import barcode.core.ZxingReader;
import barcode.core.common.GlobalHistogramBinarizer;
import barcode.core.common.HybridBinarizer;
import barcode.core.MultiBarcodeReader;

import hawaii.support.HawaiiConfigHolder;
import qr.scan.error.ErrorImageUploader;
import app.dqr.statistics.DqrStatistics;

import java.util.Collection;

public class MultiFormatAnalyzer extends BaseDecodeAnalyzer {

    public final BarcodeReader reader;
    public byte[] rotatedData;
    public static final String TAG = "DQR_MultiFormatAnalyzer";

    public MultiFormatAnalyzer(boolean useMultiReader,
                               @Nullable ScanSettings2 scanSettings,
                               @Nullable Collection<BarcodeFormat> allowedFormats) {
        // The decode-formats string from the settings becomes the DecodeConfig charset argument.
        // The resulting decoder's options then configure whichever reader is built.
        String charset = scanSettings != null ? scanSettings.getDecodeFormats() : "";
        DecodeConfig config = new DecodeConfig(allowedFormats, charset);
        Decoder decoder = config.createDecoder(null);
        // The multi reader takes the whole options object, while ZxingReader receives formats and
        // hints separately.
        if (useMultiReader) {
            QRCodeMultiReader r = new QRCodeMultiReader();
            r.setOptions(decoder.getDecodeOptions());
            reader = r;
        } else {
            ZxingReader r = new ZxingReader();
            r.setFormats(decoder.getDecodeOptions().formats);
            r.setHints(decoder.getDecodeOptions().hints);
            reader = r;
        }
    }

    /**
     * Counts the decodeRegion calls that reach the reader; decodeSource uses it to run the
     * inverted-binarizer attempt only on sampled frames.
     */
    public int frameCount;

    @Nullable
    private BarcodeResult[] decodeSource(LuminanceSource source) {

        BarcodeResult[] result = null;
        try {
            // The OpenCV binarizer is tried first, but only when it is available.
            if (!OpenCvBinarizer.isUnavailable()) {
                if (reader instanceof MultiBarcodeReader) {
                    result = ((MultiBarcodeReader) reader).decodeAll(new BinaryBitmap(new OpenCvBinarizer(source)));
                } else if (reader instanceof ZxingReader) {
                    result = new BarcodeResult[]{((ZxingReader) reader).decodeWithState(new BinaryBitmap(new OpenCvBinarizer(source)))};
                } else {
                    result = new BarcodeResult[]{reader.decode(new BinaryBitmap(new OpenCvBinarizer(source)))};
                }
            }
        } catch (Exception ignored) {
        }
        // Hybrid binarization is the second attempt and runs regardless of OpenCV availability.
        if (result == null) {
            try {
                if (reader instanceof MultiBarcodeReader) {
                    result = ((MultiBarcodeReader) reader).decodeAll(new BinaryBitmap(new HybridBinarizer(source)));
                } else if (reader instanceof ZxingReader) {
                    result = new BarcodeResult[]{((ZxingReader) reader).decodeWithState(new BinaryBitmap(new HybridBinarizer(source)))};
                } else {
                    result = new BarcodeResult[]{reader.decode(new BinaryBitmap(new HybridBinarizer(source)))};
                }
            } catch (Exception ignored) {
            }
        }

          //全局二值化

            if(result==null){
                // Global histogram thresholding is the third attempt.
                try {
                    if (reader instanceof MultiBarcodeReader) {
                        result = ((MultiBarcodeReader) reader).decodeAll(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                    } else if (reader instanceof ZxingReader) {
                        result = new BarcodeResult[]{((ZxingReader) reader).decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)))};
                    } else {
                        result = new BarcodeResult[]{reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)))};
                    }
                } catch (Exception ignored) {
                }
            }

        //反色
        try {
            // Runs only on every sampleStep()-th call, e.g. interval 3 on frameCount 3, 6,
            // 9. A missing config or a zero interval skips it, which also avoids a modulo by zero.
            if (result == null && (HawaiiConfigHolder.getConfig() != null && HawaiiConfigHolder.getConfig().sampleStep() != 0) &&
                    (frameCount % HawaiiConfigHolder.getConfig().sampleStep() == 0) &&
                    !OpenCvBinarizer.isUnavailable()) {
                // An OpenCvBinarizer, held through its GlobalHistogramBinarizer supertype, is
                // switched to inverted output so codes with reversed contrast can be found.
                GlobalHistogramBinarizer invertedBinarizer = new OpenCvBinarizer(source);
                invertedBinarizer.setInverted(true);
                if (reader instanceof MultiBarcodeReader) {
                    result = ((MultiBarcodeReader) reader).decodeAll(new BinaryBitmap(invertedBinarizer));
                } else if (reader instanceof ZxingReader) {
                    result = new BarcodeResult[]{((ZxingReader) reader).decodeWithState(new BinaryBitmap(invertedBinarizer))};
                } else {
                    result = new BarcodeResult[]{reader.decode(new BinaryBitmap(invertedBinarizer))};
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }


    @Nullable
    @Override
    public BarcodeResult[] decodeRegion(byte[] data,
                                        int dataWidth,
                                        int dataHeight,
                                        int left,
                                        int top,
                                        int width,
                                        int height) {
        BarcodeResult[] result = null;

        if (reader != null) {
            // Every region's raw data is passed to the uploader before any decode is tried.
            ErrorImageUploader.getInstance().onError(data);


            DqrStatistics.getInstance().setDecodeProvider("zxing");

            // frameCount is incremented before decoding, so the first call already sees 1 when
            // decodeSource checks the sampling interval.
            frameCount++;
            try {
                long start = System.currentTimeMillis();

                // The source covers only the requested region of the full data buffer, without
                // building a histogram.
                LuminanceSource source =
                        new LuminanceSource2(data, dataWidth, dataHeight, left, top, width, height,
                                /* createHistogram = */false);

                result = decodeSource(source);

                // If the first pass fails, the luminance is rotated 90 degrees clockwise into a
                // scratch buffer and decoded again.
                if (result == null) {
                    // The scratch buffer is reallocated only when the input length changes.
                    if (rotatedData == null || rotatedData.length != data.length) {
                        rotatedData = new byte[data.length];
                    }
                    // 将亮度平面顺时针旋转90度
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            // Example with width 3 and height 2: pixel (2, 1) at source index 5
                            // moves to 2 * 2 + 2 - 1 - 1 = 4.
                            rotatedData[x * height + height - y - 1] = data[x + y * width];
                        }
                    }
                    int tmp = width; // swap width and height for the rotated data
                    width = height;
                    height = tmp;
                    // The rotated source swaps dataWidth with dataHeight and left with top to
                    // match the transposed layout.
                    LuminanceSource liftSource =
                            new LuminanceSource2(rotatedData, dataHeight, dataWidth, top, left, width, height,
                                    /* createHistogram = */false);
                    result = decodeSource(liftSource);
                }

                // The last resort is the inverted original source, run through the same binarizer
                // chain.
                if (result == null) {
                    result = decodeSource(source.invert());
                }

                if (result != null) {
                    String myDataString = "Found barcode in " +
                            (System.currentTimeMillis() - start) + " ms";
                }

            } catch (Exception ignored) {
            } finally {
                // reset runs in finally, so reader state from this frame, whether it succeeded or
                // threw, does not carry into the next.
                reader.reset();
            }
        }

        return result;
    }

    @Override
    public void clear() {
        // The scratch buffer is also dropped, so it is reallocated to fit the next frame.
        super.clear();
        rotatedData = null;
    }
}
