package com.torrivex.app.ui.player
