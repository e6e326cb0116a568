/*
 * Holds typed references to the views of the fragment_detail_line layout that callers need, so
 * code can reach them without repeated id lookups. An instance comes from either inflate overload
 * or from bind, and both inflate paths end in bind. bind finds each id beneath the root, wraps the
 * traceability sub-layout in its own binding, and only then calls the private constructor. Every
 * reference is final and set at that moment, so an instance never changes which views it points
 * to. A layout lacking any required id makes bind throw rather than return a partly filled object.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

/**
 * The constructor is private, so instances exist only through bind, and the null checks there are
 * what make every public field non-null.
 */
public final class FragmentDetailLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFinalDelivery;

  @NonNull
  public final CheckBox cbReceived;

  /**
   * A ComposeView hosts Compose content inside this view hierarchy; this class only keeps the
   * reference and sets no content.
   */
  @NonNull
  public final ComposeView cvReturnSwitch;

  @NonNull
  public final EditText etQuantityReceived;

  /**
   * A ConstraintLayout Group is a helper whose visibility setting is applied to every view it
   * references in the layout.
   */
  @NonNull
  public final Group gpProvider;

  @NonNull
  public final NestedScrollView nscItems;

  @NonNull
  public final RecyclerView rvIncidents;

  /**
   * This is a nested binding rather than a raw view, so the included sub-layout's own children are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutMaterialTraceabilityBinding traceabilityLayout;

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
  public final TextView tvTitleQuantityOrdered;

  @NonNull
  public final TextView tvValueQuantityOrdered;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * It is typed as a plain View, so a view of any class carrying this id passes the lookup in
   * bind.
   */
  @NonNull
  public final View vSeparator;

  /**
   * Only stores references that bind has already resolved and checked; it checks nothing itself.
   */
  private FragmentDetailLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbFinalDelivery, @NonNull CheckBox cbReceived,
      @NonNull ComposeView cvReturnSwitch, @NonNull EditText etQuantityReceived,
      @NonNull Group gpProvider, @NonNull NestedScrollView nscItems,
      @NonNull RecyclerView rvIncidents, @NonNull LayoutMaterialTraceabilityBinding traceabilityLayout,
      @NonNull TextView tvBoxesOrderedQuantity, @NonNull TextView tvCategoryProvider,
      @NonNull TextView tvCodeProvider, @NonNull TextView tvIdMaterial,
      @NonNull TextView tvMeasureQuantityReceived, @NonNull TextView tvNameMaterial,
      @NonNull TextView tvTitleQuantityOrdered, @NonNull TextView tvValueQuantityOrdered,
      @NonNull TextView tvWarehouse, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.cbFinalDelivery = cbFinalDelivery;
    this.cbReceived = cbReceived;
    this.cvReturnSwitch = cvReturnSwitch;
    this.etQuantityReceived = etQuantityReceived;
    this.gpProvider = gpProvider;
    this.nscItems = nscItems;
    this.rvIncidents = rvIncidents;
    this.traceabilityLayout = traceabilityLayout;
    this.tvBoxesOrderedQuantity = tvBoxesOrderedQuantity;
    this.tvCategoryProvider = tvCategoryProvider;
    this.tvCodeProvider = tvCodeProvider;
    this.tvIdMaterial = tvIdMaterial;
    this.tvMeasureQuantityReceived = tvMeasureQuantityReceived;
    this.tvNameMaterial = tvNameMaterial;
    this.tvTitleQuantityOrdered = tvTitleQuantityOrdered;
    this.tvValueQuantityOrdered = tvValueQuantityOrdered;
    this.tvWarehouse = tvWarehouse;
    this.vSeparator = vSeparator;
  }

  /**
   * Returns the view that bind received, typed as ConstraintLayout; it is the top of the inflated
   * layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from, and the root stays detached.
   */
  @NonNull
  public static FragmentDetailLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams from the root's layout
    // attributes, but attachment is always false here. Attaching is done below by hand so that the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.fragment_detail_line, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id in a fixed order and stops at the first one not found. A root that
   * is not a ConstraintLayout fails with ClassCastException only at the final cast, after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentDetailLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. id is assigned
    // just before each lookup, so it still holds the missing view's id when the code after the
    // block runs.
    missingId: {
      id = R.id.cbFinalDelivery;
      // findChildViewById searches the views below rootView, not rootView itself, and gives null
      // when none has this id.
      CheckBox cbFinalDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cbFinalDelivery == null) {
        break missingId;
      }

      id = R.id.cbReceived;
      CheckBox cbReceived = ViewBindings.findChildViewById(rootView, id);
      if (cbReceived == null) {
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

      id = R.id.gpProvider;
      Group gpProvider = ViewBindings.findChildViewById(rootView, id);
      if (gpProvider == null) {
        break missingId;
      }

      id = R.id.nscItems;
      NestedScrollView nscItems = ViewBindings.findChildViewById(rootView, id);
      if (nscItems == null) {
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
      // The included layout is wrapped at once so the returned binding exposes its children; this
      // nested bind runs before the later ids are checked.
      LayoutMaterialTraceabilityBinding binding_traceabilityLayout = LayoutMaterialTraceabilityBinding.bind(traceabilityLayout);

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

      id = R.id.tvTitleQuantityOrdered;
      TextView tvTitleQuantityOrdered = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuantityOrdered == null) {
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

      id = R.id.vSeparator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have returned non-null views.
      return new FragmentDetailLineBinding((ConstraintLayout) rootView, cbFinalDelivery, cbReceived,
          cvReturnSwitch, etQuantityReceived, gpProvider, nscItems, rvIncidents,
          binding_traceabilityLayout, tvBoxesOrderedQuantity, tvCategoryProvider, tvCodeProvider,
          tvIdMaterial, tvMeasureQuantityReceived, tvNameMaterial, tvTitleQuantityOrdered,
          tvValueQuantityOrdered, tvWarehouse, vSeparator);
    }
    // For example, if cbFinalDelivery is found but cbReceived is not, id equals R.id.cbReceived
    // here. getResourceName then gives a name of the form package:id/cbReceived, so the message
    // names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, while the layout is being bound, rather than later when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
