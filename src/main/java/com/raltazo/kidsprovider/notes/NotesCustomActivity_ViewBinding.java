/*
 * Binds the base notes activity's three view fields and clears them again. The title view is
 * required, while refreshLayout and loadingProgressBar are looked up as optional and stay null
 * when the layout lacks them, which is why NotesCustomActivity checks them for null.
 */
package com.raltazo.kidsprovider.notes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltazo.kidsprovider.R;

public class NotesCustomActivity_ViewBinding implements Unbinder {
  private NotesCustomActivity target;

  @UiThread
  public NotesCustomActivity_ViewBinding(NotesCustomActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotesCustomActivity_ViewBinding(NotesCustomActivity target, View source) {
    this.target = target;

    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tvActivityTitle, "field 'tvActivityTitle'", TextView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingProgressBar = Utils.findOptionalViewAsType(source, R.id.loadingProgressBar, "field 'loadingProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesCustomActivity target = this.target;
    // Only the first unbind succeeds; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActivityTitle = null;
    target.refreshLayout = null;
    target.loadingProgressBar = null;
  }
}
