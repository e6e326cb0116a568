/*
 * Holds typed, final references to every required view of the transfer registration layout. Either
 * inflate creates that layout's view tree and passes it to bind, or a caller passes an existing
 * tree to bind directly. bind looks up each required child by id and either builds the binding or
 * throws, naming the first view it could not find. The toolbar is exposed as its own nested
 * binding rather than as a raw view. All references are set once in the private constructor, so
 * one binding always points into a single view tree.
 */
package com.privelix.barcelo.transfers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.losses.databinding.ToolbarRegistryLossesBinding;
import com.privelix.barcelo.transfers.R;

import you.thiago.signaturepad.views.SignaturePad;

public final class FragmentRegisterTransfersBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the View it receives to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvSolicitant;

  @NonNull
  public final AutoCompleteTextView actvSupplier;

  @NonNull
  public final MaterialButton btnAddPhoto;

  @NonNull
  public final Button btnRegisterTransfer;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etTransferDate;

  @NonNull
  public final ConstraintLayout llRegisterFields;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final RecyclerView rvTransferPictures;

  @NonNull
  public final ScrollView scrollRegistry;

  @NonNull
  public final SignaturePad spSolicitant;

  @NonNull
  public final SignaturePad spSupplier;

  /**
   * A nested binding for an included toolbar layout; its inner views are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final ToolbarRegistryLossesBinding toolbarTransfersRegistry;

  @NonNull
  public final TextView tvLabelComment;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelSolicitant;

  @NonNull
  public final TextView tvLabelSupplier;

  @NonNull
  public final TextView tvSolicitantSignature;

  @NonNull
  public final TextView tvSupplierSignature;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentRegisterTransfersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvSolicitant, @NonNull AutoCompleteTextView actvSupplier,
      @NonNull MaterialButton btnAddPhoto, @NonNull Button btnRegisterTransfer,
      @NonNull EditText etComment, @NonNull EditText etTransferDate,
      @NonNull ConstraintLayout llRegisterFields, @NonNull ProgressBar loadingViewReg,
      @NonNull RecyclerView rvTransferPictures, @NonNull ScrollView scrollRegistry,
      @NonNull SignaturePad spSolicitant, @NonNull SignaturePad spSupplier,
      @NonNull ToolbarRegistryLossesBinding toolbarTransfersRegistry,
      @NonNull TextView tvLabelComment, @NonNull TextView tvLabelDate,
      @NonNull TextView tvLabelSolicitant, @NonNull TextView tvLabelSupplier,
      @NonNull TextView tvSolicitantSignature, @NonNull TextView tvSupplierSignature) {
    this.rootView = rootView;
    this.actvSolicitant = actvSolicitant;
    this.actvSupplier = actvSupplier;
    this.btnAddPhoto = btnAddPhoto;
    this.btnRegisterTransfer = btnRegisterTransfer;
    this.etComment = etComment;
    this.etTransferDate = etTransferDate;
    this.llRegisterFields = llRegisterFields;
    this.loadingViewReg = loadingViewReg;
    this.rvTransferPictures = rvTransferPictures;
    this.scrollRegistry = scrollRegistry;
    this.spSolicitant = spSolicitant;
    this.spSupplier = spSupplier;
    this.toolbarTransfersRegistry = toolbarTransfersRegistry;
    this.tvLabelComment = tvLabelComment;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelSolicitant = tvLabelSolicitant;
    this.tvLabelSupplier = tvLabelSupplier;
    this.tvSolicitantSignature = tvSolicitantSignature;
    this.tvSupplierSignature = tvSupplierSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached anywhere and is not given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterTransfersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it returns the parent
    // instead of the inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_register_transfers, parent, false);
    if (attachToParent) {
      // Attaches by hand once inflation is done. If attachToParent is true while parent is null,
      // this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterTransfersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // A labeled block: any failed lookup breaks out to the code after it, where id still holds the
    // id that failed.
    missingId: {
      id = R.id.actvSolicitant;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when no
      // view has the id.
      AutoCompleteTextView actvSolicitant = ViewBindings.findChildViewById(rootView, id);
      if (actvSolicitant == null) {
        break missingId;
      }

      id = R.id.actvSupplier;
      AutoCompleteTextView actvSupplier = ViewBindings.findChildViewById(rootView, id);
      if (actvSupplier == null) {
        break missingId;
      }

      id = R.id.btnAddPhoto;
      MaterialButton btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.btnRegisterTransfer;
      Button btnRegisterTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterTransfer == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etTransferDate;
      EditText etTransferDate = ViewBindings.findChildViewById(rootView, id);
      if (etTransferDate == null) {
        break missingId;
      }

      id = R.id.llRegisterFields;
      ConstraintLayout llRegisterFields = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterFields == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.rvTransferPictures;
      RecyclerView rvTransferPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvTransferPictures == null) {
        break missingId;
      }

      id = R.id.scrollRegistry;
      ScrollView scrollRegistry = ViewBindings.findChildViewById(rootView, id);
      if (scrollRegistry == null) {
        break missingId;
      }

      id = R.id.spSolicitant;
      SignaturePad spSolicitant = ViewBindings.findChildViewById(rootView, id);
      if (spSolicitant == null) {
        break missingId;
      }

      id = R.id.spSupplier;
      SignaturePad spSupplier = ViewBindings.findChildViewById(rootView, id);
      if (spSupplier == null) {
        break missingId;
      }

      id = R.id.toolbarTransfersRegistry;
      // The toolbar is found as a plain View and then wrapped by its own bind before the remaining
      // lookups continue.
      View toolbarTransfersRegistry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTransfersRegistry == null) {
        break missingId;
      }
      ToolbarRegistryLossesBinding binding_toolbarTransfersRegistry = ToolbarRegistryLossesBinding.bind(toolbarTransfersRegistry);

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

      id = R.id.tvLabelSolicitant;
      TextView tvLabelSolicitant = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSolicitant == null) {
        break missingId;
      }

      id = R.id.tvLabelSupplier;
      TextView tvLabelSupplier = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSupplier == null) {
        break missingId;
      }

      id = R.id.tvSolicitantSignature;
      TextView tvSolicitantSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSolicitantSignature == null) {
        break missingId;
      }

      id = R.id.tvSupplierSignature;
      TextView tvSupplierSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplierSignature == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded. The cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new FragmentRegisterTransfersBinding((ConstraintLayout) rootView, actvSolicitant,
          actvSupplier, btnAddPhoto, btnRegisterTransfer, etComment, etTransferDate,
          llRegisterFields, loadingViewReg, rvTransferPictures, scrollRegistry, spSolicitant,
          spSupplier, binding_toolbarTransfersRegistry, tvLabelComment, tvLabelDate,
          tvLabelSolicitant, tvLabelSupplier, tvSolicitantSignature, tvSupplierSignature);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message. For
    // example, if etComment is absent, id was last set to R.id.etComment, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so a caller that binds a layout lacking any required view fails at that
    // point rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
