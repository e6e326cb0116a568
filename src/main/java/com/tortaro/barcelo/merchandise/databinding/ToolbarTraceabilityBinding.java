/*
 * Binds the traceability toolbar layout, whose ConstraintLayout root is also exposed as toolbar,
 * to four required TextViews. inflate creates the layout from toolbar_traceability and hands it to
 * bind. bind looks up each text view by id and throws, naming the first one that is absent.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class ToolbarTraceabilityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the root; bind gets it by casting rather than by searching children.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    @NonNull
    public final TextView tvCodeProduct;

    @NonNull
    public final TextView tvCodeProvider;

    @NonNull
    public final TextView tvDescProvider;

    @NonNull
    public final TextView tvInfoProduct;

    private ToolbarTraceabilityBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout toolbar,
            @NonNull TextView tvCodeProduct,
            @NonNull TextView tvCodeProvider,
            @NonNull TextView tvDescProvider,
            @NonNull TextView tvInfoProduct) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvCodeProduct = tvCodeProduct;
        this.tvCodeProvider = tvCodeProvider;
        this.tvDescProvider = tvDescProvider;
        this.tvInfoProduct = tvInfoProduct;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTraceabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTraceabilityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the inflater returns the ConstraintLayout while parent still
        // supplies layout params. addView attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_traceability, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarTraceabilityBinding bind(@NonNull View rootView) {
        // This cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException instead of the missing-view error.
        ConstraintLayout toolbar = (ConstraintLayout) rootView;
        int id;
        // A null lookup breaks out with id still set to that view's id, which skips construction.
        // Lookups run tvCodeProduct, tvCodeProvider, tvDescProvider, then tvInfoProduct, so if the
        // last two were both absent only tvDescProvider would be reported.
        missingId: {
            id = R.id.tvCodeProduct;
            TextView tvCodeProduct = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCodeProduct == null) {
                break missingId;
            }
            id = R.id.tvCodeProvider;
            TextView tvCodeProvider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCodeProvider == null) {
                break missingId;
            }
            id = R.id.tvDescProvider;
            TextView tvDescProvider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescProvider == null) {
                break missingId;
            }
            id = R.id.tvInfoProduct;
            TextView tvInfoProduct = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvInfoProduct == null) {
                break missingId;
            }
            return new ToolbarTraceabilityBinding((ConstraintLayout)rootView, toolbar, tvCodeProduct, tvCodeProvider,
                    tvDescProvider, tvInfoProduct);
        }
        // The message carries the full resource name; for example, it ends in ":id/tvInfoProduct"
        // when only that view is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
