/*
 * Holds typed references to the views of the fragment_count_losses layout so callers need no id
 * lookups of their own. Either inflate overload builds the view tree from that layout and passes
 * its root to bind. bind looks up twenty required views by id in a fixed order and hands them,
 * with the root cast to ConstraintLayout, to the private constructor. A binding exists only when
 * every one of those views was found, so its public fields are never null.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.losses.R;

public final class FragmentCountLossesBinding implements ViewBinding {
  /**
   * The layout's outermost view, private and reachable only through getRoot; because bind casts
   * it, the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final ConstraintLayout clGroupInfo;

  /**
   * A ComposeView hosts Compose UI inside this view tree and shows nothing until setContent is
   * called on it; the binding only locates it.
   */
  @NonNull
  public final ComposeView cvCalcDialog;

  @NonNull
  public final View divider;

  @NonNull
  public final View editTextUnderline;

  @NonNull
  public final EditText etQuantityLost;

  @NonNull
  public final ImageView ivCalculator;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final RadioButton rbMeasure;

  @NonNull
  public final RadioButton rbOrder;

  @NonNull
  public final RadioGroup rgUnits;

  @NonNull
  public final RecyclerView rvPhotosLoss;

  @NonNull
  public final TextView tvGroupCode;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvMaterialCode;

  @NonNull
  public final TextView tvMaterialName;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvUm;

  /**
   * Private, so instances come only from bind, which has already checked every argument; it just
   * stores each reference in the matching field.
   */
  private FragmentCountLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddPhoto, @NonNull ConstraintLayout clGroupInfo,
      @NonNull ComposeView cvCalcDialog, @NonNull View divider,
      @NonNull View editTextUnderline, @NonNull EditText etQuantityLost,
      @NonNull ImageView ivCalculator, @NonNull ProgressBar loadingViewReg,
      @NonNull RadioButton rbMeasure, @NonNull RadioButton rbOrder, @NonNull RadioGroup rgUnits,
      @NonNull RecyclerView rvPhotosLoss, @NonNull TextView tvGroupCode,
      @NonNull TextView tvGroupName, @NonNull TextView tvLocationName,
      @NonNull TextView tvMaterialCode, @NonNull TextView tvMaterialName,
      @NonNull TextView tvMeasure, @NonNull TextView tvOrder, @NonNull TextView tvUm) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.clGroupInfo = clGroupInfo;
    this.cvCalcDialog = cvCalcDialog;
    this.divider = divider;
    this.editTextUnderline = editTextUnderline;
    this.etQuantityLost = etQuantityLost;
    this.ivCalculator = ivCalculator;
    this.loadingViewReg = loadingViewReg;
    this.rbMeasure = rbMeasure;
    this.rbOrder = rbOrder;
    this.rgUnits = rgUnits;
    this.rvPhotosLoss = rvPhotosLoss;
    this.tvGroupCode = tvGroupCode;
    this.tvGroupName = tvGroupName;
    this.tvLocationName = tvLocationName;
    this.tvMaterialCode = tvMaterialCode;
    this.tvMaterialName = tvMaterialName;
    this.tvMeasure = tvMeasure;
    this.tvOrder = tvOrder;
    this.tvUm = tvUm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentCountLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the root rather than the parent; a given
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_count_losses, parent, false);
    // Attaching is done by hand instead, which needs a non-null parent whenever attachToParent is
    // true; otherwise parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, such as a fragment's existing view, as long as that
   * tree contains every required id.
   */
  @NonNull
  public static FragmentCountLossesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id that failed,
    // which is why id is declared outside it. Lookups run in the order shown and stop at the first
    // failure: if btnAddPhoto is found but clGroupInfo is not, the message names clGroupInfo, and
    // the eighteen views after it are never searched.
    missingId: {
      id = R.id.btnAddPhoto;
      // findChildViewById searches the views below rootView and returns null instead of throwing
      // when the id is absent, so each result is checked before the next lookup.
      MaterialButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.clGroupInfo;
      ConstraintLayout clGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (clGroupInfo == null) {
        break missingId;
      }

      id = R.id.cvCalcDialog;
      ComposeView cvCalcDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvCalcDialog == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editTextUnderline;
      View editTextUnderline = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnderline == null) {
        break missingId;
      }

      id = R.id.etQuantityLost;
      EditText etQuantityLost = ViewBindings.findChildViewById(rootView, id);
      if (etQuantityLost == null) {
        break missingId;
      }

      id = R.id.ivCalculator;
      ImageView ivCalculator = ViewBindings.findChildViewById(rootView, id);
      if (ivCalculator == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.rbMeasure;
      RadioButton rbMeasure = ViewBindings.findChildViewById(rootView, id);
      if (rbMeasure == null) {
        break missingId;
      }

      id = R.id.rbOrder;
      RadioButton rbOrder = ViewBindings.findChildViewById(rootView, id);
      if (rbOrder == null) {
        break missingId;
      }

      id = R.id.rgUnits;
      RadioGroup rgUnits = ViewBindings.findChildViewById(rootView, id);
      if (rgUnits == null) {
        break missingId;
      }

      id = R.id.rvPhotosLoss;
      RecyclerView rvPhotosLoss = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotosLoss == null) {
        break missingId;
      }

      id = R.id.tvGroupCode;
      TextView tvGroupCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCode == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvMaterialCode;
      TextView tvMaterialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCode == null) {
        break missingId;
      }

      id = R.id.tvMaterialName;
      TextView tvMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialName == null) {
        break missingId;
      }

      id = R.id.tvMeasure;
      TextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasure == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvUm;
      TextView tvUm = ViewBindings.findChildViewById(rootView, id);
      if (tvUm == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentCountLossesBinding((ConstraintLayout) rootView, btnAddPhoto, clGroupInfo,
          cvCalcDialog, divider, editTextUnderline, etQuantityLost, ivCalculator, loadingViewReg,
          rbMeasure, rbOrder, rgUnits, rvPhotosLoss, tvGroupCode, tvGroupName, tvLocationName,
          tvMaterialCode, tvMaterialName, tvMeasure, tvOrder, tvUm);
    }
    // Turns the numeric id into its package:type/entry resource name for the message; the variable
    // can share the label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so nothing forces callers to handle it; the layout must keep
    // every id this method looks up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
