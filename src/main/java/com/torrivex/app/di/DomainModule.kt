package com.torrivex.app.di

import org.koin.core.module.Module

/** The domain module: repositories, clients and services, declared by [DomainModuleLambda] id 0. */
val domainModule: Module = Module().also { DomainModuleLambda(0).invoke(it) }
