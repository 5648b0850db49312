/*
 * Binds the index setting layout to a typed list and title bar. inflate loads the layout, adds it
 * to a parent when asked, and hands the root to bind. bind finds both children, checks that each
 * is present and builds the holder.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class FragmentIndexSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView indexRv;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so only bind creates instances, and only after both lookups succeed.
     */
    private FragmentIndexSettingBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView indexRv, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.indexRv = indexRv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIndexSettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below so the inflater returns the layout root itself,
        // which bind needs.
        android.view.View root = inflater.inflate(R.layout.fragment_index_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIndexSettingBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so when both ids are missing the error names indexRv, not
            // title_bar.
            id = R.id.indexRv;
            RecyclerView indexRv = ViewBindings.findChildViewById(rootView, id);
            if (indexRv == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentIndexSettingBinding((ConstraintLayout) rootView, indexRv, titleBar);
        }
        // id still holds the failed lookup's resource id, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
