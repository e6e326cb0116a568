/*
 * Binds the fragment_pending layout to four typed fields: a progress bar, a MaterialButton, a
 * search view and a RecyclerView. It follows the same inflate-then-bind path as
 * FragmentMaterialListBinding. inflate builds the view tree, bind checks that each required id
 * exists under the root, and the private constructor stores the views only when all four were
 * found. A missing id ends in a NullPointerException that names it.
 */
package com.tortaro.barcelo.merchandise.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingViewAlb;

  @NonNull
  public final MaterialButton mbWithoutOrder;

  @NonNull
  public final SearchView pendingSearch;

  @NonNull
  public final RecyclerView rvPendings;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private FragmentPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingViewAlb, @NonNull MaterialButton mbWithoutOrder,
      @NonNull SearchView pendingSearch, @NonNull RecyclerView rvPendings) {
    this.rootView = rootView;
    this.loadingViewAlb = loadingViewAlb;
    this.mbWithoutOrder = mbWithoutOrder;
    this.pendingSearch = pendingSearch;
    this.rvPendings = rvPendings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching waits for the flag. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Example: if only rvPendings is missing, the first three lookups succeed and id becomes
    // R.id.rvPendings. The break then skips the return, so the exception names rvPendings.
    missingId: {
      id = R.id.loadingViewAlb;
      ProgressBar loadingViewAlb = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewAlb == null) {
        break missingId;
      }

      id = R.id.mbWithoutOrder;
      MaterialButton mbWithoutOrder = ViewBindings.findChildViewById(rootView, id);
      if (mbWithoutOrder == null) {
        break missingId;
      }

      id = R.id.pendingSearch;
      SearchView pendingSearch = ViewBindings.findChildViewById(rootView, id);
      if (pendingSearch == null) {
        break missingId;
      }

      id = R.id.rvPendings;
      RecyclerView rvPendings = ViewBindings.findChildViewById(rootView, id);
      if (rvPendings == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentPendingBinding((ConstraintLayout) rootView, loadingViewAlb, mbWithoutOrder,
          pendingSearch, rvPendings);
    }
    // The full resource name of the id that was missing goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
