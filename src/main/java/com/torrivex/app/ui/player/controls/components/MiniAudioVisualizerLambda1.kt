package com.torrivex.app.ui.player.controls.components
