/*
 * Exposes extension lookup as a plain (String) -> String? function that hands each path to
 * TraceShim.fileExtension.
 */
package com.torrivex.app.ui.player

import androidx.tracing.TraceShim as Trace

internal object FileExtensionFunction : (String) -> String? {
    override fun invoke(path: String): String? {
        return Trace.fileExtension(path)
    }
}
