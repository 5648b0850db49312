/*
 * Binds the mine screen layout to two Epoxy lists and a title bar. inflate loads the layout, adds
 * it to a parent when asked and gives the root to bind. bind resolves each required id and returns
 * a holder only when all three are present; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final EpoxyRecyclerView rvHeader;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances exist only once bind has found all three views.
     */
    private FragmentMineBinding(@NonNull ConstraintLayout rootView,
        @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvHeader,
        @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.rvHeader = rvHeader;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately by addView so the inflater hands back the layout root,
        // which is what bind expects.
        android.view.View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // The result is cast to EpoxyRecyclerView, so a different view class under this id
            // throws ClassCastException.
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_header;
            EpoxyRecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
            if (rvHeader == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new FragmentMineBinding((ConstraintLayout) rootView, recyclerView, rvHeader,
                titleBar);
        }
        // id is the lookup that broke out. If only rv_header is absent, id is R.id.rv_header and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
