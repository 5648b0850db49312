/*
 * Binds the select-file item layout: a file type icon, a BingoSwitcher, three text views
 * (tv_file_name, tv_file_size, tv_from_to) and an unSupportFile view. inflate adds the layout's
 * views into the given parent and binds against that parent, which becomes the root. bind looks up
 * the six ids below it and stores them in final fields. The first id it cannot find makes bind
 * throw a NullPointerException naming it.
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
import com.renvitro.ime.res.common.widget.switcher.BingoSwitcher;

public final class SelectFileItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivFileType;

    @NonNull
    public final BingoSwitcher switcher;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFromTo;

    /**
     * Held as a plain View, so the layout may use any widget for unSupportFile.
     */
    @NonNull
    public final View unSupportFile;

    private SelectFileItemBinding(@NonNull View rootView, @NonNull ImageView ivFileType,
            @NonNull BingoSwitcher switcher, @NonNull TextView tvFileName,
            @NonNull TextView tvFileSize, @NonNull TextView tvFromTo,
            @NonNull View unSupportFile) {
        this.rootView = rootView;
        this.ivFileType = ivFileType;
        this.switcher = switcher;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvFromTo = tvFromTo;
        this.unSupportFile = unSupportFile;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectFileItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent before inflating, since the views are inflated into it and it is
        // then bound as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.select_file_item, parent);
        // Binding parent makes getRoot() return the caller's container, not a view created here.
        return bind(parent);
    }

    @NonNull
    public static SelectFileItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.iv_file_type;
            ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
            if (ivFileType == null) {
                break missingId;
            }

            id = R.id.switcher;
            BingoSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            id = R.id.tv_file_name;
            TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
            if (tvFileName == null) {
                break missingId;
            }

            id = R.id.tv_file_size;
            TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
            if (tvFileSize == null) {
                break missingId;
            }

            id = R.id.tv_from_to;
            TextView tvFromTo = ViewBindings.findChildViewById(rootView, id);
            if (tvFromTo == null) {
                break missingId;
            }

            id = R.id.unSupportFile;
            View unSupportFile = ViewBindings.findChildViewById(rootView, id);
            if (unSupportFile == null) {
                break missingId;
            }

            // There is no cast on rootView, so any container type holding the six children is
            // accepted as the root.
            return new SelectFileItemBinding(rootView, ivFileType, switcher, tvFileName, tvFileSize,
                    tvFromTo, unSupportFile);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
