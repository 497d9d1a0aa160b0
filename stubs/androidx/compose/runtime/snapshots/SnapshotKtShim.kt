// Compat for R8 names: Snapshot.kt's global lock and open-snapshot set as a merged lambda
// (SliderKtExternalSyntheticLambda8 #4) reaches them on the SnapshotKt facade. Both are private
// to that file, so they are read and written by reflection.
@file:JvmName("SnapshotKtShimFile")

package androidx.compose.runtime.snapshots

typealias SnapshotKt = SnapshotKtShim

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
object SnapshotKtShim {
    private val facade = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
    private val openSnapshotsField = facade.getDeclaredField("openSnapshots").apply { isAccessible = true }

    /** The lock every change of the global snapshot state is made under. */
    @JvmStatic
    val lock: Any get() = facade.getMethod("getLock").invoke(null)

    /** The ids of the snapshots still open. */
    @JvmStatic
    var openSnapshots: SnapshotIdSet
        get() = openSnapshotsField.get(null) as SnapshotIdSet
        set(value) = openSnapshotsField.set(null, value)
}
