/*
 * Binds a date dialog layout: a ConstraintLayout root with a DatePicker, accept and cancel buttons
 * and a text view for an expiration date. inflate builds the tree and hands it to bind, which
 * resolves the four children in order and keeps them in final fields. The first child not found
 * stops binding with a NullPointerException naming that resource.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final MaterialButton mbAccept;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final TextView tvDateExpiration;

  private DialogDateBinding(@NonNull ConstraintLayout rootView, @NonNull DatePicker datePicker,
      @NonNull MaterialButton mbAccept, @NonNull MaterialButton mbCancel,
      @NonNull TextView tvDateExpiration) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.mbAccept = mbAccept;
    this.mbCancel = mbCancel;
    this.tvDateExpiration = tvDateExpiration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent without being attached; attachment, when
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The id looked up is date_picker, so if the picker is missing the message ends in
      // id/date_picker rather than the field name datePicker.
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, R.id.date_picker);
      if (datePicker == null) {
        id = R.id.date_picker;
        break missingId;
      }
      MaterialButton mbAccept = ViewBindings.findChildViewById(rootView, R.id.mbAccept);
      if (mbAccept == null) {
        id = R.id.mbAccept;
        break missingId;
      }
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, R.id.mbCancel);
      if (mbCancel == null) {
        id = R.id.mbCancel;
        break missingId;
      }
      TextView tvDateExpiration = ViewBindings.findChildViewById(rootView, R.id.tvDateExpiration);
      if (tvDateExpiration == null) {
        id = R.id.tvDateExpiration;
        break missingId;
      }
      // Reached only when all four lookups succeed; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new DialogDateBinding((ConstraintLayout) rootView, datePicker, mbAccept, mbCancel,
          tvDateExpiration);
    }
    // getResourceName turns the numeric id into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
