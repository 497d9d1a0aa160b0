package com.torrivex.app.ui.player

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * A property reference that reads isAudio from a TrackNode. get casts its receiver, so any other
 * receiver type throws.
 */
object SelectVideoQualityIsAudio : PropertyReference1Impl(TrackNode::class, "isAudio", "isAudio()Z") { override fun get(receiver: Any?): Any? { return (receiver as TrackNode).isAudio } }
