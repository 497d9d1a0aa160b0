/*
 * Holds a single fixed float gain value and has no other behavior.
 */
package com.torrivex.app.ui.browser.dialogs

internal class ConstantGainProvider(val gain: Float)
