/*
 * Gives typed access to the views of the fragment_register_losses layout: a notifier field, date
 * and comment inputs, a signature pad, a register button, a progress bar and an included toolbar.
 * Callers either call inflate, which builds the view tree and passes its root to bind, or call
 * bind on a tree that already exists. bind looks each required child up by id in a fixed order and
 * passes the results to the private constructor, so a finished instance never holds a null field.
 * The first child that cannot be found stops binding with a NullPointerException naming its id.
 */
package com.tortaro.barcelo.losses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.losses.R;

import you.thiago.signaturepad.views.SignaturePad;

public final class FragmentRegisterLossesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvLossNotifier;

  @NonNull
  public final Button btnRegisterLoss;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etLossDate;

  /**
   * Typed as TextView, unlike etComment and etLossDate, so EditText methods are not available on
   * it without a cast.
   */
  @NonNull
  public final TextView etNotifierSignature;

  @NonNull
  public final LinearLayout llNotifierSeparator;

  @NonNull
  public final ConstraintLayout llRegisterFields;

  @NonNull
  public final LinearLayout llSeparator;

  @NonNull
  public final ProgressBar loadingViewReg;

  @NonNull
  public final ScrollView scrollRegistry;

  @NonNull
  public final SignaturePad spNotifier;

  /**
   * Holds a nested binding for the included toolbar rather than the view itself; the toolbar's
   * root view is reached through that binding's getRoot.
   */
  @NonNull
  public final ToolbarRegistryLossesBinding toolbarLossesRegistry;

  @NonNull
  public final TextView tvLabelComment;

  @NonNull
  public final TextView tvLabelDate;

  @NonNull
  public final TextView tvLabelReceptor;

  /**
   * Private, so bind is the only way to create an instance and each argument comes from a lookup
   * that returned non-null.
   */
  private FragmentRegisterLossesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView actvLossNotifier, @NonNull Button btnRegisterLoss,
      @NonNull EditText etComment, @NonNull EditText etLossDate,
      @NonNull TextView etNotifierSignature, @NonNull LinearLayout llNotifierSeparator,
      @NonNull ConstraintLayout llRegisterFields, @NonNull LinearLayout llSeparator,
      @NonNull ProgressBar loadingViewReg, @NonNull ScrollView scrollRegistry,
      @NonNull SignaturePad spNotifier, @NonNull ToolbarRegistryLossesBinding toolbarLossesRegistry,
      @NonNull TextView tvLabelComment, @NonNull TextView tvLabelDate,
      @NonNull TextView tvLabelReceptor) {
    this.rootView = rootView;
    this.actvLossNotifier = actvLossNotifier;
    this.btnRegisterLoss = btnRegisterLoss;
    this.etComment = etComment;
    this.etLossDate = etLossDate;
    this.etNotifierSignature = etNotifierSignature;
    this.llNotifierSeparator = llNotifierSeparator;
    this.llRegisterFields = llRegisterFields;
    this.llSeparator = llSeparator;
    this.loadingViewReg = loadingViewReg;
    this.scrollRegistry = scrollRegistry;
    this.spNotifier = spNotifier;
    this.toolbarLossesRegistry = toolbarLossesRegistry;
    this.tvLabelComment = tvLabelComment;
    this.tvLabelDate = tvLabelDate;
    this.tvLabelReceptor = tvLabelReceptor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against a container, and
   * the caller must add the returned root to a view hierarchy itself.
   */
  @NonNull
  public static FragmentRegisterLossesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterLossesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and inflate returns the layout's own root, not the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_register_losses, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterLossesBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the view that
    // failed; the success path returns inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.actvLossNotifier;
      AutoCompleteTextView actvLossNotifier = ViewBindings.findChildViewById(rootView, id);
      if (actvLossNotifier == null) {
        break missingId;
      }

      id = R.id.btnRegisterLoss;
      Button btnRegisterLoss = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterLoss == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.etLossDate;
      EditText etLossDate = ViewBindings.findChildViewById(rootView, id);
      if (etLossDate == null) {
        break missingId;
      }

      id = R.id.etNotifierSignature;
      TextView etNotifierSignature = ViewBindings.findChildViewById(rootView, id);
      if (etNotifierSignature == null) {
        break missingId;
      }

      id = R.id.llNotifierSeparator;
      LinearLayout llNotifierSeparator = ViewBindings.findChildViewById(rootView, id);
      if (llNotifierSeparator == null) {
        break missingId;
      }

      id = R.id.llRegisterFields;
      ConstraintLayout llRegisterFields = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterFields == null) {
        break missingId;
      }

      id = R.id.llSeparator;
      LinearLayout llSeparator = ViewBindings.findChildViewById(rootView, id);
      if (llSeparator == null) {
        break missingId;
      }

      id = R.id.loadingViewReg;
      ProgressBar loadingViewReg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewReg == null) {
        break missingId;
      }

      id = R.id.scrollRegistry;
      ScrollView scrollRegistry = ViewBindings.findChildViewById(rootView, id);
      if (scrollRegistry == null) {
        break missingId;
      }

      id = R.id.spNotifier;
      SignaturePad spNotifier = ViewBindings.findChildViewById(rootView, id);
      if (spNotifier == null) {
        break missingId;
      }

      id = R.id.toolbarLossesRegistry;
      // Found as a plain View and then wrapped by ToolbarRegistryLossesBinding.bind, which checks
      // the toolbar's own children and can throw for them as well.
      View toolbarLossesRegistry = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLossesRegistry == null) {
        break missingId;
      }
      ToolbarRegistryLossesBinding binding_toolbarLossesRegistry = ToolbarRegistryLossesBinding.bind(toolbarLossesRegistry);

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

      id = R.id.tvLabelReceptor;
      TextView tvLabelReceptor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReceptor == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding a tree whose root is another type ends in a
      // ClassCastException rather than the missing-view error.
      return new FragmentRegisterLossesBinding((ConstraintLayout) rootView, actvLossNotifier,
          btnRegisterLoss, etComment, etLossDate, etNotifierSignature, llNotifierSeparator,
          llRegisterFields, llSeparator, loadingViewReg, scrollRegistry, spNotifier,
          binding_toolbarLossesRegistry, tvLabelComment, tvLabelDate, tvLabelReceptor);
    }
    // Turns the numeric id into its resource name in package:type/entry form; for example, if
    // spNotifier is absent the message ends with the app package followed by :id/spNotifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
