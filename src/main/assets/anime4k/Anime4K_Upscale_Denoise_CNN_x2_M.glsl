// Placeholder for the Anime4K shader Anime4K_Upscale_Denoise_CNN_x2_M (not shipped here): passes the frame through unchanged.
//!DESC Anime4K_Upscale_Denoise_CNN_x2_M (placeholder)
//!HOOK MAIN
//!BIND HOOKED
vec4 hook() { return HOOKED_tex(HOOKED_pos); }
