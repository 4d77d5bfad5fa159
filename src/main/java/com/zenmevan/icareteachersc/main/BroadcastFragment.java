/*
 * Dialog that shows a class's broadcast text for editing and posts the edited text to the server.
 * newInstance packs the broadcast bean, class ID and provider ID into the arguments, and onCreate
 * reads them back into fields. onCreateView fills the text box and wires the Cancel and Save
 * buttons. Save builds a ClassBroadcastBean from the class ID and the typed text and posts it,
 * passing the provider ID alongside. The dialog closes only on an HTTP 200 answer; any other
 * answer or a network failure shows a toast and leaves the dialog open for another try.
 */
package com.zenmevan.icareteachersc.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenmevan.icareteachersc.R;
import com.raltazo.kidsprovider.beans.ClassBroadcastBean;
import com.zenmevan.icareteachersc.databinding.DialogueClassBroadcastBinding;
import com.raltazo.kidsprovider.utils.GeneralUtils;
import com.zenmevan.icareteachersc.utils.HttpUtils;
import com.raltazo.kidsprovider.utils.RetrofitUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BroadcastFragment extends DialogFragment {

    private static final String ARG_CLASS_BROADCAST = "ARG_CLASS_BROADCAST";
    private static final String ARG_CLASS_ID = "ARG_CLASS_ID";
    private static final String ARG_PROVIDER_ID = "ARG_PROVIDER_ID";
    private ClassBroadcastBean broadcastBean;
    private String classID;
    private String providerID;
    private DialogueClassBroadcastBinding binding;

    public BroadcastFragment() {
        // Required empty public constructor
    }


    /**
     * The values go into a Bundle so they survive the system recreating the fragment; the bean has
     * to be Serializable to be stored this way.
     */
    public static BroadcastFragment newInstance(ClassBroadcastBean broadcast, String classId, String providerId) {
        BroadcastFragment fragment = new BroadcastFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CLASS_BROADCAST, broadcast);
        args.putString(ARG_CLASS_ID, classId);
        args.putString(ARG_PROVIDER_ID, providerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, and the later post would send a null class
        // ID and provider ID.
        if (getArguments() != null) {
            broadcastBean = (ClassBroadcastBean) getArguments().getSerializable(ARG_CLASS_BROADCAST);
            classID = getArguments().getString(ARG_CLASS_ID);
            providerID = getArguments().getString(ARG_PROVIDER_ID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window sizing is reapplied on every resume, since the dialog exists only
        // after it has been shown.
        if (getDialog() != null) {
            GeneralUtils.setDialogDimensions(getDialog(), R.drawable.background_rounded_corners);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DialogueClassBroadcastBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false);

        // An empty answer comes as a null bean: the dialog then opens empty.
        if (broadcastBean != null) binding.etBroadcastText.setText(broadcastBean.broadcastText);
        // Moves the cursor after the last character, e.g. to position 12 for a 12-character text,
        // or 0 when the box is empty.
        binding.etBroadcastText.setSelection(binding.etBroadcastText.getText().length());

        binding.btnCancel.setOnClickListener(v -> dismiss());

        binding.btnSave.setOnClickListener(v -> postBroadcast());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Sends whatever the box holds, including empty or unchanged text. The call is enqueued, so
     * this returns at once and the callback runs later on the main thread.
     */
    private void postBroadcast() {
        EditText broadcastEditText = binding.etBroadcastText;
        String broadcastText = broadcastEditText.getText().toString();
        Retrofit retrofit = RetrofitUtils.getRetrofit(getActivity());
        ClassBroadcastBean postBroadcast = new ClassBroadcastBean(classID, broadcastText);
        HttpUtils apiService = retrofit.create(HttpUtils.class);
        Call<Void> call = apiService.PostBroadcast(postBroadcast, providerID);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Cancel or a rotation may have detached the dialog meanwhile; the strings and
                // dismiss need it attached.
                if (!isAdded()) {
                    return;
                }
                int statusCode = response.code();
                // Only exactly 200 closes the dialog; another success code such as 204 takes the
                // toast path instead.
                if(response.isSuccessful() && statusCode == 200){
                    dismiss();
                }else {
                    Toast.makeText(getActivity(), getString(R.string.broadcast_failed), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                // Same guard as in onResponse: getString and the toast need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), getString(R.string.broadcast_failed), Toast.LENGTH_LONG).show();

            }
        });


    }
}
