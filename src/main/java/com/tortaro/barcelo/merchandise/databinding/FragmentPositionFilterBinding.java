/*
 * Binds the fragment_position_filter layout to eighteen public final view fields: apply and cancel
 * buttons, two radio groups, nine radio buttons, a spinner, a scroll view and three titles. Its
 * field names and lookup order match FragmentPendingMaterialFilterBinding, except that it has no
 * rdbDiscrepancy or rdbWithoutTreating. inflate produces the view tree and bind resolves every id
 * under the root. Only a full set of views reaches the private constructor; a missing view aborts
 * with a NullPointerException that names its id.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentPositionFilterBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFilterApply;

  @NonNull
  public final Button btnFilterCancel;

  /**
   * This group and rgOneFilter are stored separately. Which buttons each holds is decided by the
   * layout.
   */
  @NonNull
  public final RadioGroup radioGroupTwoFilter;

  @NonNull
  public final RadioButton rbTraceability;

  @NonNull
  public final RadioButton rdbAll;

  @NonNull
  public final RadioButton rdbGreater;

  @NonNull
  public final RadioButton rdbIncidence;

  @NonNull
  public final RadioButton rdbLess;

  @NonNull
  public final RadioButton rdbNotReceived;

  @NonNull
  public final RadioButton rdbProviderName;

  @NonNull
  public final RadioButton rdbReceived;

  @NonNull
  public final RadioButton rdbSAP;

  @NonNull
  public final RadioGroup rgOneFilter;

  /**
   * No adapter or entries are set here; the spinner is bound as found.
   */
  @NonNull
  public final Spinner spnOrderListFor;

  /**
   * Lookups search the root's descendants, so views placed inside this scroll view are still found
   * by bind.
   */
  @NonNull
  public final ScrollView svFilter;

  @NonNull
  public final TextView txtvTitleDisplayMaterial;

  @NonNull
  public final TextView txtvTitleFilterPage;

  @NonNull
  public final TextView txtvTitleOrderListFor;

  /**
   * Nine RadioButton parameters in a row are matched by position only, so the argument order in
   * bind has to follow this list exactly.
   */
  private FragmentPositionFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFilterApply, @NonNull Button btnFilterCancel,
      @NonNull RadioGroup radioGroupTwoFilter, @NonNull RadioButton rbTraceability,
      @NonNull RadioButton rdbAll, @NonNull RadioButton rdbGreater,
      @NonNull RadioButton rdbIncidence, @NonNull RadioButton rdbLess,
      @NonNull RadioButton rdbNotReceived, @NonNull RadioButton rdbProviderName,
      @NonNull RadioButton rdbReceived, @NonNull RadioButton rdbSAP,
      @NonNull RadioGroup rgOneFilter, @NonNull Spinner spnOrderListFor,
      @NonNull ScrollView svFilter, @NonNull TextView txtvTitleDisplayMaterial,
      @NonNull TextView txtvTitleFilterPage, @NonNull TextView txtvTitleOrderListFor) {
    this.rootView = rootView;
    this.btnFilterApply = btnFilterApply;
    this.btnFilterCancel = btnFilterCancel;
    this.radioGroupTwoFilter = radioGroupTwoFilter;
    this.rbTraceability = rbTraceability;
    this.rdbAll = rdbAll;
    this.rdbGreater = rdbGreater;
    this.rdbIncidence = rdbIncidence;
    this.rdbLess = rdbLess;
    this.rdbNotReceived = rdbNotReceived;
    this.rdbProviderName = rdbProviderName;
    this.rdbReceived = rdbReceived;
    this.rdbSAP = rdbSAP;
    this.rgOneFilter = rgOneFilter;
    this.spnOrderListFor = spnOrderListFor;
    this.svFilter = svFilter;
    this.txtvTitleDisplayMaterial = txtvTitleDisplayMaterial;
    this.txtvTitleFilterPage = txtvTitleFilterPage;
    this.txtvTitleOrderListFor = txtvTitleOrderListFor;
  }

  /**
   * The same view that bind received; after inflate with attachToParent true, it is already a
   * child of the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPositionFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPositionFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. With attachToParent true, parent must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_position_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPositionFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Example: if rdbLess is missing, the seven lookups before it succeed and id holds
    // R.id.rdbLess at the break, so the message names that id. Views with other ids in the layout
    // are never looked up, so they neither get bound nor cause an error.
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

      id = R.id.radioGroupTwoFilter;
      RadioGroup radioGroupTwoFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTwoFilter == null) {
        break missingId;
      }

      id = R.id.rbTraceability;
      RadioButton rbTraceability = ViewBindings.findChildViewById(rootView, id);
      if (rbTraceability == null) {
        break missingId;
      }

      id = R.id.rdbAll;
      RadioButton rdbAll = ViewBindings.findChildViewById(rootView, id);
      if (rdbAll == null) {
        break missingId;
      }

      id = R.id.rdbGreater;
      RadioButton rdbGreater = ViewBindings.findChildViewById(rootView, id);
      if (rdbGreater == null) {
        break missingId;
      }

      id = R.id.rdbIncidence;
      RadioButton rdbIncidence = ViewBindings.findChildViewById(rootView, id);
      if (rdbIncidence == null) {
        break missingId;
      }

      id = R.id.rdbLess;
      RadioButton rdbLess = ViewBindings.findChildViewById(rootView, id);
      if (rdbLess == null) {
        break missingId;
      }

      id = R.id.rdbNotReceived;
      RadioButton rdbNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (rdbNotReceived == null) {
        break missingId;
      }

      id = R.id.rdbProviderName;
      RadioButton rdbProviderName = ViewBindings.findChildViewById(rootView, id);
      if (rdbProviderName == null) {
        break missingId;
      }

      id = R.id.rdbReceived;
      RadioButton rdbReceived = ViewBindings.findChildViewById(rootView, id);
      if (rdbReceived == null) {
        break missingId;
      }

      id = R.id.rdbSAP;
      RadioButton rdbSAP = ViewBindings.findChildViewById(rootView, id);
      if (rdbSAP == null) {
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

      id = R.id.svFilter;
      ScrollView svFilter = ViewBindings.findChildViewById(rootView, id);
      if (svFilter == null) {
        break missingId;
      }

      id = R.id.txtvTitleDisplayMaterial;
      TextView txtvTitleDisplayMaterial = ViewBindings.findChildViewById(rootView, id);
      if (txtvTitleDisplayMaterial == null) {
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

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // when the root is not a ConstraintLayout.
      return new FragmentPositionFilterBinding((ConstraintLayout) rootView, btnFilterApply,
          btnFilterCancel, radioGroupTwoFilter, rbTraceability, rdbAll, rdbGreater, rdbIncidence,
          rdbLess, rdbNotReceived, rdbProviderName, rdbReceived, rdbSAP, rgOneFilter,
          spnOrderListFor, svFilter, txtvTitleDisplayMaterial, txtvTitleFilterPage,
          txtvTitleOrderListFor);
    }
    // A missing view is reported as a NullPointerException carrying the id's full resource name,
    // so a caller catching that type also catches this failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
