// Compat for R8 names: R8's outline class ColorInfo$$ExternalSyntheticOutline0 (no library holds it):
// the shared snippets of generated toString (a builder started with a label, a value and the next
// label) and of a number followed by its unit.
package androidx.media3.common

@Suppress("ClassName")
object `ColorInfo$$ExternalSyntheticOutline0` {
    /** A builder holding s1 a s2, for the caller to go on appending. */
    @JvmStatic fun m(a: Long, s1: String, s2: String): StringBuilder = StringBuilder(s1).append(a).append(s2)

    /** a followed by s, e.g. 40 and "%" give "40%". */
    @JvmStatic fun m(a: Int, s: String): String = a.toString() + s
}
