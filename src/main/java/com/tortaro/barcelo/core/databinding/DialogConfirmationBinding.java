/*
 * Binds the dialog_confirmation layout: two buttons, a title row, a progress bar and two text
 * views, all found beneath a LinearLayout root. inflate builds the tree from the layout and passes
 * it to bind. bind checks each child in a fixed order and either returns a binding holding all six
 * or throws on the first one that is absent. The fields are final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package com.tortaro.barcelo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.core.R;

/**
 * Instances come only from bind, so every view field is non-null once a binding exists.
 */
public final class DialogConfirmationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAcceptDialogConfirmation;

    @NonNull
    public final Button buttonCancelDialogConfirmation;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final ProgressBar progressbarDialogConfirmation;

    @NonNull
    public final TextView textviewMessageDialogConfirmation;

    @NonNull
    public final TextView tvTitle;

    private DialogConfirmationBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonAcceptDialogConfirmation,
            @NonNull Button buttonCancelDialogConfirmation, @NonNull LinearLayout llTitle,
            @NonNull ProgressBar progressbarDialogConfirmation,
            @NonNull TextView textviewMessageDialogConfirmation, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.buttonAcceptDialogConfirmation = buttonAcceptDialogConfirmation;
        this.buttonCancelDialogConfirmation = buttonCancelDialogConfirmation;
        this.llTitle = llTitle;
        this.progressbarDialogConfirmation = progressbarDialogConfirmation;
        this.textviewMessageDialogConfirmation = textviewMessageDialogConfirmation;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached view tree; the caller has to add getRoot to a window or parent itself.
     */
    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the same root goes to bind whether or not it is
        // added below; with a parent, its layout params still shape the root.
        View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmationBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after any break, it still holds the
        // resource id of the lookup that failed.
        int id;
        missingId:
        {
            // Lookups run in field order; for example, if the accept button is present but the
            // cancel button is not, id ends as button_cancel_dialog_confirmation and the later
            // views are never searched.
            id = R.id.button_accept_dialog_confirmation;
            Button buttonAcceptDialogConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (buttonAcceptDialogConfirmation == null) {
                break missingId;
            }

            id = R.id.button_cancel_dialog_confirmation;
            Button buttonCancelDialogConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelDialogConfirmation == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.progressbar_dialog_confirmation;
            ProgressBar progressbarDialogConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (progressbarDialogConfirmation == null) {
                break missingId;
            }

            id = R.id.textview_message_dialog_confirmation;
            TextView textviewMessageDialogConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (textviewMessageDialogConfirmation == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast makes bind throw ClassCastException if the given root is not a
            // LinearLayout, even when all children were found.
            return new DialogConfirmationBinding((LinearLayout) rootView,
                    buttonAcceptDialogConfirmation, buttonCancelDialogConfirmation, llTitle,
                    progressbarDialogConfirmation, textviewMessageDialogConfirmation, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
