/*
 * Binds the item_dialog_keep_alive layout, which holds a checked-state image and a title under a
 * ConstraintLayout root. inflate creates the tree, and bind looks up both children and stores them
 * in final fields. It throws with the missing view's ID if either lookup fails, so an instance
 * always has both views.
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

public final class ItemDialogKeepAliveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, and it passes views it has already checked for null.
     */
    private ItemDialogKeepAliveBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivChecked, @NonNull TextView tvTitle) {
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
    public static ItemDialogKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params come only from the layout itself until a caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the item root; the parent, if any, supplies
        // the root's layout params.
        View root = inflater.inflate(R.layout.item_dialog_keep_alive, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDialogKeepAliveBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // On a break, id still holds the ID of the view that was not found, which the resource
        // name lookup below turns into the message.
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

            // Both children are non-null here; the root must be a ConstraintLayout for the cast to
            // succeed.
            return new ItemDialogKeepAliveBinding((ConstraintLayout) rootView, ivChecked, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
