/*
 * Wraps the rv_in_t9 layout, whose root is itself a RecyclerView and the binding's only view; the
 * inflate overloads build it, and bind checks and casts it.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class RvInT9Binding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    private RvInT9Binding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvInT9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvInT9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, with parent only supplying layout params; attachToParent true then
        // adds the root and needs parent to be non-null.
        View root = inflater.inflate(R.layout.rv_in_t9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RvInT9Binding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        return new RvInT9Binding((RecyclerView) rootView);
    }
}
