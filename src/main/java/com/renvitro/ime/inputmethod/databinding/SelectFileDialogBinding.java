/*
 * Binds the select-file dialog layout: two EpoxyRecyclerView lists, a loading panel with its text
 * and a screener view, a ViewStub for a preview, and a title bar. Its views are inflated into a
 * given parent, which becomes the root that bind searches for all seven ids. The stub is held as
 * found, so whatever it inflates later is not part of this binding. A missing id makes bind throw
 * a NullPointerException naming it.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.inputmethod.R;

public final class SelectFileDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EpoxyRecyclerView files;

    @NonNull
    public final LinearLayout loading;

    /**
     * Typed as a plain View, so any widget class may back loading_screener.
     */
    @NonNull
    public final View loadingScreener;

    @NonNull
    public final EpoxyRecyclerView paths;

    /**
     * Once the stub is inflated it removes itself from the hierarchy, so this reference then
     * points at a detached stub.
     */
    @NonNull
    public final ViewStub previewStub;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvLoading;

    private SelectFileDialogBinding(@NonNull View rootView, @NonNull EpoxyRecyclerView files,
            @NonNull LinearLayout loading, @NonNull View loadingScreener,
            @NonNull EpoxyRecyclerView paths, @NonNull ViewStub previewStub,
            @NonNull TitleBar titleBar, @NonNull TextView tvLoading) {
        this.rootView = rootView;
        this.files = files;
        this.loading = loading;
        this.loadingScreener = loadingScreener;
        this.paths = paths;
        this.previewStub = previewStub;
        this.titleBar = titleBar;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectFileDialogBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front with a NullPointerException naming it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.select_file_dialog, parent);
        // Because parent is bound rather than a returned child, getRoot() gives back the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static SelectFileDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block and its id is reported below.
        int id;
        missingId: {
            id = R.id.files;
            EpoxyRecyclerView files = ViewBindings.findChildViewById(rootView, id);
            if (files == null) {
                break missingId;
            }

            id = R.id.loading;
            LinearLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.loading_screener;
            View loadingScreener = ViewBindings.findChildViewById(rootView, id);
            if (loadingScreener == null) {
                break missingId;
            }

            id = R.id.paths;
            EpoxyRecyclerView paths = ViewBindings.findChildViewById(rootView, id);
            if (paths == null) {
                break missingId;
            }

            id = R.id.preview_stub;
            ViewStub previewStub = ViewBindings.findChildViewById(rootView, id);
            if (previewStub == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            return new SelectFileDialogBinding(rootView, files, loading, loadingScreener, paths,
                    previewStub, titleBar, tvLoading);
        }
        // id holds the failing lookup's id when control reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
