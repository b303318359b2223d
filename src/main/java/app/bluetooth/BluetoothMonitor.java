/*
 * Collects nearby Bluetooth devices on Android by running a periodic BLE scan restricted to one
 * manufacturer-data filter alongside classic discovery, and pushes recent sightings to registered
 * listeners. addListener() starts the scan through startScan(), and removing the last listener
 * stops it. BLE results from BleScanCallback and classic ACTION_FOUND broadcasts are forwarded to
 * DeviceHandler on a dedicated HandlerThread, which records them in bleResults and classicResults
 * and decides when to report. The scanning flag gates every callback, scanLoop keeps restarting
 * the BLE scan, and stopScan() tears down the scan thread, the discovery receiver and the location
 * listener. The scan also ends once scanMaxTimeThreshold ms pass after lastActivityTime, which
 * markActive() can push forward.
 */
package app.bluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;
import com.ddtaxi.common.tracesdk.LocInfoProtoBuf.BluetoothInfo.Bluetooth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A single instance is shared through getInstance(). Its mutable state is read and written from
 * caller threads, the platform scan callback, the broadcast receiver and the scan thread, which is
 * why the collections are concurrent and the key flags are volatile.
 */
@SuppressLint("MissingPermission")
public class BluetoothMonitor {
    /**
     * Copy-on-write, so the report methods can iterate it on the scan thread while addListener()
     * and removeListener() change it under the instance lock.
     */
    public CopyOnWriteArraySet<BluetoothListener> listeners;
    public Context context;

    @SuppressLint("StaticFieldLeak")
    public static volatile BluetoothMonitor instance;

    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bleScanner;

    public volatile boolean scanning;
    /**
     * Keyed by device address. Each list holds ScanResults in arrival order, and
     * getRecentBleDevices() relies on the last element being the newest.
     */
    public Map<String, List<ScanResult>> bleResults;
    /**
     * Keyed by the MAC converted to a long, so a device found again replaces its earlier entry.
     */
    public Map<Long, BluetoothInfo.Bluetooth.Builder> classicResults;

    /**
     * -1 means no sighting has been handled yet. The first sighting only starts the timer, and a
     * report needs a later one.
     */
    public long lastBleReportTime = -1;
    public long lastClassicReportTime = -1;

    public final BleScanCallback scanCallback = new BleScanCallback();
    /**
     * Starts at 0, so the first BLE result that passes the RSSI check runs a cleanup pass and
     * starts the BLE report timer.
     */
    public long lastCleanupTime;
    /**
     * While this is 0, the max-time checks in scanLoop and discoveryReceiver are skipped.
     * startScan() sets it before scanning becomes true.
     */
    public long lastActivityTime = 0;
    public TraceParams.BluetoothParams params;

    public IntentFilter intentFilter;

    /**
     * Assigned on the scan thread in onLooperPrepared(), so it can still be null just after
     * startBleScanThread() returns. Readers copy it to a local before they use it.
     */
    public Handler scanHandler;

    /**
     * Wall-clock ms of the last BLE startScan() issued by scanLoop. It is never reset, so a
     * restart within 15 s of the previous one waits for a later pass.
     */
    public long lastRestartTime;

    public final ArrayList<ScanFilter> scanFilters = new ArrayList<>();
    public final ScanSettings.Builder scanSettingsBuilder = new ScanSettings.Builder();

    /**
     * Converts ScanResult timestamps, which are elapsed-realtime nanoseconds, to ms and seconds.
     */
    public static final long NANOS_PER_MILLI = 1000000L;
    public static final long NANOS_PER_SECOND = NANOS_PER_MILLI * 1000L;

    /**
     * Runs on the thread the platform delivers scan results on. It only hands each result to the
     * scan thread as message 1, so handleScanResult() runs there.
     */
    public class BleScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!scanning) {
                return;
            }
            // After stopBleScanThread() quits the looper, scanHandler is null or its thread has ended, so results
            // that arrive late are dropped here.
            Handler handler = scanHandler;
            if (handler == null || !handler.getLooper().getThread().isAlive()) {
                return;
            }
            handler.obtainMessage(1, result).sendToTarget();
        }
    }

    /**
     * Runs on the scan thread, so it does all writes to bleResults and classicResults and calls
     * both report paths. Message 1 carries a ScanResult, and message 2 carries a BluetoothDevice
     * with its RSSI in arg1.
     */
    private class DeviceHandler extends Handler {
        public DeviceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1 && msg.obj != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    handleScanResult((ScanResult)msg.obj);
                }
            }

            if (msg.what == 2 && msg.obj != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                    handleClassicDevice((BluetoothDevice) msg.obj, msg.arg1);
                }
            }
        }
    }

    /**
     * Receives classic discovery broadcasts and forwards each found device to the scan thread as
     * message 2. It never touches classicResults itself.
     */
    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!scanning) {
                return;
            }
            if (!Objects.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)) {
                return;
            }

            // 检查是否超过首次有诉求的时间阈值
            if (lastActivityTime > 0 && System.currentTimeMillis() - lastActivityTime > params.scanMaxTimeThreshold) {
                // stopScan() runs stopClassicScan(), which unregisters this receiver, because scanning is still true
                // when stopClassicScan() runs.
                stopScan();
                return;
            }

            Handler handler = scanHandler;
            if (handler == null || !handler.getLooper().getThread().isAlive()) {
                return;
            }

            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) {
                // A missing RSSI reads as 127. It is kept unless rssiThreshold is 127 or more.
                short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 127);
                // Values at or below the threshold are dropped. With rssiThreshold -90, for
                // example, -90 is dropped and -89 is kept. handleScanResult() applies the same
                // rule to BLE.
                if (rssi <= params.rssiThreshold) {
                    return;
                }
                handler.obtainMessage(2, rssi, -1, device).sendToTarget();
            }
        }
    };

    /**
     * Runs on the scan thread every bleScanLooperTimeThreshold ms. Its first pass comes one
     * interval after startBleScanThread().
     */
    public final Runnable scanLoop = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }

            // 检查是否超过首次有诉求的时间阈值
            long currentTimeMillis = System.currentTimeMillis();
            // The scan ends scanMaxTimeThreshold ms after the later of startScan() and the last markActive() call.
            if (lastActivityTime > 0 && currentTimeMillis - lastActivityTime > params.scanMaxTimeThreshold) {
                stopScan();
                return;
            }

            try {
                // The scan is stopped on every pass, but restarted only when more than 15 s have
                // passed since the last start. lastRestartTime starts at 0, so the first pass
                // starts the BLE scan. startBleScanThread() never starts it itself.
                bleScanner.stopScan(scanCallback);
                // Because the scan is stopped on every pass, it is live only from a restart until
                // the next pass. With a 5000 ms loop, for example, it starts at 5 s and is stopped
                // at 10 s. It is not restarted at 15 s or at 20 s, because 20 − 5 = 15 is not more
                // than 15, and it restarts at 25 s.
                if (currentTimeMillis - lastRestartTime > 15 * 1000
                    && bleScanner != null && isBluetoothAvailable() && isBleSupported()) {
                    bleScanner.startScan(scanFilters, scanSettingsBuilder.build(), scanCallback);
                    lastRestartTime = currentTimeMillis;
                }
            } catch (Exception e) {
                Logger.getInstance().d("mBleScanLooper fail:" + Log.getStackTraceString(e));
            }

            if (scanHandler != null) {
                // The loop reposts itself. It ends when scanning is false or when stopBleScanThread() removes its
                // callbacks.
                scanHandler.postDelayed(this, params.bleScanLooperTimeThreshold);
            }
        }
    };

    /**
     * Caches the latest fix. startScan() attaches it to each TraceReporter.report() call, and it
     * stays null until the first fix arrives.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            lastLocation = location;
        }
    };

    public Location lastLocation = null;

    public BluetoothMonitor(Context context) {
        if (context == null) {
            return;
        }

        bleResults = new ConcurrentHashMap<>();
        classicResults = new ConcurrentHashMap<>();
        listeners = new CopyOnWriteArraySet<>();

        // The application context is held, so the static instance does not keep a shorter-lived
        // context alive.
        this.context = context.getApplicationContext();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        if (bluetoothAdapter != null) {
            // This can be null while the adapter is off. startScan() fetches it again before scanning.
            this.bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

        this.params = TraceParams.getInstance().getBluetoothParams();// 初始化蓝牙参数

        Logger.getInstance().d("[BluetoothMonitor] mBluetoothParams=" + params.toString());

        // 配置扫描设置
        int scanMode = params.bleScanModel;
        // bleScanModel 1 selects balanced mode and 2 selects low latency. Any other value,
        // including 0 or a negative number, falls to low power.
        switch (scanMode) {
            case 1: // SCAN_MODE_BALANCED
                scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
                break;
            case 2: // SCAN_MODE_LOW_LATENCY
                scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                break;
            default: // SCAN_MODE_LOW_POWER
                scanSettingsBuilder.setScanMode(ScanSettings.SCAN_MODE_LOW_POWER);
                break;
        }

        // Android 12+ (API 31+) 启用更多广播类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            scanSettingsBuilder.setLegacy(false);
            scanSettingsBuilder.setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
            scanSettingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }

        // Android 8+ (API 26+) 优化匹配模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            scanSettingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            scanSettingsBuilder.setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT);
        }

        // This is the only ScanFilter. scanLoop therefore receives only advertisements whose
        // manufacturer data for ID 76 begins with these two bytes. If building the filter throws,
        // scanFilters stays empty and scanLoop passes the empty list.
        try {
            // 只过滤iBeacon信号（manufacturerId=76, iBeacon前缀）
            byte[] iBeaconPrefix = {0x02, 0x15}; // iBeacon类型+长度
            android.bluetooth.le.ScanFilter ibeaconFilter = new android.bluetooth.le.ScanFilter.Builder()
                    .setManufacturerData(76, iBeaconPrefix) // Apple制造商ID + iBeacon前缀
                    .build();
            scanFilters.add(ibeaconFilter);
            
            Logger.getInstance().d("\u521b\u5efa\u4e86\u4e25\u683c\u7684\u6807\u51c6 iBeacon \u8fc7\u6ee4\u5668");
        } catch (Exception e) {
            Logger.getInstance().d("\u521b\u5efa\u4e25\u683c\u8fc7\u6ee4\u5668\u5931\u8d25: " + e.getMessage());
        }
    }

    // 返回 true 表示蓝牙功能完全支持（权限+设备支持+开启），false 表示不支持或设备不支持
    public boolean isBluetoothAvailable() {
        // Needs the scan permission set, fine location and an enabled adapter. On API 31+ that
        // means BLUETOOTH_SCAN plus ACCESS_FINE_LOCATION.
        return hasBluetoothPermission() && hasLocationPermission() ? isBluetoothEnabled() : false;
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean isRunning() {
        return scanning;
    }

    public boolean isBleSupported() {
        try {
            // A null context or a PackageManager failure both yield false.
            return context != null ? context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) : false;
        } catch (Exception e) {
            Logger.getInstance().d("isSupportBle e:" + e.getMessage());
            return false;
        }
    }

    /**
     * Double-checked locking over the volatile field. The context passed to later calls is ignored
     * once the instance exists.
     */
    public static BluetoothMonitor getInstance(Context context) {
        if (BluetoothMonitor.instance == null) {
            synchronized (BluetoothMonitor.class) {
                if (BluetoothMonitor.instance == null) {
                    BluetoothMonitor.instance = new BluetoothMonitor(context);
                }
            }
        }
        return BluetoothMonitor.instance;
    }

    /**
     * Synchronized with addListener() and startScan(), so starting and stopping follow set
     * membership. Removing a listener that is not present still stops the scan if the set ends up
     * empty.
     */
    public synchronized void removeListener(BluetoothListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            stopScan();
        }
    }

    /**
     * Adding a listener that is already present leaves the set unchanged, and startScan() returns
     * early while scanning is true.
     */
    public synchronized void addListener(BluetoothListener listener) throws Exception {
        // The listener is added before startScan() runs, so it stays registered even if startScan() throws.
        listeners.add(listener);
        startScan();
    }

    /**
     * Each failed check is reported through TraceReporter before it throws. Callers of
     * addListener() see the same exceptions.
     */
    public synchronized void startScan() throws Exception {
        if (scanning) {
            return;
        }

        if (context == null) {
            Logger.getInstance().d("startScan fail: mContext==null");
            return;
        }

        if (!hasBluetoothPermission()) {
            TraceReporter.report(context, "fail: no hasBluetoothPermission", lastLocation);
            throw new Exception("no hasBluetoothPermission");
        }

        if (!isBluetoothEnabled()) {
            TraceReporter.report(context, "fail: bluetooth off", lastLocation);
            throw new Exception("bluetooth off");
        }

        if (bluetoothAdapter == null) {
            TraceReporter.report(context, "fail: mBluetoothAdapter == null", lastLocation);
            throw new NullPointerException("mBluetoothAdapter == null");
        }

        // Fine location also gates this step. Without it, isBluetoothAvailable() is false, a null
        // scanner stays null and startScan() throws.
        if (bleScanner == null) {
            if (isBluetoothAvailable()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // stopScan() sets bleScanner to null, so a restart gets a fresh scanner here.
                    bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                }
            }
            if (bleScanner == null) {
                TraceReporter.report(context, "fail: mBluetoothLeScanner == null", lastLocation);
                throw new NullPointerException("mBluetoothLeScanner == null");
            }
        }

        // This is registered after the checks above, so a throw leaves it unregistered.
        LocationHelper.getInstance(context).addLocationListener(locationListener);

        // The BLE and classic paths are independent. Either one, both or neither may run, and
        // scanning still becomes true in every case.
        if (params.bleEnable > 0 || DebugConfig.enabled) {
            TraceReporter.report(context, "success: ble", lastLocation);
            startBleScanThread();
        }

        if (params.classicEnable > 0
            || DebugConfig.enabled) {
            TraceReporter.report(context, "success: classic", lastLocation);
            startClassicScan();
        }

        lastActivityTime = System.currentTimeMillis(); // 预设活动时间，防止立即结束
        // scanning is set last, so any throw above leaves it false and a later startScan() tries again.
        scanning = true;
    }

    /**
     * Called from removeListener(), and from scanLoop and discoveryReceiver once the max time
     * passes. It is synchronized, so it cannot interleave with startScan().
     */
    public synchronized void stopScan() {
        if (!scanning) {
            return;
        }

        LocationHelper.getInstance(context).removeLocationListener(locationListener);

        if (params.bleEnable > 0) {
            if (bleScanner != null) {
                try {
                    bleScanner.stopScan(scanCallback);
                } catch (Exception e) {
                    Logger.getInstance().d("stopScan fail:" + Log.getStackTraceString(e));
                }
                // This is cleared so the next startScan() obtains a new scanner.
                bleScanner = null;
            }

            stopBleScanThread();
        }

        if (params.classicEnable > 0) {
            stopClassicScan();
        }

        // This must stay after stopClassicScan(). unregisterDiscoveryReceiver() unregisters the receiver only while scanning is true.
        scanning = false;
    }

    /**
     * Runs on the scan thread from handleScanResult(). An empty result list produces no callback.
     */
    private void reportBleDevices() {
        if (listeners.isEmpty()) {
            return;
        }

        final List<Bluetooth> bluetooths = getRecentBleDevices(params.bleTimeWindowInSeconds, params.bleGetCountThreshold);
        if (bluetooths.isEmpty()) {
            return;
        }

        for (BluetoothListener listener : listeners) {
            listener.onBleBluetoothChanged(bluetooths);
        }
    }

    /**
     * builder.time is wall-clock ms. With a 30 s window, a device seen 29 s ago is reported and
     * one seen 31 s ago is not. A fresh Bluetooth message is built from every stored builder on
     * each call.
     */
    private void reportClassicDevices() {
        long l = System.currentTimeMillis();
        final List<Bluetooth> devices = new ArrayList<>();
        for (Bluetooth.Builder builder : classicResults.values()) {
            if (l - builder.time < params.classicTimeWindowInSeconds * 1000L) {
                devices.add(builder.build());
            }
        }

        if (listeners.isEmpty() || devices.isEmpty()) {
            return;
        }

        for (BluetoothListener listener : listeners) {
            listener.onClassicBluetoothChanged(devices);
        }

        StringBuilder b = describeDevices(devices);
        Logger.getInstance().d("[BluetoothMonitor] onClassicBluetoothChanged => " + b);
    }

    /**
     * Wraps the devices in one BluetoothInfo stamped with the current time. It returns null when
     * building or serializing throws.
     */
    public static byte[] toProtoBytes(List<Bluetooth> devices) {
        final BluetoothInfo.Builder builder = new BluetoothInfo.Builder();
        builder.time(System.currentTimeMillis());
        builder.bluetooth = new ArrayList<>(devices);
        try {
            return builder.build().toByteArray();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Creates a new HandlerThread on every call. Both scanHandler and the first scanLoop post are
     * set up on that thread once its looper is ready.
     */
    private void startBleScanThread() {
        final HandlerThread thread = new HandlerThread("BluetoothScanThread") {
            @Override
            protected void onLooperPrepared() {
                scanHandler = new DeviceHandler(getLooper());
                // 启动扫描循环
                scanHandler.postDelayed(scanLoop, params.bleScanLooperTimeThreshold);
            }
        };
        // Uncaught errors on the scan thread are only logged.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread thread, @NonNull Throwable throwable) {
                Logger.getInstance().d("[BluetoothMonitor] BluetoothScanThread Exception => " + Log.getStackTraceString(throwable));
            }
        });
        thread.start();
    }

    /**
     * Removing callbacks and messages with a null token drops the pending scanLoop pass and any
     * queued scan results.
     */
    private void stopBleScanThread() {
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
            // Quitting discards pending messages and ends the scan thread. The next startBleScanThread() starts a
            // new one.
            scanHandler.getLooper().quit();
            scanHandler = null;
        }
    }

    /**
     * Copies the device's current name, UUIDs, type, bond state and class into a builder. The RSSI
     * comes from the ACTION_FOUND broadcast. timeDiff is fixed at -1 for classic devices.
     */
    private BluetoothInfo.Bluetooth.Builder buildClassicDevice(BluetoothDevice device, int rssi) {
        final String address = device.getAddress();
        final long mac = BluetoothInfoUtil.addressToLong(address);

        final BluetoothInfo.Bluetooth.Builder builder = new BluetoothInfo.Bluetooth.Builder();
        // Wall-clock ms, compared in reportClassicDevices() against classicTimeWindowInSeconds.
        builder.time = System.currentTimeMillis();
        builder.timeDiff(-1);
        builder.address(address);
        builder.name(device.getName());

        // The uuid field is set only when the device reports UUIDs.
        if (device.getUuids() != null) {
            final ArrayList<String> uuids = new ArrayList<>();
            for (ParcelUuid uuid : device.getUuids()) {
                uuids.add(uuid.toString());
            }
            builder.uuid(uuids);
        }

        builder.type(device.getType());

        builder.mac(mac);

        // getAlias() exists only from API 30, so older devices leave alias unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.alias(device.getAlias());
        }

        // bonded is 1 only for BOND_BONDED. Bonding and unbonded states both give 0.
        builder.bonded(device.getBondState() == BluetoothDevice.BOND_BONDED ? 1 : 0);
        builder.rssi(rssi);

        final BluetoothClass klass = device.getBluetoothClass();
        if (klass != null) {
            BluetoothInfoUtil.applyMajorDeviceClass(builder, klass.getMajorDeviceClass());
        }

        return builder;
    }

    /**
     * Registers the receiver before starting discovery, so no ACTION_FOUND broadcast from this
     * inquiry is missed.
     */
    @SuppressLint("MissingPermission")
    private synchronized void startClassicScan() {
        if (!isBluetoothAvailable()) {
            return;
        }

        // This is cleared on every start, so reportClassicDevices() reports only devices found since this discovery
        // began.
        classicResults.clear();
        registerDiscoveryReceiver();
        if (bluetoothAdapter != null) {
            try {
                // An inquiry already running is cancelled first, so startDiscovery() begins a
                // fresh one. Nothing in this class starts discovery again until the next
                // startScan().
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                bluetoothAdapter.startDiscovery();
            } catch (Exception e) {
                Logger.getInstance().d("startScanClassicBluetooth, e:" + e);
            }
        }
    }

    /**
     * The receiver is unregistered before the availability check. It is therefore released even
     * after Bluetooth is turned off or a permission is revoked.
     */
    @SuppressLint("MissingPermission")
    private synchronized void stopClassicScan() {
        unregisterDiscoveryReceiver();
        if (!isBluetoothAvailable()) {
            return;
        }
        if (bluetoothAdapter != null) {
            try {
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
            } catch (Exception e) {
                Logger.getInstance().d("stopScanClassicBluetooth, e:" + e);
            }
        }
    }

    // 在 startScan() 把 scanning 置为 true 之前调用，因此不检查 scanning
    private void registerDiscoveryReceiver() {
        // When Bluetooth is unavailable the receiver is not registered, and the later unregister
        // call fails inside its own try block.
        if (isBluetoothAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14
                context.registerReceiver(discoveryReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(discoveryReceiver, intentFilter);
            }
        }
    }

    /**
     * Unregistering a receiver that is not registered throws. That exception is logged here and
     * not passed on.
     */
    private void unregisterDiscoveryReceiver() {
        if (scanning) {
            try {
                context.unregisterReceiver(discoveryReceiver);
            } catch (Exception e) {
                Logger.getInstance().d("unRegisterClassicDevice, e:" + e);
            }
        }
    }

    /**
     * Pushes the scan deadline forward. With scanMaxTimeThreshold 60000, a start at 0 s and a call
     * at 50 s, the scan ends on the first check after 110 s. Checks run on each scanLoop pass and
     * on each ACTION_FOUND broadcast.
     */
    public void markActive() {
        lastActivityTime = System.currentTimeMillis();
    }

    /**
     * Builds one entry per address from its newest result. If that result is older than the
     * window, the address is skipped. If it is older than 1 s, its own RSSI is used. Otherwise the
     * RSSI is averaged over the results from the last second. For example, -60 at 0.2 s and -70 at
     * 0.5 s average to -65, and a -80 result at 3 s is ignored.
     */
    public synchronized List<Bluetooth> getRecentBleDevices(int timeWindowInSeconds, int minResults) {
        // 获取当前elapsedRealtimeNanos
        long inSeconds = SystemClock.elapsedRealtimeNanos();
        // 根据时间窗口过滤扫描结果
        ArrayList<Bluetooth> results = new ArrayList<>();
        // 遍历所有设备的scanResults
        for (String address : bleResults.keySet()) {
            List<ScanResult> scanResults = bleResults.get(address);
            if (scanResults == null || scanResults.isEmpty()) {
                continue;
            }

            List<ScanResult> clone = new ArrayList<>(scanResults);
            ScanResult lastResult = clone.get(clone.size() - 1);
            if (lastResult == null) {
                continue;
            }

            long timeDiff = inSeconds - lastResult.getTimestampNanos();
            // timeWindowInSeconds is multiplied by a long, so the product is computed in long
            // arithmetic.
            if (timeDiff > timeWindowInSeconds * NANOS_PER_SECOND) { // 超出窗口
                continue;
            }

            if (timeDiff > NANOS_PER_SECOND) { // 超出1秒
                Bluetooth e = toBleBluetooth(lastResult, lastResult.getRssi());
                if (e != null) {
                    results.add(e);
                }
                continue;
            }

            int rssi = 0, cnt = 0;
            ScanResult firstResult = null;
            for (int i = clone.size() - 1; i >= 0; i--) {
                ScanResult result = clone.get(i);
                if (inSeconds - result.getTimestampNanos() > NANOS_PER_SECOND) { // 超出1秒
                    continue;
                }
                if (firstResult == null) {
                    firstResult = result;
                }
                rssi += result.getRssi();
                cnt++;
            }
            if (cnt > 0) {
                // The averaged RSSI is paired with the newest result's other data, so the entry's
                // time and device fields always come from the latest sighting.
                Bluetooth e = toBleBluetooth(lastResult, Math.round(rssi * 1.0f / cnt));
                if (e != null) {
                    results.add(e);
                }
            }
        }

        // 数量是否足够
        if (results.size() < minResults) {
            return results;
        }

        // 按时间排序（最新的在前）
        Collections.sort(results, new Comparator<Bluetooth>() {
            @Override
            public int compare(Bluetooth d1, Bluetooth d2) {
                return Long.compare(d2.time, d1.time); // 降序排列
            }
        });

        // 截取指定数量的设备
        int cnt = Math.min(minResults, results.size());
        // Copies the sublist, so the caller does not hold a view into results.
        return new ArrayList<>(results.subList(0, cnt));
    }

    private Bluetooth toBleBluetooth(ScanResult result, int rssi) {
        return BluetoothInfoUtil.buildBleBluetooth(result, rssi, context);
    }

    @NonNull
    public static StringBuilder describeDevices(List<Bluetooth> devices) {
        StringBuilder b = new StringBuilder();
        for (Bluetooth device : devices) {
            b.append(device.address).append(",")
                .append(device.rssi).append(",")
                .append(device.timeDiff).append(";");
        }
        return b;
    }

    /**
     * Runs on the scan thread. It appends the result, and at most once per
     * bleDelLooperTimeThreshold ms it prunes old results and may report. With no new results, no
     * pruning or reporting happens.
     */
    private void handleScanResult(ScanResult result) {
        if (result == null || result.getDevice() == null) {
            return;
        }

        String address = result.getDevice().getAddress();
        if (address == null || address.isEmpty()) {
            return;
        }

        int rssi = result.getRssi();
        if (rssi <= params.rssiThreshold) {
            return;
        }

        long currentTime = System.currentTimeMillis();

        // 如果该设备地址对应的扫描结果列表不存在，创建它
        List<ScanResult> existingResults = this.bleResults.get(result.getDevice().getAddress());
        if (existingResults == null) {
            // A synchronized list, because getRecentBleDevices() copies it from another thread.
            existingResults = Collections.synchronizedList(new ArrayList<>());
        }

        // 将扫描结果添加到对应列表
        existingResults.add(result);
        this.bleResults.put(result.getDevice().getAddress(), existingResults);

        // 定期清理旧的扫描结果
        if (currentTime - lastCleanupTime > params.bleDelLooperTimeThreshold) {
            // 清理所有设备中过期的扫描结果
            HashSet<String> clone = new HashSet<>(bleResults.keySet());
            long elapsedRealtime = SystemClock.elapsedRealtime();
            for (String s : clone) {
                List<ScanResult> resultList = bleResults.get(s);
                if (resultList != null && !resultList.isEmpty()) {
                    List<ScanResult> clone1 = new ArrayList<>(resultList);
                    for (ScanResult old : clone1) {
                        // Both sides are elapsed-realtime ms. With bleRemoveTimeThreshold 30000,
                        // results more than 30 s old are removed, and an address whose list
                        // empties is dropped.
                        if (old != null && (elapsedRealtime - old.getTimestampNanos() / NANOS_PER_MILLI) > params.bleRemoveTimeThreshold) {
                            resultList.remove(old);
                        }
                    }
                    clone1.clear();

                    // 如果该设备没有扫描结果了，移除这个条目
                    if (resultList.isEmpty()) {
                        bleResults.remove(s);
                    }
                }
            }
            clone.clear();
            lastCleanupTime = currentTime;

            // 进行打包检测上报
            if (lastBleReportTime == -1) {
                lastBleReportTime = currentTime;
            } else if (lastBleReportTime > -1) {
                long timeDiff = currentTime - lastBleReportTime;
                if (timeDiff > params.bleCallBackTimeThreshold) {
                    reportBleDevices();
                    lastBleReportTime = currentTime; // 重置开始时间
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void handleClassicDevice(BluetoothDevice device, int rssi) {
        final BluetoothInfo.Bluetooth.Builder builder = buildClassicDevice(device, rssi);
        // A device found again overwrites its entry, keeping the latest RSSI and time.
        classicResults.put(builder.mac, builder);

        // 进行打包检测上报
        long currentTime = System.currentTimeMillis();
        if (lastClassicReportTime == -1) {
            // As with BLE, the first sighting only starts the timer. reportClassicDevices() runs on a later sighting
            // after classicCallBackTimeThreshold.
            lastClassicReportTime = currentTime;
        } else if (lastClassicReportTime > -1) {
            long timeDiff = currentTime - lastClassicReportTime;
            if (timeDiff > params.classicCallBackTimeThreshold) {
                reportClassicDevices();
                lastClassicReportTime = currentTime; // 重置开始时间
            }
        }
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. Below API 31 both BLUETOOTH and BLUETOOTH_ADMIN are
     * needed.
     */
    public boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH_SCAN) == 0;
        } else {
            return PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH) == 0
                && PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == 0;
        }
    }

    /**
     * Below API 31 there is no separate connect permission, so it returns true.
     */
    public boolean hasConnectPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || PermissionChecker.checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == 0;
    }

    /**
     * Only fine location counts. Coarse location alone gives false.
     */
    public boolean hasLocationPermission() {
        return PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0;
    }
}
