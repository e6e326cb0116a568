/*
 * Holds typed references to one warehouse row: code and name texts in an info container, a
 * favourite image inside its own container, a next image and a divider. Bind takes the root by
 * cast as clRowWarehouse before any lookup, then checks seven child ids in order and throws on the
 * first one missing. Callers reach the root through either getRoot or clRowWarehouse, and both are
 * the same object.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

/**
 * LayoutBinding of layout: row_warehouse_losses.xml
 */
public final class RowWarehouseLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRowWarehouse;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final LinearLayout llWarehouseInfo;

  @NonNull
  public final TextView tvWarehouseCode;

  @NonNull
  public final TextView tvWarehouseName;

  private RowWarehouseLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRowWarehouse, @NonNull View divider,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivNext, @NonNull LinearLayout llFav,
      @NonNull LinearLayout llWarehouseInfo, @NonNull TextView tvWarehouseCode,
      @NonNull TextView tvWarehouseName) {
    this.rootView = rootView;
    this.clRowWarehouse = clRowWarehouse;
    this.divider = divider;
    this.ivFavorite = ivFavorite;
    this.ivNext = ivNext;
    this.llFav = llFav;
    this.llWarehouseInfo = llWarehouseInfo;
    this.tvWarehouseCode = tvWarehouseCode;
    this.tvWarehouseName = tvWarehouseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate with default parameters, without attaching to a parent.
   */
  @NonNull
  public static RowWarehouseLossesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to apply to until one adds
    // it.
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static RowWarehouseLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so parent's layout parameters apply;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.row_warehouse_losses,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static RowWarehouseLossesBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out with id set to that view's id; e.g. a missing
    // llFav means divider, ivFavorite and ivNext were found and the message names llFav.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before id is ever assigned.
      ConstraintLayout clRowWarehouse = (ConstraintLayout) rootView;

      id = R.id.divider;
      // divider is typed only as View, so any widget with this id is accepted; the later lookups
      // are typed and throw ClassCastException on a type mismatch.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llFav;
      LinearLayout llFav = ViewBindings.findChildViewById(rootView, id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.llWarehouseInfo;
      LinearLayout llWarehouseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llWarehouseInfo == null) {
        break missingId;
      }

      id = R.id.tvWarehouseCode;
      TextView tvWarehouseCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseCode == null) {
        break missingId;
      }

      id = R.id.tvWarehouseName;
      TextView tvWarehouseName = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouseName == null) {
        break missingId;
      }

      return new RowWarehouseLossesBinding((ConstraintLayout) rootView, clRowWarehouse, divider,
          ivFavorite, ivNext, llFav, llWarehouseInfo, tvWarehouseCode, tvWarehouseName);
    }
    // Maps the id that failed back to its resource name; a missing view reaches callers as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
