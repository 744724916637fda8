/*
 * Connects a handheld scanner SDK to Flutter over two channels. The "pdjsdk" method channel turns
 * each named call into a one-off DeviceManager or ScanManager call and returns its result. The
 * "xdpdj_scan" event channel streams barcodes: when Dart starts listening, the scanner is opened
 * and a broadcast receiver is registered that forwards each decoded string to the sink. mReceiver,
 * mScanManager and ACTION_BARCODE_EXTRA are set in onListen and read later by the receiver,
 * onCancel and onDetachedFromEngine.
 */
package com.example.pdjsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.DeviceManager;
import android.device.ScanManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class PdjsdkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private EventChannel eventChannel;
    private static final String SCAN_CHANNEL = "xdpdj_scan";
    private Context applicationContext;
    /**
     * Holds the most recent barcode; each broadcast overwrites it.
     */
    private String mBarcodeData;    //扫描数据
    private final static String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private final static String BARCODE_STRING_TAG = "barcode_string";
    private ScanManager mScanManager = null;
    /**
     * Extra key the receiver reads, chosen in onListen from the scanner's settings or the fixed
     * fallback. It is assigned before registerReceiver, so it is set before any broadcast can
     * arrive.
     */
    private String ACTION_BARCODE_EXTRA;
    /// The MethodChannel that will the communication between Flutter and native Android
    /// <p>
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;
    /**
     * Non-null from onListen until onCancel; onDetachedFromEngine checks this to decide whether to
     * unregister and close the scanner.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Each receiver is bound to one event sink. A broadcast without the extra sends null to Dart,
     * because getStringExtra returns null for a missing key.
     */
    private BroadcastReceiver createScanReceiver(final EventChannel.EventSink events) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mBarcodeData = intent.getStringExtra(ACTION_BARCODE_EXTRA);
                events.success(mBarcodeData);
            }
        };
    }


    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the name used on the Dart side.
        channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "pdjsdk");
        channel.setMethodCallHandler(this);

        eventChannel = new EventChannel(flutterPluginBinding.getBinaryMessenger(), SCAN_CHANNEL);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                mReceiver = createScanReceiver(events);
                mScanManager = new ScanManager();
                mScanManager.openScanner();
                // Output mode 0 is applied on every listen, before the broadcast action is looked
                // up.
                mScanManager.switchOutputMode(0);
                IntentFilter filter = new IntentFilter();
                // Scanner property ids: broadcast action name, then the barcode extra key
                int[] idbuf = new int[]{200000, 200002, 200002};
                // The result array lines up with idbuf: entry 0 holds the action and entry 2 holds
                // the extra key.
                String[] value_buf = mScanManager.getParameterString(idbuf);
                // A null array or a null or empty action falls back to ACTION_DECODE with the
                // "barcode_string" extra; for example, {"", x, y} takes the else branch.
                if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                    filter.addAction(value_buf[0]);
                    ACTION_BARCODE_EXTRA = value_buf[2];
                } else {
                    filter.addAction(ACTION_DECODE);
                    ACTION_BARCODE_EXTRA = BARCODE_STRING_TAG;
                }
                // The receiver is registered on the application context, so it must be
                // unregistered on that same context.
                applicationContext.registerReceiver(mReceiver, filter);

            }

            @Override
            public void onCancel(Object arguments) {
                applicationContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        });
        applicationContext = flutterPluginBinding.getApplicationContext();

    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clearing both handlers stops Dart calls and stream events from reaching this instance.
        channel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        if (mReceiver != null) {
            applicationContext.unregisterReceiver(mReceiver);
            mScanManager.closeScanner();
        }
    }

    // Legacy plugin registration through a Registrar.
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "pdjsdk");
        channel.setMethodCallHandler(new PdjsdkPlugin());

        // This stream sends one fixed string on each listen and never opens the scanner or
        // registers a receiver.
        EventChannel eventChannel = new EventChannel(registrar.messenger(), SCAN_CHANNEL);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                events.success("无情");
            }

            @Override
            public void onCancel(Object arguments) {

            }
        });
    }


    public PdjsdkPlugin() {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {

        // Each branch creates a new ScanManager for that call instead of using mScanManager, and
        // returns the SDK result unchanged.
        if (call.method.equals("getdeviceSerialNumber")) {
            DeviceManager deviceManager = new DeviceManager();
            result.success(deviceManager.getDeviceId());

        } else if (call.method.equals("openScan")) {

            ScanManager scanManager = new ScanManager();
            result.success(scanManager.openScanner());
        } else if (call.method.equals("closeScan")) {

            ScanManager scanManager = new ScanManager();
            result.success(scanManager.closeScanner());
        } else if (call.method.equals("openDeviceScan")) {

            ScanManager scanManager = new ScanManager();
            result.success(scanManager.startDecode());
        } else if (call.method.equals("closeDeviceScan")) {

            ScanManager scanManager = new ScanManager();
            result.success(scanManager.stopDecode());
        } else if (call.method.equals("openListen")) {

            //广播接收回调做处理，不需要返回数据
            result.success(false);
        } else if (call.method.equals("switchOutputMode")) {

            ScanManager scanManager = new ScanManager();
            // The argument's string form is parsed as an int: "2" calls switchOutputMode(2), and
            // non-numeric text throws NumberFormatException.
            result.success(scanManager.switchOutputMode(Integer.parseInt(call.arguments.toString())));
        } else {

            // Any other method name tells Dart that it is not implemented.
            result.notImplemented();
        }
    }


}
