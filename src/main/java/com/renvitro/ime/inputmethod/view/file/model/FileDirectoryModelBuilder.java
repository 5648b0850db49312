/*
 * Declares the chained setters used to describe one directory row shown by a FileDirectory view;
 * every method returns the builder, so calls can be strung together.
 */
package com.renvitro.ime.inputmethod.view.file.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface to generate an epoxy model from {@link FileDirectory}
 */
@EpoxyBuildScope
public interface FileDirectoryModelBuilder {
    /**
     * Directory name as plain text.
     */
    FileDirectoryModelBuilder dirName(String dirName);
    /**
     * The dirCount forms take a string resource, plain text, a formatted resource, or a plural
     * resource chosen by pluralInt. The formatted and plural forms carry arguments for the
     * resource's placeholders.
     */
    FileDirectoryModelBuilder dirCount(int dirCountRes);
    FileDirectoryModelBuilder dirCount(CharSequence dirCount);
    FileDirectoryModelBuilder dirCount(int dirCountRes, Object... dirCountArgs);
    FileDirectoryModelBuilder dirCountQuantityRes(int dirCountQuantityRes, int pluralInt,
                                                  Object... dirCountArgs);
    /**
     * Two click-listener forms: the model-aware one also receives the model and view; the other is
     * a plain View.OnClickListener.
     */
    FileDirectoryModelBuilder clickListener(
            OnModelClickListener<FileDirectoryModel_, FileDirectory> clickListener);

    FileDirectoryModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Id overloads accept numbers, strings or combinations of them, for callers whose keys are not
     * a single long.
     */
    FileDirectoryModelBuilder id(long id);

    FileDirectoryModelBuilder id(long id, long id2);

    FileDirectoryModelBuilder id(CharSequence key);

    FileDirectoryModelBuilder id(CharSequence key, long id);

    FileDirectoryModelBuilder id(CharSequence key, CharSequence... otherKeys);

    FileDirectoryModelBuilder id(Number... ids);

    /**
     * Lets the caller decide how many grid columns the row takes.
     */
    FileDirectoryModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    /**
     * Lifecycle hooks for when the row is bound, unbound, or changes visibility, each typed to
     * FileDirectoryModel_ and FileDirectory.
     */
    FileDirectoryModelBuilder onBind(
            OnModelBoundListener<FileDirectoryModel_, FileDirectory> onModelBoundListener);
    FileDirectoryModelBuilder onUnbind(
            OnModelUnboundListener<FileDirectoryModel_, FileDirectory> onModelUnboundListener);
    FileDirectoryModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<FileDirectoryModel_, FileDirectory>
                    onModelVisibilityStateChangedListener);
    FileDirectoryModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<FileDirectoryModel_, FileDirectory>
                    onModelVisibilityChangedListener);

}
