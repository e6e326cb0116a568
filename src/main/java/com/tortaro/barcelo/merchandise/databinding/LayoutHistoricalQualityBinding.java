/*
 * Binds the rbDown and rbUp buttons and the tvTitle text of the layout_historical_quality layout
 * to final fields. Its ids and bind order match LayoutCocBinding, but it inflates a different
 * layout. Inflating with either overload ends in bind, which checks each view in turn and throws
 * on the first one missing, so a built instance never holds null.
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

public final class LayoutHistoricalQualityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton rbDown;

  @NonNull
  public final MaterialButton rbUp;

  @NonNull
  public final TextView tvTitle;

  private LayoutHistoricalQualityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton rbDown, @NonNull MaterialButton rbUp, @NonNull TextView tvTitle) {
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
  public static LayoutHistoricalQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoricalQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.layout_historical_quality, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoricalQualityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The first failed lookup breaks out with id still set to it, so a missing tvTitle produces a
    // message naming tvTitle.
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

      return new LayoutHistoricalQualityBinding((ConstraintLayout) rootView, rbDown, rbUp,
          tvTitle);
    }
    // getResourceName gives the id's package:type/name text, which the thrown message includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
