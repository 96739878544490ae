package iq.alkafeel.smartschools.utils.voiceDetector

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Voice navigation for TalkBack users: the speech request and the matching of spoken words.
 */
object VoiceDetectorHelper {

    fun isTalkBackEnabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager? ?: return false
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }

    /** Moves the accessibility focus (TalkBack's cursor) to the view. */
    fun focusForAccessibility(view: View?) {
        view ?: return
        view.isFocusable = true
        view.requestFocus()
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    /** The request for one spoken phrase in Arabic. */
    fun recognizeSpeechFromFile(): Intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar")
        .putExtra(RecognizerIntent.EXTRA_PROMPT, "تحدث الآن")

    /** Drops diacritics and tatweel and unifies the letter forms, so spellings compare equal. */
    fun normalizeArabicText(text: String): String = text.lowercase().trim()
        .replace(Regex("[\u064B-\u0652\u0640]"), "")
        .replace(Regex("[أإآ]"), "ا")
        .replace('ى', 'ي')
        .replace('ة', 'ه')
}

/** The words last spoken to pick a screen, for that screen to pick its item with. */
object AfterDirectionSelected {
    var voiceSearchingWord: String? = null
}
