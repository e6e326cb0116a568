/*
 * Wraps the activity_login layout, whose root must be a LinearLayout, and exposes its one required
 * child, a FragmentContainerView. Callers either call inflate, which creates the view tree and
 * then hands it to bind, or call bind on an existing tree. bind is the only path that builds an
 * instance, and it fails if the child is absent.
 */
package com.tortaro.barcelo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortaro.barcelo.core.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView myNavHostFragment;

    private ActivityLoginBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView myNavHostFragment) {
        this.rootView = rootView;
        this.myNavHostFragment = myNavHostFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent, while attaching stays under this method's control.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and leaves id set to the id that
        // was not found, for the error below.
        missingId:
        {
            id = R.id.myNavHostFragment;
            FragmentContainerView myNavHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (myNavHostFragment == null) {
                break missingId;
            }

            return new ActivityLoginBinding((LinearLayout) rootView, myNavHostFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
