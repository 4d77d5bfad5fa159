// Stand-in for the header-decor library's StickyHeaderDecoration: the members this app calls. No
// registry serves that library in a form that fits the calls.
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the adapter's header above the first item of each run of equal header ids. The header of
 * the topmost visible group sticks to the top of the list until the next group's header pushes it
 * up. Unless renderInline, each group's first item is offset by its header's height.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    private final boolean renderInline;
    /** Header holders by header id, created and bound once. */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter adapter, boolean renderInline) {
        this.adapter = adapter;
        this.renderInline = renderInline;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (!renderInline && position != RecyclerView.NO_POSITION && startsGroup(position)) {
            top = header(parent, position).getMeasuredHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean first = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (first || startsGroup(position)) {
                View header = header(parent, position);
                int top = (int) child.getY() - (renderInline ? 0 : header.getMeasuredHeight());
                if (first) {
                    top = Math.min(Math.max(0, top), pushedTop(parent, i, position, header));
                }
                canvas.save();
                canvas.translate(parent.getPaddingLeft(), top);
                header.draw(canvas);
                canvas.restore();
                first = false;
            }
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    /** The top that keeps the sticky header clear of the next visible group's header. */
    private int pushedTop(RecyclerView parent, int index, int position, View header) {
        long id = adapter.getHeaderId(position);
        for (int i = index + 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int next = parent.getChildAdapterPosition(child);
            if (next != RecyclerView.NO_POSITION && adapter.getHeaderId(next) != id) {
                int nextTop = (int) child.getY() - (renderInline ? 0 : header(parent, next).getMeasuredHeight());
                return nextTop - header.getMeasuredHeight();
            }
        }
        return Integer.MAX_VALUE;
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headers.put(id, holder);
        }
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (header.isLayoutRequested() || header.getWidth() != width) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int widthSpec = parent.getWidth() > 0
                    ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                            params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT),
                    ViewGroup.getChildMeasureSpec(heightSpec, 0,
                            params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
