/*
 * Private helpers: one is true only when input and output both are; the other pairs two flags.
 */
package com.torrivex.app.ui.player

private fun PlayerViewModel.isLinearHdrAvailable(input: Boolean, output: Boolean): Boolean {
    return input && output
}

private fun PlayerViewModel.pairFlags(first: Boolean, second: Boolean): Pair<Boolean, Boolean> {
    return Pair(first, second)
}
