/*
 * Hosts the barcode camera preview and draws the scan results on top of it. It inflates a scanner
 * layout, from an attribute or the default, into this FrameLayout; the layout must contain the
 * preview surface, while the viewfinder and status views are optional. It holds scan settings
 * (formats, product id, multi-QR flag, result filter) that other code reads back. showResultPoints
 * turns each result's points into one on-screen marker over the first frame's bitmap. Tapping a
 * marker records the code in DqrStatistics and passes that frame to the callback.
 * setMultiDecodeMode starts the statistics session, and stopScanning clears the overlay and then
 * finishes it.
 */
package com.didi.zxing.zxingbarcode.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.didi.dqr.BarcodeFormat;
import com.didi.zxing.R;

import app.scan.analyzer.AnalyzedFrame;
import app.scan.analyzer.FrameListener;
import app.scan.barcode.core.util.UtilUi;
import app.scan.dqr.DetectedPoint;
import app.dqr.statistics.DqrStatistics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Wraps a BarcodeView and provides additional content by decorating it (status text, viewfinder, etc).
 */
public class DecoratedBarcodeView extends FrameLayout {
  public PreviewView previewView;
  public ViewfinderView viewfinderView;
  public TextView statusView;
  public Collection<BarcodeFormat> decodeFormats;
  public FrameListener callback;
  public String productId;
  public MultiQRCodeFilter filterMultipleQRCode;
  public boolean supportMultipleQRCodesScan = false;

  /**
   * Goes through initViews, which calls initAttributes with null attributes, so the default
   * scanner layout is inflated.
   */
  public DecoratedBarcodeView(Context context) {
    super(context);
    initViews();
  }

  public DecoratedBarcodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  private void initViews() {
    initAttributes(null);
  }

  /**
   * Resolves the layout id, inflates it, and then looks up the child views by id; the preview
   * surface is the only child whose absence throws.
   */
  private void initAttributes(AttributeSet attrs) {
    TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.zxing_view);
    int scannerLayout = styledAttributes.getResourceId(
        R.styleable.zxing_view_zxing_scanner_layout, R.layout.zxing_next_default_scanner);
    // The TypedArray is recycled as soon as the single resource id is read, since nothing else is
    // needed from it.
    styledAttributes.recycle();

    // Passing this as the root attaches the inflated children directly into this FrameLayout, so
    // findViewById below can find them.
    inflate(getContext(), scannerLayout, this);
    previewView = findViewById(R.id.zxing_barcode_surface);
    if (previewView == null) {
      throw new IllegalArgumentException("There is no a BarcodeView on provided layout "
              + "with the id \"zxing_barcode_surface\".");
    }

    viewfinderView = findViewById(R.id.zxing_viewfinder_view);
    statusView = findViewById(R.id.zxing_status_view);
  }

  /**
   * Determine whether support or not multiple QR Code on a frame feature
   *
   * @return true if supported, otherwise false
   */
  public boolean getSupportMultipleQRCodesScan() {
    return supportMultipleQRCodesScan;
  }

  /**
   * Support multiple QR Code on a frame feature
   *
   * @param support true if support multiple QR Code scan, otherwise false
   */
  public void setSupportMultipleQRCodesScan(boolean support) {
    this.supportMultipleQRCodesScan = support;
  }

  public void setFilterMultipleQRCodes(MultiQRCodeFilter filter) {
    this.filterMultipleQRCode = filter;
  }

  public MultiQRCodeFilter getFilterMultipleQRCode() {
    return filterMultipleQRCode;
  }

  public PreviewView getPreviewView() {
    return previewView;
  }

  public FrameListener getCallback() {
    return callback;
  }

  public void setCallback(FrameListener callback) {
    this.callback = callback;
  }

  public void setStatusText(String text) {
    if (statusView != null) {
      statusView.setText(text);
    }
  }

  public void setDecodeFormats(Collection<BarcodeFormat> decodeFormats) {
    this.decodeFormats = decodeFormats;
  }

  public void setProductId(String productId) {
    // A null id is stored as "notSet"; if this setter is never called, the field stays null.
    this.productId = productId == null ? "notSet" : productId;
  }

  public ViewfinderView getViewFinder() {
    return viewfinderView;
  }

  public Collection<BarcodeFormat> getDecodeFormats() {
    return decodeFormats;
  }

  public TextView getStatusView() {
    return statusView;
  }

  /**
   * Returns the same PreviewView as getPreviewView, typed as a ViewGroup.
   */
  public ViewGroup getPuredView() {
    return previewView;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_CAMERA:
      case KeyEvent.KEYCODE_FOCUS:
        // Handle these events so they don't launch the Camera app
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void resetViewfinder() {
    // Posted to the viewfinder's queue, so the background and markers are cleared on the UI thread
    // even when this is called from another thread.
    viewfinderView.post(() -> {
      viewfinderView.setBackground(null);
      viewfinderView.drawResultPoints(Collections.<Point>emptyList());
    });
  }

  /**
   * Enabled maps to style 0 and disabled to style 1; how each style draws is decided by
   * ViewfinderView.
   */
  public void setViewfinderStyleEnabled(boolean isEnabled) {
    if (isEnabled) {
      viewfinderView.setViewfinderStyle(0);
    } else {
      viewfinderView.setViewfinderStyle(1);
    }
  }

  public void stopScanning() {
    // The overlay is cleared before the statistics session is finished.
    resetViewfinder();

    DqrStatistics.getInstance().finish();
  }

  public void setMultiDecodeMode(boolean isMulti) {
    // Passes 2 to the statistics session for multi-code decoding and 1 otherwise.
    DqrStatistics.getInstance().start(isMulti ? 2 : 1);
  }

  /**
   * @param matchedResults filtered results, to highlight its points
   */
  public void showResultPoints(AnalyzedFrame[] matchedResults) {
    // points and markedResults are filled in step. The marker at position i belongs to
    // markedResults at i, and the click listener relies on this match.
    final List<Point> points = new ArrayList<>(matchedResults.length);
    final List<AnalyzedFrame> markedResults = new ArrayList<>(matchedResults.length);
    for (AnalyzedFrame analyzedFrame : matchedResults) {
      //Add each QR code's finding point
      DetectedPoint[] resultPoints = analyzedFrame.getResult().getResultPoints();
      // A frame with no result points gets no marker and is left out of markedResults, so it
      // cannot be selected by a tap.
      if (resultPoints.length > 0) {
        // The marker sits at the mean of the result points. For points (10,20) and (30,40), the
        // sums are 40 and 60, which gives (20,30). The int cast truncates fractions. UtilUi.rotate
        // then maps this from the rotated frame size to the preview's pixel size.
        double sumX = 0, sumY = 0;
        for (DetectedPoint point : resultPoints) {
          sumX += point.getX();
          sumY += point.getY();
        }

        points.add(UtilUi.rotate((int) (sumX / resultPoints.length),
            (int) (sumY / resultPoints.length),
            analyzedFrame.getRotatedWidth(), analyzedFrame.getRotatedHeight(), previewView.getWidth(), previewView.getHeight()));
        markedResults.add(analyzedFrame);
      }
    }

    // With no markers, the viewfinder keeps its current background and markers. Otherwise, the
    // background is taken from the first input frame's bitmap.
    if (!points.isEmpty()) {
      viewfinderView.setBackground(new BitmapDrawable(getResources(), matchedResults[0].getBitmap()));
      viewfinderView.drawResultPoints(points);
    }

    // The clicked index selects from the results that got a marker. The scanned text is recorded in statistics
    // before the frame goes to the callback, and nothing happens while no callback is set.
    viewfinderView.setOnItemClickListener(index -> {
      if (callback != null) {
        DqrStatistics.getInstance().setScannedCode(markedResults.get(index).getText());

        callback.onFrame(markedResults.get(index));
      }
    });
  }

  /**
   * Lets a caller narrow a frame's results before they are marked. filterResults below uses it.
   */
  public interface MultiQRCodeFilter {
    AnalyzedFrame[] filterResults(AnalyzedFrame[] results);

    void onMultipleResults(AnalyzedFrame[] results);
  }

  public void setResultPointColor(String codeString) {
    // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, and throws
    // IllegalArgumentException for any other string.
    viewfinderView.setPointColor(Color.parseColor(codeString));
  }

  public AnalyzedFrame[] filterResults(AnalyzedFrame[] results) {
    // With no filter set, the same array instance is returned unchanged.
    if (filterMultipleQRCode == null) {
      return results;
    } else {
      return filterMultipleQRCode.filterResults(results);
    }
  }
}
