// Test host stand-in: an Android 17 platform class okhttp-android names (see InvalidEchDataException).
package android.net.ssl;

public final class EchConfigList {
    private final byte[] bytes;

    private EchConfigList(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public static EchConfigList fromBytes(byte[] bytes) {
        return new EchConfigList(bytes);
    }

    public byte[] toBytes() {
        return bytes.clone();
    }
}
