/*
 * Combines an inflated text field with a microphone button, and writes the first
 * speech-recognition result into that field. XML attributes are copied onto the inner field during
 * construction. A microphone tap launches through the launcher stored by registerWithFragment, so
 * that call must come first. The host then passes the returned ActivityResult to
 * afterActivityResult, with the same position it gave at registration. The text, hint and line
 * accessors all delegate to the inner field.
 */
package iq.alkafeel.smartschools.utils.voiceDetector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import iq.alkafeel.smartschools.R

class VoiceInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    lateinit var editText: AppCompatEditText
    private lateinit var micButton: AppCompatImageView

    /**
     * Stays null until registerWithFragment runs. Because the launch is a safe call, microphone
     * taps before registration do nothing.
     */
    private var speechRecognitionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The default of -1 matches afterActivityResult's default position, so a layout registered and
     * called without positions still accepts its results.
     */
    private var itemPosition = -1


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_voice_input, this, true)

        editText = findViewById(R.id.editText)
        micButton = findViewById(R.id.micButton)

        // This must run after the findViewById calls, because readAttributes writes to editText;
        // calling it earlier would throw for an uninitialized lateinit property.
        attrs?.let { readAttributes(it) }

        micButton.setOnClickListener {
            // The field's clickable flag gates voice input. When the field is not clickable, a
            // toast is shown and no recognizer is launched.
            if (!editText.isClickable) {
                Toast.makeText(context, "انتهى وقت الاجابة", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            promptSpeechInput()
        }

        micButton.contentDescription = "ادخال النص بواسطة الصوت"

    }

    private fun readAttributes(attrs: AttributeSet) {
        // The attributes are read from the VoiceInputLayout styleable, and the typed array is
        // recycled in finally even if a read throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceInputLayout)
        try {
            val hint = typedArray.getString(R.styleable.VoiceInputLayout_android_hint)
            // The defaults 0 and Int.MAX_VALUE act as "not set" markers, so an explicit inputType
            // of 0 or lines of 0 is ignored.
            val inputType = typedArray.getInt(R.styleable.VoiceInputLayout_android_inputType, 0)
            val lines = typedArray.getInt(R.styleable.VoiceInputLayout_android_lines, 0)
            val maxLength =
                typedArray.getInt(R.styleable.VoiceInputLayout_android_maxLength, Int.MAX_VALUE)
            hint?.let {
                editText.hint = it
                editText.contentDescription = it
            }
            if (inputType != 0) {
                editText.inputType = inputType
            }
            if (lines > 0) {
                editText.setLines(lines)
            }
            if (maxLength < Int.MAX_VALUE) {
                // For example, maxLength="200" installs a single LengthFilter(200), which replaces
                // any filters the field already had.
                editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * A FrameLayout does not pass its enabled state down to its children, so both children are
     * updated by hand.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
        micButton.isEnabled = enabled
    }


    private fun updateEditTextMargins(micVisible: Boolean) {
        val params = editText.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = if (micVisible) {
            resources.getDimensionPixelSize(R.dimen.mic_button_height)
        } else {
            0
        }
        editText.layoutParams = params
    }

    /**
     * Returns this, so it can be chained straight after the view lookup.
     */
    fun registerWithFragment(
        speechRecognitionLauncher: ActivityResultLauncher<Intent>,
        itemPosition: Int = -1
    ): VoiceInputLayout {
        this.itemPosition = itemPosition
        this.speechRecognitionLauncher = speechRecognitionLauncher
        return this
    }

    fun afterActivityResult(result: ActivityResult?, position: Int = -1) {
        // Nothing happens when the result is null or was cancelled.
        if (result != null && result.resultCode == Activity.RESULT_OK) {
            // The position check lets one launcher serve several layouts. For example, the layout
            // registered with 3 takes the text only when called with position 3.
            if (itemPosition == position) {
                val spokenText =
                    result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!spokenText.isNullOrEmpty()) {
                    // Only the first candidate phrase is used; any other candidates are ignored.
                    val spokenTextSelected: String = spokenText[0]
                    editText.setText(spokenTextSelected)
                } else {
                    Toast.makeText(context, "حصل خطأ ما اعد المحاولة", Toast.LENGTH_SHORT).show()
                }
            } else {
                editText.text = editText.text
            }
        }
    }

    private fun promptSpeechInput() {
        try {
            // Building or launching the intent can throw. Any exception is printed and shown as a
            // toast instead of crashing the click handler.
            speechRecognitionLauncher?.launch(VoiceDetectorHelper.recognizeSpeechFromFile())
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "حصل خطأ ما اعد المحاولة", Toast.LENGTH_SHORT).show()
        }
    }

    fun getText(): String? {
        // Returns null when the field has no editable text.
        return editText.text?.toString()
    }

    fun setText(text: String?) {
        editText.setText(text)
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    fun setMinLines(minLines: Int) {
        editText.minLines = minLines
    }

}
