/*
 * newInstance stores the text, title, hint and speech prompt in the fragment arguments, and
 * onCreateView reads them back into the layout. The starting text is applied only on a fresh
 * creation, so after recreation the field keeps its restored content. The dictation button either
 * asks for the microphone permission or launches recognition under a fixed request code, and
 * onActivityResult appends the recognised text. The result goes to the listener set through
 * setInteractionListener. Each onResume resizes the dialog window.
 */
package com.zenmevan.icareteachersc.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.databinding.DialogueTextInputBinding
import com.zenmevan.icareteachersc.preferences.PreferenceAccess
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.IntentUtils
import com.zenmevan.icareteachersc.utils.PermissionUtils

/**
 * A dialog for editing one text, with a title, a hint and dictation. Save hands the text to the
 * listener and closes; Cancel only closes.
 */
class TextInputDialogFragment : DialogFragment() {

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnTextInputListener {
        fun onTextInput(text: String)
    }

    private var listener: OnTextInputListener? = null
    private lateinit var binding: DialogueTextInputBinding

    companion object {
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_HINT = "ARG_HINT"
        private const val ARG_SPEECH_PROMPT = "ARG_SPEECH_PROMPT"
        /**
         * This code pairs the recognition launch with its result in onActivityResult.
         */
        private const val REQUEST_SPEECH = 1001

        @JvmStatic
        fun newInstance(text: String?, title: String?, hint: String?, speechPrompt: String?) = TextInputDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_TEXT, text)
                putString(ARG_TITLE, title)
                putString(ARG_HINT, hint)
                putString(ARG_SPEECH_PROMPT, speechPrompt)
            }
        }
    }

    /**
     * The listener is not kept in the arguments, so a recreated dialog has none until this is
     * called again.
     */
    fun setInteractionListener(listener: OnTextInputListener?) {
        this.listener = listener
    }

    override fun onResume() {
        super.onResume()
        // The dimensions are reapplied on each resume, and the step is skipped when there is no
        // dialog window.
        dialog?.let { GeneralUtils.setDialogDimensions(it, R.drawable.background_rounded_corners) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogueTextInputBinding.inflate(inflater, container, false)
        // The back key and taps outside do not close the dialog; only Cancel and Save do.
        isCancelable = false
        val args = requireArguments()
        binding.tvTextInputTitle.text = args.getString(ARG_TITLE)
        binding.etTextInput.hint = args.getString(ARG_HINT)
        // After recreation the EditText restores its own text, and setting the argument here would
        // overwrite the user's edits.
        if (savedInstanceState == null) {
            binding.etTextInput.setText(args.getString(ARG_TEXT))
            // The cursor is placed at the end of the text.
            binding.etTextInput.setSelection(binding.etTextInput.text.length)
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnSave.setOnClickListener {
            // Without a listener the text is discarded, but the dialog still closes.
            listener?.onTextInput(binding.etTextInput.text.toString())
            dismiss()
        }
        // Clearing neither closes the dialog nor notifies the listener.
        binding.btnClearInputText.setOnClickListener { binding.etTextInput.setText("") }
        binding.btnRecordInputText.setOnClickListener { startVoiceRecognition() }
        return binding.root
    }

    /**
     * Asks for the microphone permission the first time; dictation starts on the next press.
     */
    private fun startVoiceRecognition() {
        if (PermissionUtils.isPermissionGranted(activity, Manifest.permission.RECORD_AUDIO)) {
            val language = PreferenceAccess(activity).speechRecognizerLanguage
            startActivityForResult(IntentUtils.getVoiceRecognitionIntent(requireActivity(), language,
                requireArguments().getString(ARG_SPEECH_PROMPT)), REQUEST_SPEECH)
        } else {
            PermissionUtils.requireRecordAudioPermission(activity)
        }
    }

    /**
     * The recognised text is added after the existing text, separated by one space.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and cancelled recognition are ignored. Only the first candidate in
        // the results is used.
        if (requestCode == REQUEST_SPEECH && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                // For example, "hello " plus "world" gives "hello world", and an empty field plus
                // "world" gives "world" with no leading space.
                val text = "${binding.etTextInput.text.toString().trim()} $it".trim()
                binding.etTextInput.setText(text)
                binding.etTextInput.setSelection(text.length)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
