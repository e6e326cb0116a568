/*
 * Binds the delivery screen layout to typed view references. inflate builds the tree from
 * R.layout.fragment_delivery and passes its root to bind, which looks up each required child by id
 * and hands them all to the private constructor. Callers then reach views through final fields
 * instead of repeated lookups, with the toolbar and traceability sections exposed as nested
 * bindings. Lookup stops at the first absent id and throws, so a returned binding has every field
 * set. The root view must be a ConstraintLayout, since bind casts it.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.merchandise.R;

public final class FragmentDeliveryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPhotoDelivery;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final Button buttonOther;

  @NonNull
  public final ConstraintLayout clMainContent;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout detailOrder;

  @NonNull
  public final EditText edtxtComment;

  @NonNull
  public final EditText edtxtDate;

  @NonNull
  public final EditText edtxtNumber;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llWarehouse;

  @NonNull
  public final LinearLayout lnlComment;

  @NonNull
  public final LinearLayout lnlDate;

  @NonNull
  public final LinearLayout lnlNumber;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final RecyclerView rvIncidents;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final ScrollView scvMain;

  @NonNull
  public final Spinner spWarehouse;

  /**
   * Holds the binding built by ToolbarDeliveryBinding.bind from the toolbar view, not the raw
   * view, so the toolbar's inner views are reached through it.
   */
  @NonNull
  public final ToolbarDeliveryBinding toolbar;

  /**
   * Like toolbar, wraps the included traceability view in its own binding type.
   */
  @NonNull
  public final LayoutTraceabilityBinding traceabilityLayout;

  @NonNull
  public final TextView tvWarehouse;

  @NonNull
  public final TextView txvComment;

  @NonNull
  public final TextView txvNumber;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * constructor just stores references and does no checks of its own.
   */
  private FragmentDeliveryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPhotoDelivery,
      @NonNull Button btRegister, @NonNull Button buttonOther,
      @NonNull ConstraintLayout clMainContent, @NonNull ConstraintLayout detailOrder,
      @NonNull EditText edtxtComment, @NonNull EditText edtxtDate, @NonNull EditText edtxtNumber,
      @NonNull LinearLayout llPhoto, @NonNull LinearLayout llWarehouse,
      @NonNull LinearLayout lnlComment, @NonNull LinearLayout lnlDate,
      @NonNull LinearLayout lnlNumber, @NonNull ProgressBar loadingViewReg,
      @NonNull RecyclerView rvIncidents, @NonNull RecyclerView rvPictures, @NonNull ScrollView scvMain,
      @NonNull Spinner spWarehouse, @NonNull ToolbarDeliveryBinding toolbar,
      @NonNull LayoutTraceabilityBinding traceabilityLayout, @NonNull TextView tvWarehouse,
      @NonNull TextView txvComment, @NonNull TextView txvNumber) {
    this.rootView = rootView;
    this.btPhotoDelivery = btPhotoDelivery;
    this.btRegister = btRegister;
    this.buttonOther = buttonOther;
    this.clMainContent = clMainContent;
    this.detailOrder = detailOrder;
    this.edtxtComment = edtxtComment;
    this.edtxtDate = edtxtDate;
    this.edtxtNumber = edtxtNumber;
    this.llPhoto = llPhoto;
    this.llWarehouse = llWarehouse;
    this.lnlComment = lnlComment;
    this.lnlDate = lnlDate;
    this.lnlNumber = lnlNumber;
    this.loadingViewReg = loadingViewReg;
    this.rvIncidents = rvIncidents;
    this.rvPictures = rvPictures;
    this.scvMain = scvMain;
    this.spWarehouse = spWarehouse;
    this.toolbar = toolbar;
    this.traceabilityLayout = traceabilityLayout;
    this.tvWarehouse = tvWarehouse;
    this.txvComment = txvComment;
    this.txvNumber = txvNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to place getRoot() into a container.
   */
  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params while the
    // root's size attributes are resolved. The root is added below in a separate step.
    View root = inflater.inflate(R.layout.fragment_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout change that drops a required id fails at
    // inflation time rather than on first use of the field.
    return bind(root);
  }

  /**
   * Before each search the id variable is set to the id being looked up. When a search returns
   * null and breaks out of the labeled block, id still names the missing view. Example: if
   * btPhotoDelivery is found but btRegister is not, the break at the second check leaves id equal
   * to R.id.btRegister and the error names that entry. Only the first missing view is reported,
   * and later ids are not searched.
   */
  @NonNull
  public static FragmentDeliveryBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btPhotoDelivery;
      Button btPhotoDelivery = ViewBindings.findChildViewById(rootView, id);
      if (btPhotoDelivery == null) {
        break missingId;
      }

      id = R.id.btRegister;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.buttonOther;
      Button buttonOther = ViewBindings.findChildViewById(rootView, id);
      if (buttonOther == null) {
        break missingId;
      }

      id = R.id.clMainContent;
      ConstraintLayout clMainContent = ViewBindings.findChildViewById(rootView, id);
      if (clMainContent == null) {
        break missingId;
      }

      // This is a cast rather than a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining missing-id checks run.
      ConstraintLayout detailOrder = (ConstraintLayout) rootView;

      id = R.id.edtxtComment;
      EditText edtxtComment = ViewBindings.findChildViewById(rootView, id);
      if (edtxtComment == null) {
        break missingId;
      }

      id = R.id.edtxtDate;
      EditText edtxtDate = ViewBindings.findChildViewById(rootView, id);
      if (edtxtDate == null) {
        break missingId;
      }

      id = R.id.edtxtNumber;
      EditText edtxtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtxtNumber == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llWarehouse;
      LinearLayout llWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (llWarehouse == null) {
        break missingId;
      }

      id = R.id.lnlComment;
      LinearLayout lnlComment = ViewBindings.findChildViewById(rootView, id);
      if (lnlComment == null) {
        break missingId;
      }

      id = R.id.lnlDate;
      LinearLayout lnlDate = ViewBindings.findChildViewById(rootView, id);
      if (lnlDate == null) {
        break missingId;
      }

      id = R.id.lnlNumber;
      LinearLayout lnlNumber = ViewBindings.findChildViewById(rootView, id);
      if (lnlNumber == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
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

      // The resource id is scv_main while the field is scvMain, so a search of the layout file
      // must use the id form.
      id = R.id.scv_main;
      ScrollView scvMain = ViewBindings.findChildViewById(rootView, id);
      if (scvMain == null) {
        break missingId;
      }

      id = R.id.spWarehouse;
      Spinner spWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (spWarehouse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is located as a plain View because its concrete type belongs to the included
      // layout. Its typed views come from the nested binding built next.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives an existing
      // view.
      ToolbarDeliveryBinding binding_toolbar = ToolbarDeliveryBinding.bind(toolbar);

      id = R.id.traceabilityLayout;
      View traceabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (traceabilityLayout == null) {
        break missingId;
      }
      // Same pattern as the toolbar: find the included root, then wrap it in its own binding.
      LayoutTraceabilityBinding binding_traceabilityLayout = LayoutTraceabilityBinding.bind(traceabilityLayout);

      id = R.id.tvWarehouse;
      TextView tvWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (tvWarehouse == null) {
        break missingId;
      }

      id = R.id.txvComment;
      TextView txvComment = ViewBindings.findChildViewById(rootView, id);
      if (txvComment == null) {
        break missingId;
      }

      id = R.id.txvNumber;
      TextView txvNumber = ViewBindings.findChildViewById(rootView, id);
      if (txvNumber == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again to fill the typed
      // rootView field, and detailOrder receives the same object.
      return new FragmentDeliveryBinding((ConstraintLayout) rootView, btPhotoDelivery, btRegister,
          buttonOther, clMainContent, detailOrder, edtxtComment, edtxtDate, edtxtNumber, llPhoto,
          llWarehouse, lnlComment, lnlDate, lnlNumber, loadingViewReg, rvIncidents, rvPictures,
          scvMain, spWarehouse, binding_toolbar, binding_traceabilityLayout, tvWarehouse, txvComment,
          txvNumber);
    }
    // getResourceName gives the full package:type/entry name for the id. This line is reached only
    // through a break, so id is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
