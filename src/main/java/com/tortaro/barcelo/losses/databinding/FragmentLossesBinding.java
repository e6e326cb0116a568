/*
 * Binds the fragment_losses layout to four required views: fabHistoric, loadingViewReg, the
 * ViewPager2 pager and the TabLayout tabs. inflate creates the tree from that layout and passes
 * its root to bind. bind finds each view in turn and builds the binding only if all are present;
 * otherwise it throws, naming the first id not found. The binding itself does not connect tabs to
 * pager.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.tortaro.barcelo.losses.R;

public final class FragmentLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fabHistoric;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private FragmentLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fabHistoric, @NonNull ProgressBar loadingViewReg,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.fabHistoric = fabHistoric;
    this.loadingViewReg = loadingViewReg;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLossesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_losses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLossesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go fabHistoric, loadingViewReg, pager, tabs. If both pager and tabs are absent, the
    // message names pager, because the first failed check breaks out at once.
    missingId: {
      id = R.id.fabHistoric;
      ExtendedFloatingActionButton fabHistoric = ViewBindings.findChildViewById(rootView, id);
      if (fabHistoric == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLossesBinding((ConstraintLayout) rootView, fabHistoric, loadingViewReg,
          pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
