/*
 * Polls playback-session properties and system counters in an endless loop inside a Compose
 * produceState, and turns them into text for CPU, memory, cache, battery, temperature, decoder and
 * HDR state. Each pass publishes a CustomStatsSnapshot, which the overlay composable renders as
 * rows of small text. The loop keeps running figures between passes (the previous CPU time and
 * clock, smoothed CPU, peak and baseline temperature, and unpaused play time), so most values only
 * make sense across successive samples. The overlay passes in resolved format strings and a
 * MutableState for HDR output that it refreshes on every recomposition, so the loop sees the
 * current HDR mode without restarting.
 */
package com.torrivex.app.ui.player.controls

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.domain.torrent.formatTorrentBytes
import com.torrivex.app.ui.player.HdrScreenMode
import com.torrivex.app.ui.player.PlaybackSession
import com.torrivex.app.ui.player.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs until the produceState scope is cancelled, sampling once a second while playing and every
 * two seconds while paused; any property read that throws falls back to a placeholder such as "--"
 * instead of ending the loop.
 */
private suspend fun ProduceStateScope<CustomStatsSnapshot?>.collectCustomStats(
    processMemoryFormat: String,
    playbackCacheFormat: String,
    context: Context,
    hdrOutputText: String,
    isHdrOutputEnabled: MutableState<Boolean>,
) {
    // Starting point for the first CPU delta; if the read fails it is 0, but the first sample's
    // CPU figure is forced to 0 anyway.
    var lastProcessCpuTimeMs = runCatching { Process.getElapsedCpuTime() }.getOrDefault(0L)
    var lastPerfTimeMs = SystemClock.elapsedRealtime()
    var lastProcMemSample = lastPerfTimeMs
    // Read once up front on Dispatchers.Default so the first snapshot already has memory figures.
    var cachedProcMem = withContext(Dispatchers.Default) {
        readProcessMemorySnapshot()
    }
    // Kept at least 1 so the per-core division below can never divide by zero.
    val cpuCores = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
    var smoothedCpuPercent = 0f

    var maxTemp = 0f
    var baselineTemp: Float? = null
    var playIntervalMsCount = 0L
    var statsSamples = 0

    while (true) {
        val mediaTitle = runCatching { PlaybackSession.getPropertyString("media-title") ?: "--" }.getOrDefault("--")
        val vo = runCatching { PlaybackSession.getPropertyString("current-vo") ?: PlaybackSession.getPropertyString("vo") ?: "--" }.getOrDefault("--")
        val videoCodec = runCatching { PlaybackSession.getPropertyString("video-codec") ?: "--" }.getOrDefault("--")
        val audioCodec = runCatching { PlaybackSession.getPropertyString("audio-codec-name") ?: "--" }.getOrDefault("--")

        // A failed read reuses the previous total, giving a delta of 0 rather than a negative or
        // huge jump.
        val currentProcessCpuTimeMs = runCatching { Process.getElapsedCpuTime() }
            .getOrDefault(lastProcessCpuTimeMs)
        val currentPerfTimeMs = SystemClock.elapsedRealtime()
        val cpuDeltaMs = (currentProcessCpuTimeMs - lastProcessCpuTimeMs).coerceAtLeast(0L)
        // Clamped to at least 1 ms so the CPU ratio below is always defined.
        val elapsedDeltaMs = (currentPerfTimeMs - lastPerfTimeMs).coerceAtLeast(1L)

        // Process memory is re-sampled at most every 5 seconds; a failed sample keeps the previous one.
        if ((currentPerfTimeMs - lastProcMemSample) >= 5_000L) {
            lastProcMemSample = currentPerfTimeMs
            cachedProcMem = runCatching { withContext(Dispatchers.Default) {
                readProcessMemorySnapshot()
            }} .getOrDefault(cachedProcMem)
        }

        // Process CPU time over wall time, spread across cores; for example 800 ms CPU in 1000 ms
        // on 4 cores gives 800/1000*100/4 = 20%.
        val rawCpuPct = if (statsSamples > 0) {
            (cpuDeltaMs.toFloat() / elapsedDeltaMs.toFloat()) * 100f / cpuCores.toFloat()
        } else 0f
        // Clamping stops a clock hiccup from spiking the average; with a previous 20% and a raw
        // 40%, smoothing gives 20*0.65 + 40*0.35 = 27%.
        val clampedRawPct = rawCpuPct.coerceIn(0f, 100f)
        // First sample has no delta, second takes the raw value, later ones are smoothed.
        smoothedCpuPercent = when (statsSamples) {
            0 -> smoothedCpuPercent
            1 -> clampedRawPct
            else -> (smoothedCpuPercent * 0.65f) + (clampedRawPct * 0.35f)
        }
        // The format string takes four formatted byte strings, in order: total PSS, Java heap
        // used, Java heap max and native heap.
        val cpuText = String.format(processMemoryFormat, formatTorrentBytes(cachedProcMem.totalPssBytes), formatTorrentBytes(cachedProcMem.javaHeapUsedBytes), formatTorrentBytes(cachedProcMem.javaHeapMaxBytes), formatTorrentBytes(cachedProcMem.nativeHeapBytes))

        // Missing, NaN, infinite or negative cache values all collapse to zero, so the format call
        // always gets valid numbers.
        val cacheDuration = runCatching { PlaybackSession.getPropertyDouble("demuxer-cache-duration") }.getOrNull()?.takeIf { it.isFinite() && it >= 0.0 } ?: 0.0
        val fwdCache = (runCatching { PlaybackSession.getPropertyDouble("demuxer-cache-state/fw-bytes") }.getOrNull()?.takeIf { it.isFinite() && it >= 0.0 }?.toLong()) ?: 0L
        val diskCache = (runCatching { PlaybackSession.getPropertyDouble("demuxer-cache-state/file-cache-bytes") }.getOrNull()?.takeIf { it.isFinite() && it >= 0.0 }?.toLong()) ?: 0L
        // The cache format takes the duration as a floating-point number and then the forward and
        // file cache sizes as strings.
        val cacheMemText = String.format(playbackCacheFormat, cacheDuration, formatTorrentBytes(fwdCache), formatTorrentBytes(diskCache))

        val battery = readBatterySnapshot(context)
        val batteryText = battery.percentageText
        val batteryRate = battery.rateText
        val batteryWatts = battery.wattsText
        val tempStr = battery.tempText

        // If the pause state cannot be read, the sample counts as playing.
        val isPaused = runCatching { PlaybackSession.getPropertyBoolean("pause") == true }.getOrDefault(false)
        if (!isPaused) {
            // The whole interval since the previous sample is credited only when the current
            // sample is unpaused, so play time advances in one- or two-second steps.
            playIntervalMsCount += elapsedDeltaMs
        }
        val totalSec = playIntervalMsCount / 1000L
        // Hours are not wrapped; for example, 3725 seconds shows as 01:02:05.
        val intervalTxt = String.format("%02d:%02d:%02d", totalSec / 3600L, (totalSec % 3600L) / 60L, totalSec % 60L)

        // Parses the number out of the battery temperature text; anything unparseable becomes 0,
        // which sets neither the baseline nor the peak.
        val currentTemp = tempStr.replace("°C", "").trim().toFloatOrNull() ?: 0f
        // The baseline is the first positive reading and is never updated afterwards.
        if (baselineTemp == null && currentTemp > 0f) {
            baselineTemp = currentTemp
        }
        if (currentTemp > maxTemp) {
            maxTemp = currentTemp
        }
        val maxTempText = if (maxTemp > 0f) String.format("%.1f°C", maxTemp) else "--°C"
        // Signed rise from the baseline, for example from 30.0 to 32.4 it shows "+2.4°C"; before a
        // baseline exists it shows "+0.0°C".
        val tempDeltaText = baselineTemp?.let { base ->
            String.format("%+.1f°C", currentTemp - base)
        } ?: "+0.0°C"

        // The thermal status API needs Android Q or later; older devices, or a missing power
        // service, report "Normal".
        val thermalText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (context.getSystemService(Context.POWER_SERVICE)?.let { it as? PowerManager }?.currentThermalStatus) {
                PowerManager.THERMAL_STATUS_LIGHT -> "Light Throttling"
                PowerManager.THERMAL_STATUS_MODERATE -> "Moderate Throttling"
                PowerManager.THERMAL_STATUS_SEVERE -> "Severe Throttling"
                PowerManager.THERMAL_STATUS_CRITICAL -> "Critical Throttling"
                PowerManager.THERMAL_STATUS_EMERGENCY -> "Emergency!"
                PowerManager.THERMAL_STATUS_SHUTDOWN -> "Overheating Shutdown!"
                else -> "Normal"
            }
        } else {
            "Normal"
        }

        val usingHwDec = runCatching { PlaybackSession.getPropertyString("hwdec-current") ?: "no" }.getOrDefault("no")
        val gpuApi = runCatching { PlaybackSession.getPropertyString("gpu-api") ?: "--" }.getOrDefault("--")
        val gpuCtx = runCatching { PlaybackSession.getPropertyString("gpu-context") ?: "--" }.getOrDefault("--")
        val outputMode = "$vo | $gpuApi | $gpuCtx"

        // A hwdec-current value that is neither "no" nor blank means hardware decoding; values
        // containing "copy" are ranked below direct hardware output.
        val decodingType = when {
            usingHwDec != "no" && usingHwDec.isNotBlank() -> {
                if (usingHwDec.contains("copy")) "Moderate (Hardware-copy, GPU texture overhead)" else "High (Hardware Direct, $gpuApi backend)"
            }
            else -> "Low (Software Decoding, CPU-heavy)"
        }

        // A source counts as HDR for PQ or HLG gamma, or for BT.2020 primaries with a signal peak
        // above 1.0; any failed read turns the whole line into "Unknown".
        val hdrSupport = runCatching {
                val gamma = PlaybackSession.getPropertyString("video-params/gamma") ?: ""
                val primaries = PlaybackSession.getPropertyString("video-params/primaries") ?: ""
                val sigPeak = PlaybackSession.getPropertyDouble("video-params/sig-peak") ?: 0.0
                val isHdrSource = gamma == "pq" || gamma == "hlg" || (primaries == "bt.2020" && sigPeak > 1.0)
                val sourceText = if (isHdrSource) "HDR Source" else "SDR Source"
                // Read on every pass, so changes the overlay writes into this state appear on the
                // next sample.
                val outputText = if (!isHdrOutputEnabled.value) "SDR Output" else hdrOutputText
                "$sourceText | $outputText"
            }.getOrDefault("Unknown")

        // Assigning value publishes the snapshot to the composable that collects the produceState.
        value = CustomStatsSnapshot(
            fileName = mediaTitle,
            renderContext = outputMode,
            video = videoCodec,
            audio = audioCodec,
            cpuPercent = smoothedCpuPercent,
            processMemoryText = cpuText,
            playbackCacheText = cacheMemText,
            batteryPercentText = batteryText,
            batteryRateText = batteryRate,
            batteryWattsText = batteryWatts,
            batteryTempText = tempStr,
            hdrActive = hdrSupport,
            sessionPlayTimeText = intervalTxt,
            decoderEfficiencyText = decodingType,
            thermalStateText = thermalText,
            peakTempText = maxTempText,
            tempRiseText = tempDeltaText,
        )

        // Updated only after publishing, so the next pass measures exactly the interval that
        // included this pass and its delay.
        lastProcessCpuTimeMs = currentProcessCpuTimeMs
        lastPerfTimeMs = currentPerfTimeMs
        statsSamples += 1

        delay(if (isPaused) 2_000L else 1_000L)
    }
}

/**
 * The decoder stats overlay (the more sheet's stats page 1): each line of the snapshot [collectCustomStats] publishes,
 * once a second while playing, on a dimmed box.
 */
@Composable
fun CustomStatsOverlay(viewModel: PlayerViewModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val hdrMode by viewModel.hdrScreenMode.collectAsState()
    // The same remembered instance is overwritten on every recomposition. Because produceState has
    // no keys, its producer starts once and keeps the other arguments from the first composition,
    // so this state is the only way later HDR changes reach it.
    val hdrOutput = remember { mutableStateOf(false) }.apply { value = hdrMode != HdrScreenMode.OFF }
    val memoryFormat = stringResource(R.string.player_stats_process_memory)
    val cacheFormat = stringResource(R.string.player_stats_playback_cache)
    val hdrText = stringResource(R.string.ui_hdr_output)
    // Returns without drawing anything until the collector has published its first snapshot.
    val stats = produceState<CustomStatsSnapshot?>(null) { collectCustomStats(memoryFormat, cacheFormat, context, hdrText, hdrOutput) }.value ?: return
    Column(modifier.background(Color.Black.copy(alpha = 0.6f)).padding(8.dp)) {
        // One Text row per entry in this order; several rows join related fields with " | ".
        listOf(
            stats.fileName, stats.renderContext, "${stats.video} | ${stats.audio}", String.format("CPU %.1f%%", stats.cpuPercent),
            stats.processMemoryText, stats.playbackCacheText,
            "${stats.batteryPercentText} | ${stats.batteryRateText} | ${stats.batteryWattsText} | ${stats.batteryTempText}",
            stats.hdrActive, stats.sessionPlayTimeText, stats.decoderEfficiencyText, "${stats.thermalStateText} | ${stats.peakTempText} | ${stats.tempRiseText}",
        ).forEach { Text(it, style = MaterialTheme.typography.labelSmall) }
    }
}
