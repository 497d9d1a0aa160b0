package com.torrivex.app.ui.browser.filesystem

/** Combines a flag and a count into a pair. */
internal val combineToPair: suspend (Boolean, Int) -> Pair<Boolean, Int> = { flag, count ->
    Pair(flag, count)
}
