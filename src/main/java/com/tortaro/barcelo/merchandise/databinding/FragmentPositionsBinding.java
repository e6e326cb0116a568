/*
 * Binds the fragment_positions layout, rooted in a ConstraintLayout, to typed fields for its
 * RecyclerView, SearchView and description TextView. inflate creates the tree and delegates to
 * bind, which looks the three views up by id in a fixed order and builds an instance only once all
 * are found.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentPositionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvListMaterial;

  @NonNull
  public final SearchView svMaterial;

  @NonNull
  public final TextView tvDescriptionMaterialList;

  private FragmentPositionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvListMaterial, @NonNull SearchView svMaterial,
      @NonNull TextView tvDescriptionMaterialList) {
    this.rootView = rootView;
    this.rvListMaterial = rvListMaterial;
    this.svMaterial = svMaterial;
    this.tvDescriptionMaterialList = tvDescriptionMaterialList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching happens below, so a non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_positions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if rvListMaterial is found but svMaterial is not, id still holds R.id.svMaterial at
    // the break, so the message ends with the resource name of svMaterial in package:id/svMaterial
    // form, and tvDescriptionMaterialList is never searched.
    missingId: {
      id = R.id.rvListMaterial;
      RecyclerView rvListMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvListMaterial == null) {
        break missingId;
      }

      id = R.id.svMaterial;
      SearchView svMaterial = ViewBindings.findChildViewById(rootView, id);
      if (svMaterial == null) {
        break missingId;
      }

      id = R.id.tvDescriptionMaterialList;
      TextView tvDescriptionMaterialList = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionMaterialList == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException instead of the missing-view message.
      return new FragmentPositionsBinding((ConstraintLayout) rootView, rvListMaterial, svMaterial,
          tvDescriptionMaterialList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
