/*
 * Holds typed references to the views of the fragment_detail_material_gestion layout. It follows
 * the same inflate-then-bind path as FragmentDetailLineBinding and shares that class's field names
 * for views with the same ids. On top of those it binds two calculator-related views, delivery and
 * ordered groups, a remove button, and a radio group with two radio buttons. bind checks all
 * twenty-nine ids in declaration order before the private constructor runs. Any absent id throws,
 * and a view of the wrong class throws ClassCastException at its typed assignment. The public
 * fields are final and non-null, and they keep pointing at the views found when bind ran.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

/**
 * Instances can be made only through bind because the constructor is private. That keeps the
 * guarantee that no field is null.
 */
public final class FragmentDetailMaterialGestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFinalDelivery;

  @NonNull
  public final CheckBox cbReceived;

  /**
   * This is one of two ComposeView fields; each is a separate host for Compose content, and this
   * class sets none.
   */
  @NonNull
  public final ComposeView cvCalcDialog;

  @NonNull
  public final ComposeView cvReturnSwitch;

  @NonNull
  public final EditText etQuantityReceived;

  /**
   * gpDelivery, gpOrdered and gpProvider are ConstraintLayout Group helpers, and each group's
   * visibility setting is applied to the views it references.
   */
  @NonNull
  public final Group gpDelivery;

  @NonNull
  public final Group gpOrdered;

  @NonNull
  public final Group gpProvider;

  @NonNull
  public final ImageView ivCalculator;

  @NonNull
  public final ImageView ivMaterialFromDelivery;

  /**
   * It is declared as MaterialButton, so the view with this id must be a MaterialButton or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final MaterialButton mbRemove;

  /**
   * rbBase, rbMeasure and rgMeasure are bound as three independent fields; the binding keeps no
   * link between the buttons and the group.
   */
  @NonNull
  public final RadioButton rbBase;

  @NonNull
  public final RadioButton rbMeasure;

  @NonNull
  public final RadioGroup rgMeasure;

  @NonNull
  public final RecyclerView rvIncidents;

  /**
   * The included traceability sub-layout is exposed through its own binding object, the same type
   * that FragmentDetailLineBinding uses.
   */
  @NonNull
  public final LayoutMaterialTraceabilityBinding traceabilityLayout;

  @NonNull
  public final TextView tvBoxesDeliveredQuantity;

  @NonNull
  public final TextView tvBoxesOrderedQuantity;

  @NonNull
  public final TextView tvCategoryProvider;

  @NonNull
  public final TextView tvCodeProvider;

  @NonNull
  public final TextView tvIdMaterial;

  @NonNull
  public final TextView tvMeasureQuantityReceived;

  @NonNull
  public final TextView tvNameMaterial;

  @NonNull
  public final TextView tvTitleQuantityDelivered;

  @NonNull
  public final TextView tvTitleQuantityOrdered;

  @NonNull
  public final TextView tvValueQuantityDelivered;

  @NonNull
  public final TextView tvValueQuantityOrdered;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Takes the root plus twenty-nine views already checked by bind. It stores them without checks,
   * which is why only bind calls it.
   */
  private FragmentDetailMaterialGestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFinalDelivery, @NonNull CheckBox cbReceived,
      @NonNull ComposeView cvCalcDialog, @NonNull ComposeView cvReturnSwitch,
      @NonNull EditText etQuantityReceived, @NonNull Group gpDelivery, @NonNull Group gpOrdered,
      @NonNull Group gpProvider, @NonNull ImageView ivCalculator,
      @NonNull ImageView ivMaterialFromDelivery, @NonNull MaterialButton mbRemove,
      @NonNull RadioButton rbBase, @NonNull RadioButton rbMeasure, @NonNull RadioGroup rgMeasure,
      @NonNull RecyclerView rvIncidents, @NonNull LayoutMaterialTraceabilityBinding traceabilityLayout,
      @NonNull TextView tvBoxesDeliveredQuantity, @NonNull TextView tvBoxesOrderedQuantity,
      @NonNull TextView tvCategoryProvider, @NonNull TextView tvCodeProvider,
      @NonNull TextView tvIdMaterial, @NonNull TextView tvMeasureQuantityReceived,
      @NonNull TextView tvNameMaterial, @NonNull TextView tvTitleQuantityDelivered,
      @NonNull TextView tvTitleQuantityOrdered, @NonNull TextView tvValueQuantityDelivered,
      @NonNull TextView tvValueQuantityOrdered, @NonNull TextView tvWarehouse,
      @NonNull View vSeparator) {
    this.rootView = rootView;
    this.cbFinalDelivery = cbFinalDelivery;
    this.cbReceived = cbReceived;
    this.cvCalcDialog = cvCalcDialog;
    this.cvReturnSwitch = cvReturnSwitch;
    this.etQuantityReceived = etQuantityReceived;
    this.gpDelivery = gpDelivery;
    this.gpOrdered = gpOrdered;
    this.gpProvider = gpProvider;
    this.ivCalculator = ivCalculator;
    this.ivMaterialFromDelivery = ivMaterialFromDelivery;
    this.mbRemove = mbRemove;
    this.rbBase = rbBase;
    this.rbMeasure = rbMeasure;
    this.rgMeasure = rgMeasure;
    this.rvIncidents = rvIncidents;
    this.traceabilityLayout = traceabilityLayout;
    this.tvBoxesDeliveredQuantity = tvBoxesDeliveredQuantity;
    this.tvBoxesOrderedQuantity = tvBoxesOrderedQuantity;
    this.tvCategoryProvider = tvCategoryProvider;
    this.tvCodeProvider = tvCodeProvider;
    this.tvIdMaterial = tvIdMaterial;
    this.tvMeasureQuantityReceived = tvMeasureQuantityReceived;
    this.tvNameMaterial = tvNameMaterial;
    this.tvTitleQuantityDelivered = tvTitleQuantityDelivered;
    this.tvTitleQuantityOrdered = tvTitleQuantityOrdered;
    this.tvValueQuantityDelivered = tvValueQuantityDelivered;
    this.tvValueQuantityOrdered = tvValueQuantityOrdered;
    this.tvWarehouse = tvWarehouse;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns the root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent overload gives the inflater no parent for LayoutParams and leaves the root
   * detached.
   */
  @NonNull
  public static FragmentDetailMaterialGestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMaterialGestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the result is the layout root. The parent still supplies
    // LayoutParams, and attachment happens below.
    View root = inflater.inflate(R.layout.fragment_detail_material_gestion, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order fixed below, so when several views are absent, only the first in this
   * order is reported. The cast of rootView to ConstraintLayout happens only in the final return.
   */
  @NonNull
  public static FragmentDetailMaterialGestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the return and lands after this block with id still set to the id whose lookup
    // just failed.
    missingId: {
      id = R.id.cbFinalDelivery;
      // The typed assignment casts the found view. A view with this id but of another class throws
      // ClassCastException here instead of taking the missing-id path.
      CheckBox cbFinalDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cbFinalDelivery == null) {
        break missingId;
      }

      id = R.id.cbReceived;
      CheckBox cbReceived = ViewBindings.findChildViewById(rootView, id);
      if (cbReceived == null) {
        break missingId;
      }

      id = R.id.cvCalcDialog;
      ComposeView cvCalcDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvCalcDialog == null) {
        break missingId;
      }

      id = R.id.cvReturnSwitch;
      ComposeView cvReturnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cvReturnSwitch == null) {
        break missingId;
      }

      id = R.id.etQuantityReceived;
      EditText etQuantityReceived = ViewBindings.findChildViewById(rootView, id);
      if (etQuantityReceived == null) {
        break missingId;
      }

      id = R.id.gpDelivery;
      Group gpDelivery = ViewBindings.findChildViewById(rootView, id);
      if (gpDelivery == null) {
        break missingId;
      }

      id = R.id.gpOrdered;
      Group gpOrdered = ViewBindings.findChildViewById(rootView, id);
      if (gpOrdered == null) {
        break missingId;
      }

      id = R.id.gpProvider;
      Group gpProvider = ViewBindings.findChildViewById(rootView, id);
      if (gpProvider == null) {
        break missingId;
      }

      id = R.id.ivCalculator;
      ImageView ivCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculator == null) {
        break missingId;
      }

      id = R.id.ivMaterialFromDelivery;
      ImageView ivMaterialFromDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterialFromDelivery == null) {
        break missingId;
      }

      id = R.id.mbRemove;
      // The lookup result is cast to MaterialButton; a plain Button with this id would fail with
      // ClassCastException, not with the missing-view message.
      MaterialButton mbRemove = ViewBindings.findChildViewById(rootView, id);
      if (mbRemove == null) {
        break missingId;
      }

      id = R.id.rbBase;
      RadioButton rbBase = ViewBindings.findChildViewById(rootView, id);
      if (rbBase == null) {
        break missingId;
      }

      id = R.id.rbMeasure;
      RadioButton rbMeasure = ViewBindings.findChildViewById(rootView, id);
      if (rbMeasure == null) {
        break missingId;
      }

      id = R.id.rgMeasure;
      // The group is found by its own id, not derived from either radio button, so it is checked
      // even though both buttons were already found.
      RadioGroup rgMeasure = ViewBindings.findChildViewById(rootView, id);
      if (rgMeasure == null) {
        break missingId;
      }

      id = R.id.rvIncidents;
      RecyclerView rvIncidents = ViewBindings.findChildViewById(rootView, id);
      if (rvIncidents == null) {
        break missingId;
      }

      id = R.id.traceabilityLayout;
      View traceabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (traceabilityLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so its bind call runs before the
      // remaining sixteen ids are checked.
      LayoutMaterialTraceabilityBinding binding_traceabilityLayout = LayoutMaterialTraceabilityBinding.bind(traceabilityLayout);

      id = R.id.tvBoxesDeliveredQuantity;
      TextView tvBoxesDeliveredQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxesDeliveredQuantity == null) {
        break missingId;
      }

      id = R.id.tvBoxesOrderedQuantity;
      TextView tvBoxesOrderedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxesOrderedQuantity == null) {
        break missingId;
      }

      id = R.id.tvCategoryProvider;
      TextView tvCategoryProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryProvider == null) {
        break missingId;
      }

      id = R.id.tvCodeProvider;
      TextView tvCodeProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeProvider == null) {
        break missingId;
      }

      id = R.id.tvIdMaterial;
      TextView tvIdMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvIdMaterial == null) {
        break missingId;
      }

      id = R.id.tvMeasureQuantityReceived;
      TextView tvMeasureQuantityReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureQuantityReceived == null) {
        break missingId;
      }

      id = R.id.tvNameMaterial;
      TextView tvNameMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMaterial == null) {
        break missingId;
      }

      id = R.id.tvTitleQuantityDelivered;
      TextView tvTitleQuantityDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuantityDelivered == null) {
        break missingId;
      }

      id = R.id.tvTitleQuantityOrdered;
      TextView tvTitleQuantityOrdered = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuantityOrdered == null) {
        break missingId;
      }

      id = R.id.tvValueQuantityDelivered;
      TextView tvValueQuantityDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvValueQuantityDelivered == null) {
        break missingId;
      }

      id = R.id.tvValueQuantityOrdered;
      TextView tvValueQuantityOrdered = ViewBindings.findChildViewById(rootView, id);
      if (tvValueQuantityOrdered == null) {
        break missingId;
      }

      id = R.id.tvWarehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      // vSeparator is the last of the twenty-nine checks, so reaching the return means every one
      // succeeded.
      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameters exactly. Many share the
      // type TextView, so swapping two would still compile and would leave the fields pointing at
      // the wrong views.
      return new FragmentDetailMaterialGestionBinding((ConstraintLayout) rootView, cbFinalDelivery,
          cbReceived, cvCalcDialog, cvReturnSwitch, etQuantityReceived, gpDelivery, gpOrdered,
          gpProvider, ivCalculator, ivMaterialFromDelivery, mbRemove, rbBase, rbMeasure, rgMeasure,
          rvIncidents, binding_traceabilityLayout, tvBoxesDeliveredQuantity, tvBoxesOrderedQuantity,
          tvCategoryProvider, tvCodeProvider, tvIdMaterial, tvMeasureQuantityReceived, tvNameMaterial,
          tvTitleQuantityDelivered, tvTitleQuantityOrdered, tvValueQuantityDelivered,
          tvValueQuantityOrdered, tvWarehouse, vSeparator);
    }
    // For example, if every view up to mbRemove is present but rbBase is absent, id equals
    // R.id.rbBase here. The message then ends with a name of the form package:id/rbBase.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view error is raised while binding, so no partially bound object ever reaches
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
