/*
 * Setter contract for an OuterContactRelationItem model: ids, avatar, time, name, lifecycle
 * listeners, click and long-click listeners, and a span size override. Each method returns the
 * builder, so calls can be chained in one expression.
 */
package com.renvitro.ime.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface OuterContactRelationItemModelBuilder {

    /**
     * The id overloads take numbers, text keys or a mix, letting callers key a row by whatever
     * identifies it.
     */
    OuterContactRelationItemModelBuilder id(long id);

    OuterContactRelationItemModelBuilder id(long id1, long id2);

    OuterContactRelationItemModelBuilder id(CharSequence key);

    OuterContactRelationItemModelBuilder id(CharSequence key1, CharSequence... keys);

    OuterContactRelationItemModelBuilder id(CharSequence key, long id);

    OuterContactRelationItemModelBuilder id(Number... ids);

    OuterContactRelationItemModelBuilder avatar(String p0);

    /**
     * Time is taken as a ready-made string, so any formatting happens before this call.
     */
    OuterContactRelationItemModelBuilder time(String p0);

    OuterContactRelationItemModelBuilder name(CharSequence p0);

    OuterContactRelationItemModelBuilder onBind(OnModelBoundListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener);

    OuterContactRelationItemModelBuilder onUnbind(OnModelUnboundListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener);

    OuterContactRelationItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener);

    OuterContactRelationItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OuterContactRelationItemModel_, OuterContactRelationItem> listener);

    /**
     * Each listener kind has two overloads: one that also receives the model and view, and a plain
     * view listener.
     */
    OuterContactRelationItemModelBuilder clickListener(OnModelClickListener<OuterContactRelationItemModel_, OuterContactRelationItem> clickListener);

    OuterContactRelationItemModelBuilder clickListener(View.OnClickListener clickListener);

    OuterContactRelationItemModelBuilder longClickListener(OnModelLongClickListener<OuterContactRelationItemModel_, OuterContactRelationItem> longClickListener);

    OuterContactRelationItemModelBuilder longClickListener(View.OnLongClickListener longClickListener);

    /**
     * Lets a caller choose the span count per position instead of the model's default.
     */
    OuterContactRelationItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
