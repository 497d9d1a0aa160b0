package com.torrivex.app.ui.browser.jellyfin
