// Compat for R8 names: KeyboardActions built as R8 shortened its defaults constructor, to
// (onDone, onGo, onNext, onPrevious, $default): an action whose $default bit is set is left to the
// library's default (none); onSearch and onSend, which R8 dropped, stay at theirs.
@file:JvmName("KeyboardActionsCompat")

package androidx.compose.foundation.text

fun KeyboardActions(
    onDone: (KeyboardActionScope.() -> Unit)?, onGo: (KeyboardActionScope.() -> Unit)?,
    onNext: (KeyboardActionScope.() -> Unit)?, onPrevious: (KeyboardActionScope.() -> Unit)?, `$default`: Int,
): KeyboardActions = KeyboardActions(
    onDone = onDone.takeIf { `$default` and 1 == 0 }, onGo = onGo.takeIf { `$default` and 2 == 0 },
    onNext = onNext.takeIf { `$default` and 4 == 0 }, onPrevious = onPrevious.takeIf { `$default` and 8 == 0 },
)
