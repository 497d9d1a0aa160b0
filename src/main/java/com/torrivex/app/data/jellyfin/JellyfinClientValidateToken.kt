package com.torrivex.app.data.jellyfin
