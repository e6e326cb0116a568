/*
 * Binds the fragment_entries layout. Its root is itself exposed as fragmentEntries, and a
 * TabLayout and a MerchandiseViewPager are found beneath it. As in the other bindings here, both
 * inflate overloads end in bind, which throws if either child id is missing or a root of another
 * class is supplied.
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

import com.google.android.material.tabs.TabLayout;
import com.tortaro.barcelo.merchandise.R;
import com.tortaro.barcelo.merchandise.entries.viewmodel.MerchandiseViewPager;

public final class FragmentEntriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the view getRoot returns, because bind sets both from the one
   * rootView.
   */
  @NonNull
  public final ConstraintLayout fragmentEntries;

  @NonNull
  public final TabLayout tablayoutEntries;

  @NonNull
  public final MerchandiseViewPager viewpagerEntries;

  private FragmentEntriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentEntries, @NonNull TabLayout tablayoutEntries,
      @NonNull MerchandiseViewPager viewpagerEntries) {
    this.rootView = rootView;
    this.fragmentEntries = fragmentEntries;
    this.tablayoutEntries = tablayoutEntries;
    this.viewpagerEntries = viewpagerEntries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the layout root, not the parent, is returned and passed
    // to bind. A true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_entries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the view carrying this id, so it is taken by cast rather than looked up;
      // findChildViewById searches only below rootView and would not find it. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any child lookup.
      ConstraintLayout fragmentEntries = (ConstraintLayout) rootView;

      id = R.id.tablayoutEntries;
      TabLayout tablayoutEntries = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutEntries == null) {
        break missingId;
      }

      id = R.id.viewpagerEntries;
      // The assignment casts the found view, so a view with this id of any other class throws
      // ClassCastException rather than breaking to the missing-id path.
      MerchandiseViewPager viewpagerEntries = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerEntries == null) {
        break missingId;
      }

      return new FragmentEntriesBinding((ConstraintLayout) rootView, fragmentEntries,
          tablayoutEntries, viewpagerEntries);
    }
    // id holds whichever of the two child ids was assigned last, that is, the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
