/*
 * Binds the fragment_select_delivery layout, whose root is a FrameLayout rather than a
 * ConstraintLayout, to typed fields for two buttons, two LinearLayouts, a RadioGroup and three
 * TextViews. inflate creates the tree and passes it to bind. bind resolves the eight views by id
 * one after another and builds an instance only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id. getRoot returns the FrameLayout, so callers
 * that place this view get that type.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentSelectDeliveryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnApplySelect;

  @NonNull
  public final Button btnCancelSelect;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout lnlSelectDescrip;

  @NonNull
  public final RadioGroup rgDelivery;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txvDeliveryDescCompany;

  @NonNull
  public final TextView txvDeliveryNumberOrder;

  /**
   * Private; bind is its only caller, and it passes only views that have each passed a null check.
   */
  private FragmentSelectDeliveryBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnApplySelect, @NonNull Button btnCancelSelect,
      @NonNull LinearLayout container, @NonNull LinearLayout lnlSelectDescrip,
      @NonNull RadioGroup rgDelivery, @NonNull TextView title,
      @NonNull TextView txvDeliveryDescCompany, @NonNull TextView txvDeliveryNumberOrder) {
    this.rootView = rootView;
    this.btnApplySelect = btnApplySelect;
    this.btnCancelSelect = btnCancelSelect;
    this.container = container;
    this.lnlSelectDescrip = lnlSelectDescrip;
    this.rgDelivery = rgDelivery;
    this.title = title;
    this.txvDeliveryDescCompany = txvDeliveryDescCompany;
    this.txvDeliveryNumberOrder = txvDeliveryNumberOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned even if attachToParent is true, because attaching is done
    // separately by addView rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_select_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if the layout lacks the RadioGroup, the first four lookups succeed and id is
    // R.id.rgDelivery at the break. The title and both delivery TextViews are then never searched.
    missingId: {
      id = R.id.btnApplySelect;
      Button btnApplySelect = ViewBindings.findChildViewById(rootView, id);
      if (btnApplySelect == null) {
        break missingId;
      }

      id = R.id.btnCancelSelect;
      Button btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The resource id is lnl_select_descrip while the field is lnlSelectDescrip; the lookup must
      // use the id as written in the layout.
      id = R.id.lnl_select_descrip;
      LinearLayout lnlSelectDescrip = ViewBindings.findChildViewById(rootView, id);
      if (lnlSelectDescrip == null) {
        break missingId;
      }

      id = R.id.rgDelivery;
      RadioGroup rgDelivery = ViewBindings.findChildViewById(rootView, id);
      if (rgDelivery == null) {
        break missingId;
      }

      id = R.id.title;
      // Each lookup searches beneath rootView, so an element with this id anywhere in the tree
      // satisfies it.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txvDeliveryDescCompany;
      TextView txvDeliveryDescCompany = ViewBindings.findChildViewById(rootView, id);
      if (txvDeliveryDescCompany == null) {
        break missingId;
      }

      id = R.id.txvDeliveryNumberOrder;
      TextView txvDeliveryNumberOrder = ViewBindings.findChildViewById(rootView, id);
      if (txvDeliveryNumberOrder == null) {
        break missingId;
      }

      // The root view must be a FrameLayout for this cast, matching the type getRoot returns.
      return new FragmentSelectDeliveryBinding((FrameLayout) rootView, btnApplySelect,
          btnCancelSelect, container, lnlSelectDescrip, rgDelivery, title, txvDeliveryDescCompany,
          txvDeliveryNumberOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
