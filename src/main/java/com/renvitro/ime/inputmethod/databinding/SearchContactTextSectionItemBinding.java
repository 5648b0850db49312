/*
 * Wraps the search-contact text section item layout, binding only its FrameLayout root with no
 * child fields; inflate builds it and bind checks and casts the root.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class SearchContactTextSectionItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private SearchContactTextSectionItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchContactTextSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchContactTextSectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; adding to it happens below and needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_contact_text_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchContactTextSectionItemBinding bind(@NonNull View rootView) {
        // A null root is rejected here with a NullPointerException naming rootView; casting null
        // would otherwise succeed and the null would be stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SearchContactTextSectionItemBinding((FrameLayout) rootView);
    }
}
