/*
 * Binds the dialog_open_gallery_cam layout: two buttons, a container row, two radio buttons and
 * their radio group under a LinearLayout root. inflate creates the views and hands the root to
 * bind, which resolves the six children by id one after another and returns a binding only when
 * all of them exist. A missing child makes bind throw a NullPointerException whose message carries
 * that child's resource name.
 */
package com.tortaro.barcelo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.core.R;

/**
 * Holds direct references to the dialog's views so callers avoid repeated id lookups; the
 * references are fixed at construction.
 */
public final class DialogOpenGalleryCamBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonCancelDialogImage;

    @NonNull
    public final Button buttonContinueDialogImage;

    @NonNull
    public final LinearLayout lnlDeliveryWithoutCapture;

    @NonNull
    public final RadioButton radioButtonGallery;

    @NonNull
    public final RadioButton radioButtonTakePhoto;

    @NonNull
    public final RadioGroup radioGroupImage;

    private DialogOpenGalleryCamBinding(@NonNull LinearLayout rootView,
            @NonNull Button buttonCancelDialogImage, @NonNull Button buttonContinueDialogImage,
            @NonNull LinearLayout lnlDeliveryWithoutCapture,
            @NonNull RadioButton radioButtonGallery, @NonNull RadioButton radioButtonTakePhoto,
            @NonNull RadioGroup radioGroupImage) {
        this.rootView = rootView;
        this.buttonCancelDialogImage = buttonCancelDialogImage;
        this.buttonContinueDialogImage = buttonContinueDialogImage;
        this.lnlDeliveryWithoutCapture = lnlDeliveryWithoutCapture;
        this.radioButtonGallery = radioButtonGallery;
        this.radioButtonTakePhoto = radioButtonTakePhoto;
        this.radioGroupImage = radioGroupImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so the inflater has no parent from
     * which to build the root's layout params.
     */
    @NonNull
    public static DialogOpenGalleryCamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenGalleryCamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_open_gallery_cam, parent, false);
        // Attaching happens here, after inflation, so the root is always built the same way and is
        // then optionally added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenGalleryCamBinding bind(@NonNull View rootView) {
        int id;
        // Any break below jumps past the return to the error path, with id left at the failing
        // lookup.
        missingId:
        {
            id = R.id.button_cancel_dialog_image;
            Button buttonCancelDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancelDialogImage == null) {
                break missingId;
            }

            id = R.id.button_continue_dialog_image;
            Button buttonContinueDialogImage = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinueDialogImage == null) {
                break missingId;
            }

            id = R.id.lnlDeliveryWithoutCapture;
            LinearLayout lnlDeliveryWithoutCapture = ViewBindings.findChildViewById(rootView, id);
            if (lnlDeliveryWithoutCapture == null) {
                break missingId;
            }

            // The radio buttons are looked up before their group, so a layout missing both a radio
            // button and the group reports the radio button.
            id = R.id.radioButtonGallery;
            RadioButton radioButtonGallery = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonGallery == null) {
                break missingId;
            }

            id = R.id.radioButtonTakePhoto;
            RadioButton radioButtonTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonTakePhoto == null) {
                break missingId;
            }

            id = R.id.radioGroupImage;
            RadioGroup radioGroupImage = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupImage == null) {
                break missingId;
            }

            // The unchecked cast assumes the layout's root is a LinearLayout; any other root type
            // fails here.
            return new DialogOpenGalleryCamBinding((LinearLayout) rootView,
                    buttonCancelDialogImage, buttonContinueDialogImage, lnlDeliveryWithoutCapture,
                    radioButtonGallery, radioButtonTakePhoto, radioGroupImage);
        }
        // Resolves the numeric id to its full resource name in package:type/entry form, so the
        // exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
