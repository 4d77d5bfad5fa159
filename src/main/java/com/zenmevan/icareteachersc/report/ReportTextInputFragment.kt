/*
 * Shows a non-cancelable dialog for editing one report text, either notes or remarks, and hands
 * the result to a listener. newInstance stores the starting text and the type in the arguments,
 * and onCreate reads them back. onCreateView wires the buttons and calls renderViews, which picks
 * the title, the hint and the speech prompt from the type. Dictated speech comes back through
 * onActivityResult and is appended to the field. Save passes the field's text and the type to the
 * listener set by setInteractionListener, and onDetach clears that listener.
 */
package com.zenmevan.icareteachersc.report

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.zenmevan.icareteachersc.R
import com.zenmevan.icareteachersc.preferences.PreferenceAccess
import com.raltazo.kidsprovider.utils.GeneralUtils
import com.zenmevan.icareteachersc.utils.IntentUtils
import com.zenmevan.icareteachersc.utils.PermissionUtils
import com.zenmevan.icareteachersc.utils.ReportUtils
import java.util.Locale

class ReportTextInputFragment : DialogFragment()
{
    // ===========================================================
    // Fields
    // ===========================================================

    private var mListener: OnTextInputFragmentInteractionListener? = null

    private lateinit var etTextInput: EditText
    private lateinit var tvTitle: TextView

    private var inputText: String? = null
    private var textType: ReportUtils.ReportTextInput? = null

    private var speechRecognizerTitle: String? = null

    // ===========================================================
    // Constructors
    // ===========================================================
    companion object
    {
        // Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
        private const val ARG_INPUT_TEXT = "ARG_INPUT_TEXT"
        private const val ARG_REPORT_INPUT_TYPE = "ARG_REPORT_INPUT_TYPE"

        // Passing the values through arguments rather than fields lets them be read again when the
        // framework recreates the fragment. A null textType is allowed and is shown as remarks.
        fun newInstance(text: String?, textType: ReportUtils.ReportTextInput?): ReportTextInputFragment
        {
            val fragment = ReportTextInputFragment()

            val args = Bundle()
            args.putString(ARG_INPUT_TEXT, text)
            args.putSerializable(ARG_REPORT_INPUT_TYPE, textType)
            fragment.arguments = args
            return fragment
        }
    }

    // ===========================================================
    // Life Cycle Listeners
    // ===========================================================
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        arguments?.let {
            inputText = requireArguments().getString(ARG_INPUT_TEXT)

            // On API 33 and newer the typed getSerializable overload is used. Older releases fall
            // back to the untyped call with a safe cast, so a value of another type becomes null.
            textType = when
            {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                {
                    requireArguments().getSerializable(ARG_REPORT_INPUT_TYPE, ReportUtils.ReportTextInput::class.java)
                }
                else ->                {
                    requireArguments().getSerializable(ARG_REPORT_INPUT_TYPE) as? ReportUtils.ReportTextInput
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            // Reapplied on every resume so the dialog window keeps its size and rounded
            // background, for example after returning from the speech recognizer.
            GeneralUtils.setDialogDimensions(it, R.drawable.background_rounded_corners)

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialogue_text_input, container, false)
        // Back presses and touches outside the dialog do nothing, so only Cancel or Save can close
        // it.
        isCancelable = false
        etTextInput = view.findViewById(R.id.etTextInput)
        tvTitle = view.findViewById(R.id.tvTextInputTitle)
        view.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        // Save reports the text even if it is unchanged. With no listener set, the text is dropped
        // but the dialog still closes.
        view.findViewById<Button>(R.id.btnSave).setOnClickListener {
            if (mListener != null) {
                val value = etTextInput.text.toString()
                mListener!!.onTextUpdated(value, textType)
            }
            dismiss()
        }

        view.findViewById<Button>(R.id.btnClearInputText).setOnClickListener {
            etTextInput.setText("")
        }

        view.findViewById<Button>(R.id.btnRecordInputText).setOnClickListener {
            startVoiceRecognition()
        }

        renderViews()

        return view
    }

    //Here we handle a callback form speech recognition activity, the text returned gets appended to the existing input
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        // 1001 is the request code passed by startVoiceRecognition. Cancelled or empty
        // recognitions leave the field untouched.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1001))
        {
            val results: ArrayList<String>? = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (results != null && results.size > 0)
            {
                // Trimming before joining keeps exactly one space between the parts. For example,
                // "Ate well " plus "slept" gives "Ate well slept". An empty field gives " slept",
                // with a leading space.
                val existingText = etTextInput.text.toString().trim { it <= ' ' }
                val newText = String.format(Locale.ENGLISH, "%s %s", existingText, results[0])
                etTextInput.setText(newText)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    private fun renderViews() {

        val stringTitle: String
        val stringHint: String

        // Every type other than NOTES, null included, takes the remarks texts.
        if (textType == ReportUtils.ReportTextInput.NOTES)
        {
            stringTitle = getString(R.string.stringNotes)
            stringHint = getString(R.string.notesHint)
            // Stored in a field because startVoiceRecognition reads it later, so renderViews must
            // run before any recording.
            speechRecognizerTitle = getString(R.string.notes_speech_text_prompt)
        }
        else
        {
            stringTitle = getString(R.string.stringRemarks)
            stringHint = getString(R.string.remarksHint)
            speechRecognizerTitle = getString(R.string.remarks_speech_text_prompt)
        }

        tvTitle.text = stringTitle
        etTextInput.setText(inputText)
        // Puts the cursor after the starting text so typing continues at the end. A null inputText
        // leaves the field empty at position 0.
        etTextInput.setSelection(etTextInput.text.length)
        etTextInput.hint = stringHint
    }


    // ===========================================================
    // Getter & Setter
    // ===========================================================
    fun setInteractionListener(locCall: OnTextInputFragmentInteractionListener) {
        mListener = locCall
    }

    /**
     * When RECORD_AUDIO is missing, the method only requests it, and the user must tap record
     * again once it is granted.
     */
    fun startVoiceRecognition() {

        val isPermissionGranted: Boolean =
            PermissionUtils.isPermissionGranted(activity, Manifest.permission.RECORD_AUDIO)

        if (isPermissionGranted) {
            //Use the speech recognition language stored in the preferences
            val preference = PreferenceAccess(activity)
            val langCode = preference.speechRecognizerLanguage

            // The language comes from the stored preference, and 1001 ties the result back to
            // onActivityResult.
            startActivityForResult(IntentUtils.getVoiceRecognitionIntent(requireActivity(), langCode, speechRecognizerTitle), 1001)
        }
        else
        {
            PermissionUtils.requireRecordAudioPermission(activity)
        }
    }


    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================
    fun interface OnTextInputFragmentInteractionListener {
        /**
         * Called once per Save with the edited text and the type the dialog was created with.
         */
        fun onTextUpdated(text: String?, textType: ReportUtils.ReportTextInput?)
    }

}
