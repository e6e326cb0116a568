/*
 * Gives typed access to the home screen layout: five navigation buttons and a version TextView
 * inside a LinearLayout root. inflate builds the hierarchy from fragment_home and hands it to
 * bind. bind walks the six ids in order and stops at the first that is absent, throwing with that
 * id's resource name. So a successfully returned binding never has a null field. The home fragment
 * is expected to wire each button's click handling and fill the version text through these fields,
 * and to keep the binding only while its view exists.
 */
package com.tortaro.barcelo.databinding;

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

import com.tortaro.barcelo.R;

// Written by hand in the form that view binding generates (layout fragment_home).
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The same view that bind received, cast to LinearLayout; returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonInventories2;

    @NonNull
    public final Button buttonLosses;

    @NonNull
    public final Button buttonMerchandise;

    @NonNull
    public final Button buttonRequests;

    @NonNull
    public final Button buttonTransfers;

    @NonNull
    public final TextView textviewVersionHome;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Button buttonInventories2,
            @NonNull Button buttonLosses, @NonNull Button buttonMerchandise,
            @NonNull Button buttonRequests, @NonNull Button buttonTransfers,
            @NonNull TextView textviewVersionHome) {
        this.rootView = rootView;
        this.buttonInventories2 = buttonInventories2;
        this.buttonLosses = buttonLosses;
        this.buttonMerchandise = buttonMerchandise;
        this.buttonRequests = buttonRequests;
        this.buttonTransfers = buttonTransfers;
        this.textviewVersionHome = textviewVersionHome;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so that attaching is a separate explicit step controlled by
        // attachToParent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it always names the view whose absence ends the block.
        int id;
        missingId:
        {
            // Six lookups follow in a fixed order. If, say, button_losses and
            // textview_version_home were both missing, the exception would name button_losses,
            // because it is checked second.
            id = R.id.button_inventories2;
            Button buttonInventories2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonInventories2 == null) {
                break missingId;
            }

            id = R.id.button_losses;
            Button buttonLosses = ViewBindings.findChildViewById(rootView, id);
            if (buttonLosses == null) {
                break missingId;
            }

            id = R.id.button_merchandise;
            Button buttonMerchandise = ViewBindings.findChildViewById(rootView, id);
            if (buttonMerchandise == null) {
                break missingId;
            }

            id = R.id.button_requests;
            Button buttonRequests = ViewBindings.findChildViewById(rootView, id);
            if (buttonRequests == null) {
                break missingId;
            }

            id = R.id.button_transfers;
            Button buttonTransfers = ViewBindings.findChildViewById(rootView, id);
            if (buttonTransfers == null) {
                break missingId;
            }

            // The last check; passing it means all six children exist under rootView.
            id = R.id.textview_version_home;
            TextView textviewVersionHome = ViewBindings.findChildViewById(rootView, id);
            if (textviewVersionHome == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout at the top of the layout, otherwise
            // ClassCastException is thrown here instead of the missing-view error.
            return new FragmentHomeBinding((LinearLayout) rootView, buttonInventories2, buttonLosses,
                    buttonMerchandise, buttonRequests, buttonTransfers, textviewVersionHome);
        }
        // Reached only by a break; getResourceName makes the id readable in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
