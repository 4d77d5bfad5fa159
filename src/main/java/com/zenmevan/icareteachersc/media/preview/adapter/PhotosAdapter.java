/*
 * Shows a list of in-memory bitmaps in a RecyclerView, one image per row. Rows are inflated from
 * the item_image layout, each ViewHolder looks up its ImageView once, and binding only swaps in
 * the bitmap for the row's position, so recycled rows reuse the same view.
 */
package com.zenmevan.icareteachersc.media.preview.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevan.icareteachersc.R;

import java.util.ArrayList;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {
    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up once the
     * adapter is notified; the row count is read from it on each call.
     */
    private final ArrayList<Bitmap> imagesList;

    public PhotosAdapter(ArrayList<Bitmap> imagesList) {
        this.imagesList = imagesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image,
                viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Bitmap photo = imagesList.get(i);
        viewHolder.imgView.setImageBitmap(photo);
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;

        ViewHolder(View v) {
            super(v);
            imgView = v.findViewById(R.id.imgItem);
        }
    }
}
