/*
 * Binds the historical row layout, a CardView root, to typed references for two date groups, two
 * clock icons and nine labels: order and provider descriptions, an order label, two dates and four
 * delivery-note slots. The fields pair a plain date set (gpDate, ivClock, tvDateOrder) with an
 * importation set of matching types. Both inflate methods end in bind, which treats the card
 * itself as cvPending and looks up the thirteen children by ID in a fixed order. bind throws a
 * NullPointerException naming the first absent one.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class RowHistoricalItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root card itself rather than a child, so it is the same object getRoot returns; the
   * field name matches the one in PendingItemBinding.
   */
  @NonNull
  public final CardView cvPending;

  /**
   * Both groups are ConstraintLayout Groups. Setting one group's visibility applies to all the
   * views it references, so those views can be shown or hidden as a unit.
   */
  @NonNull
  public final Group gpDate;

  @NonNull
  public final Group gpDateImportation;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final ImageView ivClockImportation;

  @NonNull
  public final TextView tvDateOrder;

  @NonNull
  public final TextView tvDateOrderImportation;

  @NonNull
  public final TextView tvDeliveryNoteFirst;

  @NonNull
  public final TextView tvDeliveryNoteFourth;

  @NonNull
  public final TextView tvDeliveryNoteSecond;

  @NonNull
  public final TextView tvDeliveryNoteThird;

  @NonNull
  public final TextView tvDescriptionOrder;

  @NonNull
  public final TextView tvDescriptionProvider;

  @NonNull
  public final TextView tvOrder;

  /**
   * Private: bind is the only caller, so each field is non-null once a binding exists.
   */
  private RowHistoricalItemBinding(@NonNull CardView rootView, @NonNull CardView cvPending,
      @NonNull Group gpDate, @NonNull Group gpDateImportation, @NonNull ImageView ivClock,
      @NonNull ImageView ivClockImportation, @NonNull TextView tvDateOrder,
      @NonNull TextView tvDateOrderImportation, @NonNull TextView tvDeliveryNoteFirst,
      @NonNull TextView tvDeliveryNoteFourth, @NonNull TextView tvDeliveryNoteSecond,
      @NonNull TextView tvDeliveryNoteThird, @NonNull TextView tvDescriptionOrder,
      @NonNull TextView tvDescriptionProvider, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.cvPending = cvPending;
    this.gpDate = gpDate;
    this.gpDateImportation = gpDateImportation;
    this.ivClock = ivClock;
    this.ivClockImportation = ivClockImportation;
    this.tvDateOrder = tvDateOrder;
    this.tvDateOrderImportation = tvDateOrderImportation;
    this.tvDeliveryNoteFirst = tvDeliveryNoteFirst;
    this.tvDeliveryNoteFourth = tvDeliveryNoteFourth;
    this.tvDeliveryNoteSecond = tvDeliveryNoteSecond;
    this.tvDeliveryNoteThird = tvDeliveryNoteThird;
    this.tvDescriptionOrder = tvDescriptionOrder;
    this.tvDescriptionProvider = tvDescriptionProvider;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistoricalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHistoricalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true; addView then attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_historical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistoricalItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // The root cast runs first, so a non-CardView root fails with ClassCastException before any
      // ID is checked.
      CardView cvPending = (CardView) rootView;

      // Lookups run in this fixed order and stop at the first null. The order decides which ID is
      // reported when several views are absent.
      id = R.id.gpDate;
      Group gpDate = ViewBindings.findChildViewById(rootView, id);
      if (gpDate == null) {
        break missingId;
      }

      id = R.id.gpDateImportation;
      Group gpDateImportation = ViewBindings.findChildViewById(rootView, id);
      if (gpDateImportation == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ivClockImportation;
      ImageView ivClockImportation = ViewBindings.findChildViewById(rootView, id);
      if (ivClockImportation == null) {
        break missingId;
      }

      id = R.id.tvDateOrder;
      TextView tvDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrder == null) {
        break missingId;
      }

      id = R.id.tvDateOrderImportation;
      TextView tvDateOrderImportation = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrderImportation == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteFirst;
      TextView tvDeliveryNoteFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteFirst == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteFourth;
      TextView tvDeliveryNoteFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteFourth == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteSecond;
      TextView tvDeliveryNoteSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteSecond == null) {
        break missingId;
      }

      id = R.id.tvDeliveryNoteThird;
      TextView tvDeliveryNoteThird = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteThird == null) {
        break missingId;
      }

      id = R.id.tvDescriptionOrder;
      TextView tvDescriptionOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionOrder == null) {
        break missingId;
      }

      id = R.id.tvDescriptionProvider;
      TextView tvDescriptionProvider = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionProvider == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the root is passed twice, as
      // rootView and as cvPending.
      return new RowHistoricalItemBinding((CardView) rootView, cvPending, gpDate, gpDateImportation,
          ivClock, ivClockImportation, tvDateOrder, tvDateOrderImportation, tvDeliveryNoteFirst,
          tvDeliveryNoteFourth, tvDeliveryNoteSecond, tvDeliveryNoteThird, tvDescriptionOrder,
          tvDescriptionProvider, tvOrder);
    }
    // For example, if gpDate is found but gpDateImportation is absent, the second check breaks out
    // and id is R.id.gpDateImportation. The message names that resource, and the eleven later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
