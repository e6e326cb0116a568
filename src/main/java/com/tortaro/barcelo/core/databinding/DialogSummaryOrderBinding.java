/*
 * Binds the dialog_summary_order layout and exposes two buttons, two container rows and seven text
 * views found under a LinearLayout root. inflate turns the layout into views and passes the root
 * to bind, the single place that builds a binding. bind resolves the eleven children one by one in
 * the order of the fields. It stops at the first one that is absent and turns it into a
 * NullPointerException naming that view.
 */
package com.tortaro.barcelo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.core.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while dialog code
 * uses the typed fields.
 */
public final class DialogSummaryOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonCancelDialogSummaryOrder;

    @NonNull
    public final Button buttonCreateDialogSummaryOrder;

    @NonNull
    public final LinearLayout llWarehouse;

    /**
     * The same id name appears in the gallery and camera dialog binding; each binding searches
     * only its own tree, so the two do not clash.
     */
    @NonNull
    public final LinearLayout lnlDeliveryWithoutCapture;

    @NonNull
    public final TextView tvNumberMaterial;

    @NonNull
    public final TextView tvTotalReturns;

    @NonNull
    public final TextView tvWarningImages;

    @NonNull
    public final TextView txtvNameProviderDialog;

    @NonNull
    public final TextView txtvNameReceiverDialog;

    @NonNull
    public final TextView txtvNumberDeliveryDialog;

    @NonNull
    public final TextView txtvNumberOrderDialog;

    /**
     * Private so that only bind, after confirming every child exists, can create an instance; the
     * argument order matches the field order.
     */
    private DialogSummaryOrderBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCancelDialogSummaryOrder,
            @NonNull Button buttonCreateDialogSummaryOrder, @NonNull LinearLayout llWarehouse,
            @NonNull LinearLayout lnlDeliveryWithoutCapture, @NonNull TextView tvNumberMaterial,
            @NonNull TextView tvTotalReturns, @NonNull TextView tvWarningImages,
            @NonNull TextView txtvNameProviderDialog, @NonNull TextView txtvNameReceiverDialog,
            @NonNull TextView txtvNumberDeliveryDialog, @NonNull TextView txtvNumberOrderDialog) {
        this.rootView = rootView;
        this.buttonCancelDialogSummaryOrder = buttonCancelDialogSummaryOrder;
        this.buttonCreateDialogSummaryOrder = buttonCreateDialogSummaryOrder;
        this.llWarehouse = llWarehouse;
        this.lnlDeliveryWithoutCapture = lnlDeliveryWithoutCapture;
        this.tvNumberMaterial = tvNumberMaterial;
        this.tvTotalReturns = tvTotalReturns;
        this.tvWarningImages = tvWarningImages;
        this.txtvNameProviderDialog = txtvNameProviderDialog;
        this.txtvNameReceiverDialog = txtvNameReceiverDialog;
        this.txtvNumberDeliveryDialog = txtvNumberDeliveryDialog;
        this.txtvNumberOrderDialog = txtvNumberOrderDialog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSummaryOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root has no parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSummaryOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the inflater returns the
        // root itself rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.dialog_summary_order, parent, false);
        // Adding the root after inflation gives the same result as attaching during inflation,
        // while root keeps pointing at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSummaryOrderBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block lets each failed lookup leave with a single break instead of repeating
        // the error-building code eleven times.
        missingId:
        {
            // The buttons are checked first; if both the cancel button and tvWarningImages were
            // missing, only the cancel button would be reported.
            id = R.id.button_cancel_dialog_summary_order;
            Button buttonCancelDialogSummaryOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelDialogSummaryOrder == null) {
                break missingId;
            }

            id = R.id.button_create_dialog_summary_order;
            Button buttonCreateDialogSummaryOrder = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreateDialogSummaryOrder == null) {
                break missingId;
            }

            id = R.id.llWarehouse;
            LinearLayout llWarehouse = ViewBindings.findChildViewById(rootView, id);
            if (llWarehouse == null) {
                break missingId;
            }

            id = R.id.lnlDeliveryWithoutCapture;
            LinearLayout lnlDeliveryWithoutCapture = ViewBindings.findChildViewById(rootView, id);
            if (lnlDeliveryWithoutCapture == null) {
                break missingId;
            }

            id = R.id.tvNumberMaterial;
            TextView tvNumberMaterial = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberMaterial == null) {
                break missingId;
            }

            id = R.id.tvTotalReturns;
            TextView tvTotalReturns = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalReturns == null) {
                break missingId;
            }

            id = R.id.tvWarningImages;
            TextView tvWarningImages = ViewBindings.findChildViewById(rootView, id);
            if (tvWarningImages == null) {
                break missingId;
            }

            id = R.id.txtv_name_provider_dialog;
            TextView txtvNameProviderDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtvNameProviderDialog == null) {
                break missingId;
            }

            id = R.id.txtv_name_receiver_dialog;
            TextView txtvNameReceiverDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtvNameReceiverDialog == null) {
                break missingId;
            }

            id = R.id.txtv_number_delivery_dialog;
            TextView txtvNumberDeliveryDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtvNumberDeliveryDialog == null) {
                break missingId;
            }

            id = R.id.txtv_number_order_dialog;
            TextView txtvNumberOrderDialog = ViewBindings.findChildViewById(rootView, id);
            if (txtvNumberOrderDialog == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the root cast still requires
            // the layout root to be a LinearLayout.
            return new DialogSummaryOrderBinding((LinearLayout) rootView,
                    buttonCancelDialogSummaryOrder, buttonCreateDialogSummaryOrder, llWarehouse,
                    lnlDeliveryWithoutCapture, tvNumberMaterial, tvTotalReturns, tvWarningImages,
                    txtvNameProviderDialog, txtvNameReceiverDialog, txtvNumberDeliveryDialog,
                    txtvNumberOrderDialog);
        }
        // getResourceName gives the package, type and entry of the id, so the message identifies
        // exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning null, so no caller ever sees a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
