/*
 * Binds the fragment_data_base_error_dialog layout, whose root is a ConstraintLayout, to a
 * MaterialButton and a description TextView. inflate creates the views and calls bind; bind finds
 * both children and returns a binding, or throws a NullPointerException naming the first one
 * missing.
 */
package com.tortaro.barcelo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.core.R;

/**
 * getRoot returns the ConstraintLayout type rather than a plain View, so callers can use it
 * without casting.
 */
public final class FragmentDataBaseErrorDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton mbOk;

    @NonNull
    public final TextView tvDescription;

    private FragmentDataBaseErrorDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton mbOk, @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.mbOk = mbOk;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDataBaseErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given and attachToParent is false, the root gets layout params from parent
     * but stays detached for the caller to add.
     */
    @NonNull
    public static FragmentDataBaseErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_data_base_error_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDataBaseErrorDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The button is checked before the description, so a layout lacking both reports mbOk.
            id = R.id.mbOk;
            MaterialButton mbOk = ViewBindings.findChildViewById(rootView, id);
            if (mbOk == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // Casts to ConstraintLayout; binding a tree whose root is another type throws
            // ClassCastException here.
            return new FragmentDataBaseErrorDialogBinding((ConstraintLayout) rootView, mbOk,
                    tvDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
