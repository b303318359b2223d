/*
 * buildBleBluetooth builds one Bluetooth record per sighting, using addressToLong for the numeric
 * MAC. It uses BluetoothMonitor.NANOS_PER_MILLI to turn the scan's timestamp into an age in
 * milliseconds.
 */
package app.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.ParcelUuid;
import android.os.SystemClock;

import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;

import java.util.ArrayList;
import java.util.List;

/** Turns what a scan saw into the trace SDK's Bluetooth records. */
public final class BluetoothInfoUtil {
    private BluetoothInfoUtil() {
    }

    /** "AA:BB:CC:DD:EE:FF" as a number (0 when it is no MAC address). */
    public static long addressToLong(String address) {
        if (address == null) {
            return 0L;
        }
        try {
            // The colons are dropped and the rest is read as hex, e.g. "00:00:00:00:01:0A" becomes
            // "00000000010A", which is 266. Six bytes fit in a long; an empty or non-hex string
            // throws and yields 0.
            return Long.parseLong(address.replace(":", ""), 16);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static void applyMajorDeviceClass(BluetoothInfo.Bluetooth.Builder builder, int majorDeviceClass) {
        builder.majorClass(majorDeviceClass);
    }

    /** A BLE sighting with the given (averaged) RSSI; null without a device. */
    @SuppressLint("MissingPermission")
    public static BluetoothInfo.Bluetooth buildBleBluetooth(ScanResult result, int rssi, Context context) {
        // A missing result or device gives null, and no record is built.
        BluetoothDevice device = result == null ? null : result.getDevice();
        if (device == null) {
            return null;
        }
        // The scan timestamp is on the elapsed-realtime clock, so the age is taken on that clock.
        // time subtracts the age from the wall clock, giving when the device was seen rather than
        // when it was reported.
        long ageMs = (SystemClock.elapsedRealtimeNanos() - result.getTimestampNanos()) / BluetoothMonitor.NANOS_PER_MILLI;
        BluetoothInfo.Bluetooth.Builder builder = new BluetoothInfo.Bluetooth.Builder()
                .address(device.getAddress())
                .mac(addressToLong(device.getAddress()))
                .rssi(rssi)
                .time(System.currentTimeMillis() - ageMs)
                .timeDiff(ageMs)
                .type(BluetoothDevice.DEVICE_TYPE_LE);
        // Without that permission the record is still built, only with no name.
        try {
            builder.name(device.getName());
        } catch (SecurityException e) {
            // the name needs the connect permission
        }
        ScanRecord record = result.getScanRecord();
        // Service UUIDs are added in their string form; with no scan record or no UUIDs the uuid
        // field is left unset.
        if (record != null && record.getServiceUuids() != null) {
            List<String> uuids = new ArrayList<>();
            for (ParcelUuid uuid : record.getServiceUuids()) {
                uuids.add(uuid.toString());
            }
            builder.uuid(uuids);
        }
        return builder.build();
    }
}
