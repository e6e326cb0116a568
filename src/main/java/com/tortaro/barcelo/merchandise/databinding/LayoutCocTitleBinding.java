/*
 * Binds the single tvProduct text view of the layout_coc_title layout, held under a
 * ConstraintLayout root. Inflating leads into bind, which looks up that one view and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.tortaro.barcelo.merchandise.R;

public final class LayoutCocTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvProduct;

  private LayoutCocTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvProduct) {
    this.rootView = rootView;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCocTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCocTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching happens after this.
    View root = inflater.inflate(R.layout.layout_coc_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCocTitleBinding bind(@NonNull View rootView) {
    // With a single view to find, the check throws directly instead of using a labeled block.
    int id = R.id.tvProduct;
    MaterialTextView tvProduct = ViewBindings.findChildViewById(rootView, id);
    if (tvProduct == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
    return new LayoutCocTitleBinding((ConstraintLayout) rootView, tvProduct);
  }
}
