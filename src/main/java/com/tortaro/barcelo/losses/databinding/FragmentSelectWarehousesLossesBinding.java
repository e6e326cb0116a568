/*
 * Gives typed access to the fragment_select_warehouses_losses layout, which holds two progress
 * bars, a RecyclerView and a SearchView. inflate builds the tree and hands its root to bind; bind
 * finds each child by id, in field order, and either returns a filled binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class FragmentSelectWarehousesLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingViewReg;

  /**
   * A second ProgressBar besides loadingViewReg; both are required, so the layout must contain
   * both ids for bind to succeed.
   */
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvWarehouses;

  @NonNull
  public final SearchView svWarehouses;

  private FragmentSelectWarehousesLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingViewReg, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvWarehouses, @NonNull SearchView svWarehouses) {
    this.rootView = rootView;
    this.loadingViewReg = loadingViewReg;
    this.pbLoading = pbLoading;
    this.rvWarehouses = rvWarehouses;
    this.svWarehouses = svWarehouses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectWarehousesLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectWarehousesLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_warehouses_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectWarehousesLossesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // A break from any failed lookup skips the return and reaches the throw with id still set to
    // that lookup's id.
    missingId: {
      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvWarehouses;
      RecyclerView rvWarehouses = ViewBindings.findChildViewById(rootView, id);
      if (rvWarehouses == null) {
        break missingId;
      }

      id = R.id.svWarehouses;
      SearchView svWarehouses = ViewBindings.findChildViewById(rootView, id);
      if (svWarehouses == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's top
      // view is another type.
      return new FragmentSelectWarehousesLossesBinding((ConstraintLayout) rootView, loadingViewReg,
          pbLoading, rvWarehouses, svWarehouses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
