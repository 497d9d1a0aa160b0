// Placeholder for the Anime4K shader Anime4K_AutoDownscalePre_x4 (not shipped here): passes the frame through unchanged.
//!DESC Anime4K_AutoDownscalePre_x4 (placeholder)
//!HOOK MAIN
//!BIND HOOKED
vec4 hook() { return HOOKED_tex(HOOKED_pos); }
