/*
 * Holds two optional Double bounds, a and b, plus an expanded flag.
 */
package com.torrivex.app.ui.player

data class ABLoopState(val a: Double?, val b: Double?, val isExpanded: Boolean)
