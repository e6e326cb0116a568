/*
 * Binds the entry detail layout, made up mostly of text views plus two lists, a progress bar and
 * one button, to typed references. inflate builds R.layout.fragment_detail_entry, and bind looks
 * up each required child in turn, wrapping the toolbar and traceability views in their own
 * bindings. The private constructor runs only after all lookups succeed, because the first absent
 * id aborts bind with an exception naming it. The root must be a ConstraintLayout and is also
 * exposed as detailOrder.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentDetailEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btQuality;

  /**
   * Same object as the root: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout detailOrder;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvIncidents;

  @NonNull
  public final RecyclerView rvPictures;

  /**
   * Uses the same ToolbarDeliveryBinding type as the delivery screen, built from the toolbar view
   * found in bind.
   */
  @NonNull
  public final ToolbarDeliveryBinding toolbar;

  /**
   * Nested binding built from the included traceability view rather than the raw view.
   */
  @NonNull
  public final LayoutTraceabilityBinding traceabilityLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelComment;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelNumber;

  @NonNull
  public final TextView tvLabelReceptor;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvReceptor;

  /**
   * Private so that only bind can create instances, after every argument has been found. It only
   * stores the references.
   */
  private FragmentDetailEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btQuality, @NonNull ConstraintLayout detailOrder,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvIncidents,
      @NonNull RecyclerView rvPictures, @NonNull ToolbarDeliveryBinding toolbar,
      @NonNull LayoutTraceabilityBinding traceabilityLayout, @NonNull TextView tvComment,
      @NonNull TextView tvDate, @NonNull TextView tvLabelComment, @NonNull TextView tvLabelDate,
      @NonNull TextView tvLabelNumber, @NonNull TextView tvLabelReceptor,
      @NonNull TextView tvNumber, @NonNull TextView tvReceptor) {
    this.rootView = rootView;
    this.btQuality = btQuality;
    this.detailOrder = detailOrder;
    this.pbLoading = pbLoading;
    this.rvIncidents = rvIncidents;
    this.rvPictures = rvPictures;
    this.toolbar = toolbar;
    this.traceabilityLayout = traceabilityLayout;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvLabelComment = tvLabelComment;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelNumber = tvLabelNumber;
    this.tvLabelReceptor = tvLabelReceptor;
    this.tvNumber = tvNumber;
    this.tvReceptor = tvReceptor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentDetailEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentDetailEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params here.
    // Attaching is done below as its own step.
    View root = inflater.inflate(R.layout.fragment_detail_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is set before each search, so a null result that breaks out of the labeled
   * block leaves id naming the missing view. Example: if btQuality and pbLoading are found but
   * rvIncidents is not, id stays R.id.rvIncidents and the message names that entry. Later lookups
   * are skipped.
   */
  @NonNull
  public static FragmentDetailEntryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btQuality;
      MaterialButton btQuality = ViewBindings.findChildViewById(rootView, id);
      if (btQuality == null) {
        break missingId;
      }

      // This is a cast rather than a lookup. It runs after btQuality is found, so a root of
      // another type throws ClassCastException before pbLoading is searched.
      ConstraintLayout detailOrder = (ConstraintLayout) rootView;

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvIncidents;
      RecyclerView rvIncidents = ViewBindings.findChildViewById(rootView, id);
      if (rvIncidents == null) {
        break missingId;
      }

      id = R.id.rvPictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View until it is wrapped in the nested toolbar binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets an existing view.
      ToolbarDeliveryBinding binding_toolbar = ToolbarDeliveryBinding.bind(toolbar);

      id = R.id.traceabilityLayout;
      View traceabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (traceabilityLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar, for the included traceability section.
      LayoutTraceabilityBinding binding_traceabilityLayout = LayoutTraceabilityBinding.bind(traceabilityLayout);

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabelComment;
      TextView tvLabelComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelComment == null) {
        break missingId;
      }

      id = R.id.tvLabelDate;
      TextView tvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDate == null) {
        break missingId;
      }

      id = R.id.tvLabelNumber;
      TextView tvLabelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumber == null) {
        break missingId;
      }

      id = R.id.tvLabelReceptor;
      TextView tvLabelReceptor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReceptor == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvReceptor;
      TextView tvReceptor = ViewBindings.findChildViewById(rootView, id);
      if (tvReceptor == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the typed rootView
      // field, and detailOrder holds the same object.
      return new FragmentDetailEntryBinding((ConstraintLayout) rootView, btQuality, detailOrder,
          pbLoading, rvIncidents, rvPictures, binding_toolbar, binding_traceabilityLayout, tvComment,
          tvDate, tvLabelComment, tvLabelDate, tvLabelNumber, tvLabelReceptor, tvNumber, tvReceptor);
    }
    // getResourceName gives the full package:type/entry name, and this line is reached only
    // through a break from a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from ever receiving a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
