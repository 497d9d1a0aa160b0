/*
 * Builds a new object on each call, chosen by [classId]. Id 0 gives a kotlinx.serialization object
 * serializer for MainScreen. Ids 1 through 28 give list serializers, whose elements use either the
 * string serializer or an app model's generated serializer. Any other id gives a Compose mutable
 * state starting at MainTab.HOME. The result is typed Any, so callers cast it to the type that
 * matches the id they passed. The file-level suppression lets the code name kotlinx's internal
 * serializer classes directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torrivex.app.ui.browser

import androidx.compose.runtime.mutableStateOf
import com.torrivex.app.repository.JikanAnimeTitle
import com.torrivex.app.repository.ai.AnthropicMessage
import com.torrivex.app.repository.ai.AnthropicModel
import com.torrivex.app.repository.ai.AnthropicTextContent
import com.torrivex.app.repository.ai.GroqMessage
import com.torrivex.app.repository.ai.GroqModel
import com.torrivex.app.repository.ai.GroqTranscriptionSegment
import com.torrivex.app.repository.ai.OpenAiMessage
import com.torrivex.app.repository.ai.OpenAiModel
import com.torrivex.app.repository.ai.OpenAiTranscriptionSegment
import com.torrivex.app.repository.ai.OrMessage
import com.torrivex.app.repository.ai.OrModel
import com.torrivex.app.repository.ai.SpeechSegment
import com.torrivex.app.repository.ai.SttSegment
import com.torrivex.app.repository.ai.TogMessage
import com.torrivex.app.repository.wyzie.WyzieEpisode
import com.torrivex.app.repository.wyzie.WyzieSeason
import com.torrivex.app.repository.wyzie.WyzieSourceItem
import com.torrivex.app.repository.wyzie.WyzieTmdbResult
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer

/** Lazily created serializers and initial state, selected by [classId]. */
class MainScreenExternalSyntheticLambda15(val classId: Int) : () -> Any {

    override fun invoke(): Any {
        // No cache is kept: each call constructs a fresh ArrayListSerializer or ObjectSerializer
        // wrapper, so a caller wanting one shared instance must store the result itself.
        return when (classId) {
            // The empty annotation array means the object carries no serial annotations. The
            // object encodes as an empty structure, and decoding always hands back the MainScreen
            // singleton rather than a new instance.
            0 -> ObjectSerializer("com.torrivex.app.ui.browser.MainScreen", MainScreen, emptyArray())
            // Elements here are non-null strings, so a null inside the list fails to decode; id 3
            // is the variant that accepts nulls.
            1 -> ArrayListSerializer(StringSerializer)
            2 -> ArrayListSerializer(JikanAnimeTitle.serializer())
            // The nullable element serializer lets list items be null, for example a JSON array
            // with a null entry decodes to a list holding null.
            3 -> ArrayListSerializer(StringSerializer.nullable)
            4 -> ArrayListSerializer(AnthropicTextContent.serializer())
            5 -> ArrayListSerializer(AnthropicMessage.serializer())
            6 -> ArrayListSerializer(AnthropicModel.serializer())
            7 -> ArrayListSerializer(GroqMessage.serializer())
            8 -> ArrayListSerializer(GroqModel.serializer())
            9 -> ArrayListSerializer(GroqTranscriptionSegment.serializer())
            10 -> ArrayListSerializer(OpenAiMessage.serializer())
            11 -> ArrayListSerializer(OpenAiModel.serializer())
            12 -> ArrayListSerializer(OpenAiTranscriptionSegment.serializer())
            13 -> ArrayListSerializer(OrMessage.serializer())
            14 -> ArrayListSerializer(OrModel.serializer())
            15 -> ArrayListSerializer(SpeechSegment.serializer())
            16 -> ArrayListSerializer(SttSegment.serializer())
            17 -> ArrayListSerializer(TogMessage.serializer())
            18 -> ArrayListSerializer(WyzieEpisode.serializer())
            // Ids 19 to 22 and 24 to 26 build the same string-list serializer as id 1. Because
            // they are separate branches, editing one affects only callers that pass that exact
            // id.
            19 -> ArrayListSerializer(StringSerializer)
            20 -> ArrayListSerializer(StringSerializer)
            21 -> ArrayListSerializer(StringSerializer)
            22 -> ArrayListSerializer(StringSerializer)
            23 -> ArrayListSerializer(WyzieSourceItem.serializer())
            24 -> ArrayListSerializer(StringSerializer)
            25 -> ArrayListSerializer(StringSerializer)
            26 -> ArrayListSerializer(StringSerializer)
            27 -> ArrayListSerializer(WyzieTmdbResult.serializer())
            28 -> ArrayListSerializer(WyzieSeason.serializer())
            else -> mutableStateOf(MainScreen.MainTab.HOME)
        }
    }
}
