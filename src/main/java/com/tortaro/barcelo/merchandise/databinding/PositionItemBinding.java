/*
 * Binds the position item layout, a ConstraintLayout root, to typed references for three image
 * views (incidence, received status, traceability) and four material labels (code, title,
 * delivered value and to-receive value). The root also serves as clItem. Both inflate methods hand
 * the inflated root to bind, which looks up the seven children by ID in a fixed order. bind then
 * either builds the binding through the private constructor or throws a NullPointerException
 * naming the first absent child.
 */
package com.tortaro.barcelo.merchandise.databinding;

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

import com.tortaro.barcelo.merchandise.R;

public final class PositionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not a child: bind assigns the root itself here, so clItem and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIncidence;

  @NonNull
  public final ImageView ivStatusReceived;

  @NonNull
  public final ImageView ivTraceability;

  @NonNull
  public final TextView tvCodeMaterial;

  @NonNull
  public final TextView tvTitleMaterial;

  @NonNull
  public final TextView tvValueDelivered;

  @NonNull
  public final TextView tvValueToReceive;

  private PositionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivIncidence,
      @NonNull ImageView ivStatusReceived, @NonNull ImageView ivTraceability,
      @NonNull TextView tvCodeMaterial, @NonNull TextView tvTitleMaterial,
      @NonNull TextView tvValueDelivered, @NonNull TextView tvValueToReceive) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIncidence = ivIncidence;
    this.ivStatusReceived = ivStatusReceived;
    this.ivTraceability = ivTraceability;
    this.tvCodeMaterial = tvCodeMaterial;
    this.tvTitleMaterial = tvTitleMaterial;
    this.tvValueDelivered = tvValueDelivered;
    this.tvValueToReceive = tvValueToReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no container supplies the root's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent. addView below attaches the root
    // when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // This unchecked cast of the root runs before any lookup, so a different root type throws
      // ClassCastException.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // Setting id before each lookup is what lets the code after the block name the view that
      // failed.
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

      return new PositionItemBinding((ConstraintLayout) rootView, clItem, ivIncidence,
          ivStatusReceived, ivTraceability, tvCodeMaterial, tvTitleMaterial, tvValueDelivered,
          tvValueToReceive);
    }
    // For example, if only tvValueToReceive is absent, six lookups succeed, id ends as
    // R.id.tvValueToReceive, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
