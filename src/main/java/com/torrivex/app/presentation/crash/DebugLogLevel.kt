package com.torrivex.app.presentation.crash

/** Logcat priority as the log viewer shows it; [code] is logcat's one-letter priority. */
enum class DebugLogLevel(val code: String, val label: String) {
    Verbose("V", "Verbose"),
    Debug("D", "Debug"),
    Info("I", "Info"),
    Warn("W", "Warn"),
    Error("E", "Error"),
}
