/*
 * Boots MainActivity under Robolectric and drives the pdjsdk plugin through the engine's Dart
 * executor. Calls go over the pdjsdk method channel, and scanner decode broadcasts are simulated
 * so that their barcodes should arrive on the xdpdj_scan event channel. The run test takes its
 * serial, calls and barcodes from system properties and prints what it sees, while the other tests
 * assert fixed replies and events.
 */
package com.xd.newpdj;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.example.pdjsdk.PdjsdkPlugin;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity app = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Not final because legacyRegistration swaps in a fresh executor.
     */
    private DartExecutor dart = app.getFlutterEngine().getDartExecutor();
    private final List<Object> events = new ArrayList<>();

    @Test
    public void run() {
        ShadowBuild.setSerial(System.getProperty("serial", ""));
        new Scanner(System.getProperty("calls", "")).forEachRemaining(call ->
                System.out.println(call + " -> " + calls(call).get(0)));
        dart.listen("xdpdj_scan", event -> System.out.println("xdpdj_scan -> " + event));
        new Scanner(System.getProperty("barcodes", "")).forEachRemaining(this::scan);
        dart.cancel("xdpdj_scan");
    }

    private List<Object> calls(String calls) {
        List<Object> answers = new ArrayList<>();
        for (String call : calls.split(" ")) {
            String[] parts = call.split(":");
            // A call written method:arg passes arg as a String, so switchOutputMode:1 sends "1".
            // Replies that arrive after this loop ends are missing from the returned list.
            dart.invokeMethod("pdjsdk", parts[0], parts.length > 1 ? parts[1] : null, new MethodChannel.Result() {
                public void success(Object result) { answers.add(result); }
                public void notImplemented() { answers.add("not implemented"); }
            });
        }
        return answers;
    }

    private void scan(String barcode) {
        app.sendBroadcast(new Intent("android.intent.ACTION_DECODE_DATA").putExtra("barcode_string", barcode));
        // Runs the queued broadcast delivery now, so any resulting event is emitted before scan
        // returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void serialNumber() {
        ShadowBuild.setSerial("PDA-0042");
        assertEquals(List.of("PDA-0042"), calls("getdeviceSerialNumber"));
    }

    @Test
    public void scannerPowerDecodingAndOutputMode() {
        assertEquals(List.of(true, false, true, true, true, true, false),
                calls("closeScan openDeviceScan openScan openDeviceScan closeDeviceScan switchOutputMode:1 switchOutputMode:7"));
    }

    @Test
    public void openListenAndUnknownMethods() {
        assertEquals(List.of(false, "not implemented"), calls("openListen beep"));
    }

    @Test
    public void scanStream() {
        dart.listen("xdpdj_scan", events::add);
        scan("6901234567892");
        dart.cancel("xdpdj_scan");
        dart.listen("xdpdj_scan", events::add);
        ((PdjsdkPlugin) dart.get("pdjsdk")).onDetachedFromEngine(null);
        scan("ABC-42");
        // Only the first barcode should arrive, since the second is scanned after the stream was
        // cancelled and the plugin detached.
        assertEquals(List.of("6901234567892"), events);
    }

    @Test
    public void legacyRegistration() {
        dart = new DartExecutor();
        PdjsdkPlugin.registerWith(() -> dart);
        dart.listen("xdpdj_scan", events::add);
        assertEquals(List.of(false), calls("openListen"));
        assertEquals(List.of("无情"), events);
    }
}
