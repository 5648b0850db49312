/*
 * Binds the department contacts layout to typed, final fields so callers reach its views without
 * lookups of their own. inflate loads the layout, adds it to a parent only when asked, and passes
 * the root to bind. bind finds six required child views in a fixed order and builds the holder
 * through the private constructor. bind can also be called on a root inflated elsewhere. When any
 * required id is absent, no instance is made and a NullPointerException names that id.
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
import com.renvitro.ime.common.view.SideBar;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class FragmentDepartmentContactsBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final EpoxyRecyclerView rvBreadcrumb;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final android.widget.TextView tvSideBar;

    /**
     * Private, so every instance comes from bind after all six lookups have returned non-null
     * views; nothing is checked again here.
     */
    private FragmentDepartmentContactsBinding(@NonNull ConstraintLayout rootView,
        @NonNull android.view.View divider, @NonNull EpoxyRecyclerView recyclerView,
        @NonNull EpoxyRecyclerView rvBreadcrumb, @NonNull SideBar sideBar,
        @NonNull TitleBar titleBar, @NonNull android.widget.TextView tvSideBar) {
        this.rootView = rootView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.rvBreadcrumb = rvBreadcrumb;
        this.sideBar = sideBar;
        this.titleBar = titleBar;
        this.tvSideBar = tvSideBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDepartmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDepartmentContactsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false here and done by addView below when asked, so the inflater
        // returns the layout's own root in both cases and bind receives that root.
        android.view.View root = inflater.inflate(R.layout.fragment_department_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepartmentContactsBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.divider;
            // findChildViewById searches the views under rootView for the id. The result is cast
            // to the variable's type, so a view of another class under this id throws
            // ClassCastException instead of yielding null.
            android.view.View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rv_breadcrumb;
            EpoxyRecyclerView rvBreadcrumb = ViewBindings.findChildViewById(rootView, id);
            if (rvBreadcrumb == null) {
                break missingId;
            }

            id = R.id.sideBar;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_side_bar;
            android.widget.TextView tvSideBar = ViewBindings.findChildViewById(rootView, id);
            if (tvSideBar == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root class throws
            // ClassCastException even when all six children were found.
            return new FragmentDepartmentContactsBinding((ConstraintLayout) rootView, divider,
                recyclerView, rvBreadcrumb, sideBar, titleBar, tvSideBar);
        }
        // Reached only through a break, with id left at the failed lookup. For example, if divider
        // and recycler_view exist but rv_breadcrumb does not, id is R.id.rv_breadcrumb and the
        // message gives its name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
