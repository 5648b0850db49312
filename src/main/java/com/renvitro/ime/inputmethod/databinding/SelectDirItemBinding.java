/*
 * Binds the select-directory item layout inside a parent the caller supplies. inflate adds the
 * layout's views directly to parent and then binds against parent itself, so the binding's root is
 * that container. bind finds two images and two text views below the root. It throws a
 * NullPointerException naming the first missing id.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class SelectDirItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivFileType;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDirName;

    private SelectDirItemBinding(@NonNull View rootView, @NonNull ImageView ivFileType,
            @NonNull ImageView ivMore, @NonNull TextView tvCount, @NonNull TextView tvDirName) {
        this.rootView = rootView;
        this.ivFileType = ivFileType;
        this.ivMore = ivMore;
        this.tvCount = tvCount;
        this.tvDirName = tvDirName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectDirItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required, because the views are inflated into it and it is then bound as the
        // root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they are already in
        // place when bind searches it.
        inflater.inflate(R.layout.select_dir_item, parent);
        return bind(parent);
    }

    @NonNull
    public static SelectDirItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.iv_file_type;
            ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
            if (ivFileType == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_dir_name;
            TextView tvDirName = ViewBindings.findChildViewById(rootView, id);
            if (tvDirName == null) {
                break missingId;
            }

            return new SelectDirItemBinding(rootView, ivFileType, ivMore, tvCount, tvDirName);
        }
        // Reached only through a break, when id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
