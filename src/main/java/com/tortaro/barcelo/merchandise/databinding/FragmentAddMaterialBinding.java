/*
 * Binds the add-material form: a RelativeLayout root with a title bar, text fields for provider
 * code, description and quantity, unit and warehouse spinners, a warehouse group, a ComposeView
 * for a return switch, a close button and an add button. Either inflate method builds the view
 * tree and passes it to bind, which looks up all sixteen children in declaration order and stores
 * them in final fields. If any lookup fails, binding stops at that child and throws a
 * NullPointerException naming its resource, so a returned binding never has a null field.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentAddMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barTitle;

  /**
   * Hosts Compose content inside this view-based layout; it shows nothing until content is set on
   * it.
   */
  @NonNull
  public final ComposeView cvReturnSwitch;

  @NonNull
  public final EditText etCodeProvider;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etQuantity;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * toggling it shows or hides those views together.
   */
  @NonNull
  public final Group gpWarehouse;

  /**
   * Declared as a MaterialButton here, whereas the ivClose fields in the other bindings of this
   * package are ImageView, so code shared between them cannot assume one type.
   */
  @NonNull
  public final MaterialButton ivClose;

  @NonNull
  public final LinearLayout llyQuantity;

  @NonNull
  public final MaterialButton mbAddMaterial;

  /**
   * Holds no entries until an adapter is set on it; spWarehouse below works the same way.
   */
  @NonNull
  public final Spinner spUnit;

  @NonNull
  public final Spinner spWarehouse;

  @NonNull
  public final TextView tvCodeProvider;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTitleBar;

  @NonNull
  public final TextView tvWarehouse;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * seventeen parameters are the root plus the sixteen children.
   */
  private FragmentAddMaterialBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barTitle, @NonNull ComposeView cvReturnSwitch,
      @NonNull EditText etCodeProvider, @NonNull EditText etDescription,
      @NonNull EditText etQuantity, @NonNull Group gpWarehouse, @NonNull MaterialButton ivClose,
      @NonNull LinearLayout llyQuantity, @NonNull MaterialButton mbAddMaterial,
      @NonNull Spinner spUnit, @NonNull Spinner spWarehouse, @NonNull TextView tvCodeProvider,
      @NonNull TextView tvDescription, @NonNull TextView tvQuantity, @NonNull TextView tvTitleBar,
      @NonNull TextView tvWarehouse) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.cvReturnSwitch = cvReturnSwitch;
    this.etCodeProvider = etCodeProvider;
    this.etDescription = etDescription;
    this.etQuantity = etQuantity;
    this.gpWarehouse = gpWarehouse;
    this.ivClose = ivClose;
    this.llyQuantity = llyQuantity;
    this.mbAddMaterial = mbAddMaterial;
    this.spUnit = spUnit;
    this.spWarehouse = spWarehouse;
    this.tvCodeProvider = tvCodeProvider;
    this.tvDescription = tvDescription;
    this.tvQuantity = tvQuantity;
    this.tvTitleBar = tvTitleBar;
    this.tvWarehouse = tvWarehouse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attaching is left to the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddMaterialBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      LinearLayout barTitle = ViewBindings.findChildViewById(rootView, R.id.barTitle);
      if (barTitle == null) {
        id = R.id.barTitle;
        break missingId;
      }
      ComposeView cvReturnSwitch = ViewBindings.findChildViewById(rootView, R.id.cvReturnSwitch);
      if (cvReturnSwitch == null) {
        id = R.id.cvReturnSwitch;
        break missingId;
      }
      EditText etCodeProvider = ViewBindings.findChildViewById(rootView, R.id.etCodeProvider);
      if (etCodeProvider == null) {
        id = R.id.etCodeProvider;
        break missingId;
      }
      EditText etDescription = ViewBindings.findChildViewById(rootView, R.id.etDescription);
      if (etDescription == null) {
        id = R.id.etDescription;
        break missingId;
      }
      EditText etQuantity = ViewBindings.findChildViewById(rootView, R.id.etQuantity);
      if (etQuantity == null) {
        id = R.id.etQuantity;
        break missingId;
      }
      // Only the Group object itself is found here; the views it references are tied to it by the
      // layout, not by this binding.
      Group gpWarehouse = ViewBindings.findChildViewById(rootView, R.id.gpWarehouse);
      if (gpWarehouse == null) {
        id = R.id.gpWarehouse;
        break missingId;
      }
      // The result is assigned to a MaterialButton variable, so the view with id ivClose in this
      // layout has to be a MaterialButton or a ClassCastException occurs here.
      MaterialButton ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
      if (ivClose == null) {
        id = R.id.ivClose;
        break missingId;
      }
      LinearLayout llyQuantity = ViewBindings.findChildViewById(rootView, R.id.llyQuantity);
      if (llyQuantity == null) {
        id = R.id.llyQuantity;
        break missingId;
      }
      MaterialButton mbAddMaterial = ViewBindings.findChildViewById(rootView, R.id.mbAddMaterial);
      if (mbAddMaterial == null) {
        id = R.id.mbAddMaterial;
        break missingId;
      }
      Spinner spUnit = ViewBindings.findChildViewById(rootView, R.id.spUnit);
      if (spUnit == null) {
        id = R.id.spUnit;
        break missingId;
      }
      Spinner spWarehouse = ViewBindings.findChildViewById(rootView, R.id.spWarehouse);
      if (spWarehouse == null) {
        id = R.id.spWarehouse;
        break missingId;
      }
      TextView tvCodeProvider = ViewBindings.findChildViewById(rootView, R.id.tvCodeProvider);
      if (tvCodeProvider == null) {
        id = R.id.tvCodeProvider;
        break missingId;
      }
      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
      if (tvDescription == null) {
        id = R.id.tvDescription;
        break missingId;
      }
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, R.id.tvQuantity);
      if (tvQuantity == null) {
        id = R.id.tvQuantity;
        break missingId;
      }
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, R.id.tvTitleBar);
      if (tvTitleBar == null) {
        id = R.id.tvTitleBar;
        break missingId;
      }
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, R.id.tvWarehouse);
      if (tvWarehouse == null) {
        id = R.id.tvWarehouse;
        break missingId;
      }
      // Runs only when all sixteen lookups found their view; the root is cast to RelativeLayout,
      // so the layout's top element must be one.
      return new FragmentAddMaterialBinding((RelativeLayout) rootView, barTitle, cvReturnSwitch,
          etCodeProvider, etDescription, etQuantity, gpWarehouse, ivClose, llyQuantity,
          mbAddMaterial, spUnit, spWarehouse, tvCodeProvider, tvDescription, tvQuantity, tvTitleBar,
          tvWarehouse);
    }
    // id was set just before the break; for example, a missing spUnit gives a message ending in
    // id/spUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
