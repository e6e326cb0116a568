/*
 * Gives typed access to the progress bar, recycler list and search field of the
 * fragment_fav_providers layout. Both inflate overloads pass the inflated root to bind. bind
 * resolves the three children by ID and either returns a fully populated holder or throws an
 * exception naming the first absent view.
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

public final class FragmentFavProvidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvProvider;

  @NonNull
  public final SearchView svProvider;

  private FragmentFavProvidersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvProvider,
      @NonNull SearchView svProvider) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvProvider = rvProvider;
    this.svProvider = svProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, and with no container its layout parameters are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so attaching happens only through the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fav_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavProvidersBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run pbLoading, rvProvider, svProvider, and id is overwritten before each. A
    // break leaves id on the view that came back null; for example, if only rvProvider is absent,
    // the message names rvProvider.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvProvider;
      RecyclerView rvProvider = ViewBindings.findChildViewById(rootView, id);
      if (rvProvider == null) {
        break missingId;
      }

      id = R.id.svProvider;
      SearchView svProvider = ViewBindings.findChildViewById(rootView, id);
      if (svProvider == null) {
        break missingId;
      }

      // The given root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentFavProvidersBinding((ConstraintLayout) rootView, pbLoading, rvProvider,
          svProvider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
