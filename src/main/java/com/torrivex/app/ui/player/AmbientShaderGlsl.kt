package com.torrivex.app.ui.player

/**
 * Opening of the Glow shader's hook() (see build in PlayerUtils.kt): pixels inside the video pass
 * through; outside it, the nearest video edge point, its distance and a per-pixel jitter rotation
 * are set up for the blur loop.
 */
const val GLSL_VIDEO_PROLOGUE = """    vec2 pos = HOOKED_pos;
    vec2 half_size = vec2(SCALE_X, SCALE_Y) * 0.5;
    vec2 safe_min = vec2(0.5) - half_size + HOOKED_pt;
    vec2 safe_max = vec2(0.5) + half_size - HOOKED_pt;
    if (all(greaterThanEqual(pos, safe_min)) && all(lessThanEqual(pos, safe_max))) {
        return HOOKED_texOff(0);
    }
    vec2 edge_origin = clamp(pos, safe_min, safe_max);
    float edge_dist = length(pos - edge_origin);
    float jitter = rand(pos) * 2.0 * PI;
    float jitter_c = cos(jitter);
    float jitter_s = sin(jitter);
    vec2 aspect_fix = vec2(HOOKED_size.y / max(HOOKED_size.x, 1.0), 1.0);"""

/** Close of the Glow shader's hook(): vignette and opacity over ambient_rgb. */
const val GLSL_AMBIENT_EPILOGUE = """    vec2 centered = pos - vec2(0.5);
    ambient_rgb *= clamp(1.0 - VIGNETTE_STR * dot(centered, centered) * 2.0, 0.0, 1.0);
    return vec4(ambient_rgb * OPACITY, 1.0);"""
