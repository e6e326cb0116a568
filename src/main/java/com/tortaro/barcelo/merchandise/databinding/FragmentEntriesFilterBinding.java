/*
 * Maps the fragment_entries_filter layout to typed references for its two buttons, inner
 * ConstraintLayout, two radio buttons, radio group, spinner and two titles. Both inflate overloads
 * end in bind, and bind also accepts a root that was inflated elsewhere. bind looks up every child
 * by ID before building the holder. If any child is absent it throws instead of returning a partly
 * filled object, so each public field of a returned instance points at a view found under the
 * root.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentEntriesFilterBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot, which returns it already
   * typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilterApply;

  @NonNull
  public final Button btnFilterCancel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RadioButton rdbPurchaseCode;

  @NonNull
  public final RadioButton rdbSelectionDate;

  @NonNull
  public final RadioGroup rgOneFilter;

  @NonNull
  public final Spinner spnOrderListFor;

  @NonNull
  public final TextView txtvTitleFilterPage;

  @NonNull
  public final TextView txtvTitleOrderListFor;

  /**
   * Private so that bind is the only place instances are made, after every argument has passed its
   * null check.
   */
  private FragmentEntriesFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFilterApply, @NonNull Button btnFilterCancel,
      @NonNull ConstraintLayout constraintLayout, @NonNull RadioButton rdbPurchaseCode,
      @NonNull RadioButton rdbSelectionDate, @NonNull RadioGroup rgOneFilter,
      @NonNull Spinner spnOrderListFor, @NonNull TextView txtvTitleFilterPage,
      @NonNull TextView txtvTitleOrderListFor) {
    this.rootView = rootView;
    this.btnFilterApply = btnFilterApply;
    this.btnFilterCancel = btnFilterCancel;
    this.constraintLayout = constraintLayout;
    this.rdbPurchaseCode = rdbPurchaseCode;
    this.rdbSelectionDate = rdbSelectionDate;
    this.rgOneFilter = rgOneFilter;
    this.spnOrderListFor = spnOrderListFor;
    this.txtvTitleFilterPage = txtvTitleFilterPage;
    this.txtvTitleOrderListFor = txtvTitleOrderListFor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root comes back detached, and the inflater has no container to resolve the
   * root's own layout parameters against.
   */
  @NonNull
  public static FragmentEntriesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntriesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when attaching, so the parent only supplies layout parameters and
    // the view is added by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_entries_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntriesFilterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when one returns null and the block is left, id still
    // holds the missing ID. The checks run in a fixed order, so if btnFilterApply and
    // btnFilterCancel are both absent, only btnFilterApply is reported.
    int id;
    missingId: {
      id = R.id.btnFilterApply;
      Button btnFilterApply = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterApply == null) {
        break missingId;
      }

      id = R.id.btnFilterCancel;
      Button btnFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterCancel == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.rdbPurchaseCode;
      RadioButton rdbPurchaseCode = ViewBindings.findChildViewById(rootView, id);
      if (rdbPurchaseCode == null) {
        break missingId;
      }

      id = R.id.rdbSelectionDate;
      RadioButton rdbSelectionDate = ViewBindings.findChildViewById(rootView, id);
      if (rdbSelectionDate == null) {
        break missingId;
      }

      id = R.id.rgOneFilter;
      RadioGroup rgOneFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgOneFilter == null) {
        break missingId;
      }

      id = R.id.spnOrderListFor;
      Spinner spnOrderListFor = ViewBindings.findChildViewById(rootView, id);
      if (spnOrderListFor == null) {
        break missingId;
      }

      id = R.id.txtvTitleFilterPage;
      TextView txtvTitleFilterPage = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitleFilterPage == null) {
        break missingId;
      }

      id = R.id.txtvTitleOrderListFor;
      TextView txtvTitleOrderListFor = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitleOrderListFor == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentEntriesFilterBinding((ConstraintLayout) rootView, btnFilterApply,
          btnFilterCancel, constraintLayout, rdbPurchaseCode, rdbSelectionDate, rgOneFilter,
          spnOrderListFor, txtvTitleFilterPage, txtvTitleOrderListFor);
    }
    // Converts the numeric ID to its package:id/name resource name so the exception names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
