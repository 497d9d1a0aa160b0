// Placeholder for the Anime4K shader Anime4K_Restore_CNN_Soft_L (not shipped here): passes the frame through unchanged.
//!DESC Anime4K_Restore_CNN_Soft_L (placeholder)
//!HOOK MAIN
//!BIND HOOKED
vec4 hook() { return HOOKED_tex(HOOKED_pos); }
