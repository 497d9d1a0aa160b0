// Compat for R8 names: the Modifier companion read through its JVM field name $$INSTANCE.
@file:JvmName("ModifierCompanionInstanceShimFile")

package androidx.compose.ui

/** The Modifier companion itself. */
val Modifier.Companion.`$$INSTANCE`: Modifier.Companion get() = this
