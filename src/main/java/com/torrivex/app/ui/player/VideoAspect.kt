package com.torrivex.app.ui.player

/** How the video fills the screen: letterboxed, stretched to it, or cropped to it. */
enum class VideoAspect { Fit, Stretch, Crop }
