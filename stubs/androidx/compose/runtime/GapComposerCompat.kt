// Compat for R8 names: the project's post-compiler code types its composer as GapComposer (the
// runtime's only Composer, Kotlin-internal) and calls it in forms the library does not have.
// The typealias compiles to no class, so nothing named GapComposer is added beside the library's.
@file:JvmName("TorrivexGapComposerCompat")

package androidx.compose.runtime

typealias GapComposer = Composer

/** R8's argument order of [Composer.shouldExecute]. */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

/** GapComposer's private end(isNode): closes a node, or the innermost group. */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** The composition locals in scope, as GapComposer names them. */
fun Composer.currentCompositionLocalScope(): CompositionLocalMap = currentCompositionLocalMap

/** Runs a composable lambda in the caller's composer with its `$changed` flags, as compiled code calls it. */
@Suppress("UNCHECKED_CAST")
fun invokeComposable(composer: Composer, changed: Int, content: Any?) = (content as (Composer, Int) -> Unit)(composer, changed)
