/*
 * Binds the pending item layout, a CardView root, to typed references for a date group, a clock
 * icon and eight labels covering order, date, description, status and four delivery-note slots.
 * Both inflate methods inflate the layout and end in bind, which takes the card itself as
 * cvPending and then looks up the ten children by ID in a fixed order. The private constructor
 * runs only when all ten are present; otherwise the first absent one is named in a
 * NullPointerException.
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

public final class PendingItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as the root returned by getRoot; it is not looked up as a child.
   */
  @NonNull
  public final CardView cvPending;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group gpDate;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final TextView tvDateOrder;

  /**
   * The four delivery-note labels are separate fields. bind looks them up in the order First,
   * Fourth, Second, Third, and that order decides which one is reported when several are absent.
   */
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
  public final TextView tvOrder;

  @NonNull
  public final TextView tvStatus;

  private PendingItemBinding(@NonNull CardView rootView, @NonNull CardView cvPending,
      @NonNull Group gpDate, @NonNull ImageView ivClock, @NonNull TextView tvDateOrder,
      @NonNull TextView tvDeliveryNoteFirst, @NonNull TextView tvDeliveryNoteFourth,
      @NonNull TextView tvDeliveryNoteSecond, @NonNull TextView tvDeliveryNoteThird,
      @NonNull TextView tvDescriptionOrder, @NonNull TextView tvOrder, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cvPending = cvPending;
    this.gpDate = gpDate;
    this.ivClock = ivClock;
    this.tvDateOrder = tvDateOrder;
    this.tvDeliveryNoteFirst = tvDeliveryNoteFirst;
    this.tvDeliveryNoteFourth = tvDeliveryNoteFourth;
    this.tvDeliveryNoteSecond = tvDeliveryNoteSecond;
    this.tvDeliveryNoteThird = tvDeliveryNoteThird;
    this.tvDescriptionOrder = tvDescriptionOrder;
    this.tvOrder = tvOrder;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a true attachToParent then calls addView on
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.pending_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Casting the root comes first, so a root of the wrong type fails with ClassCastException
      // before any ID lookup runs.
      CardView cvPending = (CardView) rootView;

      id = R.id.gpDate;
      Group gpDate = ViewBindings.findChildViewById(rootView, id);
      if (gpDate == null) {
        break missingId;
      }

      id = R.id.ivClock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.tvDateOrder;
      TextView tvDateOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOrder == null) {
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

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return below means all ten children were found.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new PendingItemBinding((CardView) rootView, cvPending, gpDate, ivClock, tvDateOrder,
          tvDeliveryNoteFirst, tvDeliveryNoteFourth, tvDeliveryNoteSecond, tvDeliveryNoteThird,
          tvDescriptionOrder, tvOrder, tvStatus);
    }
    // For example, with gpDate and ivClock present but tvDateOrder absent, the checks stop there
    // and id equals R.id.tvDateOrder. The exception message names that resource even if later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
