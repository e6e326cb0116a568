/*
 * Holds typed references to the views of one pending-loss row: a date, a center, a provider and
 * two warehouses, each shown as a code and name pair, plus an image. The root is exposed both
 * through getRoot and as clPendingItem, since bind takes it by cast rather than by lookup.
 * Inflating builds the tree and passes it to bind, which checks ten child ids in order and throws
 * on the first one it cannot find.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

/**
 * LayoutBinding of layout: row_pending_loss.xml
 */
public final class RowPendingLossBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPendingItem;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final TextView tvCenterCode;

  @NonNull
  public final TextView tvCenterName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvProviderCode;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvWarehouse1Code;

  @NonNull
  public final TextView tvWarehouse1Name;

  @NonNull
  public final TextView tvWarehouse2Code;

  @NonNull
  public final TextView tvWarehouse2Name;

  private RowPendingLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPendingItem, @NonNull ImageView ivSlogan,
      @NonNull TextView tvCenterCode, @NonNull TextView tvCenterName, @NonNull TextView tvDate,
      @NonNull TextView tvProviderCode, @NonNull TextView tvProviderName,
      @NonNull TextView tvWarehouse1Code, @NonNull TextView tvWarehouse1Name,
      @NonNull TextView tvWarehouse2Code, @NonNull TextView tvWarehouse2Name) {
    this.rootView = rootView;
    this.clPendingItem = clPendingItem;
    this.ivSlogan = ivSlogan;
    this.tvCenterCode = tvCenterCode;
    this.tvCenterName = tvCenterName;
    this.tvDate = tvDate;
    this.tvProviderCode = tvProviderCode;
    this.tvProviderName = tvProviderName;
    this.tvWarehouse1Code = tvWarehouse1Code;
    this.tvWarehouse1Name = tvWarehouse1Name;
    this.tvWarehouse2Code = tvWarehouse2Code;
    this.tvWarehouse2Name = tvWarehouse2Name;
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
  public static RowPendingLossBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: with no parent, the inflated root gets no layout parameters from a
    // container until one adds it.
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static RowPendingLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false so attaching is a separate, optional step; with
        // attachToParent true, a null parent makes addView fail.
        View root = inflater.inflate(R.layout.row_pending_loss,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static RowPendingLossBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a single id is checked.
      ConstraintLayout clPendingItem = (ConstraintLayout) rootView;

      // Lookups run in field order; on the first null, break leaves id set to that view's id, e.g.
      // a missing tvWarehouse2Code yields a message with its resource name after eight earlier
      // lookups passed.
      id = R.id.ivSlogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.tvCenterCode;
      TextView tvCenterCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterCode == null) {
        break missingId;
      }

      id = R.id.tvCenterName;
      TextView tvCenterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvProviderCode;
      TextView tvProviderCode = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderCode == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      TextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
        break missingId;
      }

      id = R.id.tvWarehouse1Code;
      TextView tvWarehouse1Code = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse1Code == null) {
        break missingId;
      }

      id = R.id.tvWarehouse1Name;
      TextView tvWarehouse1Name = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse1Name == null) {
        break missingId;
      }

      id = R.id.tvWarehouse2Code;
      TextView tvWarehouse2Code = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse2Code == null) {
        break missingId;
      }

      id = R.id.tvWarehouse2Name;
      TextView tvWarehouse2Name = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse2Name == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each field of the new holder is
      // non-null as its annotation states.
      return new RowPendingLossBinding((ConstraintLayout) rootView, clPendingItem, ivSlogan,
          tvCenterCode, tvCenterName, tvDate, tvProviderCode, tvProviderName, tvWarehouse1Code,
          tvWarehouse1Name, tvWarehouse2Code, tvWarehouse2Name);
    }
    // The message carries the resource name of the id left in id; the failure surfaces as a
    // NullPointerException, which is what a caller must catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
