/*
 * Four enum constants, declared in order: storage, notifications, audio, finish.
 */
package com.torrivex.app.ui.browser.states;

public enum OnboardingStep {
    STORAGE,
    NOTIFICATIONS,
    AUDIO,
    FINISH
}
