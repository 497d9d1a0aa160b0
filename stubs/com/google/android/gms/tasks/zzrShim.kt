// Compat for R8 names: media3's DefaultDecoderFactory.Builder as the clip exporter writes it, under
// a play-services name R8 gave it: zzc is the decoder-fallback switch.
package com.google.android.gms.tasks

import android.content.Context

class zzrShim(val context: Context) {
    @JvmField var zzc: Boolean = false
}
