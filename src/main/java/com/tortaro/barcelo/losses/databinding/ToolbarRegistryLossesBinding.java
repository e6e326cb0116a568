/*
 * Binds the toolbar_registry_losses layout, whose root ConstraintLayout is exposed both through
 * getRoot and as the toolbarLossesRegistry field. inflate inflates the layout unattached, adds it
 * to the given parent if asked, and passes the root to bind. bind resolves the four other required
 * children in a fixed order and throws if any of them is missing.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class ToolbarRegistryLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final ConstraintLayout toolbarLossesRegistry;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvInventoryInfo;

  @NonNull
  public final TextView tvWarehouseCode;

  private ToolbarRegistryLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetails, @NonNull ConstraintLayout toolbarLossesRegistry,
      @NonNull TextView tvDetails, @NonNull TextView tvInventoryInfo,
      @NonNull TextView tvWarehouseCode) {
    this.rootView = rootView;
    this.ivDetails = ivDetails;
    this.toolbarLossesRegistry = toolbarLossesRegistry;
    this.tvDetails = tvDetails;
    this.tvInventoryInfo = tvInventoryInfo;
    this.tvWarehouseCode = tvWarehouseCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRegistryLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRegistryLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params and attaching by hand keeps root as the layout's own
    // root view, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.toolbar_registry_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRegistryLossesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivDetails, tvDetails, tvInventoryInfo, tvWarehouseCode. The first
    // null breaks out with id naming that view, so only the first missing ID is reported even if
    // several are absent.
    missingId: {
      id = R.id.ivDetails;
      ImageView ivDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivDetails == null) {
        break missingId;
      }

      // toolbarLossesRegistry needs no lookup because it is the root view itself, so it cannot be
      // missing and never changes id.
      ConstraintLayout toolbarLossesRegistry = (ConstraintLayout) rootView;

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvInventoryInfo;
      TextView tvInventoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryInfo == null) {
        break missingId;
      }

      id = R.id.tvWarehouseCode;
      TextView tvWarehouseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseCode == null) {
        break missingId;
      }

      return new ToolbarRegistryLossesBinding((ConstraintLayout) rootView, ivDetails,
          toolbarLossesRegistry, tvDetails, tvInventoryInfo, tvWarehouseCode);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
