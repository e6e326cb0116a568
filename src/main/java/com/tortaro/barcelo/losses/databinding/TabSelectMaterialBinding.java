/*
 * Holds typed references to the views of one material-selection tab: a separator container, an
 * icon and a title. Inflating builds the tree and passes its root to bind. Bind checks the three
 * ids in order, then either returns the holder or throws a NullPointerException naming the first
 * id not found.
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
 * LayoutBinding of layout: tab_select_material.xml
 */
public final class TabSelectMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSeparator;

  @NonNull
  public final ImageView ivIconTab;

  @NonNull
  public final TextView tvTitleTab;

  private TabSelectMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeparator, @NonNull ImageView ivIconTab,
      @NonNull TextView tvTitleTab) {
    this.rootView = rootView;
    this.clSeparator = clSeparator;
    this.ivIconTab = ivIconTab;
    this.tvTitleTab = tvTitleTab;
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
  public static TabSelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come from no container until one adds it.
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static TabSelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent's layout parameters apply; the flag
        // set to true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.tab_select_material,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static TabSelectMaterialBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id holding that id, e.g. a missing tvTitleTab after
    // clSeparator and ivIconTab are found puts R.id.tvTitleTab in the message.
    missingId: {
      id = R.id.clSeparator;
      ConstraintLayout clSeparator = ViewBindings.findChildViewById(rootView, id);
      if (clSeparator == null) {
        break missingId;
      }

      id = R.id.ivIconTab;
      ImageView ivIconTab = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTab == null) {
        break missingId;
      }

      id = R.id.tvTitleTab;
      TextView tvTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTab == null) {
        break missingId;
      }

      // No field here is the root itself; the cast still requires a ConstraintLayout or throws
      // ClassCastException.
      return new TabSelectMaterialBinding((ConstraintLayout) rootView, clSeparator, ivIconTab,
          tvTitleTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
