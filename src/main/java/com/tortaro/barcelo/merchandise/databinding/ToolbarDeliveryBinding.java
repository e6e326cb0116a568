/*
 * Gives typed access to the delivery toolbar layout: inflate builds it from toolbar_delivery and
 * hands it to bind, which looks up each required child by id and stops at the first one absent.
 * The AppBarLayout root also fills the toolbar field. The image, container and text views are kept
 * in final fields that the private constructor sets once.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tortaro.barcelo.merchandise.R;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class ToolbarDeliveryBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageView imgDetail;

    @NonNull
    public final ImageView imgPdf;

    @NonNull
    public final RelativeLayout rlyPdfLink;

    /**
     * Refers to the same object that getRoot returns, not to a child view.
     */
    @NonNull
    public final AppBarLayout toolbar;

    @NonNull
    public final TextView txtDetail;

    @NonNull
    public final TextView txtvNumberDeliveryPdf;

    @NonNull
    public final TextView txtvTitlePdf;

    @NonNull
    public final TextView txvDescCompany;

    @NonNull
    public final TextView txvNumberOrder;

    private ToolbarDeliveryBinding(
            @NonNull AppBarLayout rootView,
            @NonNull ImageView imgDetail,
            @NonNull ImageView imgPdf,
            @NonNull RelativeLayout rlyPdfLink,
            @NonNull AppBarLayout toolbar,
            @NonNull TextView txtDetail,
            @NonNull TextView txtvNumberDeliveryPdf,
            @NonNull TextView txtvTitlePdf,
            @NonNull TextView txvDescCompany,
            @NonNull TextView txvNumberOrder) {
        this.rootView = rootView;
        this.imgDetail = imgDetail;
        this.imgPdf = imgPdf;
        this.rlyPdfLink = rlyPdfLink;
        this.toolbar = toolbar;
        this.txtDetail = txtDetail;
        this.txtvNumberDeliveryPdf = txtvNumberDeliveryPdf;
        this.txtvTitlePdf = txtvTitlePdf;
        this.txvDescCompany = txvDescCompany;
        this.txvNumberOrder = txvNumberOrder;
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarDeliveryBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the inflater returns the AppBarLayout itself rather than parent.
        // Parent still supplies layout params, and addView attaches the toolbar when requested.
        View root = inflater.inflate(R.layout.toolbar_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarDeliveryBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup so that, after a break, the error path can name
        // exactly which view was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the constructor and
        // falling through to the exception. Lookups run in declaration order, so only the first
        // absent id is reported even when several are absent.
        missingId: {
            id = R.id.imgDetail;
            ImageView imgDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgDetail == null) {
                break missingId;
            }
            id = R.id.imgPdf;
            ImageView imgPdf = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPdf == null) {
                break missingId;
            }
            id = R.id.rlyPdfLink;
            RelativeLayout rlyPdfLink = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlyPdfLink == null) {
                break missingId;
            }
            // The toolbar needs no lookup because it is the root itself; this cast throws
            // ClassCastException if bind receives a root that is not an AppBarLayout.
            AppBarLayout toolbar = (AppBarLayout) rootView;
            id = R.id.txtDetail;
            TextView txtDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtDetail == null) {
                break missingId;
            }
            id = R.id.txtvNumberDeliveryPdf;
            TextView txtvNumberDeliveryPdf = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtvNumberDeliveryPdf == null) {
                break missingId;
            }
            id = R.id.txtvTitlePdf;
            TextView txtvTitlePdf = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtvTitlePdf == null) {
                break missingId;
            }
            id = R.id.txvDescCompany;
            TextView txvDescCompany = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txvDescCompany == null) {
                break missingId;
            }
            id = R.id.txvNumberOrder;
            TextView txvNumberOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txvNumberOrder == null) {
                break missingId;
            }
            return new ToolbarDeliveryBinding((AppBarLayout)rootView, imgDetail, imgPdf, rlyPdfLink, toolbar, txtDetail,
                    txtvNumberDeliveryPdf, txtvTitlePdf, txvDescCompany, txvNumberOrder);
        }
        // getResourceName returns the full resource name. For example, if only imgPdf were absent,
        // the message would end in the package name followed by ":id/imgPdf".
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
