/*
 * Binds the item_keep_alive layout, which holds a checked-state image and a title under a
 * ConstraintLayout root. inflate creates the tree from the resource, and bind resolves both
 * children by ID and stores them. A failed lookup throws with the missing view's resource name, so
 * an instance never holds a null field.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.setting.R;

public final class ItemKeepAliveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is its sole caller and passes only views it has checked for null.
     */
    private ItemKeepAliveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivChecked = ivChecked;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root keeps only the layout params the layout itself declares.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so bind receives the item root; the parent, when given, only informs its
        // layout params.
        View root = inflater.inflate(R.layout.item_keep_alive, parent, false);
        // With a null parent, true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeepAliveBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // A break leaves id at the view that could not be found, and the lines below report it.
        missingId: {
            id = R.id.iv_checked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root for the cast; both children have passed their null
            // checks by this point.
            return new ItemKeepAliveBinding((ConstraintLayout) rootView, ivChecked, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
