/*
 * Turns bracketed text tokens into inline emoji images by matching each token against the
 * translations of every emoji's label string and putting a drawable in its place. `init` fills the
 * shared `emojiIdTextMap` (translated label to drawable id) from the fixed `emojiList` across
 * three locales. `getEmojiSpanRangeList` fills that map on first use if it is empty, finds bracket
 * tokens with a regex and keeps those present in the map as (start, exclusive end, drawable id)
 * triples. `doEmojiReplace` lays an `ImageSpan` over each range, and `replaceTextWithEmoji` runs
 * both steps in order.
 */
package com.renvitro.ime.base.emoji

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.renvitro.ime.base.R
import com.renvitro.ime.base.track.TrackHelper
import com.squareup.moshi.JsonClass
import java.util.Locale

/**
 * Moshi generates a JSON adapter for this class; `label` holds a string resource id and `id` a
 * drawable resource id.
 */
@JsonClass(generateAdapter = true)
data class BoyaEmoji(
    val name: String,
    val label: Int,
    val id: Int
) {
    companion object {
        /**
         * Fixed catalogue read in order by `init`; if two labels share a translated text, the
         * later entry in this list decides which drawable that text maps to.
         */
        val emojiList = listOf(
            BoyaEmoji("ic_emoji_smile", R.string.smile, R.drawable.ic_emoji_smile),
            BoyaEmoji("ic_emoji_grimace", R.string.grimace, R.drawable.ic_emoji_grimace),
            BoyaEmoji("ic_emoji_drool", R.string.drool, R.drawable.ic_emoji_drool),
            BoyaEmoji("ic_emoji_scowl", R.string.scowl, R.drawable.ic_emoji_scowl),
            BoyaEmoji("ic_emoji_coolguy", R.string.coolGuy, R.drawable.ic_emoji_coolguy),
            BoyaEmoji("ic_emoji_sob", R.string.sob, R.drawable.ic_emoji_sob),
            BoyaEmoji("ic_emoji_shy", R.string.shy, R.drawable.ic_emoji_shy),
            BoyaEmoji("ic_emoji_silent", R.string.silent, R.drawable.ic_emoji_silent),
            BoyaEmoji("ic_emoji_sleep", R.string.sleep, R.drawable.ic_emoji_sleep),
            BoyaEmoji("ic_emoji_cry", R.string.cry, R.drawable.ic_emoji_cry),
            BoyaEmoji("ic_emoji_awkward", R.string.awkward, R.drawable.ic_emoji_awkward),
            BoyaEmoji("ic_emoji_angry", R.string.angry, R.drawable.ic_emoji_angry),
            BoyaEmoji("ic_emoji_tongue", R.string.tongue, R.drawable.ic_emoji_tongue),
            BoyaEmoji("ic_emoji_grin", R.string.grin, R.drawable.ic_emoji_grin),
            BoyaEmoji("ic_emoji_surprise", R.string.surprise, R.drawable.ic_emoji_surprise),
            BoyaEmoji("ic_emoji_frown", R.string.frown, R.drawable.ic_emoji_frown),
            BoyaEmoji("ic_emoji_blush", R.string.blush, R.drawable.ic_emoji_blush),
            BoyaEmoji("ic_emoji_scream", R.string.scream, R.drawable.ic_emoji_scream),
            BoyaEmoji("ic_emoji_puke", R.string.puke, R.drawable.ic_emoji_puke),
            BoyaEmoji("ic_emoji_chuckle", R.string.chuckle, R.drawable.ic_emoji_chuckle),
            BoyaEmoji("ic_emoji_joyful", R.string.joyful, R.drawable.ic_emoji_joyful),
            BoyaEmoji("ic_emoji_slight", R.string.slight, R.drawable.ic_emoji_slight),
            BoyaEmoji("ic_emoji_smug", R.string.smug, R.drawable.ic_emoji_smug),
            BoyaEmoji("ic_emoji_drowsy", R.string.drowsy, R.drawable.ic_emoji_drowsy),
            BoyaEmoji("ic_emoji_panic", R.string.panic, R.drawable.ic_emoji_panic),
            BoyaEmoji("ic_emoji_laugh", R.string.laugh, R.drawable.ic_emoji_laugh),
            BoyaEmoji("ic_emoji_commando", R.string.commando, R.drawable.ic_emoji_commando),
            BoyaEmoji("ic_emoji_scold", R.string.scold, R.drawable.ic_emoji_scold),
            BoyaEmoji("ic_emoji_shocked", R.string.shocked, R.drawable.ic_emoji_shocked),
            BoyaEmoji("ic_emoji_shhh", R.string.shhh, R.drawable.ic_emoji_shhh),
            BoyaEmoji("ic_emoji_dizzy", R.string.dizzy, R.drawable.ic_emoji_dizzy),
            BoyaEmoji("ic_emoji_toasted", R.string.toasted, R.drawable.ic_emoji_toasted),
            BoyaEmoji("ic_emoji_skull", R.string.skull, R.drawable.ic_emoji_skull),
            BoyaEmoji("ic_emoji_hammer", R.string.hammer, R.drawable.ic_emoji_hammer),
            BoyaEmoji("ic_emoji_bye", R.string.bye, R.drawable.ic_emoji_bye),
            BoyaEmoji("ic_emoji_speechless", R.string.speechless, R.drawable.ic_emoji_speechless),
            BoyaEmoji("ic_emoji_nosepick", R.string.nosePick, R.drawable.ic_emoji_nosepick),
            BoyaEmoji("ic_emoji_clap", R.string.clap, R.drawable.ic_emoji_clap),
            BoyaEmoji("ic_emoji_trick", R.string.trick, R.drawable.ic_emoji_trick),
            BoyaEmoji("ic_emoji_bah_r", R.string.bahR, R.drawable.ic_emoji_bah_r),
            BoyaEmoji("ic_emoji_pooh_pooh", R.string.poohPooh, R.drawable.ic_emoji_pooh_pooh),
            BoyaEmoji("ic_emoji_shrunken", R.string.shrunken, R.drawable.ic_emoji_shrunken),
            BoyaEmoji("ic_emoji_tearingup", R.string.tearingUp, R.drawable.ic_emoji_tearingup),
            BoyaEmoji("ic_emoji_sly", R.string.sly, R.drawable.ic_emoji_sly),
            BoyaEmoji("ic_emoji_kiss", R.string.kiss , R.drawable.ic_emoji_kiss),
            BoyaEmoji("ic_emoji_whimper", R.string.whimper, R.drawable.ic_emoji_whimper),
            BoyaEmoji("ic_emoji_happy", R.string.happy , R.drawable.ic_emoji_happy),
            BoyaEmoji("ic_emoji_sick", R.string.sick , R.drawable.ic_emoji_sick),
            BoyaEmoji("ic_emoji_flushed", R.string.flushed , R.drawable.ic_emoji_flushed),
            BoyaEmoji("ic_emoji_lol", R.string.lol , R.drawable.ic_emoji_lol),
            BoyaEmoji("ic_emoji_terror", R.string.terror , R.drawable.ic_emoji_terror),
            BoyaEmoji("ic_emoji_let_down", R.string.letDown , R.drawable.ic_emoji_let_down),
            BoyaEmoji("ic_emoji_duh", R.string.duh , R.drawable.ic_emoji_duh),
            BoyaEmoji("ic_emoji_hey", R.string.hey , R.drawable.ic_emoji_hey),
            BoyaEmoji("ic_emoji_facepalm", R.string.facepalm , R.drawable.ic_emoji_facepalm),
            BoyaEmoji("ic_emoji_smirk", R.string.smirk , R.drawable.ic_emoji_smirk),
            BoyaEmoji("ic_emoji_smart", R.string.smart , R.drawable.ic_emoji_smart),
            BoyaEmoji("ic_emoji_concerned", R.string.concerned , R.drawable.ic_emoji_concerned),
            BoyaEmoji("ic_emoji_yeah", R.string.yeahExclamation , R.drawable.ic_emoji_yeah),
            BoyaEmoji("ic_emoji_onlooker", R.string.onlooker , R.drawable.ic_emoji_onlooker),
            BoyaEmoji("ic_emoji_goforit", R.string.goForIt , R.drawable.ic_emoji_goforit),
            BoyaEmoji("ic_emoji_sweats", R.string.sweats , R.drawable.ic_emoji_sweats),
            BoyaEmoji("ic_emoji_omg", R.string.omg , R.drawable.ic_emoji_omg),
            BoyaEmoji("ic_emoji_emm", R.string.emm , R.drawable.ic_emoji_emm),
            BoyaEmoji("ic_emoji_respect", R.string.respect , R.drawable.ic_emoji_respect),
            BoyaEmoji("ic_emoji_doge", R.string.doge , R.drawable.ic_emoji_doge),
            BoyaEmoji("ic_emoji_noprob", R.string.noProb , R.drawable.ic_emoji_noprob),
            BoyaEmoji("ic_emoji_mybad", R.string.myBad , R.drawable.ic_emoji_mybad),
            BoyaEmoji("ic_emoji_wow", R.string.wow , R.drawable.ic_emoji_wow),
            BoyaEmoji("ic_emoji_boring", R.string.boring , R.drawable.ic_emoji_boring),
            BoyaEmoji("ic_emoji_awesome", R.string.awesome, R.drawable.ic_emoji_awesome),
            BoyaEmoji("ic_emoji_letmesee", R.string.letMeSee , R.drawable.ic_emoji_letmesee),
            BoyaEmoji("ic_emoji_sigh", R.string.sigh, R.drawable.ic_emoji_sigh),
            BoyaEmoji("ic_emoji_hurt", R.string.hurt , R.drawable.ic_emoji_hurt),
            BoyaEmoji("ic_emoji_broken", R.string.broken , R.drawable.ic_emoji_broken),
            BoyaEmoji("ic_emoji_roarforyou", R.string.roarForYou , R.drawable.ic_emoji_roarforyou),
            BoyaEmoji("ic_emoji_lips" , R.string.lips , R.drawable.ic_emoji_lips),
            BoyaEmoji("ic_emoji_heart", R.string.heart , R.drawable.ic_emoji_heart),
            BoyaEmoji("ic_emoji_brokenheart", R.string.brokenHeart, R.drawable.ic_emoji_brokenheart),
            BoyaEmoji("ic_emoji_hug", R.string.hug , R.drawable.ic_emoji_hug),
            BoyaEmoji("ic_emoji_thumbsup", R.string.thumbsUp , R.drawable.ic_emoji_thumbsup),
            BoyaEmoji("ic_emoji_thumbsdown", R.string.thumbsDown , R.drawable.ic_emoji_thumbsdown),
            BoyaEmoji("ic_emoji_shake", R.string.shake , R.drawable.ic_emoji_shake),
            BoyaEmoji("ic_emoji_peace", R.string.peace , R.drawable.ic_emoji_peace),
            BoyaEmoji("ic_emoji_salute", R.string.salute , R.drawable.ic_emoji_salute),
            BoyaEmoji("ic_emoji_beckon", R.string.beckon , R.drawable.ic_emoji_beckon),
            BoyaEmoji("ic_emoji_fist", R.string.fist , R.drawable.ic_emoji_fist),
            BoyaEmoji("ic_emoji_ok", R.string.okk , R.drawable.ic_emoji_ok),
            BoyaEmoji("ic_emoji_worship", R.string.worship , R.drawable.ic_emoji_worship),
            BoyaEmoji("ic_emoji_applaud", R.string.applaud , R.drawable.ic_emoji_applaud),
            BoyaEmoji("ic_emoji_fighton", R.string.fightOn , R.drawable.ic_emoji_fighton),
            BoyaEmoji("ic_emoji_fingerheart", R.string.fingerHeart , R.drawable.ic_emoji_fingerheart),
            BoyaEmoji("ic_emoji_beer", R.string.beer , R.drawable.ic_emoji_beer),
            BoyaEmoji("ic_emoji_coffee", R.string.coffee , R.drawable.ic_emoji_coffee),
            BoyaEmoji("ic_emoji_cake",R.string.cake , R.drawable.ic_emoji_cake),
            BoyaEmoji("ic_emoji_rose",R.string.rose , R.drawable.ic_emoji_rose),
            BoyaEmoji("ic_emoji_wilt", R.string.wilt , R.drawable.ic_emoji_wilt),
            BoyaEmoji("ic_emoji_cleaver", R.string.cleaver , R.drawable.ic_emoji_cleaver),
            BoyaEmoji("ic_emoji_bomb", R.string.bomb , R.drawable.ic_emoji_bomb),
            BoyaEmoji("ic_emoji_poop", R.string.poop , R.drawable.ic_emoji_poop),
            BoyaEmoji("ic_emoji_moon", R.string.moon , R.drawable.ic_emoji_moon),
            BoyaEmoji("ic_emoji_sun", R.string.sun , R.drawable.ic_emoji_sun),
            BoyaEmoji("ic_emoji_party", R.string.party , R.drawable.ic_emoji_party),
            BoyaEmoji("ic_emoji_gift", R.string.gift , R.drawable.ic_emoji_gift),
            BoyaEmoji("ic_emoji_packet", R.string.packet , R.drawable.ic_emoji_packet),
            BoyaEmoji("ic_emoji_rich", R.string.rich , R.drawable.ic_emoji_rich),
            BoyaEmoji("ic_emoji_blessing", R.string.blessing , R.drawable.ic_emoji_blessing),
            BoyaEmoji("ic_emoji_fireworks", R.string.fireworks , R.drawable.ic_emoji_fireworks),
            BoyaEmoji("ic_emoji_firecracker", R.string.firecracker , R.drawable.ic_emoji_firecracker),
            BoyaEmoji("ic_emoji_pig", R.string.pig , R.drawable.ic_emoji_pig)
        )

        /**
         * Keys are translated label texts and values are drawable ids. The map starts empty and is
         * replaced as a whole by `init`, never changed in place, so readers see either the old map
         * or the new one.
         */
        var emojiIdTextMap : Map<String, Int> = mapOf()

        /**
         * Pairs every translation of each label with that emoji's drawable id; `toMap` keeps the
         * last pair for a repeated key. When a label translates identically in two locales, the
         * two pairs collapse into one key with the same id. Calling this again rebuilds the map
         * from scratch.
         */
        fun init(context: Context) {
            emojiIdTextMap = emojiList.flatMap { emoji ->
                // 返回该 label 对应的所有语言的翻译
                getAllTranslationsForString(context, emoji.label).map { it to emoji.id }
            }.toMap()
        }

        /**
         * Finds the ranges and then draws them; `size` is in pixels because it goes straight to
         * `setBounds`, so callers convert from dp themselves, for example with `20.dp`.
         */
        fun replaceTextWithEmoji(context: Context, text: CharSequence?, size: Int): SpannableStringBuilder {
            return doEmojiReplace(context, text, getEmojiSpanRangeList(context, text), size)
        }

        /**
         * The default size is evaluated on each call from the current system density, so at a
         * density of 2.75 it becomes 55 px.
         */
        fun doEmojiReplace(
            context: Context,
            text: CharSequence?,
            replacements: List<Triple<Int, Int, Int>>,
            size: Int = 20.dp
        ): SpannableStringBuilder {
            // Null text gives an empty builder. Each range must lie within the text, otherwise
            // `setSpan` throws `IndexOutOfBoundsException`.
            val builder = SpannableStringBuilder(text ?: "")
            replacements.forEach { (startIdx, endIdx, emojiId) ->
                val drawable = ContextCompat.getDrawable(context, emojiId)
                // A drawable that cannot be loaded is skipped, so that token stays visible as
                // plain text.
                if (drawable != null) {
                    // Drawables start with empty bounds and `ImageSpan` measures and draws from
                    // them, so without this the image would take no space and show nothing.
                    drawable.setBounds(0,0, size, size)
                    // The image is drawn in place of the token's characters, which stay in the
                    // text underneath. With exclusive-exclusive flags, text typed at either edge
                    // of the token is not pulled into the span.
                    builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return builder
        }

        fun getEmojiSpanRangeList(context: Context, text: CharSequence?): List<Triple<Int, Int, Int>> {
            // Lazy fill. If every lookup failed and the map stayed empty, `init` runs again on
            // every later call.
            if (emojiIdTextMap.isEmpty()) {
                init(context)
            }
            // Matches a `[`, one or more characters other than `]`, then `]`. An extra `[` inside
            // is allowed, so in `[a[b]` the whole string is one match; matches never overlap and
            // are found left to right.
            val emojiIdRegex = Regex("""\[[^\]]+\]""")
            // For null input `toString()` gives the text "null", which has no brackets, so the
            // result is empty.
            return emojiIdRegex.findAll(text.toString()).mapNotNull {
                    if (emojiIdTextMap.containsKey(it.value)) {
                        // `range.last` is inclusive, so adding 1 gives the exclusive end that
                        // `setSpan` expects. For example, in `hi[ab]` the match covers indexes
                        // 2..5 and yields (2, 6, id). The `containsKey` check just above means the
                        // value is present here.
                        Triple(it.range.first, it.range.last + 1, emojiIdTextMap[it.value]!!)
                    } else {
                        null
                    }
                }.toList()
        }

        fun isContainEmoji(c: CharSequence?): Boolean {
            // Only the bracket pattern is checked, not the map, so any text such as `[abc]`
            // returns true even when no emoji matches it. This does not need `init` to have run.
            if(c == null || c.isBlank()) return false
            return Regex("""\[[^\]]+\]""").containsMatchIn(c)
        }

        /**
         * Converts dp to pixels with the system-wide density and truncates toward zero, so 20 at a
         * density of 2.625 gives 52. Per-context density is ignored.
         */
        val Int.dp: Int
            get() = (this * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * The same as Int.dp, for callers that call it as a function.
         */
        @JvmName("dpOf")
        fun getDp(value: Int): Int = value.dp

        /**
         * Looks the label up once per supported locale. Each failed lookup is reported through
         * `TrackHelper.captureException` and skipped, so the list may be shorter than the locale
         * list or contain repeated texts, and this method does not throw for a missing resource.
         */
        private fun getAllTranslationsForString(context: Context, stringResId: Int): List<String> {
            val translations = mutableListOf<String>()
            for (locale in getSupportedLocales()) {
                // 获取对应语言的 Context
                val localizedContext = getLocalizedContext(context, locale)
                try {
                    // 使用 localizedContext 获取对应语言的字符串资源
                    val translatedString = localizedContext.resources.getString(stringResId)
                    translations.add(translatedString)
                } catch (e: Exception) {
                    TrackHelper.captureException(e)
                }
            }
            return translations
        }

        // 获取支持的语言列表
        private fun getSupportedLocales(): List<Locale> {
            // Only these three locales feed the lookup map. A token written in any other
            // language's translation is not recognised unless its locale is added here.
            return listOf(
                Locale.ENGLISH,
                Locale.CHINA,
                Locale.TAIWAN
            )
        }

        // 获取根据给定 Locale 配置的 Context
        private fun getLocalizedContext(context: Context, locale: Locale): Context {
            // The configuration is copied first so the caller's own configuration is left
            // unchanged; the returned context resolves resources in the given locale.
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            return context.createConfigurationContext(configuration)
        }
    }
}
