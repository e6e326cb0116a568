/*
 * Inflates or attaches the row_material_order_item layout, whose root is a SwipeLayout, and keeps
 * its eleven children plus that root as final fields. Both inflate overloads end in bind. bind
 * checks ten child ids one after another, recording each id before its lookup. If a lookup returns
 * null, the block is left and that id is turned into a readable resource name for the thrown
 * NullPointerException. The returned holder is built only after all ten lookups succeed. Its
 * swipeLayout field and getRoot both refer to the inflated root.
 */
package com.tortaro.barcelo.merchandise.databinding;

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

import com.tortaro.barcelo.merchandise.R;
import com.zerobranch.layout.SwipeLayout;

public final class RowMaterialOrderItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIncidence;

  @NonNull
  public final ImageView ivStatusReceived;

  @NonNull
  public final ImageView ivTraceability;

  @NonNull
  public final LinearLayout notReceivedView;

  @NonNull
  public final LinearLayout receivedView;

  /**
   * The same object as the private rootView, obtained by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvCodeMaterial;

  @NonNull
  public final TextView tvTitleMaterial;

  @NonNull
  public final TextView tvValueDelivered;

  @NonNull
  public final TextView tvValueToReceive;

  private RowMaterialOrderItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivIncidence,
      @NonNull ImageView ivStatusReceived, @NonNull ImageView ivTraceability,
      @NonNull LinearLayout notReceivedView, @NonNull LinearLayout receivedView,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvCodeMaterial,
      @NonNull TextView tvTitleMaterial, @NonNull TextView tvValueDelivered,
      @NonNull TextView tvValueToReceive) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIncidence = ivIncidence;
    this.ivStatusReceived = ivStatusReceived;
    this.ivTraceability = ivTraceability;
    this.notReceivedView = notReceivedView;
    this.receivedView = receivedView;
    this.swipeLayout = swipeLayout;
    this.tvCodeMaterial = tvCodeMaterial;
    this.tvTitleMaterial = tvTitleMaterial;
    this.tvValueDelivered = tvValueDelivered;
    this.tvValueToReceive = tvValueToReceive;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMaterialOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMaterialOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. It is attached explicitly below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_material_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMaterialOrderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivIncidence;
      ImageView ivIncidence = ViewBindings.findChildViewById(rootView, id);
      if (ivIncidence == null) {
        break missingId;
      }

      id = R.id.ivStatusReceived;
      ImageView ivStatusReceived = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusReceived == null) {
        break missingId;
      }

      id = R.id.ivTraceability;
      ImageView ivTraceability = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceability == null) {
        break missingId;
      }

      // The layout ids not_received_view and received_view are written in snake case while their
      // fields are camel case. The lookup uses the R.id name, so that name must match the id in
      // the layout.
      id = R.id.not_received_view;
      LinearLayout notReceivedView = ViewBindings.findChildViewById(rootView, id);
      if (notReceivedView == null) {
        break missingId;
      }

      id = R.id.received_view;
      LinearLayout receivedView = ViewBindings.findChildViewById(rootView, id);
      if (receivedView == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a SwipeLayout throws
      // ClassCastException here before tvCodeMaterial and the later views are checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tvCodeMaterial;
      TextView tvCodeMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeMaterial == null) {
        break missingId;
      }

      id = R.id.tvTitleMaterial;
      TextView tvTitleMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMaterial == null) {
        break missingId;
      }

      id = R.id.tvValueDelivered;
      TextView tvValueDelivered = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDelivered == null) {
        break missingId;
      }

      id = R.id.tvValueToReceive;
      TextView tvValueToReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvValueToReceive == null) {
        break missingId;
      }

      // rootView and swipeLayout are passed as the same instance. The argument order must match
      // the constructor's parameter order.
      return new RowMaterialOrderItemBinding((SwipeLayout) rootView, clItem, ivIncidence,
          ivStatusReceived, ivTraceability, notReceivedView, receivedView, swipeLayout,
          tvCodeMaterial, tvTitleMaterial, tvValueDelivered, tvValueToReceive);
    }
    // id still holds the lookup that broke the block. For example, a missing received_view yields
    // a name ending in id/received_view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
