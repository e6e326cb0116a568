/*
 * Binds the two buttons and the title text of the layout_coc layout to final fields under a
 * ConstraintLayout root. The inflate overloads build the view tree and pass it to bind, which
 * looks up rbDown, rbUp and tvTitle in that order. The first missing view aborts with an exception
 * naming its id, so the private constructor only ever receives non-null views.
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

public final class LayoutCocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton rbDown;

  @NonNull
  public final MaterialButton rbUp;

  @NonNull
  public final TextView tvTitle;

  private LayoutCocBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton rbDown,
      @NonNull MaterialButton rbUp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rbDown = rbDown;
    this.rbUp = rbUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, comes back to bind.
    View root = inflater.inflate(R.layout.layout_coc, parent, false);
    // attachToParent true requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCocBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break leaves id set to the view that was not found, for example R.id.rbUp when rbDown
    // exists but rbUp does not.
    missingId: {
      id = R.id.rbDown;
      MaterialButton rbDown = ViewBindings.findChildViewById(rootView, id);
      if (rbDown == null) {
        break missingId;
      }

      id = R.id.rbUp;
      MaterialButton rbUp = ViewBindings.findChildViewById(rootView, id);
      if (rbUp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutCocBinding((ConstraintLayout) rootView, rbDown, rbUp, tvTitle);
    }
    // Turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
