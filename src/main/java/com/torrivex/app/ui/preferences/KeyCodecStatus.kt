/*
 * Immutable value holding one format's name, MIME type, hardware and software flags, and optional
 * decoder, resolution details.
 */
package com.torrivex.app.ui.preferences

data class KeyCodecStatus(
  val formatName: String,
  val mimeType: String,
  val hasHardware: Boolean,
  val hasSoftware: Boolean,
  val decoderName: String?,
  val systemDefaultDecoder: String?,
  val maxResolution: String?,
  val isHdrSupported: Boolean
)
