// Compat for R8 names: OkHttp's private pattern for hosts that are IP address literals, which the
// merged URL code reads directly.
package okhttp3.internal

object HostnamesCommonShim {
    @JvmField
    val VERIFY_AS_IP_ADDRESS = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
}
