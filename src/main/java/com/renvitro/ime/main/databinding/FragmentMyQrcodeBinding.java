/*
 * Binds the personal QR code layout to its custom image container, scan and share icons and title
 * bar. inflate loads the layout, adds it to a parent when asked and passes the root to bind. bind
 * resolves the four ids in order and creates the holder only if every one is present. Any missing
 * id ends in a NullPointerException that names it.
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
import com.renvitro.ime.main.mine.view.MyQRCodeLayout;

public final class FragmentMyQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the custom MyQRCodeLayout, so the layout must use that class under cl_image or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final MyQRCodeLayout clImage;

    @NonNull
    public final ImageView ivScan;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private; only bind calls it, after all four views were found.
     */
    private FragmentMyQrcodeBinding(@NonNull ConstraintLayout rootView,
        @NonNull MyQRCodeLayout clImage, @NonNull ImageView ivScan, @NonNull ImageView ivShare,
        @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.clImage = clImage;
        this.ivScan = ivScan;
        this.ivShare = ivShare;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. addView below does the attaching, so the
        // returned root is the layout root in both cases.
        android.view.View root = inflater.inflate(R.layout.fragment_my_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyQrcodeBinding bind(@NonNull android.view.View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_image;
            // The lookup result is cast to MyQRCodeLayout on assignment.
            MyQRCodeLayout clImage = ViewBindings.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }

            id = R.id.iv_scan;
            ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
            if (ivScan == null) {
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

            // The root must be a ConstraintLayout or this cast throws.
            return new FragmentMyQrcodeBinding((ConstraintLayout) rootView, clImage, ivScan, ivShare,
                titleBar);
        }
        // id holds the first lookup that failed. For example, with cl_image and iv_scan present
        // but iv_share absent, the message names iv_share.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
