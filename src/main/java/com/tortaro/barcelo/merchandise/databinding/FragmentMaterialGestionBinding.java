/*
 * Binds the fragment_material_gestion layout, a ConstraintLayout root holding one required
 * ViewPager2, to a typed holder. Both inflate overloads pass the root to bind, which returns the
 * holder or throws if the pager is absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentMaterialGestionBinding implements ViewBinding {
  /**
   * Root held privately; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpMaterial;

  private FragmentMaterialGestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpMaterial) {
    this.rootView = rootView;
    this.vpMaterial = vpMaterial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialGestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialGestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, and that path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_material_gestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialGestionBinding bind(@NonNull View rootView) {
    int id;
    // vpMaterial is the only lookup, so any break leaves id equal to its ID and the message names
    // it.
    missingId: {
      id = R.id.vpMaterial;
      ViewPager2 vpMaterial = ViewBindings.findChildViewById(rootView, id);
      if (vpMaterial == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new FragmentMaterialGestionBinding((ConstraintLayout) rootView, vpMaterial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
