/*
 * Renders the subtitle-generation and transcription settings, dispatching on classId. Ids 0 and 1
 * wrap a nested instance in a PreferenceCard: 0 recurses with id 3, which falls into the else
 * branch and draws the transcription block, and 1 recurses with id 2, which draws the subtitle
 * switch with its custom prompts. The four text States mean different things in each branch. Under
 * id 2 the first three are prompt texts and the fourth is a legacy value; in the else branch the
 * first is the subtitle format and the other three are per-provider values. Every write goes
 * through AiIntegrationScreenLambda27, picked by selector number, except the provider list and the
 * model selector.
 */
package com.torrivex.app.ui.preferences

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.torrivex.app.R
import com.torrivex.app.preferences.AiPreferences
import com.torrivex.app.preferences.AiProvider
import com.torrivex.app.preferences.preference.collectAsState
import me.zhanghai.compose.preference.ListPreference
import me.zhanghai.compose.preference.SwitchPreference

/**
 * Holds no state of its own. Each nested instance gets the same preferences and State objects, so
 * both levels read one shared set of values.
 */
class AiIntegrationScreenLambda16(
    private val preferences: AiPreferences,
    private val enabledState: State<Boolean>,
    private val firstTextState: State<String>,
    private val secondTextState: State<String>,
    private val thirdTextState: State<String>,
    private val fourthTextState: State<String>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() {
        when (classId) {
            // Any classId outside 0 to 2, negative ids included, also reaches the else branch and
            // draws the transcription block without a card.
            0 -> {
                PreferenceCard(
                    content = {
                        AiIntegrationScreenLambda16(
                            preferences,
                            enabledState,
                            firstTextState,
                            secondTextState,
                            thirdTextState,
                            fourthTextState,
                            3,
                        )()
                    }
                )
            }

            1 -> {
                PreferenceCard(
                    content = {
                        AiIntegrationScreenLambda16(
                            preferences,
                            enabledState,
                            firstTextState,
                            secondTextState,
                            thirdTextState,
                            fourthTextState,
                            2,
                        )()
                    }
                )
            }

            2 -> {
                // Uses selector 5, while the else-branch switch uses selector 2. Both read
                // enabledState and show the same title and summary resources.
                SwitchPreference(
                    value = (enabledState.value),
                    onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 5) as (Boolean) -> Unit },
                    title = @Composable {
                        Text(text = stringResource(id = R.string.pref_generate_subtitles_title))
                    },
                    summary = @Composable {
                        Text(text = stringResource(id = R.string.pref_generate_subtitles_summary))
                    }
                )
                // The prompt section is composed only while enabledState is true. Turning the
                // switch off removes the text fields from composition entirely rather than
                // disabling them.
                if ((enabledState.value)) {
                    PreferenceDivider()
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.pref_custom_prompts_header),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.pref_custom_prompts_description),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.outline
                        )
                        // TextField displays only the value passed in. Typed text therefore shows
                        // up only once the write made through selector 6 flows back into
                        // firstTextState. The same holds for selectors 7 and 8 below. maxLines 6
                        // works inside a fixed height of 140dp.
                        TextField(
                            value = (firstTextState.value),
                            onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 6) as (String) -> Unit },
                            label = { Text(text = stringResource(id = R.string.pref_custom_prompt_title)) },
                            placeholder = { Text(text = stringResource(id = R.string.pref_custom_prompt_title_hint)) },
                            maxLines = 6,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                        )
                        TextField(
                            value = (secondTextState.value),
                            onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 7) as (String) -> Unit },
                            label = { Text(text = stringResource(id = R.string.pref_custom_prompt_tags)) },
                            placeholder = { Text(text = stringResource(id = R.string.pref_custom_prompt_tags_hint)) },
                            maxLines = 6,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                        )
                        TextField(
                            value = (thirdTextState.value),
                            onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 8) as (String) -> Unit },
                            label = { Text(text = stringResource(id = R.string.pref_custom_prompt_description)) },
                            placeholder = {
                                Text(text = stringResource(id = R.string.pref_custom_prompt_description_hint))
                            },
                            maxLines = 6,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                        )
                        // Whitespace-only text counts as blank, so the legacy notice appears only
                        // when the fourth value holds visible characters.
                        if ((fourthTextState.value).isNotBlank()) {
                            Text(
                                text = stringResource(R.string.pref_legacy_prompt_info),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.outline
                            )
                        }
                    }
                }
            }

            else -> {
                // These are the fixed choices offered by the provider list. The ordinal mapping
                // further down still falls back to an empty string for any ordinal it does not
                // name.
                val providers = listOf(
                    AiProvider.GROQ,
                    AiProvider.OPENAI,
                    AiProvider.OPENROUTER
                )
                val sttProviderState = preferences.sttProvider.collectAsState()
                // sttModelFor is called again on each recomposition with the provider read just
                // above. Changing the provider therefore makes the model come from that provider's
                // preference.
                val sttModel by preferences.sttModelFor(sttProviderState.value).collectAsState()
                SwitchPreference(
                    value = (enabledState.value),
                    onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 2) as (Boolean) -> Unit },
                    title = @Composable {
                        Text(text = stringResource(id = R.string.pref_generate_subtitles_title))
                    },
                    summary = @Composable {
                        Text(text = stringResource(id = R.string.pref_generate_subtitles_summary))
                    })
                PreferenceDivider()
                // Holds the two subtitle format codes. The summary shows the stored value in upper
                // case, so "vtt" appears as "VTT".
                val languages = listOf("srt", "vtt")
                ListPreference(
                    value = (firstTextState.value),
                    onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 3) as (String) -> Unit },
                    values = languages,
                    title = { Text(text = stringResource(id = R.string.pref_ai_stt_format)) },
                    summary = { Text(text = firstTextState.value.uppercase()) },
                    valueToText = AiIntegrationScreenLambda49(0))
                PreferenceDivider()
                // Unlike the other rows, this list writes straight through a bound reference to
                // sttProvider's set. The reference is remembered with the sttProvider preference
                // object as its key.
                ListPreference(
                    value = (sttProviderState.value),
                    onValueChange = remember(preferences.sttProvider) { (preferences.sttProvider)::set },
                    values = providers,
                    title = { Text(text = stringResource(id = R.string.pref_transcription_provider_title)) },
                    summary = { Text(text = stringResource(id = R.string.pref_transcription_provider_summary)) },
                    valueToText = AiIntegrationScreenLambda49(17))
                PreferenceDivider()
                // Picks the per-provider value by the provider's enum position
                val providerValue = when (sttProviderState.value.ordinal) {
                    // Example: a provider with ordinal 2 yields thirdTextState.value. Ordinals 0
                    // and 3, and anything above 4, yield an empty string.
                    1 -> secondTextState.value
                    2 -> thirdTextState.value
                    4 -> fourthTextState.value
                    else -> ""
                }
                // The callback is keyed on the sttProviderState object itself, not on its value.
                // It is not rebuilt when the provider changes, and AiIntegrationScreenLambda33
                // receives the State rather than a snapshot of the provider.
                AiIntegrationScreen.SttModelSelector(
                    sttProviderState.value,
                    sttModel,
                    providerValue,
                    remember(
                        preferences,
                        sttProviderState
                    ) { AiIntegrationScreenLambda33(preferences, sttProviderState, 1) as (String) -> Unit })
                PreferenceDivider()
                val sttLang by preferences.sttLanguage.collectAsState()
                // The empty string is the first choice. When it is selected, the summary shows the
                // auto-detect description instead of a code. The search target registered here is
                // the translation section's title resource, not this row's own title.
                ListPreference(
                    value = (sttLang),
                    onValueChange = remember(preferences) { AiIntegrationScreenLambda27(preferences, 4) as (String) -> Unit },
                    values = listOf("", "en", "es", "fr", "de", "hi", "ja", "zh", "ko", "pt", "ru", "ar", "it", "nl", "pl", "tr", "vi", "th"),
                    title = { Text(text = stringResource(id = R.string.pref_transcription_lang_title)) },
                    summary = { Text(text = if (sttLang == "") stringResource(R.string.pref_transcription_lang_auto_desc) else sttLang) },
                    modifier = settingsSearchTarget(R.string.pref_translation_section),
                    valueToText = AiIntegrationScreenLambda49(18))
            }
        }
    }
}
