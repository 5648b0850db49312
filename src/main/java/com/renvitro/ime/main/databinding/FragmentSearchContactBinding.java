/*
 * Binds the contact search layout: a search field from an outside background library, a clear
 * icon, result and tab Epoxy lists, a cancel label and a search background view. inflate loads the
 * layout, adds it to a parent when asked and passes the root to bind. bind resolves six ids in a
 * fixed order and builds the holder only when all are found. When one is missing, no instance is
 * made and a NullPointerException names the id.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.main.R;

public final class FragmentSearchContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final com.noober.background.view.BLEditText etSearch;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final EpoxyRecyclerView rvTabs;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final android.view.View vBgSearch;

    /**
     * Private; every instance comes from bind after all six lookups returned views.
     */
    private FragmentSearchContactBinding(@NonNull ConstraintLayout rootView,
        @NonNull com.noober.background.view.BLEditText etSearch, @NonNull ImageView ivClear,
        @NonNull EpoxyRecyclerView recyclerView, @NonNull EpoxyRecyclerView rvTabs,
        @NonNull TextView tvCancel, @NonNull android.view.View vBgSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.recyclerView = recyclerView;
        this.rvTabs = rvTabs;
        this.tvCancel = tvCancel;
        this.vBgSearch = vBgSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so the root is detached and lacks parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchContactBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the layout root itself. The parent is still
        // passed so the root gets layout params, and addView below attaches it when asked.
        android.view.View root = inflater.inflate(R.layout.fragment_search_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchContactBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.et_search;
            // findChildViewById searches under rootView, and the result is cast to the declared
            // class, so a mismatched view class throws ClassCastException.
            com.noober.background.view.BLEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // This lookup runs after et_search and iv_clear. If those two and recycler_view are
            // all missing, the message names et_search because it failed first.
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_tabs;
            EpoxyRecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
            if (rvTabs == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.v_bg_search;
            android.view.View vBgSearch = ViewBindings.findChildViewById(rootView, id);
            if (vBgSearch == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root class makes this cast throw.
            return new FragmentSearchContactBinding((ConstraintLayout) rootView, etSearch, ivClear,
                recyclerView, rvTabs, tvCancel, vBgSearch);
        }
        // id holds the failed lookup. For example, if all but v_bg_search are found, id is
        // R.id.v_bg_search and the message gives its name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
