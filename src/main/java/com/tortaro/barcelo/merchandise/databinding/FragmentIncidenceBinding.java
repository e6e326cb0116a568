/*
 * Collects the fragment_incidence layout's comment field and label, add-photo and save buttons,
 * progress bar, four radio buttons, their radio group, picture list and spinner into typed fields
 * under a ScrollView root. The inflate overloads create the tree and pass it to bind. bind runs
 * twelve ID lookups in a fixed order and constructs the holder only after all twelve succeed. The
 * first lookup that returns null stops the sequence, and bind throws with that view's resource
 * name, so a returned instance never holds a null view.
 */
package com.tortaro.barcelo.merchandise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tortaro.barcelo.merchandise.R;

public final class FragmentIncidenceBinding implements ViewBinding {
  /**
   * ScrollView root, exposed through getRoot with that type rather than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final MaterialButton mbAddPhoto;

  @NonNull
  public final MaterialButton mbSave;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Each radio button is looked up from the root on its own, separately from rgSituation, so each
   * one gets its own field and its own missing-view check.
   */
  @NonNull
  public final RadioButton rbMedium;

  @NonNull
  public final RadioButton rbSerious;

  @NonNull
  public final RadioButton rbSlight;

  @NonNull
  public final RadioButton rbVerySerious;

  @NonNull
  public final RadioGroup rgSituation;

  @NonNull
  public final RecyclerView rvPictures;

  @NonNull
  public final Spinner spIncidence;

  @NonNull
  public final TextView tvComment;

  /**
   * Only bind calls this, once all twelve child lookups have returned a view.
   */
  private FragmentIncidenceBinding(@NonNull ScrollView rootView, @NonNull EditText etComment,
      @NonNull MaterialButton mbAddPhoto, @NonNull MaterialButton mbSave,
      @NonNull ProgressBar pbLoading, @NonNull RadioButton rbMedium,
      @NonNull RadioButton rbSerious, @NonNull RadioButton rbSlight,
      @NonNull RadioButton rbVerySerious, @NonNull RadioGroup rgSituation,
      @NonNull RecyclerView rvPictures, @NonNull Spinner spIncidence, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.mbAddPhoto = mbAddPhoto;
    this.mbSave = mbSave;
    this.pbLoading = pbLoading;
    this.rbMedium = rbMedium;
    this.rbSerious = rbSerious;
    this.rbSlight = rbSlight;
    this.rbVerySerious = rbVerySerious;
    this.rgSituation = rgSituation;
    this.rvPictures = rvPictures;
    this.spIncidence = spIncidence;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent against which its layout parameters could be
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the explicit addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_incidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncidenceBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID about to be searched for, so a break leaves id on the
    // view that was not found. The order runs etComment, mbAddPhoto, mbSave, pbLoading, rbMedium,
    // rbSerious, rbSlight, rbVerySerious, rgSituation, rvPictures, spIncidence, tvComment. For
    // example, if mbSave and spIncidence are both absent, only mbSave is reported.
    missingId: {
      id = R.id.etComment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.mbAddPhoto;
      MaterialButton mbAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mbAddPhoto == null) {
        break missingId;
      }

      id = R.id.mbSave;
      MaterialButton mbSave = ViewBindings.findChildViewById(rootView, id);
      if (mbSave == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rbMedium;
      RadioButton rbMedium = ViewBindings.findChildViewById(rootView, id);
      if (rbMedium == null) {
        break missingId;
      }

      id = R.id.rbSerious;
      RadioButton rbSerious = ViewBindings.findChildViewById(rootView, id);
      if (rbSerious == null) {
        break missingId;
      }

      id = R.id.rbSlight;
      RadioButton rbSlight = ViewBindings.findChildViewById(rootView, id);
      if (rbSlight == null) {
        break missingId;
      }

      id = R.id.rbVerySerious;
      RadioButton rbVerySerious = ViewBindings.findChildViewById(rootView, id);
      if (rbVerySerious == null) {
        break missingId;
      }

      id = R.id.rgSituation;
      RadioGroup rgSituation = ViewBindings.findChildViewById(rootView, id);
      if (rgSituation == null) {
        break missingId;
      }

      id = R.id.rvPictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      if (rvPictures == null) {
        break missingId;
      }

      id = R.id.spIncidence;
      Spinner spIncidence = ViewBindings.findChildViewById(rootView, id);
      if (spIncidence == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast throws ClassCastException unless rootView is a
      // ScrollView.
      return new FragmentIncidenceBinding((ScrollView) rootView, etComment, mbAddPhoto, mbSave,
          pbLoading, rbMedium, rbSerious, rbSlight, rbVerySerious, rgSituation, rvPictures,
          spIncidence, tvComment);
    }
    // Builds the message from the resource name so the failure states which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
