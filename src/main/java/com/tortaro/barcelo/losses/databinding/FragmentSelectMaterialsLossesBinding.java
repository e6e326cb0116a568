/*
 * Gives typed access to the fragment_select_materials_losses layout, which holds a progress bar
 * and a RecyclerView. inflate builds the tree and calls bind; bind finds both children by id,
 * stores them with the root and throws a NullPointerException naming the first id it cannot find.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class FragmentSelectMaterialsLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final RecyclerView rvMaterialsGroup;

  private FragmentSelectMaterialsLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingViewReg, @NonNull RecyclerView rvMaterialsGroup) {
    this.rootView = rootView;
    this.loadingViewReg = loadingViewReg;
    this.rvMaterialsGroup = rvMaterialsGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectMaterialsLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectMaterialsLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so layout parameters can be generated; the root is added to the parent
    // below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_materials_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectMaterialsLossesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Trace: if loadingViewReg is found but rvMaterialsGroup is not, id holds
    // R.id.rvMaterialsGroup when the break reaches the throw below.
    missingId: {
      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.rvMaterialsGroup;
      RecyclerView rvMaterialsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterialsGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentSelectMaterialsLossesBinding((ConstraintLayout) rootView, loadingViewReg,
          rvMaterialsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
