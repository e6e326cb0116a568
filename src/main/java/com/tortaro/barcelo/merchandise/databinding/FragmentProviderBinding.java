/*
 * Binds the fragment_provider layout, rooted in a ConstraintLayout, to typed fields for a loading
 * ProgressBar, a Material TabLayout and a ViewPager. Both inflate overloads end in bind. bind
 * checks pbLoading, then tlProvider, then vpProvider, and throws a NullPointerException naming the
 * first id it cannot find. The tab layout and pager are handed out together only from that one
 * successful lookup.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentProviderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TabLayout tlProvider;

  @NonNull
  public final ViewPager vpProvider;

  private FragmentProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull TabLayout tlProvider,
      @NonNull ViewPager vpProvider) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tlProvider = tlProvider;
    this.vpProvider = vpProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root,
    // so the following addView and bind both act on it.
    View root = inflater.inflate(R.layout.fragment_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProviderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because ids are checked in this order, a layout missing both tlProvider and vpProvider
    // reports only tlProvider.
    missingId: {
      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tlProvider;
      TabLayout tlProvider = ViewBindings.findChildViewById(rootView, id);
      if (tlProvider == null) {
        break missingId;
      }

      id = R.id.vpProvider;
      ViewPager vpProvider = ViewBindings.findChildViewById(rootView, id);
      if (vpProvider == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentProviderBinding((ConstraintLayout) rootView, pbLoading, tlProvider,
          vpProvider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
