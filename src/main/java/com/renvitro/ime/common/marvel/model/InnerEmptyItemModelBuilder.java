/*
 * Fluent setter contract for InnerEmptyItemModel_, with the same methods as EmptyItemModelBuilder
 * but typed to the inner model and its InnerEmptyItem view, so chained calls keep that type.
 */
package com.renvitro.ime.common.marvel.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link InnerEmptyItemModel_}.
 */
@EpoxyBuildScope
public interface InnerEmptyItemModelBuilder {

    /**
     * Six overloads identify the item by a long, a list of numbers, two longs, a string, or a
     * string combined with a long or further strings.
     */
    InnerEmptyItemModelBuilder id(long id);

    InnerEmptyItemModelBuilder id(Number... id);

    InnerEmptyItemModelBuilder id(long arg0, long arg1);

    InnerEmptyItemModelBuilder id(CharSequence id);

    InnerEmptyItemModelBuilder id(CharSequence arg0, long arg1);

    InnerEmptyItemModelBuilder id(CharSequence arg0, CharSequence... arg1);

    /**
     * Takes the image as an int resource id.
     */
    InnerEmptyItemModelBuilder image(int imageRes);

    /**
     * Text and action each have a CharSequence overload and a string resource overload.
     */
    InnerEmptyItemModelBuilder text(CharSequence text);

    InnerEmptyItemModelBuilder text(int stringRes);

    InnerEmptyItemModelBuilder action(CharSequence text);

    InnerEmptyItemModelBuilder action(int stringRes);

    InnerEmptyItemModelBuilder actionClickListener(View.OnClickListener clickListener);

    /**
     * Accepts a listener that receives the InnerEmptyItemModel_ and its InnerEmptyItem along with
     * the click, as an alternative to the plain view listener above.
     */
    InnerEmptyItemModelBuilder actionClickListener(OnModelClickListener<InnerEmptyItemModel_, InnerEmptyItem> clickListener);

    InnerEmptyItemModelBuilder onBind(OnModelBoundListener<InnerEmptyItemModel_, InnerEmptyItem> onModelBoundListener);

    InnerEmptyItemModelBuilder onUnbind(OnModelUnboundListener<InnerEmptyItemModel_, InnerEmptyItem> onModelUnboundListener);

    InnerEmptyItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InnerEmptyItemModel_, InnerEmptyItem> onModelVisibilityChangedListener);

    InnerEmptyItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InnerEmptyItemModel_, InnerEmptyItem> onModelVisibilityStateChangedListener);

    /**
     * Supplies a callback that decides how many grid spans the item takes.
     */
    InnerEmptyItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
