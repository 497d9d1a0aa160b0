// Test host stand-in: an Android 17 platform class okhttp-android names (see InvalidEchDataException).
package android.net.ssl;

public class EchConfigMismatchException extends javax.net.ssl.SSLException {
    public EchConfigMismatchException(String message) {
        super(message);
    }

    public String getPublicHostname() {
        return null;
    }

    public EchConfigList getRetryConfigList() {
        return null;
    }
}
