// Compat for R8 names: R8's outline class IntIntPair$$ExternalSyntheticOutline0 (no library holds it): the
// shared snippets of generated toString (string building) and hashCode (31-step hashing) and a lerp.
package androidx.collection

@Suppress("ClassName")
object `IntIntPair$$ExternalSyntheticOutline0` {
    /** s1 + a + s2. */
    @JvmStatic fun m(s1: String, a: Any?, s2: String): String = s1 + a + s2

    /** s1 + s2. */
    @JvmStatic fun m(s1: String, s2: String): String = s1 + s2

    /** A builder holding s1 a s2 b s3, for the caller to go on appending. */
    @JvmStatic fun m(s1: String, a: Any?, s2: String, b: Any?, s3: String): StringBuilder =
        StringBuilder(s1).append(a).append(s2).append(b).append(s3)

    /** Ends a builder with a and s. */
    @JvmStatic fun m(sb: StringBuilder, a: Any?, s: String): String = sb.append(a).append(s).toString()

    /** Ends a builder with a s1 b s2. */
    @JvmStatic fun m(sb: StringBuilder, a: Any?, s1: String, b: Any?, s2: String): String =
        sb.append(a).append(s1).append(b).append(s2).toString()

    /** The same as the five-part builder, with two ints first. */
    @JvmStatic fun m_2(a: Int, b: Int, s1: String, s2: String, s3: String): StringBuilder =
        StringBuilder(s1).append(a).append(s2).append(b).append(s3)

    /** One hashCode step: (acc + hash(field)) * mult. */
    @JvmStatic fun m(field: Int, acc: Int, mult: Int): Int = (acc + field.hashCode()) * mult
    @JvmStatic fun m(field: Float, acc: Int, mult: Int): Int = (acc + field.hashCode()) * mult
    @JvmStatic fun m(acc: Int, mult: Int, field: Long): Int = (acc + field.hashCode()) * mult

    /** start + (stop - start) * fraction, as m(stop, start, fraction, start). */
    @JvmStatic fun m(stop: Float, start: Float, fraction: Float, base: Float): Float = (stop - start) * fraction + base
}
