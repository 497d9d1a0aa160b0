/*
 * Names three completion modes as plain constants with no fields or behaviour.
 */
package com.torrivex.app.ui.editor;

public enum MpvCompletionMode {
    SCRIPT,
    MPV_CONF,
    INPUT_CONF;
}
