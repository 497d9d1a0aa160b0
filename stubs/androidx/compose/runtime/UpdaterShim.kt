// Compat for R8 names: R8 wrote the runtime's Updater (set-impl, reconcile-impl) and functions merged
// into it from RecomposeScopeImplKt, SnapshotStateKt, EffectsKt and CompositionLocalKt as members of
// Updater. The shim is r8.Updater (Java callers import it); Kotlin callers import UpdaterShim as `Updater`.
package androidx.compose.runtime

typealias UpdaterShim = androidx.compose.runtime.r8.Updater
