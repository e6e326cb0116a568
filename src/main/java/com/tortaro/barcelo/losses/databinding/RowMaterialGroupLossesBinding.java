/*
 * Holds typed references to the views of one grouped material row: a header, itself wrapped in its
 * own binding, and a RecyclerView for the group's items. Both inflate calls build the view tree
 * and pass its root to bind. Bind looks up each required child by id in a fixed order, then either
 * returns a finished holder or throws naming the first id it failed to find.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

/**
 * LayoutBinding of layout: row_material_group_losses.xml
 */
public final class RowMaterialGroupLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderMaterialGroupLossesBinding groupHeader;

  @NonNull
  public final RecyclerView rvMaterials;

  private RowMaterialGroupLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderMaterialGroupLossesBinding groupHeader,
      @NonNull RecyclerView rvMaterials) {
    this.rootView = rootView;
    this.groupHeader = groupHeader;
    this.rvMaterials = rvMaterials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate with default parameters, without attaching to a parent.
   */
  @NonNull
  public static RowMaterialGroupLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static RowMaterialGroupLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false lets the parent's layout parameters apply to the
        // root without attaching it; attaching happens only when asked, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.row_material_group_losses,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static RowMaterialGroupLossesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // throw below names exactly that view; e.g. a missing rvMaterials leaves id equal to
    // R.id.rvMaterials.
    missingId: {
      id = R.id.groupHeader;
      View groupHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupHeader == null) {
        break missingId;
      }
      HeaderMaterialGroupLossesBinding binding_groupHeader = HeaderMaterialGroupLossesBinding.bind(groupHeader);

      id = R.id.rvMaterials;
      RecyclerView rvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterials == null) {
        break missingId;
      }

      return new RowMaterialGroupLossesBinding((ConstraintLayout) rootView, binding_groupHeader,
          rvMaterials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
