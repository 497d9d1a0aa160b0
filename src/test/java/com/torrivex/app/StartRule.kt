package com.torrivex.app

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin

/** The program's start for Compose tests: MainActivity as the launcher opens it. */
fun startRule() = AndroidComposeTestRule(StartScenarioRule(), StartScenarioRule::activity)

/** Opens MainActivity; afterwards stops Koin and clears App's crash handler, which would end the
 *  test JVM on a later test's background exception. */
class StartScenarioRule : TestRule {
    private val scenarioRule = ActivityScenarioRule(MainActivity::class.java)
    val scenario get() = scenarioRule.scenario

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            try {
                scenarioRule.apply(base, description).evaluate()
            } finally {
                stopKoin()
                Thread.setDefaultUncaughtExceptionHandler(null)
            }
        }
    }

    fun activity(): MainActivity {
        var activity: MainActivity? = null
        scenario.onActivity { activity = it }
        return checkNotNull(activity)
    }
}
