/*
 * Wraps the traceability layout, whose root is a ConstraintLayout, and gives typed, non-null
 * references to its fourteen named children: a temperature barrier, an editable truck temperature
 * field, three image views, four hygiene buttons and five labels. Both inflate methods inflate the
 * layout and end in bind, and callers can also pass an existing view tree to bind directly. bind
 * looks up each child by ID in a fixed order. It builds the binding through the private
 * constructor only when every child is found, and otherwise throws a NullPointerException naming
 * the first absent one.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

/**
 * Every public field is final and assigned once in the constructor, so a binding keeps pointing at
 * the same view objects for its whole life; inflating the layout again needs a new binding.
 */
public final class LayoutTraceabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper whose position follows the edge of the views it
   * references rather than drawing content.
   */
  @NonNull
  public final Barrier bTemperature;

  @NonNull
  public final EditText etTemperatureTruck;

  @NonNull
  public final ImageView ivHygieneDriver;

  @NonNull
  public final ImageView ivHygieneTruck;

  @NonNull
  public final ImageView ivTraceability;

  /**
   * The four hygiene buttons are typed MaterialButton, so callers reach them through that class's
   * API.
   */
  @NonNull
  public final MaterialButton rbHygieneDriverDown;

  @NonNull
  public final MaterialButton rbHygieneDriverUp;

  @NonNull
  public final MaterialButton rbHygieneTruckDown;

  @NonNull
  public final MaterialButton rbHygieneTruckUp;

  @NonNull
  public final TextView tvEditTemperatureTruck;

  @NonNull
  public final TextView tvHygieneDriver;

  @NonNull
  public final TextView tvHygieneTruck;

  @NonNull
  public final TextView tvTemperatureTruck;

  @NonNull
  public final TextView tvTraceability;

  private LayoutTraceabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bTemperature, @NonNull EditText etTemperatureTruck,
      @NonNull ImageView ivHygieneDriver, @NonNull ImageView ivHygieneTruck,
      @NonNull ImageView ivTraceability, @NonNull MaterialButton rbHygieneDriverDown,
      @NonNull MaterialButton rbHygieneDriverUp, @NonNull MaterialButton rbHygieneTruckDown,
      @NonNull MaterialButton rbHygieneTruckUp, @NonNull TextView tvEditTemperatureTruck,
      @NonNull TextView tvHygieneDriver, @NonNull TextView tvHygieneTruck,
      @NonNull TextView tvTemperatureTruck, @NonNull TextView tvTraceability) {
    this.rootView = rootView;
    this.bTemperature = bTemperature;
    this.etTemperatureTruck = etTemperatureTruck;
    this.ivHygieneDriver = ivHygieneDriver;
    this.ivHygieneTruck = ivHygieneTruck;
    this.ivTraceability = ivTraceability;
    this.rbHygieneDriverDown = rbHygieneDriverDown;
    this.rbHygieneDriverUp = rbHygieneDriverUp;
    this.rbHygieneTruckDown = rbHygieneTruckDown;
    this.rbHygieneTruckUp = rbHygieneTruckUp;
    this.tvEditTemperatureTruck = tvEditTemperatureTruck;
    this.tvHygieneDriver = tvHygieneDriver;
    this.tvHygieneTruck = tvHygieneTruck;
    this.tvTemperatureTruck = tvTemperatureTruck;
    this.tvTraceability = tvTraceability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and no container supplies the root's
   * layout parameters.
   */
  @NonNull
  public static LayoutTraceabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTraceabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent, if
    // given, only supplies layout parameters, and attaching is done by hand so that the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_traceability, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTraceabilityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the exception code after it.
    missingId: {
      // id is updated before every lookup, so after a break it holds the ID of the child that was
      // not found.
      id = R.id.bTemperature;
      Barrier bTemperature = ViewBindings.findChildViewById(rootView, id);
      if (bTemperature == null) {
        break missingId;
      }

      id = R.id.etTemperatureTruck;
      EditText etTemperatureTruck = ViewBindings.findChildViewById(rootView, id);
      if (etTemperatureTruck == null) {
        break missingId;
      }

      id = R.id.ivHygieneDriver;
      ImageView ivHygieneDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivHygieneDriver == null) {
        break missingId;
      }

      id = R.id.ivHygieneTruck;
      ImageView ivHygieneTruck = ViewBindings.findChildViewById(rootView, id);
      if (ivHygieneTruck == null) {
        break missingId;
      }

      id = R.id.ivTraceability;
      ImageView ivTraceability = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceability == null) {
        break missingId;
      }

      id = R.id.rbHygieneDriverDown;
      MaterialButton rbHygieneDriverDown = ViewBindings.findChildViewById(rootView, id);
      if (rbHygieneDriverDown == null) {
        break missingId;
      }

      id = R.id.rbHygieneDriverUp;
      MaterialButton rbHygieneDriverUp = ViewBindings.findChildViewById(rootView, id);
      if (rbHygieneDriverUp == null) {
        break missingId;
      }

      id = R.id.rbHygieneTruckDown;
      MaterialButton rbHygieneTruckDown = ViewBindings.findChildViewById(rootView, id);
      if (rbHygieneTruckDown == null) {
        break missingId;
      }

      id = R.id.rbHygieneTruckUp;
      MaterialButton rbHygieneTruckUp = ViewBindings.findChildViewById(rootView, id);
      if (rbHygieneTruckUp == null) {
        break missingId;
      }

      id = R.id.tvEditTemperatureTruck;
      TextView tvEditTemperatureTruck = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTemperatureTruck == null) {
        break missingId;
      }

      id = R.id.tvHygieneDriver;
      TextView tvHygieneDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvHygieneDriver == null) {
        break missingId;
      }

      id = R.id.tvHygieneTruck;
      TextView tvHygieneTruck = ViewBindings.findChildViewById(rootView, id);
      if (tvHygieneTruck == null) {
        break missingId;
      }

      id = R.id.tvTemperatureTruck;
      TextView tvTemperatureTruck = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTruck == null) {
        break missingId;
      }

      id = R.id.tvTraceability;
      TextView tvTraceability = ViewBindings.findChildViewById(rootView, id);
      if (tvTraceability == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new LayoutTraceabilityBinding((ConstraintLayout) rootView, bTemperature,
          etTemperatureTruck, ivHygieneDriver, ivHygieneTruck, ivTraceability, rbHygieneDriverDown,
          rbHygieneDriverUp, rbHygieneTruckDown, rbHygieneTruckUp, tvEditTemperatureTruck,
          tvHygieneDriver, tvHygieneTruck, tvTemperatureTruck, tvTraceability);
    }
    // For example, if every lookup through ivHygieneTruck succeeds but ivTraceability is absent,
    // id is R.id.ivTraceability and the message ends with that ID's resource name from
    // getResourceName; later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
