// Placeholder for the Anime4K shader Anime4K_Restore_CNN_S (not shipped here): passes the frame through unchanged.
//!DESC Anime4K_Restore_CNN_S (placeholder)
//!HOOK MAIN
//!BIND HOOKED
vec4 hook() { return HOOKED_tex(HOOKED_pos); }
