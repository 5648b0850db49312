/*
 * Wraps the phone contact item layout so callers get typed views instead of repeated lookups:
 * inflate builds the tree from R.layout.phone_contact_item, and bind finds the six child views by
 * id and passes them with the root to the private constructor. The fields are final and set once.
 * bind throws a NullPointerException naming the first id it cannot find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

/**
 * Instances come only from inflate or bind, since the constructor is private; the root is a
 * ConstraintLayout because bind casts to it.
 */
public final class PhoneContactItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvAdded;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSearchInfo;

    private PhoneContactItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull ImageView ivAvatar, @NonNull TextView tvAdd, @NonNull TextView tvAdded,
            @NonNull TextView tvName, @NonNull TextView tvSearchInfo) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.ivAvatar = ivAvatar;
        this.tvAdd = tvAdd;
        this.tvAdded = tvAdded;
        this.tvName = tvName;
        this.tvSearchInfo = tvSearchInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneContactItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is left to the addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.phone_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneContactItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tv_added;
            TextView tvAdded = ViewBindings.findChildViewById(rootView, id);
            if (tvAdded == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_search_info;
            TextView tvSearchInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchInfo == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException after
            // all six views were found.
            return new PhoneContactItemBinding((ConstraintLayout) rootView, barrier, ivAvatar,
                    tvAdd, tvAdded, tvName, tvSearchInfo);
        }
        // id still holds the id whose lookup failed; getResourceName turns it into
        // package:type/entry form, so a missing tv_add ends the message with its id/tv_add entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
