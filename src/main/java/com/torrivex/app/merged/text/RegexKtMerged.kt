// OkHttp's internal helpers (host canonicalising, UTC, immutable copies) are used here as R8 left them.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.torrivex.app.merged.text

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.zabk
import com.google.android.gms.common.internal.GmsClient
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.common.util.concurrent.AbstractFuture
import com.torrivex.app.R
import com.torrivex.app.repository.subtitlehub.SubtitleCatDownloadLink
import com.torrivex.app.ui.player.controls.components.rememberTvInitialFocusRequester
import com.torrivex.app.ui.player.controls.components.tvFocusGroup
import com.torrivex.app.ui.theme.AppTheme
import com.thegrizzlylabs.sardineandroid.util.SardineUtil
import java.io.IOException
import java.security.cert.Certificate
import java.util.regex.Matcher
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.ParserConfigurationException
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesList
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.internal.BUILTIN_SERIALIZERS
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.NamedCompanion
import kotlinx.serialization.internal.invokeSerializerOnCompanion
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.toImmutableList
import com.google.android.gms.common.internal.ClientSettings as NodeOptInfo
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import org.simpleframework.xml.stream.InputNode
import org.w3c.dom.Element as DomElement
import java.lang.reflect.Modifier as JModifier

public abstract class RegexKtMerged {

    /**
     * Casts both callbacks to zabk and forwards them to the overload below. Unless a subclass
     * overrides one of the two overloads, the call ends in UnsupportedOperationException.
     */
    public open fun buildClient(
        context: Context,
        looper: Looper,
        info: NodeOptInfo,
        options: Any?,
        callbacks: GoogleApiClient.ConnectionCallbacks,
        listener: GoogleApiClient.OnConnectionFailedListener
    ): GmsClient<*> = buildClient(context, looper, info, options, callbacks as zabk, listener as zabk)

    /**
     * The default body only throws, so a subclass that builds clients has to override this
     * overload or the one above.
     */
    public open fun buildClient(
        context: Context,
        looper: Looper,
        info: NodeOptInfo,
        options: Any?,
        callbacks: zabk,
        listener: zabk
    ): GmsClient<*> = throw UnsupportedOperationException("buildClient must be implemented")

    /**
     * Declared in compare-and-set form: the expected value and the replacement go in, and a
     * Boolean comes back. How the swap is done is left to the subclass.
     */
    public abstract fun casListeners(
        future: AbstractFuture<*>,
        expected: AbstractFuture.Listener?,
        update: AbstractFuture.Listener?
    ): Boolean

    public abstract fun casValue(future: AbstractFuture<*>, expected: Any?, update: Any?): Boolean

    public abstract fun casWaiters(
        future: AbstractFuture<*>,
        expected: AbstractFuture.Waiter?,
        update: AbstractFuture.Waiter?
    ): Boolean

    public abstract fun clean(value: String, list: List<*>): List<*>

    public abstract fun gasListeners(future: AbstractFuture<*>): AbstractFuture.Listener?

    public abstract fun gasWaiters(future: AbstractFuture<*>): AbstractFuture.Waiter?

    public abstract fun putNext(waiter: AbstractFuture.Waiter?, next: AbstractFuture.Waiter?)

    public abstract fun putThread(waiter: AbstractFuture.Waiter?, thread: Thread?)

    public companion object {

        // Mutable static slots, exposed as plain Java fields by @JvmField. They start null, so
        // readers have to handle null until something assigns them.
        @JvmField
        public var _Video_library: ImageVector? = null

        @JvmField
        public var _Volume_mute: ImageVector? = null

        // One shared empty list serves whichever certificate side of a handshake is absent, so no
        // new list is made per call.
        private val EMPTY_CERTS: List<Certificate> = emptyList()

        // Shows a label, a horizontally scrolling row with one item per AppTheme entry, and
        // trailing space. Picking an item is reported through onThemeChange with the theme and the
        // variant flag.
        @JvmStatic
        @Composable
        public fun ThemePicker(
            theme: AppTheme,
            variant: Boolean,
            onThemeChange: (AppTheme, Boolean) -> Unit,
            modifier: Modifier
        ) {
            // The scroll below relies on each item's index matching its theme's ordinal, which
            // holds because the row is built from AppTheme.entries in declaration order.
            val state = rememberLazyListState()
            // Keyed on theme, so a new requester is made whenever the selected theme changes.
            val focusRequester = rememberTvInitialFocusRequester(key = theme)
            // Keyed on Unit, this effect runs once, when ThemePicker enters composition. The row
            // starts scrolled to the selected theme, e.g. index 3 for ordinal 3, but later theme
            // changes do not scroll it again.
            LaunchedEffect(Unit) {
                state.scrollToItem(theme.ordinal)
            }
            Column(modifier = modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.pref_appearance_theme_picker_label),
                    modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelMedium,
                )
                LazyRow(
                    modifier = Modifier.fillMaxWidth().tvFocusGroup(),
                    state = state,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The compiled item content: a preview card per theme, the current one taking the
                    // TV focus; a tap hands the theme and the shown mode (variant) to onThemeChange.
                    @Suppress("UNCHECKED_CAST")
                    items(AppTheme.entries.size, itemContent = androidx.compose.runtime.internal.ComposableLambdaImpl(-1434470553, true,
                        com.torrivex.app.ui.preferences.components.ThemePickerItemContent(AppTheme.entries, theme, variant, onThemeChange, focusRequester)
                            as Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, Unit>))
                }
                Spacer(Modifier.height(8.dp))
            }
        }

        /** [ThemePicker] in the compiled form the merged code calls (composer and flags passed on). */
        @JvmStatic
        public fun ThemePicker(
            theme: AppTheme,
            variant: Boolean,
            onThemeChange: Any?,
            modifier: Modifier?,
            composer: androidx.compose.runtime.Composer,
            changed: Int
        ) {
            // A null modifier falls back to Modifier. onThemeChange arrives as Any? and is cast to
            // the two-argument callback inside the body.
            @Suppress("UNCHECKED_CAST")
            val body: @Composable () -> Unit = { ThemePicker(theme, variant, onThemeChange as (AppTheme, Boolean) -> Unit, modifier ?: Modifier) }
            androidx.compose.runtime.invokeComposable(composer, 0, body)
        }

        // Returns true for a UTF-16 unit in any listed range or equal to either single listed
        // mark. Because it tests one unit, every character outside the Basic Multilingual Plane
        // returns true through its surrogate halves in D800..DFFF.
        @JvmStatic
        public fun Char.couldAffectRtl(): Boolean {
            return this in '\u0590'..'\u08FF' ||

                this == '\u200E' ||
                this == '\u200F' ||

                this in '\u202A'..'\u202E' ||

                this in '\u2066'..'\u2069' ||

                this in '\uD800'..'\uDFFF' ||

                this in '\uFB1D'..'\uFDFF' ||

                this in '\uFE70'..'\uFEFE'
        }

        @JvmStatic
        public fun createCornerTreatment(@CornerFamily cornerFamily: Int): CornerTreatment {
          // Any value other than ROUNDED or CUT falls back to a rounded treatment rather than
          // failing.
          return when (cornerFamily) {
            CornerFamily.ROUNDED -> RoundedCornerTreatment()
            CornerFamily.CUT -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
          }
        }

        @JvmStatic
        public fun <E : Enum<E>> enumEntries(es: Array<E>): EnumEntries<E> =
               EnumEntriesList(es)

        // find(from) resets the matcher and searches from index from. A from below zero or past
        // the input length makes Matcher throw IndexOutOfBoundsException. A miss returns null.
        @JvmStatic
        public fun findNext(pattern: Matcher, from: Int, input: CharSequence): MatcherMatchResult? {
            return if (pattern.find(from)) MatcherMatchResult(pattern, input) else null
        }

        // Builds an OkHttp Handshake from an SSL session, rejecting sessions that carry a null
        // cipher suite or the "NONE" protocol.
        @JvmStatic
        @Throws(IOException::class)
        public fun SSLSession.get(): Handshake {
          // A missing cipher suite is an IllegalStateException, whereas the two null-suite names
          // below surface as IOException, so callers that handle I/O failures catch them.
          val cipherSuiteString = cipherSuite ?: throw IllegalStateException("cipherSuite == null")

          if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" ||
            cipherSuiteString == "SSL_NULL_WITH_NULL_NULL"
          ) {
            throw IOException("cipherSuite == $cipherSuiteString")
          }
          // forJavaName maps the JSSE name onto OkHttp's CipherSuite. It only runs once both
          // null-suite names are ruled out.
          val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)

          val tlsVersionString = protocol ?: throw IllegalStateException("tlsVersion == null")

          if ("NONE" == tlsVersionString) {
            throw IOException("tlsVersion == NONE")
          }
          val tlsVersion = TlsVersion.forJavaName(tlsVersionString)

          // An unverified peer throws SSLPeerUnverifiedException here. That case is treated as
          // having no peer certificates instead of failing.
          val peerCertificates =
            try {
              this.peerCertificates
            } catch (_: SSLPeerUnverifiedException) {
              null
            }
          // Each list ends up as an immutable copy or as the shared EMPTY_CERTS, so the Handshake
          // never holds a null list.
          val peerCertificatesList =
            if (peerCertificates != null) peerCertificates.toImmutableList() else EMPTY_CERTS
          val localCertificatesList = localCertificates?.toImmutableList() ?: EMPTY_CERTS

          // Peer certificates are supplied through a lambda that returns the list already read, so
          // the session is not queried again.
          return Handshake(tlsVersion, cipherSuite, localCertificatesList) {
            peerCertificatesList
          }
        }

        @JvmStatic
        public fun ComponentCallbacks.getKoinScope(): Scope {
            // A KoinComponent answers with the root scope of its own Koin instance. Any other
            // object uses the global context, and if no Koin application has been started, error
            // throws IllegalStateException.
            return when (this) {
                is KoinComponent -> getKoin().scopeRegistry.rootScope
                else -> GlobalContext.getOrNull()?.scopeRegistry?.rootScope
                    ?: error("KoinApplication has not been started")
            }
        }

        /**
         * Checks for a Markdown thematic break starting at [i]: up to three leading spaces,
         * then at least three of the same marker ('*', '-' or '_'), optionally separated by blanks.
         */
        @JvmStatic
        public fun isHorizontalRule(i: Int, rawText: CharSequence): Boolean {
            // firstChar stays null until the first marker, so the loop has two phases. Before the
            // marker only up to three spaces are allowed; after it only repeats of that marker,
            // spaces and tabs.
            var firstChar: Char? = null
            // Starts at 1 because the marker that sets firstChar is not counted in its own branch.
            var count = 1
            var spaceCount = 0
            // Scans to the end of rawText, not to the end of a line, so a newline or any other
            // character after the rule makes the result false.
            for (j in i until rawText.length) {
                val c = rawText[j]
                if (firstChar == null) {
                    if (c == '*' || c == '-' || c == '_') {
                        firstChar = c
                    } else if (c == ' ' && spaceCount < 3) {
                        // A fourth leading space, or any leading tab, falls through to the else
                        // and returns false.
                        spaceCount++
                    } else {
                        return false
                    }
                } else {
                    // A different marker also fails, so "*-*" is not a rule.
                    if (c == firstChar) {
                        count++
                    } else if (c != ' ' && c != '\t') {
                        return false
                    }
                }
            }
            // Trace "  - - -": two spaces, firstChar '-', count reaches 3, true. "**" gives 2 and
            // false. An empty range from i leaves count at 1, so false.
            return count >= 3
        }

        /**
         * Samples a 10x10 grid inside a 10% margin and reports whether at least 70% of the
         * samples are within 30 per channel of the first sample.
         */
        @JvmStatic
        public fun Bitmap.isMostlySolidThumbnail(): Boolean {
            val w = width
            val h = height
            if (w <= 0 || h <= 0) return false
            // The margin is a tenth of each side. For 200x100, edgeX is 20, edgeY 10, stepX
            // (200-40)/10 = 16 and stepY (100-20)/10 = 8, so x runs 20..164 and y 10..82.
            val edgeX = w / 10
            val edgeY = h / 10
            val stepX = (w - edgeX * 2) / 10
            val stepY = (h - edgeY * 2) / 10
            // Integer division gives a zero step when a side is under 12 pixels; for 11, (11-2)/10
            // = 0. Such bitmaps return false.
            if (stepX <= 0 || stepY <= 0) return false

            val samples = ArrayList<Int>(100)
            for (ix in 0 until 10) {
                for (iy in 0 until 10) {
                    val x = edgeX + ix * stepX
                    val y = edgeY + iy * stepY
                    // Points outside the bitmap are skipped, so getPixel is only called in range.
                    if (x !in 0 until w || y !in 0 until h) continue
                    samples += getPixel(x, y)
                }
            }

            if (samples.isEmpty()) return false
            // The reference colour is the first sample, the grid point at (edgeX, edgeY). Only
            // red, green and blue are compared; alpha is ignored.
            val baseR = Color.red(samples.first())
            val baseG = Color.green(samples.first())
            val baseB = Color.blue(samples.first())
            val nearCount = samples.count { pixel ->
                val pr = Color.red(pixel)
                val pg = Color.green(pixel)
                val pb = Color.blue(pixel)
                abs(pr - baseR) <= 30 && abs(pg - baseG) <= 30 && abs(pb - baseB) <= 30
            }
            // With all 100 samples taken, 70 near matches give true and 69 give false.
            return nearCount.toFloat() / samples.size >= 0.7f
        }

        @JvmStatic
        public fun String.parseDownloadLinks(): List<SubtitleCatDownloadLink> {
            val doc = Jsoup.parse(this)

            // First layout: anchors whose id starts with download_ and that carry an href. The id
            // suffix becomes the language code.
            val idAnchors = doc.select("a[id^=download_][href]")
                .mapNotNull { anchor ->
                    val langCode = anchor.id().removePrefix("download_")
                    // An id that is exactly "download_", or has a blank suffix, gives no language
                    // and is dropped.
                    if (langCode.isBlank()) return@mapNotNull null

                    // The last argument is the href's final path segment without its query, e.g.
                    // "/sub/x/film.en.srt?dl=1" gives "film.en.srt". A blank link text or a blank
                    // segment becomes null.
                    SubtitleCatDownloadLink(
                        langCode,
                        anchor.attr("href"),
                        anchor.text().trim().ifBlank { null },
                        anchor.attr("href")
                            .substringBefore("?")
                            .substringAfterLast("/")
                            .ifBlank { null },
                    )
                }

            // Second layout: div.sub-single rows. The language comes from the alt of an image
            // inside a span and the display name from the second span.
            val subSingleRows = doc.select("div.sub-single")
                .mapNotNull { row ->
                    val langCode = row.selectFirst("span img[alt]")
                        ?.attr("alt")
                        ?.ifBlank { null }
                    val displayName = row.select("span")
                        .getOrNull(1)
                        ?.text()
                        ?.trim()
                        ?.ifBlank { null }
                    // A row without a non-blank href is dropped entirely.
                    val href = row.selectFirst("a[href]")
                        ?.attr("href")
                        ?.ifBlank { null }
                        ?: return@mapNotNull null

                    // The language falls back to the display name, and then to "und", when no alt
                    // is present.
                    SubtitleCatDownloadLink(
                        langCode ?: displayName ?: "und",
                        href,
                        displayName,
                        href.substringBefore("?")
                            .substringAfterLast("/")
                            .ifBlank { null },
                    )
                }

            // Anchor entries come first and distinctBy keeps the first occurrence, so a link found
            // in both layouts keeps its anchor-based fields. The language part of the key is
            // lowercased, so "EN" and "en" with the same path count as one.
            return (idAnchors + subSingleRows)
                .distinctBy { it.languageCode.lowercase() to it.path }
        }

        // Turns the current Simple XML input node into a standalone DOM element, with the node's
        // value as its text.
        @JvmStatic
        @Throws(Exception::class)
        public fun InputNode.read(): DomElement {
            val namespaceURI = this.getReference()
            val localName = this.getName()
            val prefix = this.getPrefix()

            if (localName == null) {
                throw IllegalArgumentException("Local part not allowed to be null")
            }

            // A null namespace or prefix becomes an empty string before the element is created.
            val safeNamespace = namespaceURI ?: ""
            val safePrefix = prefix ?: ""

            val documentBuilder: DocumentBuilder =
                try {
                    // A DocumentBuilder is made from SardineUtil's factory on every call. A
                    // configuration failure is rethrown as an unchecked RuntimeException with the
                    // original as its cause.
                    SardineUtil.factory.newDocumentBuilder()
                }
                catch (e: ParserConfigurationException) {
                    throw RuntimeException(e.message, e)
                }
            // Each call creates a fresh document, so the returned element belongs to a document of
            // its own.
            val document = documentBuilder.newDocument()

            val nodeImpl = document.createElementNS(safeNamespace, "$safePrefix:$localName")
            nodeImpl.textContent = this.value

            return nodeImpl
        }

        // Looks up a serializer at run time by trying, in order: plain enum, Companion field,
        // object INSTANCE, NamedCompanion field, nested $serializer object, the polymorphic
        // annotations, and finally the built-in table. The first non-null result wins; if none is
        // found, SerializationException is thrown.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun KClass<*>.serializer(): KSerializer<Any> {
            val jClass = this.java
            return when {
                // An enum with neither @Serializable nor @Polymorphic gets an EnumSerializer named
                // after its canonical name. Annotated enums go through the lookups below instead.
                jClass.isEnum && jClass.getAnnotation(Serializable::class.java) == null && jClass.getAnnotation(Polymorphic::class.java) == null ->
                    EnumSerializer(jClass.canonicalName, jClass.enumConstants as Array<out Enum<*>>) as KSerializer<Any>
                else -> {
                    // Try to get the Companion object
                    val companionInstance = try {
                        // Any Throwable here, such as a missing field or an access error, yields
                        // null and moves on to the next lookup.
                        val companionField = jClass.getDeclaredField("Companion")
                        companionField.isAccessible = true
                        companionField.get(null)
                    } catch (e: Throwable) {
                        null
                    }

                    val serializer = if (companionInstance != null) {
                        companionInstance.invokeSerializerOnCompanion<Any>()
                    } else {
                        null
                    }

                    serializer ?:
                    jClass.canonicalName?.let { classString ->
                        if (!classString.startsWith("java.") && !classString.startsWith("kotlin.")) {
                            // Runs only for classes outside the java. and kotlin. prefixes. It
                            // needs exactly one static INSTANCE field of the class's own type;
                            // singleOrNull turns zero or several matches into null. A null
                            // canonicalName skips this step.
                            val singletonField = jClass.declaredFields.singleOrNull { it.name == "INSTANCE" && it.type == jClass && JModifier.isStatic(it.modifiers) }
                            if (singletonField != null) {
                                val singletonInstance = singletonField.get(null)
                                // Needs exactly one public no-argument serializer method declared
                                // to return KSerializer. A result that is not a KSerializer
                                // becomes null through as?.
                                jClass.methods.singleOrNull { it.name == "serializer" && it.parameterTypes.isEmpty() && it.returnType == KSerializer::class.java }
                                    ?.invoke(singletonInstance) as? KSerializer<Any>
                            } else null
                        } else null
                    } ?:
                    run {
                        // Looks for a static field whose type carries NamedCompanion; runCatching
                        // turns access errors into null.
                        val compInstance = jClass.declaredFields.find { JModifier.isStatic(it.modifiers) && it.type.isAnnotationPresent(NamedCompanion::class.java)}
                            ?.runCatching {  isAccessible = true; get(null) }?.getOrNull()

                        compInstance?.invokeSerializerOnCompanion<Any>()
                    } ?:
                    try {
                        // Generated nested $serializer object
                        jClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }?.getField("INSTANCE")?.get(null)
                    } catch (e: NoSuchFieldException) {
                        // Only NoSuchFieldException is caught here. When no nested class is named
                        // $serializer, singleOrNull yields null and the chain continues.
                        null
                    } as? KSerializer<Any> ?:
                    if (jClass.isAnnotationPresent(Polymorphic::class.java) || jClass.getAnnotation(Serializable::class.java)?.with == PolymorphicSerializer::class)
                        // Chosen for classes marked @Polymorphic, or whose @Serializable names
                        // PolymorphicSerializer through with.
                        PolymorphicSerializer(this) as KSerializer<Any>
                    else
                        null
                }
            } ?: BUILTIN_SERIALIZERS[this] as? KSerializer<Any> ?:
            throw SerializationException("Serializer for class '${this.simpleName ?: "<local class name not available>"}' is not found.\n" +
                    "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n")
        }
    }
}
