// Stand-in for the material-dialogs library's MaterialDialog: the members this app calls, on
// androidx AlertDialog. The served version doesn't fit (it is built on the pre-androidx support
// library).
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A dialog with a title, a single-choice list or a custom view, and an optional positive button.
 * With alwaysCallSingleChoiceCallback, each tap on an item calls the callback at once (a false
 * answer undoes the tap) and, when there is no positive button, closes the dialog. Otherwise the
 * callback hears the checked item (-1 for none) when the positive button is pressed.
 */
public class MaterialDialog extends AlertDialog {

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private int selectedIndex;

    MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.items != null) {
            selectedIndex = builder.selectedIndex;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, builder.items));
            if (selectedIndex >= 0) {
                list.setItemChecked(selectedIndex, true);
            }
            list.setOnItemClickListener((parent, view, which, id) -> {
                // Without alwaysCallSingleChoiceCallback, a tap in this stub only records the
                // index, and the callback hears it only when the positive button is pressed. With
                // no positive button, the callback is then never called and the dialog stays open.
                // The library, by its default auto-dismiss, closes the dialog on the tap and sends
                // the tapped item to the callback.
                if (!builder.alwaysCallSingleChoiceCallback || builder.singleChoiceCallback == null) {
                    selectedIndex = which;
                } else if (builder.singleChoiceCallback.onSelection(this, view, which, builder.items.get(which))) {
                    selectedIndex = which;
                    if (builder.positiveText == null) {
                        dismiss();
                    }
                } else {
                    list.setItemChecked(which, false);
                    if (selectedIndex >= 0) {
                        list.setItemChecked(selectedIndex, true);
                    }
                }
            });
            setView(list);
        } else if (builder.customViewRes != 0) {
            View view = LayoutInflater.from(context).inflate(builder.customViewRes, null);
            if (builder.wrapCustomViewInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            setView(view);
        }
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
                if (!builder.alwaysCallSingleChoiceCallback && builder.singleChoiceCallback != null) {
                    builder.singleChoiceCallback.onSelection(this, null, selectedIndex,
                            selectedIndex >= 0 ? builder.items.get(selectedIndex) : null);
                }
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private List<CharSequence> items;
        private int selectedIndex = -1;
        private boolean alwaysCallSingleChoiceCallback;
        private ListCallbackSingleChoice singleChoiceCallback;
        private CharSequence positiveText;
        private SingleButtonCallback onPositive;
        private int customViewRes;
        private boolean wrapCustomViewInScroll;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object item : collection) {
                items.add(item == null ? "" : item.toString());
            }
            return this;
        }

        public Builder alwaysCallSingleChoiceCallback() {
            alwaysCallSingleChoiceCallback = true;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder customView(int layoutRes, boolean wrapInScroll) {
            customViewRes = layoutRes;
            wrapCustomViewInScroll = wrapInScroll;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
