/*
 * Binds the item_feedback_image layout: a FrameLayout root holding a delete image and a photo
 * image. inflate creates the tree from the resource, and bind finds both images by ID and stores
 * them. A lookup failure throws with the missing resource name, so fields are never null.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.setting.R;

public final class ItemFeedbackImageBinding implements ViewBinding {

    /**
     * Returned by getRoot; typed FrameLayout because bind casts the root to that class.
     */
    private final FrameLayout rootView;

    public final ImageView imgDel;

    public final ImageView imgPhoto;

    private ItemFeedbackImageBinding(
            FrameLayout rootView, ImageView imgDel, ImageView imgPhoto) {
        this.rootView = rootView;
        this.imgDel = imgDel;
        this.imgPhoto = imgPhoto;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the item root; attaching, when asked for,
        // happens separately.
        View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
        // Requires a non-null parent when true; a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        // Stops at the first missing child, with id left at that child's ID for the message.
        missingId: {
            id = R.id.img_del;
            ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
            if (imgDel == null) {
                break missingId;
            }

            id = R.id.img_photo;
            ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other class throws ClassCastException.
            return new ItemFeedbackImageBinding((FrameLayout) rootView, imgDel, imgPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
