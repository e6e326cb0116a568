/*
 * Wraps the toolbar_count_losses layout so code can reach its views as typed fields. The static
 * inflate overloads inflate the layout without attaching it, add it to a parent if asked, and then
 * hand the root to bind. bind looks up the two required TextViews by ID and builds the instance. A
 * missing child makes bind throw rather than return a binding with empty fields, so callers get
 * either every field set or an exception.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class ToolbarCountLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMaterialCode;

  @NonNull
  public final TextView tvMaterialName;

  private ToolbarCountLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMaterialCode, @NonNull TextView tvMaterialName) {
    this.rootView = rootView;
    this.tvMaterialCode = tvMaterialCode;
    this.tvMaterialName = tvMaterialName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCountLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCountLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards lets parent supply layout params while
    // root stays the layout's own root, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.toolbar_count_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCountLossesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path with id still
    // holding the ID that was not found; for example, if only tvMaterialName is absent, its ID
    // ends up in the message.
    missingId: {
      id = R.id.tvMaterialCode;
      TextView tvMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCode == null) {
        break missingId;
      }

      id = R.id.tvMaterialName;
      TextView tvMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new ToolbarCountLossesBinding((ConstraintLayout) rootView, tvMaterialCode,
          tvMaterialName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
