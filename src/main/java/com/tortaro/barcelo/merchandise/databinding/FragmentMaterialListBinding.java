/*
 * Binds the views of the fragment_material_list layout to typed fields. An inflate overload builds
 * the view tree and hands its root to bind, which looks up five required views beneath that root;
 * only when all five are found does it wrap them, together with the root, in a new instance. The
 * instance keeps no other state, and its fields cannot change after bind returns. If any view is
 * absent, bind throws instead of returning a partly filled binding.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentMaterialListBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddMaterial;

  @NonNull
  public final LinearLayout lnlMaterialListHeader;

  @NonNull
  public final RecyclerView rvListMaterial;

  @NonNull
  public final SearchView searchMaterial;

  @NonNull
  public final TextView txtDescriptionMaterialList;

  /**
   * Reached only from bind, after every lookup has returned non-null, so none of the public fields
   * can hold null.
   */
  private FragmentMaterialListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddMaterial, @NonNull LinearLayout lnlMaterialListHeader,
      @NonNull RecyclerView rvListMaterial, @NonNull SearchView searchMaterial,
      @NonNull TextView txtDescriptionMaterialList) {
    this.rootView = rootView;
    this.fabAddMaterial = fabAddMaterial;
    this.lnlMaterialListHeader = lnlMaterialListHeader;
    this.rvListMaterial = rvListMaterial;
    this.searchMaterial = searchMaterial;
    this.txtDescriptionMaterialList = txtDescriptionMaterialList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller has to place getRoot() into the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params still apply to the root,
    // while attaching is left to the check below. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The lookups run in this order, so the first absent id decides the message. If fabAddMaterial
    // is found but lnlMaterialListHeader is not, id still holds R.id.lnlMaterialListHeader at the
    // break, and the last three views are never looked up.
    missingId: {
      id = R.id.fabAddMaterial;
      FloatingActionButton fabAddMaterial = ViewBindings.findChildViewById(rootView, id);
      if (fabAddMaterial == null) {
        break missingId;
      }

      id = R.id.lnlMaterialListHeader;
      LinearLayout lnlMaterialListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnlMaterialListHeader == null) {
        break missingId;
      }

      id = R.id.rvListMaterial;
      RecyclerView rvListMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvListMaterial == null) {
        break missingId;
      }

      id = R.id.searchMaterial;
      SearchView searchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (searchMaterial == null) {
        break missingId;
      }

      id = R.id.txtDescriptionMaterialList;
      TextView txtDescriptionMaterialList = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionMaterialList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentMaterialListBinding((ConstraintLayout) rootView, fabAddMaterial,
          lnlMaterialListHeader, rvListMaterial, searchMaterial, txtDescriptionMaterialList);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
