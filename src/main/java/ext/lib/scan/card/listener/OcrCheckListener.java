package ext.lib.scan.card.listener;

/** Told whether the card scanner can be used on this device. */
public interface OcrCheckListener {
    void onOcrChecked(boolean ready);
}
