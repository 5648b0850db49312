/*
 * Declares the chained setters used to describe one checkable file row; every method returns the
 * builder, so calls can be strung together. CheckableFileModel_ implements it and stores each
 * value until bind pushes it onto a CheckableFile view.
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
import com.renvitro.ime.common.utils.InnerFileType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate an epoxy model from {@link CheckableFile}
 */
@EpoxyBuildScope
public interface CheckableFileModelBuilder {

    CheckableFileModelBuilder fileName(String fileName);
    /**
     * Required: the implementing model rejects null here, and its addTo throws
     * IllegalStateException if this was never called.
     */
    CheckableFileModelBuilder fileType(InnerFileType fileType);
    CheckableFileModelBuilder fileSize(String fileSize);
    CheckableFileModelBuilder checked(boolean checked);
    /**
     * The four otherName forms take plain text, a string resource, a formatted resource, or a
     * plural resource. In CheckableFileModel_ they all write into one StringAttributeData, so the
     * last call wins.
     */
    CheckableFileModelBuilder otherName(int otherNameRes);
    CheckableFileModelBuilder otherName(CharSequence otherName);
    CheckableFileModelBuilder otherName(int otherNameRes, Object... otherNameArgs);
    CheckableFileModelBuilder otherNameQuantityRes(int otherNameQuantityRes, int pluralInt,
                                                   Object... otherNameArgs);
    CheckableFileModelBuilder onCheckedChangeListener(Function1<? super Boolean, Unit> onCheckedChangeListener);
    /**
     * Both clickListener forms end up in the same View.OnClickListener field of the model; this
     * one is wrapped so the callback also receives the model and view.
     */
    CheckableFileModelBuilder clickListener(
            OnModelClickListener<CheckableFileModel_, CheckableFile> clickListener);
    CheckableFileModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Id overloads accept numbers, strings or combinations of them, for callers whose keys are not
     * a single long.
     */
    CheckableFileModelBuilder id(long id);

    CheckableFileModelBuilder id(long id, long id2);

    CheckableFileModelBuilder id(CharSequence key);

    CheckableFileModelBuilder id(CharSequence key, long id);

    CheckableFileModelBuilder id(CharSequence key, CharSequence... otherKeys);

    CheckableFileModelBuilder id(Number... ids);

    CheckableFileModelBuilder spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
    /**
     * Lifecycle hooks keep only one listener of each kind; a later call replaces the earlier one.
     */
    CheckableFileModelBuilder onBind(
            OnModelBoundListener<CheckableFileModel_, CheckableFile> onModelBoundListener);
    CheckableFileModelBuilder onUnbind(
            OnModelUnboundListener<CheckableFileModel_, CheckableFile> onModelUnboundListener);
    CheckableFileModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<CheckableFileModel_, CheckableFile>
                    onModelVisibilityStateChangedListener);
    CheckableFileModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<CheckableFileModel_, CheckableFile>
                    onModelVisibilityChangedListener);

}
