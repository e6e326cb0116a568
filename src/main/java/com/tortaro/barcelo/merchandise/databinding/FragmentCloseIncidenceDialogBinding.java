/*
 * Binds a dialog layout: a ConstraintLayout root with cancel and OK buttons and a text view for a
 * description. The inflate methods build the tree and delegate to bind, which resolves the three
 * children in order and stores them in final fields. If a child is not found, bind throws a
 * NullPointerException naming the first one missing.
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

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentCloseIncidenceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final MaterialButton mbOk;

  @NonNull
  public final TextView tvDescriptionInc;

  /**
   * Private, so a binding exists only after bind has found every view; getRoot later returns the
   * same root given here.
   */
  private FragmentCloseIncidenceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbCancel, @NonNull MaterialButton mbOk,
      @NonNull TextView tvDescriptionInc) {
    this.rootView = rootView;
    this.mbCancel = mbCancel;
    this.mbOk = mbOk;
    this.tvDescriptionInc = tvDescriptionInc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseIncidenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseIncidenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the addView below when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_close_incidence_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseIncidenceDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, R.id.mbCancel);
      if (mbCancel == null) {
        id = R.id.mbCancel;
        break missingId;
      }
      MaterialButton mbOk = ViewBindings.findChildViewById(rootView, R.id.mbOk);
      if (mbOk == null) {
        id = R.id.mbOk;
        break missingId;
      }
      TextView tvDescriptionInc = ViewBindings.findChildViewById(rootView, R.id.tvDescriptionInc);
      if (tvDescriptionInc == null) {
        id = R.id.tvDescriptionInc;
        break missingId;
      }
      // Requires the layout's root element to be a ConstraintLayout; the cast throws a
      // ClassCastException otherwise.
      return new FragmentCloseIncidenceDialogBinding((ConstraintLayout) rootView, mbCancel, mbOk,
          tvDescriptionInc);
    }
    // For example, a missing mbOk yields a message ending in id/mbOk, since getResourceName
    // returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
