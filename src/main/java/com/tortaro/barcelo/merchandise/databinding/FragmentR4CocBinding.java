/*
 * Binds the fragment_r4_coc layout, rooted in a ConstraintLayout, to typed fields for a
 * FrameLayout, two buttons, a ProgressBar and a RecyclerView. inflate builds the tree and passes
 * it to bind, which fetches the five views by id in alphabetical order of field name. It throws a
 * NullPointerException naming the first absent id. The private constructor is reached only after
 * all five lookups succeed, so every public field is non-null.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentR4CocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fmLoading;

  /**
   * This field is typed as a plain Button while mbOtherProduct is a MaterialButton. bind requests
   * each view under its field's type, so the element behind mbOtherProduct has to be a
   * MaterialButton for that assignment to hold.
   */
  @NonNull
  public final Button mbApply;

  @NonNull
  public final MaterialButton mbOtherProduct;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvQuality;

  private FragmentR4CocBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fmLoading, @NonNull Button mbApply,
      @NonNull MaterialButton mbOtherProduct, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvQuality) {
    this.rootView = rootView;
    this.fmLoading = fmLoading;
    this.mbApply = mbApply;
    this.mbOtherProduct = mbOtherProduct;
    this.pbLoading = pbLoading;
    this.rvQuality = rvQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentR4CocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentR4CocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent true it must be
    // non-null, because the root is then added to it by hand.
    View root = inflater.inflate(R.layout.fragment_r4_coc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentR4CocBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with fmLoading and mbApply present but mbOtherProduct absent, the break leaves id
    // at R.id.mbOtherProduct, and pbLoading and rvQuality are not searched.
    missingId: {
      id = R.id.fmLoading;
      FrameLayout fmLoading = ViewBindings.findChildViewById(rootView, id);
      if (fmLoading == null) {
        break missingId;
      }

      id = R.id.mbApply;
      Button mbApply = ViewBindings.findChildViewById(rootView, id);
      if (mbApply == null) {
        break missingId;
      }

      id = R.id.mbOtherProduct;
      MaterialButton mbOtherProduct = ViewBindings.findChildViewById(rootView, id);
      if (mbOtherProduct == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      return new FragmentR4CocBinding((ConstraintLayout) rootView, fmLoading, mbApply,
          mbOtherProduct, pbLoading, rvQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
