/*
 * Binds the share app layout to its custom image container, invite and share icons and title bar.
 * inflate loads the layout, adds it to a parent when asked and hands the root to bind. bind
 * resolves the four ids in order and creates the holder only when each is present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;
import com.renvitro.ime.main.mine.view.ShareAppLayout;

public final class FragmentShareAppBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom ShareAppLayout, so cl_image in the layout must be that class or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ShareAppLayout clImage;

    @NonNull
    public final ImageView ivInvite;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so a holder exists only after all four lookups in bind succeed.
     */
    private FragmentShareAppBinding(@NonNull ConstraintLayout rootView,
        @NonNull ShareAppLayout clImage, @NonNull ImageView ivInvite, @NonNull ImageView ivShare,
        @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.clImage = clImage;
        this.ivInvite = ivInvite;
        this.ivShare = ivShare;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareAppBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareAppBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. addView below attaches the root when asked, so the
        // inflater returns the layout root in both cases.
        android.view.View root = inflater.inflate(R.layout.fragment_share_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareAppBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_image;
            // The found view is cast to ShareAppLayout on assignment.
            ShareAppLayout clImage = ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.iv_invite;
            ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
            if (ivInvite == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentShareAppBinding((ConstraintLayout) rootView, clImage, ivInvite,
                ivShare, titleBar);
        }
        // id is whichever lookup broke out. If cl_image is found but iv_invite is not, id is
        // R.id.iv_invite and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
