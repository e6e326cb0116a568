/*
 * Binds the warehouse material item layout, whose root is a CardView, to typed references for an
 * inner ConstraintLayout, the card itself and a name label. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the two child views by ID and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class LayoutWarehouseMaterialItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clElement;

  @NonNull
  public final CardView cvWarehouse;

  @NonNull
  public final TextView tvWarehouseName;

  private LayoutWarehouseMaterialItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clElement, @NonNull CardView cvWarehouse,
      @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.clElement = clElement;
    this.cvWarehouse = cvWarehouse;
    this.tvWarehouseName = tvWarehouseName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWarehouseMaterialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWarehouseMaterialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_warehouse_material_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWarehouseMaterialItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      id = R.id.clElement;
      ConstraintLayout clElement = ViewBindings.findChildViewById(rootView, id);
      if (clElement == null) {
        break missingId;
      }

      // cvWarehouse is the root itself, not a looked-up child, so it and getRoot return the same
      // CardView. A root of another type throws ClassCastException here, before tvWarehouseName is
      // checked.
      CardView cvWarehouse = (CardView) rootView;

      id = R.id.tvWarehouseName;
      TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      return new LayoutWarehouseMaterialItemBinding((CardView) rootView, clElement, cvWarehouse,
          tvWarehouseName);
    }
    // id still holds whichever of clElement or tvWarehouseName returned null, and getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
