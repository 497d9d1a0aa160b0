package com.torrivex.app.ui.player

/** The player activity's observer of the core's events (PlayerActivityAction 6 builds it for [activity]). */
class PlayerObserver(val activity: PlayerActivity)
