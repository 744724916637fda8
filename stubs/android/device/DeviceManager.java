// Stand-in: PDA scanner SDK (a device).
package android.device;

public class DeviceManager {
    public String getDeviceId() { return android.os.Build.getSerial(); }
}
