/*
 * Binds the single-TextView row layout to a typed holder: inflate creates the view and hands it to
 * bind, which wraps it so callers reach the text through tvRow.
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
 * Wrapper de binding mínimo para la fila del spinner. Envuelve un TextView simple inflado de
 * R.layout.spinner_row.
 */
public final class SpinnerRowBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvRow;

    /**
     * rootView and tvRow are the same TextView, because the layout's root is the row itself.
     */
    private SpinnerRowBinding(@NonNull TextView rootView, @NonNull TextView tvRow) {
        this.rootView = rootView;
        this.tvRow = tvRow;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater size the row with the parent's
        // layout params, yet still return the row itself. The explicit addView then attaches it
        // when asked.
        View root = inflater.inflate(R.layout.spinner_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerRowBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SpinnerRowBinding((TextView) rootView, (TextView) rootView);
    }
}
