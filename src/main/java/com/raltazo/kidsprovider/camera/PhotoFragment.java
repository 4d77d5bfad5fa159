/*
 * Fragment showing one photo in the upload pager; the adapter sets photoBitmap before the fragment
 * is shown, and it is applied once the view has been created.
 */
package com.raltazo.kidsprovider.camera;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raltazo.kidsprovider.R;

public class PhotoFragment extends Fragment {
    /**
     * Set by the pager adapter; left null when decoding failed, which leaves the image view empty.
     */
    Bitmap photoBitmap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.photo_fragment, container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the layout inflated in onCreateView, which exists by this callback.
        ImageView imgview = (ImageView) getView().findViewById(R.id.imgviewer);
            imgview.setImageBitmap(photoBitmap);
   }
}
