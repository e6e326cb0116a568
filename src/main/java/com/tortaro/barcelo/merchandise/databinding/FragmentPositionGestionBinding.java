/*
 * Binds the fragment_position_gestion layout, rooted in a ConstraintLayout, to one typed field for
 * its ViewPager. Either inflate builds the view tree and passes its root to bind, or a caller
 * hands bind a root that is already inflated. bind fetches the pager by id and, if it is not
 * there, throws a NullPointerException naming that id, so a returned binding always holds a
 * non-null pager.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentPositionGestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager vpMaterial;

  private FragmentPositionGestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager vpMaterial) {
    this.rootView = rootView;
    this.vpMaterial = vpMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionGestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionGestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false lets it supply the root's layout params, and
    // keeps the returned view the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_position_gestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionGestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vpMaterial;
      ViewPager vpMaterial = ViewBindings.findChildViewById(rootView, id);
      if (vpMaterial == null) {
        break missingId;
      }

      return new FragmentPositionGestionBinding((ConstraintLayout) rootView, vpMaterial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
