/*
 * Wraps the app_bar_main layout: a LinearLayout root holding two ComposeViews and the
 * FragmentContainerView that hosts the screen content. ActivityMainBinding calls bind on the
 * included view. Both inflate overloads funnel into bind as well. bind checks the three children
 * in a fixed order and throws on the first one it cannot find, so a returned binding always has
 * every field set. The instance only holds references and keeps no other state.
 */
package com.tortaro.barcelo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.R;

// Written by hand in the form that view binding generates (layout app_bar_main).
public final class AppBarMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView cvReleaseNotesDialog;

    @NonNull
    public final ComposeView cvToolbar;

    @NonNull
    public final FragmentContainerView mainContent;

    private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull ComposeView cvReleaseNotesDialog,
            @NonNull ComposeView cvToolbar, @NonNull FragmentContainerView mainContent) {
        this.rootView = rootView;
        this.cvReleaseNotesDialog = cvReleaseNotesDialog;
        this.cvToolbar = cvToolbar;
        this.mainContent = mainContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used for layout params only; attaching happens below and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // Records the id of the lookup in progress so that the exception after the labelled block
        // can name exactly the view that was not found.
        int id;
        missingId:
        {
            // Lookups run top to bottom, and the first null breaks out of the block. If both
            // ComposeViews are missing, only cv_release_notes_dialog is reported.
            id = R.id.cv_release_notes_dialog;
            ComposeView cvReleaseNotesDialog = ViewBindings.findChildViewById(rootView, id);
            if (cvReleaseNotesDialog == null) {
                break missingId;
            }

            id = R.id.cv_toolbar;
            ComposeView cvToolbar = ViewBindings.findChildViewById(rootView, id);
            if (cvToolbar == null) {
                break missingId;
            }

            id = R.id.main_content;
            FragmentContainerView mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException rather than the missing-view exception.
            return new AppBarMainBinding((LinearLayout) rootView, cvReleaseNotesDialog, cvToolbar,
                    mainContent);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
