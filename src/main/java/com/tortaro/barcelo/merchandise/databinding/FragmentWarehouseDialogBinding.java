/*
 * Binds the three required views of the fragment_warehouse_dialog layout (two buttons and a list)
 * to final fields. Inflating with either overload leads into bind, which finds each view by id in
 * order and throws on the first one absent. getRoot returns the ConstraintLayout the layout was
 * built from.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentWarehouseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbCancel;

  @NonNull
  public final MaterialButton mbOk;

  /**
   * Only the view is bound here; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvWarehouse;

  private FragmentWarehouseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbCancel, @NonNull MaterialButton mbOk,
      @NonNull RecyclerView rvWarehouse) {
    this.rootView = rootView;
    this.mbCancel = mbCancel;
    this.mbOk = mbOk;
    this.rvWarehouse = rvWarehouse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWarehouseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWarehouseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching, when requested, is done
    // explicitly below.
    View root = inflater.inflate(R.layout.fragment_warehouse_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWarehouseDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If mbCancel is present but mbOk is not, the break leaves id as R.id.mbOk, so the message
    // names mbOk.
    missingId: {
      id = R.id.mbCancel;
      MaterialButton mbCancel = ViewBindings.findChildViewById(rootView, id);
      if (mbCancel == null) {
        break missingId;
      }

      id = R.id.mbOk;
      MaterialButton mbOk = ViewBindings.findChildViewById(rootView, id);
      if (mbOk == null) {
        break missingId;
      }

      id = R.id.rvWarehouse;
      RecyclerView rvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (rvWarehouse == null) {
        break missingId;
      }

      return new FragmentWarehouseDialogBinding((ConstraintLayout) rootView, mbCancel, mbOk,
          rvWarehouse);
    }
    // Reached only through a break, with id set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
