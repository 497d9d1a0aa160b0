/*
 * Eight panel identifiers, with None declared first at ordinal 0.
 */
package com.torrivex.app.ui.player;

public enum Panels { None, Clip, SubtitleSettings, SubtitleDelay, AudioDelay, VideoFilters, LuaScripts, HdrScreenOutput }
