/*
 * Holds typed references to the views of one material row: a status image, a divider, nested
 * containers and four text fields for code, name, quantity and unit. Inflating builds the tree and
 * hands its root to bind, which checks eight child ids in a fixed order and fails on the first one
 * absent. The root must be a ConstraintLayout, because bind casts it and also exposes it a second
 * time as llRowMaterial.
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

/**
 * LayoutBinding of layout: row_material_losses.xml
 */
public final class RowMaterialLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ConstraintLayout llRowMaterial;

  @NonNull
  public final TextView tvMaterialCode;

  @NonNull
  public final TextView tvMaterialName;

  @NonNull
  public final TextView tvMaterialQuantity;

  @NonNull
  public final TextView tvMaterialUnit;

  private RowMaterialLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView ivStatus,
      @NonNull ConstraintLayout llRowMaterial, @NonNull TextView tvMaterialCode,
      @NonNull TextView tvMaterialName, @NonNull TextView tvMaterialQuantity,
      @NonNull TextView tvMaterialUnit) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clContent = clContent;
    this.constraintLayout3 = constraintLayout3;
    this.ivStatus = ivStatus;
    this.llRowMaterial = llRowMaterial;
    this.tvMaterialCode = tvMaterialCode;
    this.tvMaterialName = tvMaterialName;
    this.tvMaterialQuantity = tvMaterialQuantity;
    this.tvMaterialUnit = tvMaterialUnit;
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
  public static RowMaterialLossesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's own
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static RowMaterialLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root layout parameters from that parent without
        // attaching it; when attachToParent is true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.row_material_losses,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static RowMaterialLossesBinding bind(@NonNull View rootView) {
    int id;
    // Each check that finds no view jumps past the return with id holding the id just tried; e.g.
    // if tvMaterialQuantity is absent, the six lookups before it succeed and the message names
    // tvMaterialQuantity's resource.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.clContent;
      // The found view comes back typed to the variable it is assigned to, so a view with this id
      // that is not a ConstraintLayout fails with a ClassCastException rather than the missing-id
      // exception.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // No lookup here: llRowMaterial is the root view itself, so it and getRoot refer to the same
      // object, and a root of another type throws ClassCastException.
      ConstraintLayout llRowMaterial = (ConstraintLayout) rootView;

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

      id = R.id.tvMaterialQuantity;
      TextView tvMaterialQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialQuantity == null) {
        break missingId;
      }

      id = R.id.tvMaterialUnit;
      TextView tvMaterialUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialUnit == null) {
        break missingId;
      }

      return new RowMaterialLossesBinding((ConstraintLayout) rootView, bottomDivider, clContent,
          constraintLayout3, ivStatus, llRowMaterial, tvMaterialCode, tvMaterialName,
          tvMaterialQuantity, tvMaterialUnit);
    }
    // The numeric id is turned back into its resource name for the message; callers see a
    // NullPointerException, not a resource error, for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
