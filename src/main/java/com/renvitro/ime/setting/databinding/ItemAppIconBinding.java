/*
 * Binds the item_app_icon layout: inflate builds the tree, and bind finds the check image, icon
 * image and title text under a ConstraintLayout root, then stores them in final fields. A missing
 * child stops construction with an exception that names its ID.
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

public final class ItemAppIconBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind guarantees it is the view that was inflated or passed in.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivCheck;

    public final ImageView ivIcon;

    public final TextView tvTitle;

    private ItemAppIconBinding(
            ConstraintLayout rootView, ImageView ivCheck, ImageView ivIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching is left to the check
        // below, so bind always gets the item's own root.
        View root = inflater.inflate(R.layout.item_app_icon, parent, false);
        // Needs a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppIconBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // id tracks the lookup in progress; a break leaves it at the first missing view, which is
        // then named in the exception.
        missingId: {
            id = R.id.iv_check;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, or ClassCastException
            // follows.
            return new ItemAppIconBinding((ConstraintLayout) rootView, ivCheck, ivIcon, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
