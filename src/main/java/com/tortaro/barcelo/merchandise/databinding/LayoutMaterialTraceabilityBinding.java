/*
 * Binds the six required views of the layout_material_traceability layout, under a
 * ConstraintLayout root, to final fields. They are a temperature input, a traceability image, an
 * add button, a list, and two text views. Both inflate overloads end in bind, which looks the
 * views up in declaration order and stops at the first missing one with an exception naming its
 * id. Only when all six are found does the private constructor run, so every field of a built
 * instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class LayoutMaterialTraceabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as EditText, so bind needs the view with this id to be an EditText or one of its
   * subclasses.
   */
  @NonNull
  public final EditText etTemperatureMaterial;

  @NonNull
  public final ImageView ivTraceability;

  @NonNull
  public final MaterialButton mbAddTraceability;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager must be set elsewhere
   * before it shows rows.
   */
  @NonNull
  public final RecyclerView rvTraceability;

  @NonNull
  public final TextView tvTemperatureTruck;

  @NonNull
  public final TextView tvTitleTraceability;

  private LayoutMaterialTraceabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTemperatureMaterial, @NonNull ImageView ivTraceability,
      @NonNull MaterialButton mbAddTraceability, @NonNull RecyclerView rvTraceability,
      @NonNull TextView tvTemperatureTruck, @NonNull TextView tvTitleTraceability) {
    this.rootView = rootView;
    this.etTemperatureMaterial = etTemperatureMaterial;
    this.ivTraceability = ivTraceability;
    this.mbAddTraceability = mbAddTraceability;
    this.rvTraceability = rvTraceability;
    this.tvTemperatureTruck = tvTemperatureTruck;
    this.tvTitleTraceability = tvTitleTraceability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialTraceabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not applied and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialTraceabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root, with the parent used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.layout_material_traceability, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialTraceabilityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order matters for the error: if both ivTraceability and tvTemperatureTruck are
    // missing, the break happens at ivTraceability and only that id is reported.
    missingId: {
      id = R.id.etTemperatureMaterial;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id.
      EditText etTemperatureMaterial = ViewBindings.findChildViewById(rootView, id);
      if (etTemperatureMaterial == null) {
        break missingId;
      }

      id = R.id.ivTraceability;
      ImageView ivTraceability = ViewBindings.findChildViewById(rootView, id);
      if (ivTraceability == null) {
        break missingId;
      }

      id = R.id.mbAddTraceability;
      MaterialButton mbAddTraceability = ViewBindings.findChildViewById(rootView, id);
      if (mbAddTraceability == null) {
        break missingId;
      }

      id = R.id.rvTraceability;
      RecyclerView rvTraceability = ViewBindings.findChildViewById(rootView, id);
      if (rvTraceability == null) {
        break missingId;
      }

      id = R.id.tvTemperatureTruck;
      TextView tvTemperatureTruck = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTruck == null) {
        break missingId;
      }

      id = R.id.tvTitleTraceability;
      TextView tvTitleTraceability = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTraceability == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LayoutMaterialTraceabilityBinding((ConstraintLayout) rootView,
          etTemperatureMaterial, ivTraceability, mbAddTraceability, rvTraceability,
          tvTemperatureTruck, tvTitleTraceability);
    }
    // id still holds the failed lookup; getResourceName turns it into readable package:type/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing view, since no field in this class may hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
