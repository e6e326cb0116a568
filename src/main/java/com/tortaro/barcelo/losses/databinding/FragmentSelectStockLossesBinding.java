/*
 * Gives typed access to the fragment_select_stock_losses layout: a steps area with its own
 * RecyclerView, a second RecyclerView with a SearchView, a progress bar and a ComposeView. inflate
 * builds the tree and calls bind, which looks the six children up by id in field order and passes
 * them to the private constructor. If any is missing, bind throws a NullPointerException whose
 * message carries that child's resource name, so a partly filled binding is never returned.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class FragmentSelectStockLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSteps;

  /**
   * A ComposeView hosts Compose content set through setContent; this binding only holds the
   * reference.
   */
  @NonNull
  public final ComposeView cvWarningDialog;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final RecyclerView rvStocks;

  @NonNull
  public final SearchView svStocks;

  private FragmentSelectStockLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSteps, @NonNull ComposeView cvWarningDialog,
      @NonNull ProgressBar loadingViewReg, @NonNull RecyclerView rvSteps,
      @NonNull RecyclerView rvStocks, @NonNull SearchView svStocks) {
    this.rootView = rootView;
    this.clSteps = clSteps;
    this.cvWarningDialog = cvWarningDialog;
    this.loadingViewReg = loadingViewReg;
    this.rvSteps = rvSteps;
    this.rvStocks = rvStocks;
    this.svStocks = svStocks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStockLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStockLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the layout's own top view; when
    // attachToParent is true it is added to the parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_select_stock_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStockLossesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The lookups stop at the first null, so id names exactly the child that was missing; for
    // example, if only svStocks is absent, all five earlier lookups succeed and id ends as
    // R.id.svStocks.
    missingId: {
      id = R.id.clSteps;
      ConstraintLayout clSteps = ViewBindings.findChildViewById(rootView, id);
      if (clSteps == null) {
        break missingId;
      }

      id = R.id.cvWarningDialog;
      ComposeView cvWarningDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvWarningDialog == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.rvStocks;
      RecyclerView rvStocks = ViewBindings.findChildViewById(rootView, id);
      if (rvStocks == null) {
        break missingId;
      }

      id = R.id.svStocks;
      SearchView svStocks = ViewBindings.findChildViewById(rootView, id);
      if (svStocks == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new FragmentSelectStockLossesBinding((ConstraintLayout) rootView, clSteps,
          cvWarningDialog, loadingViewReg, rvSteps, rvStocks, svStocks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
