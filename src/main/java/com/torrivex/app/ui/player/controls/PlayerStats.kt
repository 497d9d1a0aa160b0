package com.torrivex.app.ui.player.controls

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Debug
import java.util.Locale
import kotlin.math.abs

private val AUDIO_EXTENSIONS = setOf(
    "mp3", "flac", "m4a", "aac", "ogg", "oga", "opus", "wav", "wma", "alac", "ape", "aiff", "aif", "mka", "wv", "dsf", "dff",
)

/** A track title without a trailing audio file extension ("Song.flac" gives "Song"). */
fun stripAudioExtension(title: String): String {
    val dot = title.lastIndexOf('.')
    if (dot <= 0) return title
    return if (title.substring(dot + 1).lowercase(Locale.ROOT) in AUDIO_EXTENSIONS) title.substring(0, dot) else title
}

/** Battery level, current (mA, negative while discharging), power (W) and temperature, as text. */
fun readBatterySnapshot(context: Context): BatterySnapshot {
    val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    val level = status?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
    val scale = status?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
    val percent = if (level >= 0 && scale > 0) "${level * 100 / scale}%" else "--%"
    val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    val microAmps = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) ?: Int.MIN_VALUE
    // Some devices report milliamps instead of microamps; values that small are taken as mA.
    val milliAmps = when {
        microAmps == Int.MIN_VALUE || microAmps == 0 -> null
        abs(microAmps) < 10_000 -> microAmps.toDouble()
        else -> microAmps / 1000.0
    }
    val volts = (status?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1).takeIf { it > 0 }?.div(1000.0)
    val rate = milliAmps?.let { String.format(Locale.ROOT, "%+.0f mA", it) } ?: "-- mA"
    val watts = if (milliAmps != null && volts != null) String.format(Locale.ROOT, "%.2f W", abs(milliAmps) / 1000.0 * volts) else "-- W"
    val tenths = status?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE) ?: Int.MIN_VALUE
    val temp = if (tenths != Int.MIN_VALUE) String.format(Locale.ROOT, "%.1f °C", tenths / 10.0) else "-- °C"
    return BatterySnapshot(percent, rate, watts, temp)
}

/** This process's memory: total PSS, Java heap used and max, native heap, in bytes. */
fun readProcessMemorySnapshot(): ProcessMemorySnapshot {
    val info = Debug.MemoryInfo().also { Debug.getMemoryInfo(it) }
    val runtime = Runtime.getRuntime()
    return ProcessMemorySnapshot(
        info.totalPss * 1024L,
        runtime.totalMemory() - runtime.freeMemory(),
        runtime.maxMemory(),
        Debug.getNativeHeapAllocatedSize(),
    )
}
