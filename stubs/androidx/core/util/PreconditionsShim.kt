// Compat for R8 names: members R8 merged into androidx.core.util.Preconditions: compose-ui-util's lerp and
// room's compatTransactionCoroutineExecute. Callers import it as `Preconditions`.
package androidx.core.util

import androidx.compose.runtime.CompiledCall
import androidx.compose.runtime.F1
import androidx.compose.runtime.OBJ
import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation

object PreconditionsShim {
    private val transaction = CompiledCall(
        "androidx.room.RoomDatabaseKt", "compatTransactionCoroutineExecute", OBJ, RoomDatabase::class.java, F1, Continuation::class.java,
    )

    /** RoomDatabaseKt.compatTransactionCoroutineExecute(db, block) with the caller's continuation: a suspending call. */
    @JvmStatic fun compatTransactionCoroutineExecute(db: RoomDatabase, continuation: Continuation<*>, block: Function1<*, *>): Any? =
        transaction(db, block, continuation)

    /** start + (stop - start) * fraction. */
    @JvmStatic fun lerp(start: Float, stop: Float, fraction: Float): Float = androidx.compose.ui.util.lerp(start, stop, fraction)
}
