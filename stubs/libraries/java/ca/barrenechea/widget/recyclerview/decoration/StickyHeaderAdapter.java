// Stand-in for the header-decor library's StickyHeaderAdapter: the members this app calls. No
// registry serves that library in a form that fits the calls.
package ca.barrenechea.widget.recyclerview.decoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter that groups its items under headers. Items with the same header id share one header. */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, int position);
}
