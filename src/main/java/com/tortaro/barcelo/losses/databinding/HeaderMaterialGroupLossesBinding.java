/*
 * Gives typed access to the header_material_group_losses layout: a divider, an arrow image and two
 * text views inside a ConstraintLayout. inflate builds the tree and calls bind, which finds the
 * four children by id and passes them to the private constructor. The root itself is exposed
 * twice, through getRoot and as clGroup.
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

public final class HeaderMaterialGroupLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Refers to the same object as rootView; bind fills it from the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout clGroup;

  @NonNull
  public final ImageView imArrow;

  @NonNull
  public final TextView tvGroupCode;

  @NonNull
  public final TextView tvGroupName;

  private HeaderMaterialGroupLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ConstraintLayout clGroup, @NonNull ImageView imArrow,
      @NonNull TextView tvGroupCode, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.clGroup = clGroup;
    this.imArrow = imArrow;
    this.tvGroupCode = tvGroupCode;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMaterialGroupLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMaterialGroupLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_material_group_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMaterialGroupLossesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // No lookup and no null check here: the root view itself is used, so this step can fail only
      // through the cast if the root is not a ConstraintLayout.
      ConstraintLayout clGroup = (ConstraintLayout) rootView;

      id = R.id.imArrow;
      ImageView imArrow = ViewBindings.findChildViewById(rootView, id);
      if (imArrow == null) {
        break missingId;
      }

      id = R.id.tvGroupCode;
      TextView tvGroupCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCode == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // rootView and clGroup receive the same object, so changes made through either field affect
      // the same view.
      return new HeaderMaterialGroupLossesBinding((ConstraintLayout) rootView, bottomDivider,
          clGroup, imArrow, tvGroupCode, tvGroupName);
    }
    // Reached only after a break; the message names the missing child, e.g. a name ending in
    // :id/tvGroupName when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
