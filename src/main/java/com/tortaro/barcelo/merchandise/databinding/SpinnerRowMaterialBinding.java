/*
 * Follows the same pattern for the material spinner row: inflate builds the view from
 * spinner_row_material and bind wraps it, exposing the root TextView through both getRoot and
 * tvRow.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortaro.barcelo.merchandise.R;

/**
 * Wrapper de binding mínimo para la fila de spinner inflada de R.layout.spinner_row_material.
 */
public final class SpinnerRowMaterialBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvRow;

    private SpinnerRowMaterialBinding(@NonNull TextView rootView, @NonNull TextView tvRow) {
        this.rootView = rootView;
        this.tvRow = tvRow;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerRowMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerRowMaterialBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so the call returns the inflated row and not the parent.
        // Parent is still passed so its layout params apply, and the addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.spinner_row_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerRowMaterialBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException for a view whose root is not a TextView, so bind only
        // suits views inflated from this layout.
        return new SpinnerRowMaterialBinding((TextView) rootView, (TextView) rootView);
    }
}
