/*
 * Holds one codec's reported capabilities. Nullable fields cover values that may be absent, and
 * string lists hold the profiles, color formats, features and sample rates.
 */
package com.torrivex.app.ui.preferences

/**
 * As a data class, its equality compares all twenty properties, including the contents of the
 * lists.
 */
data class CodecCapabilitiesInfo(
    val name: String,
    val canonicalName: String,
    val isHardware: Boolean,
    val mediaType: CodecMediaType,
    val mimeType: String,
    val formatName: String,
    val maxResolution: String?,
    val minResolution: String?,
    val maxFrameRate: Int?,
    val bitrateRange: String?,
    val profilesAndLevels: ArrayList<String>,
    val colorFormats: ArrayList<String>,
    val features: ArrayList<String>,
    val sampleRates: ArrayList<String>,
    val maxChannels: Int?,
    val isVendor: Boolean,
    val isAlias: Boolean,
    val maxInstances: Int?,
    val isHdrSupported: Boolean,
    val alignment: String?,
)
