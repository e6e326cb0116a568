/*
 * Inflates or attaches the spinner_order_filter layout, a RelativeLayout root containing one
 * TextView. bind makes a single lookup for that TextView. If the lookup fails, bind throws a
 * NullPointerException naming the id. If it succeeds, bind casts the root and wraps both views.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class SpinnerOrderFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvNameOrder;

  private SpinnerOrderFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvNameOrder) {
    this.rootView = rootView;
    this.tvNameOrder = tvNameOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerOrderFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(R.layout.spinner_order_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerOrderFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvNameOrder;
      TextView tvNameOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOrder == null) {
        break missingId;
      }

      // The cast runs only after tvNameOrder is found, so a missing child is reported before a
      // wrong root type.
      return new SpinnerOrderFilterBinding((RelativeLayout) rootView, tvNameOrder);
    }
    // The single possible break leaves id set to R.id.tvNameOrder, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
