/*
 * Holds a fixed lookup table from two-letter ISO 639-1 language codes to English language names.
 */
package com.torrivex.app.ui.preferences;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AiIntegrationScreenKt {
    public static final Map<String, String> allLanguages;

    static {
        // Built once when the class loads. It has 44 entries, and iteration follows the order
        // written here. For example, "pt" maps to "Portuguese", while a code that is not listed,
        // such as "ga", returns null from get.
        allLanguages = MapsKt.mapOf(new Pair[]{new Pair("en", "English"), new Pair("es", "Spanish"), new Pair("fr", "French"), new Pair("de", "German"), new Pair("it", "Italian"), new Pair("pt", "Portuguese"), new Pair("ru", "Russian"), new Pair("zh", "Chinese"), new Pair("ja", "Japanese"), new Pair("ko", "Korean"), new Pair("ar", "Arabic"), new Pair("hi", "Hindi"), new Pair("bn", "Bengali"), new Pair("vi", "Vietnamese"), new Pair("te", "Telugu"), new Pair("ta", "Tamil"), new Pair("ur", "Urdu"), new Pair("tr", "Turkish"), new Pair("pl", "Polish"), new Pair("uk", "Ukrainian"), new Pair("nl", "Dutch"), new Pair("el", "Greek"), new Pair("hu", "Hungarian"), new Pair("sv", "Swedish"), new Pair("cs", "Czech"), new Pair("ro", "Romanian"), new Pair("da", "Danish"), new Pair("fi", "Finnish"), new Pair("no", "Norwegian"), new Pair("he", "Hebrew"), new Pair("id", "Indonesian"), new Pair("th", "Thai"), new Pair("ms", "Malay"), new Pair("fa", "Persian"), new Pair("sk", "Slovak"), new Pair("bg", "Bulgarian"), new Pair("hr", "Croatian"), new Pair("sr", "Serbian"), new Pair("sl", "Slovenian"), new Pair("et", "Estonian"), new Pair("lv", "Latvian"), new Pair("lt", "Lithuanian"), new Pair("af", "Afrikaans"), new Pair("sw", "Swahili")});
    }
}
