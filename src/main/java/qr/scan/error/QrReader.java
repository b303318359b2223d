/*
 * Finds and decodes one QR code in a binarized image and wraps the text, raw bytes, corner points
 * and metadata in a BarcodeResult. With the PURE_BARCODE hint, sampleGrid reads the modules
 * straight off an upright, square code with a border around it, and PatternFinder decodes them; no
 * points are reported in that case. Otherwise a task pipeline runs a locating step and then a grid
 * detection step, and the first detection and the pipeline's decoder result are used. A missing
 * detection or decode becomes NotFoundException. computeModuleSize estimates the module size by
 * walking diagonally across the top-left finder pattern.
 */
package qr.scan.error;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.ChecksumException;
import com.didi.dqr.DecodeHintType;
import com.didi.dqr.FormatException;
import com.didi.dqr.NotFoundException;
import com.didi.dqr.ResultMetadataType;

import app.scan.qr.BarcodeReader;
import app.scan.qr.BarcodeResult;
import app.scan.qr.BinaryBitmap;
import app.scan.qr.DecodeOptions;
import app.scan.qr.ResultPoint;
import app.scan.qr.common.BitMatrix;
import app.scan.qr.common.DecoderResult;
import app.scan.qr.common.DetectionResult;
import app.dqr.task.TaskInput;
import app.dqr.task.TaskPipeline;
import app.scan.qr.pipeline.grid.GridDetectionStep;
import app.scan.qr.pipeline.locate.LocatorStep;
import app.scan.qr.qrcode.decoder.PatternFinder;
import app.scan.qr.qrcode.decoder.PointsCallback;
import app.scan.qr.qrcode.detector.FinderInfo;
import app.scan.qr.qrcode.detector.FinderPattern;

import java.util.List;

/**
 * This implementation can detect and decode QR Codes in an image.
 */
public class QrReader implements BarcodeReader {

    /**
     * Shared empty array. decode compares against it by identity to tell the pure path apart.
     */
    public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

    /**
     * Used only on the PURE_BARCODE path.
     */
    public final PatternFinder decoder;

    public final PatternFinder getDecoder() {
        return decoder;
    }

    public QrReader() {
        decoder = new PatternFinder();
    }

    /**
     * Passing null options always takes the pipeline path.
     */
    @Override
    public BarcodeResult decode(BinaryBitmap image)
            throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    /**
     * Locates and decodes a QR code in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a QR code cannot be found
     * @throws FormatException if a QR code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    @Override
    public final BarcodeResult decode(BinaryBitmap image, DecodeOptions options)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        DetectionResult detectorResult = null;
        if (options != null && options.hints != null &&
                options.hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = sampleGrid(image.getBlackMatrix());
            decoderResult = decoder.decode(bits, options.hints);
            // No detection exists here, so the empty marker is used in place of points.
            points = EMPTY_POINTS;
        } else {
            try {
                // TaskInput carries the options, bitmap and source into the steps, which run in
                // the order they were added.
                TaskInput ti = new TaskInput();
                ti.setDecodeOptions(options);
                ti.setBinaryBitmap(image);
                ti.setSource(image.getSource());
                TaskPipeline pipe = new TaskPipeline();
                ti = pipe.addTask(new LocatorStep())
                        .addTask(new GridDetectionStep()).run(ti);
                if (ti != null) {
                    // Only the first detection is used; a null or empty result list leaves
                    // detectorResult null.
                    detectorResult = (ti.getDetectorResult() != null) &&
                            (ti.getDetectorResult().results != null) &&
                            !ti.getDetectorResult().results.isEmpty()
                            ? ti.getDetectorResult().results.get(0) : null;
                    decoderResult = ti.getDecoderResult();
                } else {
                    detectorResult = null;
                    decoderResult = null;
                }
            } catch (Exception e) {
                // Any exception nulls decoderResult, so it ends as NotFoundException at the
                // detection check or the decoder check below.
                e.printStackTrace();
                decoderResult = null;
            }
            if (detectorResult == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            points = detectorResult.getPoints();
        }

        if (decoderResult == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        
        // The decoder can carry a callback that receives the found points, which are empty on the
        // pure path.
        if (decoderResult.getOther() instanceof PointsCallback) {
            PointsCallback pointCallback = (PointsCallback) decoderResult.getOther();
            pointCallback.onPoints(points);
        }
        
        BarcodeResult result = new BarcodeResult(decoderResult.getText(), decoderResult.getRawBytes(),
                points, BarcodeFormat.QR_CODE);
        // The identity check tells whether points came from a detection; only then are value and
        // extra copied.
        if (points == EMPTY_POINTS) {
            result.detected = false;
        } else {
            result.detected = true;
            result.detectionValue = detectorResult.value;
            result.detectionExtra = detectorResult.extra;
        }
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getEcLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        if (decoderResult.hasStructuredAppend()) {
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                    decoderResult.getStructuredAppendSequence());
            result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                    decoderResult.getStructuredAppendParity());
        }
        // Always added. The identifier is "]Q" plus the modifier, so modifier 1 gives "]Q1".
        result.putMetadata(ResultMetadataType.ERRORS_CORRECTED, decoderResult.getErrorsCorrected());
        result.putMetadata(ResultMetadataType.SYMBOLOGY_IDENTIFIER, "]Q" + decoderResult.getSymbologyModifier());
        return result;
    }

    /**
     * Holds no per-decode state, so there is nothing to reset.
     */
    @Override
    public void reset() {
        
    }

    /**
     * This method detects a code in a "pure" image -- that is, pure monochrome image
     * which contains only an unrotated, unskewed, image of a code, with some white border
     * around it. This is a specialized method that works exceptionally fast in this special
     * case.
     */
    public static BitMatrix sampleGrid(BitMatrix image) throws NotFoundException {
        
        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        
        // Measured from the top-left black pixel through the finder pattern before any bounds are
        // checked.
        float moduleSize = computeModuleSize(leftTopBlack, image);
        
        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];
        
        if (left >= right || top >= bottom) {
            throw NotFoundException.getNotFoundInstance();
        }
        
        // A non-square box takes the height as its side. Example: top 10, bottom 110, left 10,
        // right 120 gives right = 110.
        if (bottom - top != right - left) {
            // Not square: use the height as the side length
            right = left + (bottom - top);
            if (right >= image.getWidth()) {
                throw NotFoundException.getNotFoundInstance();
            }
        }
        
        // Example: a side of 101 px and a module size of 4.04 give 101 / 4.04 = 25 modules each
        // way.
        int matrixWidth = Math.round((right - left + 1) / moduleSize);
        int matrixHeight = Math.round((bottom - top + 1) / moduleSize);
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        if (matrixHeight != matrixWidth) {
            throw NotFoundException.getNotFoundInstance();
        }
        
        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = (int) (moduleSize / 2.0f);
        // With module size 4.04, nudge is 2, so sampling starts near each module's centre.
        top += nudge;
        left += nudge;
        
        // But careful that this does not sample off the edge
        int nudgedTooFarRight = left + (int) ((matrixWidth - 1) * moduleSize) - right;
        // Example: left 12 + (int)(24 * 4.04) = 108, minus right 110 gives -2, so no shift. A
        // positive overshoot larger than nudge cannot be fixed and aborts.
        if (nudgedTooFarRight > 0) {
            if (nudgedTooFarRight > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            left -= nudgedTooFarRight;
        }
        int nudgedTooFarDown = top + (int) ((matrixHeight - 1) * moduleSize) - bottom;
        if (nudgedTooFarDown > 0) {
            if (nudgedTooFarDown > nudge) {
                // Neither way fits; abort
                throw NotFoundException.getNotFoundInstance();
            }
            top -= nudgedTooFarDown;
        }
        
        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        // Each bit comes from the single pixel at offset (int)(index * moduleSize) from the nudged
        // corner.
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + (int) (y * moduleSize);
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + (int) (x * moduleSize), iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Starting on black, the fifth colour change comes at the first pixel past the finder's
     * black-white-black(3)-white-black run, which is 7 modules along the diagonal. Example: 28
     * pixels walked gives 4.0. Reaching the image edge first throws.
     */
    public static float computeModuleSize(int[] leftTopBlack, BitMatrix image)
            throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        boolean inBlack = true;
        int transitions = 0;
        while (x < width && y < height) {
            if (inBlack != image.get(x, y)) {
                if (++transitions == 5) {
                    break;
                }
                inBlack = !inBlack;
            }
            x++;
            y++;
        }
        if (x == width || y == height) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (x - leftTopBlack[0]) / 7.0f;
    }
    
    /**
     * Copies the first three patterns and swaps the entries at the two indices; equal indices
     * leave the order as it was.
     */
    private FinderPattern[] reorderFinders(FinderInfo finderInfo, int topLeftIndex, 
            int ridgeIndex) {
        FinderPattern[] finders = new FinderPattern[3];
        System.arraycopy(finderInfo.getPatterns(), 0, finders, 0, 3);
        FinderPattern tmp = finders[topLeftIndex];
        finders[topLeftIndex] = finders[ridgeIndex];
        finders[ridgeIndex] = tmp;
        return finders;
    }
    
}
