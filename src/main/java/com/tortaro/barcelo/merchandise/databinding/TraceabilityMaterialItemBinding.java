/*
 * Binds a traceability material row: inflate creates traceability_material_item, and bind resolves
 * its required children by id, throwing with the name of the first absent one. The CardView root
 * is exposed through getRoot and also as cvPending. The inner ConstraintLayout, the status image
 * and six text views are kept as final fields.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

/**
 * Wrapper de binding mínimo para la fila de traceability material. Infla
 * R.layout.traceability_material_item y expone sus vistas envueltas en CardView.
 */
public final class TraceabilityMaterialItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout clElement;

    /**
     * Same object that getRoot returns; bind obtains it by casting the root rather than by
     * searching children, so the constructor receives it twice.
     */
    @NonNull
    public final CardView cvPending;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvBatch;

    @NonNull
    public final TextView tvColor;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvScent;

    @NonNull
    public final TextView tvTexture;

    @NonNull
    public final TextView tvWeight;

    private TraceabilityMaterialItemBinding(
            @NonNull CardView rootView,
            @NonNull ConstraintLayout clElement,
            @NonNull CardView cvPending,
            @NonNull ImageView ivStatus,
            @NonNull TextView tvBatch,
            @NonNull TextView tvColor,
            @NonNull TextView tvDate,
            @NonNull TextView tvScent,
            @NonNull TextView tvTexture,
            @NonNull TextView tvWeight) {
        this.rootView = rootView;
        this.clElement = clElement;
        this.cvPending = cvPending;
        this.ivStatus = ivStatus;
        this.tvBatch = tvBatch;
        this.tvColor = tvColor;
        this.tvDate = tvDate;
        this.tvScent = tvScent;
        this.tvTexture = tvTexture;
        this.tvWeight = tvWeight;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TraceabilityMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TraceabilityMaterialItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // As in the other bindings, attach is false so the inflater returns the CardView rather
        // than parent. Parent only supplies layout params, and addView attaches the row on
        // request.
        View root = inflater.inflate(R.layout.traceability_material_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TraceabilityMaterialItemBinding bind(@NonNull View rootView) {
        // Records the id being looked up so the code after the labelled block can name the view
        // whose lookup returned null.
        int id;
        // Any null result breaks here and skips the constructor. The order (clElement, ivStatus,
        // then the text views from tvBatch to tvWeight) decides which id is reported when several
        // are absent.
        missingId: {
            id = R.id.clElement;
            ConstraintLayout clElement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clElement == null) {
                break missingId;
            }
            // Taken from the root by cast once clElement has been found. A root that is not a
            // CardView therefore throws ClassCastException only if clElement exists; otherwise the
            // missing-view error comes first.
            CardView cvPending = (CardView) rootView;
            id = R.id.ivStatus;
            ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            id = R.id.tvBatch;
            TextView tvBatch = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBatch == null) {
                break missingId;
            }
            id = R.id.tvColor;
            TextView tvColor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvColor == null) {
                break missingId;
            }
            id = R.id.tvDate;
            TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            id = R.id.tvScent;
            TextView tvScent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScent == null) {
                break missingId;
            }
            id = R.id.tvTexture;
            TextView tvTexture = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTexture == null) {
                break missingId;
            }
            id = R.id.tvWeight;
            TextView tvWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeight == null) {
                break missingId;
            }
            // cvPending is passed as both rootView and cvPending, so getRoot() and the cvPending
            // field return the same CardView.
            return new TraceabilityMaterialItemBinding(cvPending, clElement, cvPending, ivStatus, tvBatch, tvColor,
                    tvDate, tvScent, tvTexture, tvWeight);
        }
        // For example, with tvWeight absent and everything else present, id still equals
        // R.id.tvWeight here, so the message ends in ":id/tvWeight".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
