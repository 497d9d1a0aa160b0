// Compat for R8 names: RecomposeScopeImplKt.updateChangedFlags (published-internal) as the files import it.
@file:JvmName("UpdateChangedFlagsShimFile")

package androidx.compose.runtime

/** The $changed flags handed to a restarted group, as the runtime computes them. */
fun updateChangedFlags(flags: Int): Int = UpdaterShim.updateChangedFlags(flags)
