package com.torrivex.app.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** One OkHttp client whose connection pool and dispatcher every derived client shares (via newBuilder). */
object SharedHttpClient {
    val base: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(2, TimeUnit.MINUTES)
            .build()
    }
}
