package app.view.util;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * 检查设备 NFC 可用性，是否具备 NFC 适配器的结果在首次检查后缓存。
 */
public class NfcAvailability {

    /**
     * Null means not yet checked. volatile makes the double-checked lock below publish the value.
     */
    public static volatile Boolean nfcAvailable = null;

    /**
     * 判断当前设备是否具备 NFC 功能
     *
     * @param context Context，用于获取 NfcAdapter
     * @return true 表示设备有 NFC
     */
    public static boolean hasNfcAdapter(Context context) {
        // Only whether an adapter exists is cached. The enabled state is read on every call.
        if (nfcAvailable == null) {
            synchronized (NfcAvailability.class) {
                if (nfcAvailable == null) {
                    nfcAvailable = NfcAdapter.getDefaultAdapter(context) != null;
                }
            }
        }
        return nfcAvailable.booleanValue();
    }

    /**
     * 当前设备 NFC 是否已开启可用
     *
     * @return true 表示已开启可用
     */
    public static boolean isNfcEnabled(Context context) {
        // Short-circuits, so isEnabled is never called when there is no adapter.
        return hasNfcAdapter(context) && NfcAdapter.getDefaultAdapter(context).isEnabled();
    }
}
