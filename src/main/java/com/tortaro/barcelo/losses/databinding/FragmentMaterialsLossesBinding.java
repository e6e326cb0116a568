/*
 * Binds the fragment_materials_losses layout to four required views: a ViewPager2, a
 * RippleBackground, a framework SearchView and a TabLayout. Either inflate overload builds the
 * tree and calls bind. bind finds the views in that order and constructs the binding only when all
 * of them exist. Otherwise it throws with the resource name of the first id not found.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tortaro.barcelo.losses.R;
import com.skyfishjy.library.RippleBackground;

public final class FragmentMaterialsLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RippleBackground rippleVoice;

  /**
   * svMaterials is android.widget.SearchView, not the AndroidX appcompat one, so code using it
   * must call the framework class's API.
   */
  @NonNull
  public final SearchView svMaterials;

  @NonNull
  public final TabLayout tabs;

  private FragmentMaterialsLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 pager, @NonNull RippleBackground rippleVoice,
      @NonNull SearchView svMaterials, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.pager = pager;
    this.rippleVoice = rippleVoice;
    this.svMaterials = svMaterials;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialsLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialsLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true and a null parent,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_materials_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialsLossesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup exits the block with id naming that view. For instance, a layout without
    // svMaterials yields a message built from R.id.svMaterials's resource name, and tabs is never
    // looked up.
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rippleVoice;
      RippleBackground rippleVoice = ViewBindings.findChildViewById(rootView, id);
      if (rippleVoice == null) {
        break missingId;
      }

      id = R.id.svMaterials;
      SearchView svMaterials = ViewBindings.findChildViewById(rootView, id);
      if (svMaterials == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentMaterialsLossesBinding((ConstraintLayout) rootView, pager, rippleVoice,
          svMaterials, tabs);
    }
    // getResourceName gives the full package:type/entry form, which is what the exception message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
