/*
 * Binds the fragment_init_losses layout, whose only required child is the loadingViewReg
 * ProgressBar. inflate builds the tree and calls bind, which looks up that one view and wraps it,
 * with the root cast to ConstraintLayout, in a new binding.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

public final class FragmentInitLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingViewReg;

  private FragmentInitLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingViewReg) {
    this.rootView = rootView;
    this.loadingViewReg = loadingViewReg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInitLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInitLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_init_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInitLossesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup the block has one exit: if loadingViewReg is not found, the break
    // leaves id set to its id, which becomes a resource name in the exception message.
    missingId: {
      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      return new FragmentInitLossesBinding((ConstraintLayout) rootView, loadingViewReg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
