/*
 * Holds typed references to one stock row: provider code and name inside a provider-info
 * container, an own-stock label, and two images. Bind finds the provider container first, then
 * takes the root by cast as clRowStock, then checks five more ids and throws on the first one
 * missing. The finished holder therefore has one field that is the root itself.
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
 * LayoutBinding of layout: row_stock_losses.xml
 */
public final class RowStockLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProviderInfo;

  @NonNull
  public final ConstraintLayout clRowStock;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final TextView tvOwnStock;

  @NonNull
  public final TextView tvProviderCode;

  @NonNull
  public final TextView tvProviderName;

  private RowStockLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProviderInfo, @NonNull ConstraintLayout clRowStock,
      @NonNull ImageView ivNext, @NonNull ImageView ivSlogan, @NonNull TextView tvOwnStock,
      @NonNull TextView tvProviderCode, @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.clProviderInfo = clProviderInfo;
    this.clRowStock = clRowStock;
    this.ivNext = ivNext;
    this.ivSlogan = ivSlogan;
    this.tvOwnStock = tvOwnStock;
    this.tvProviderCode = tvProviderCode;
    this.tvProviderName = tvProviderName;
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
  public static RowStockLossesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters until a container adds it.
    return inflate(inflater,null,false);
  }

  /**
   * Inflate and bind the layout, optionally attaching it to the given parent.
   */
  @NonNull
  public static RowStockLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching so layout parameters match it; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.row_stock_losses,parent,false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
  }

  @NonNull
  public static RowStockLossesBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id naming the view tried, e.g. a missing ivSlogan leaves id
    // at R.id.ivSlogan for the message.
    missingId: {
      id = R.id.clProviderInfo;
      // clProviderInfo must be a ConstraintLayout; the typed lookup throws ClassCastException if
      // the view with this id is some other type.
      ConstraintLayout clProviderInfo = ViewBindings.findChildViewById(rootView, id);
      if (clProviderInfo == null) {
        break missingId;
      }

      // The cast sits between lookups, so with a root of the wrong type clProviderInfo is checked
      // first and then ClassCastException is thrown, not the missing-id error.
      ConstraintLayout clRowStock = (ConstraintLayout) rootView;

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSlogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.tvOwnStock;
      TextView tvOwnStock = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnStock == null) {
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

      return new RowStockLossesBinding((ConstraintLayout) rootView, clProviderInfo, clRowStock,
          ivNext, ivSlogan, tvOwnStock, tvProviderCode, tvProviderName);
    }
    // Turns the failed id back into its resource name; callers see the failure as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
