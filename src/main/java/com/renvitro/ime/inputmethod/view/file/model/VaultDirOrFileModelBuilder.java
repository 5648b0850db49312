/*
 * Declares the chained setters for building a VaultDirOrFile list model: several id overloads, a
 * name given as text, a string resource or a plural, the four lifecycle listeners, span size, and
 * item state such as checked, dirType, fileType, icon and a checked-change callback. Every setter
 * returns the builder, so calls can be chained, and @EpoxyBuildScope limits them to Epoxy's build
 * scope.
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
 * A builder interface to generate [VaultDirOrFileModel_] by [Epoxy].
 */
@EpoxyBuildScope
public interface VaultDirOrFileModelBuilder {
    VaultDirOrFileModelBuilder id(long id);

    VaultDirOrFileModelBuilder id(long key1, long key2);

    VaultDirOrFileModelBuilder id(CharSequence key);

    VaultDirOrFileModelBuilder id(CharSequence key1, long key2);

    /**
     * Builds the id from one or more text keys.
     */
    VaultDirOrFileModelBuilder id(CharSequence key1, CharSequence... otherKeys);

    VaultDirOrFileModelBuilder id(Number... ids);

    VaultDirOrFileModelBuilder name(int stringRes);

    VaultDirOrFileModelBuilder name(int stringRes, Object... formatArgs);

    VaultDirOrFileModelBuilder name(CharSequence name);

    /**
     * The quantity selects which plural form of the resource is used, and formatArgs fill in its
     * placeholders.
     */
    VaultDirOrFileModelBuilder nameQuantityRes(int pluralRes, int quantity, Object... formatArgs);

    VaultDirOrFileModelBuilder onBind(OnModelBoundListener<VaultDirOrFileModel_, VaultDirOrFile> onModelBoundListener);

    VaultDirOrFileModelBuilder onUnbind(OnModelUnboundListener<VaultDirOrFileModel_, VaultDirOrFile> onModelUnboundListener);

    VaultDirOrFileModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<VaultDirOrFileModel_, VaultDirOrFile> onModelVisibilityChangedListener);

    VaultDirOrFileModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<VaultDirOrFileModel_, VaultDirOrFile> onModelVisibilityStateChangedListener);

    VaultDirOrFileModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);

    VaultDirOrFileModelBuilder checked(boolean checked);

    VaultDirOrFileModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Takes a listener that receives the model and its view, not only the clicked view.
     */
    VaultDirOrFileModelBuilder clickListener(OnModelClickListener<VaultDirOrFileModel_, VaultDirOrFile> onModelClickListener);

    VaultDirOrFileModelBuilder dirType(int dirType);

    VaultDirOrFileModelBuilder fileType(InnerFileType fileType);

    VaultDirOrFileModelBuilder icon(int icon);

    /**
     * Takes a Kotlin function that receives the new checked state as a Boolean and returns Unit.
     */
    VaultDirOrFileModelBuilder onCheckedChangeListener(Function1<? super Boolean, Unit> listener);
}
