/*
 * Binds the fragment_pending_losses layout to four required views: the
 * ExtendedFloatingActionButton fabHistoric, the FloatingActionButton fabNewItem, the
 * loadingViewReg ProgressBar and the RecyclerView rvPending. inflate creates the view tree and
 * passes its root to bind, which finds each view in that order and returns a binding only if all
 * were found. The RecyclerView gets no adapter or layout manager here, so it shows nothing until
 * they are set on it.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tortaro.barcelo.losses.R;

public final class FragmentPendingLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ExtendedFloatingActionButton while fabNewItem is a plain FloatingActionButton, so
   * changing either view's class in the layout must be matched by the field type here.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabHistoric;

  @NonNull
  public final FloatingActionButton fabNewItem;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final RecyclerView rvPending;

  private FragmentPendingLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabHistoric, @NonNull FloatingActionButton fabNewItem,
      @NonNull ProgressBar loadingViewReg, @NonNull RecyclerView rvPending) {
    this.rootView = rootView;
    this.fabHistoric = fabHistoric;
    this.fabNewItem = fabNewItem;
    this.loadingViewReg = loadingViewReg;
    this.rvPending = rvPending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no container for the root's layout_ attributes and no attachment; the
   * caller adds the root itself.
   */
  @NonNull
  public static FragmentPendingLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pending_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingLossesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first id not found, in the order fabHistoric, fabNewItem, loadingViewReg, rvPending,
    // stops the search and is reported by resource name.
    missingId: {
      id = R.id.fabHistoric;
      ExtendedFloatingActionButton fabHistoric = ViewBindings.findChildViewById(rootView, id);
      if (fabHistoric == null) {
        break missingId;
      }

      id = R.id.fabNewItem;
      FloatingActionButton fabNewItem = ViewBindings.findChildViewById(rootView, id);
      if (fabNewItem == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.rvPending;
      RecyclerView rvPending = ViewBindings.findChildViewById(rootView, id);
      if (rvPending == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPendingLossesBinding((ConstraintLayout) rootView, fabHistoric, fabNewItem,
          loadingViewReg, rvPending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
