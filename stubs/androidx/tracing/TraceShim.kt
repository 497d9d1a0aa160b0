// Compat for R8 names: members R8 merged into androidx.tracing.Trace: lifecycle-runtime-compose's
// LifecycleResumeEffect (three keys) and a file-extension helper of this program. Callers import it as `Trace`.
package androidx.tracing

import androidx.compose.runtime.COMPOSER
import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.Composer
import androidx.compose.runtime.F1
import androidx.compose.runtime.INT
import androidx.compose.runtime.OBJ
import androidx.compose.runtime.VOID
import androidx.lifecycle.LifecycleOwner

object TraceShim {
    private val resumeEffect = CompiledCall(
        "androidx.lifecycle.compose.LifecycleEffectKt", "LifecycleResumeEffect", VOID, OBJ, OBJ, OBJ,
        LifecycleOwner::class.java, F1, COMPOSER, INT, INT,
    )

    @JvmStatic
    fun LifecycleResumeEffect(
        key1: Any?, key2: Any?, key3: Any?, lifecycleOwner: LifecycleOwner, effects: Function1<*, *>, composer: Composer, changed: Int,
    ) {
        resumeEffect(key1, key2, key3, lifecycleOwner, effects, composer, changed, 0)
    }

    /** The lower-case extension of a path or URL's last segment (query and fragment cut off), or null. */
    @JvmStatic
    fun fileExtension(path: String): String? =
        path.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "").lowercase().ifBlank { null }
}
