package com.torrivex.app.ui.player

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Identical to SelectVideoQualityIsAudio: it returns isAudio after casting the receiver to
 * TrackNode.
 */
object SelectVideoQualitySelectedAudioIsAudio : PropertyReference1Impl(TrackNode::class, "isAudio", "isAudio()Z") { override fun get(receiver: Any?): Any? { return (receiver as TrackNode).isAudio } }
