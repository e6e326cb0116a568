/*
 * Binds the fragment_historical layout's search field, progress bar and recycler list to final
 * fields. Callers either inflate through one of the two inflate methods or pass an existing root
 * to bind. Either way bind must find all three children before it returns, and it throws when one
 * is missing.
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

import com.tortaro.barcelo.merchandise.R;

public final class FragmentHistoricalBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView historicalSearch;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvHistorical;

  private FragmentHistoricalBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView historicalSearch, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvHistorical) {
    this.rootView = rootView;
    this.historicalSearch = historicalSearch;
    this.pbLoading = pbLoading;
    this.rvHistorical = rvHistorical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoricalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoricalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater; the flag is honoured by the explicit addView below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_historical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoricalBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID first so that the code after the labelled block can report the exact
    // view that was not found. The first missing view in the order historicalSearch, pbLoading,
    // rvHistorical stops the search.
    missingId: {
      id = R.id.historicalSearch;
      SearchView historicalSearch = ViewBindings.findChildViewById(rootView, id);
      if (historicalSearch == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvHistorical;
      RecyclerView rvHistorical = ViewBindings.findChildViewById(rootView, id);
      if (rvHistorical == null) {
        break missingId;
      }

      // All three lookups succeeded; a non-ConstraintLayout root makes this cast throw
      // ClassCastException.
      return new FragmentHistoricalBinding((ConstraintLayout) rootView, historicalSearch,
          pbLoading, rvHistorical);
    }
    // The resource name, not the raw integer, goes into the message so a missing view is
    // identifiable from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
