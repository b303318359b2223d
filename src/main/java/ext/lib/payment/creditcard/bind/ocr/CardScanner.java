package ext.lib.payment.creditcard.bind.ocr;

import android.app.Activity;
import android.content.Context;

import com.didi.cardscan.CardScan;
import com.didi.cardscan.ScanCallback;

import ext.lib.scan.card.listener.OcrCheckListener;

/**
 * The add-card page's card scanner (the card-scan SDK): whether it can be used here, and a scan.
 */
public final class CardScanner {

    private CardScanner() {
    }

    public static void init(Context context, OcrCheckListener listener) {
        if (listener != null) {
            listener.onOcrChecked(CardScan.isSupported(context));
        }
    }

    public static void startScan(Activity activity, String title, ScanCallback callback) {
        CardScan.scan(activity, title, callback);
    }
}
