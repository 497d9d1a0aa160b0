// Compat for R8 names: Java callers reach kotlin-stdlib's StringsKt__StringsJVMKt part (package-private in
// the library) under this name; each member hands on to the public StringsKt facade.
package kotlin.text.r8

object StringsKt__StringsJVMKt {
    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
