// Test host stand-in: an Android 17 platform class that okhttp-android's platform code names but
// the SDK 35 android-all jar Robolectric runs on does not hold. It lets OkHttp's Android platform
// load in tests; ECH is never used on loopback.
package android.net.ssl;

public class InvalidEchDataException extends java.security.GeneralSecurityException {
    public InvalidEchDataException(String message) {
        super(message);
    }
}
