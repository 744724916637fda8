// Stand-in: PDA scanner SDK (a device).
package android.device;

public class ScanManager {
    private static boolean open;

    public boolean openScanner() { return open = true; }

    public boolean closeScanner() { open = false; return true; }

    public boolean startDecode() { return open; }

    public boolean stopDecode() { return true; }

    public boolean switchOutputMode(int mode) { return mode == 0 || mode == 1; }

    public String[] getParameterString(int[] ids) {
        return java.util.Arrays.stream(ids).mapToObj(id -> id == 200000 ? "android.intent.ACTION_DECODE_DATA" : id == 200002 ? "barcode_string" : null).toArray(String[]::new);
    }
}
