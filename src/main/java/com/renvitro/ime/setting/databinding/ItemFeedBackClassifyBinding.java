/*
 * Binds the item_feed_back_classify layout by inflating it straight into a caller-supplied parent
 * and treating that parent as the root. bind then finds an arrow image and a name text below that
 * root and keeps them. Unlike the other bindings, no detached inflate exists, so the parent is
 * mandatory.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.setting.R;

public final class ItemFeedBackClassifyBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvName;

    private ItemFeedBackClassifyBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedBackClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check reports a
        // null parent by name before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no flag, the inflater attaches the layout's content to parent
        // at once.
        inflater.inflate(R.layout.item_feed_back_classify, parent);
        // Binds the parent itself. getRoot then returns parent, and the two lookups cover every
        // view under it.
        return bind(parent);
    }

    @NonNull
    public static ItemFeedBackClassifyBinding bind(@NonNull View rootView) {
        // Breaks out of the block on the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // No cast is applied, so a root of any View class is accepted.
            return new ItemFeedBackClassifyBinding(rootView, ivArrow, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
