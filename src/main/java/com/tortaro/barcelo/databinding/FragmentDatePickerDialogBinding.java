/*
 * Holds the DatePicker and the accept and cancel buttons of the date picker dialog layout under a
 * LinearLayout root. inflate creates the view hierarchy and passes it to bind. bind resolves each
 * child by id in a fixed order, either returning a fully populated binding or throwing before any
 * object is built. The dialog code can then read the chosen date from datePicker and attach click
 * handlers to the two MaterialButtons through these fields. Nothing is cached between calls: each
 * bind makes a new holder for the given root.
 */
package com.tortaro.barcelo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.R;

/**
 * Typed references to the views of fragment_date_picker_dialog (used by DatePickerDialogFragment).
 */
public final class FragmentDatePickerDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DatePicker datePicker;

    @NonNull
    public final MaterialButton mbAccept;

    @NonNull
    public final MaterialButton mbCancel;

    private FragmentDatePickerDialogBinding(@NonNull LinearLayout rootView,
            @NonNull DatePicker datePicker, @NonNull MaterialButton mbAccept,
            @NonNull MaterialButton mbCancel) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.mbAccept = mbAccept;
        this.mbCancel = mbCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is created detached from parent, and parent only shapes its layout params; it
        // is added to parent further down, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_date_picker_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDatePickerDialogBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so that a break leaves the failing id behind for the error
        // message.
        int id;
        missingId:
        {
            // Order matters for reporting only: with several views missing, the first in this
            // sequence (datePicker, mbAccept, mbCancel) is the one named.
            id = R.id.datePicker;
            DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.mbAccept;
            MaterialButton mbAccept = ViewBindings.findChildViewById(rootView, id);
            if (mbAccept == null) {
                break missingId;
            }

            id = R.id.mbCancel;
            MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbCancel == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException even though
            // all three children were found.
            return new FragmentDatePickerDialogBinding((LinearLayout) rootView, datePicker,
                    mbAccept, mbCancel);
        }
        // Converts the numeric id to its resource name, so the NullPointerException reads, for
        // example, "Missing required view with ID: <package>:id/mbCancel".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
