/*
 * Wraps the fragment_historical_quality layout, whose FrameLayout root holds one required
 * RecyclerView. Inflating or binding either yields a holder with that list or throws, naming the
 * missing ID.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentHistoricalQualityBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike the sibling bindings, so getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvQuality;

  private FragmentHistoricalQualityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvQuality) {
    this.rootView = rootView;
    this.rvQuality = rvQuality;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoricalQualityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoricalQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does it, and it needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_historical_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoricalQualityBinding bind(@NonNull View rootView) {
    int id;
    // With only rvQuality to look up, a break always leaves id equal to rvQuality's ID.
    missingId: {
      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentHistoricalQualityBinding((FrameLayout) rootView, rvQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
