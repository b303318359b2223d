/*
 * Declares two callbacks, one for BLE and one for classic Bluetooth results, each delivering a
 * list of BluetoothInfo.Bluetooth entries.
 */
package app.bluetooth;

import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;

import java.util.List;

public interface BluetoothListener {
	// 蓝牙变化回调
	public void onBleBluetoothChanged(List<BluetoothInfo.Bluetooth> pois);

    // 蓝牙变化回调
    public void onClassicBluetoothChanged(List<BluetoothInfo.Bluetooth> pois);

}
