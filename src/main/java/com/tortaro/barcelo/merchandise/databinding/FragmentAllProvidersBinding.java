/*
 * Binds a layout whose root is a FrameLayout and exposes no child views; inflate creates the tree
 * and bind only wraps the root.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentAllProvidersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAllProvidersBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_providers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllProvidersBinding bind(@NonNull View rootView) {
    // With no children to look up, nothing else would touch rootView before the cast, and casting
    // null succeeds, so this check keeps a null root from producing a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the layout's root element is not a FrameLayout.
    return new FragmentAllProvidersBinding((FrameLayout) rootView);
  }
}
