/*
 * Declares the chainable setters used to configure a FeedBackClassifyModel_ for an Epoxy list.
 * Every method returns the builder, so calls can be strung together.
 */
package com.renvitro.ime.setting.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * A builder interface for creating {@link FeedBackClassifyModel_}s.
 */
@EpoxyBuildScope
public interface FeedBackClassifyModelBuilder {

    /**
     * Epoxy matches models across list rebuilds by their ID, so keys should be stable and unique
     * among sibling models; these overloads accept a string, numbers, or a key with extra parts.
     */
    FeedBackClassifyModelBuilder id(CharSequence key);

    FeedBackClassifyModelBuilder id(CharSequence key, long secondaryKey);

    FeedBackClassifyModelBuilder id(CharSequence key, CharSequence... otherKeys);

    FeedBackClassifyModelBuilder id(Number... ids);

    FeedBackClassifyModelBuilder id(long id);

    FeedBackClassifyModelBuilder id(long id1, long id2);

    FeedBackClassifyModelBuilder name(String string);

    /**
     * The listener types are parameterized on FeedBackClassify, the view type this model binds to.
     */
    FeedBackClassifyModelBuilder onBind(OnModelBoundListener<FeedBackClassifyModel_, FeedBackClassify> listener);

    FeedBackClassifyModelBuilder onUnbind(OnModelUnboundListener<FeedBackClassifyModel_, FeedBackClassify> listener);

    FeedBackClassifyModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<FeedBackClassifyModel_, FeedBackClassify> listener);

    FeedBackClassifyModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<FeedBackClassifyModel_, FeedBackClassify> listener);

    /**
     * The first overload hands the listener the model and its bound view, while the second below
     * takes a plain View.OnClickListener.
     */
    FeedBackClassifyModelBuilder clickListener(OnModelClickListener<FeedBackClassifyModel_, FeedBackClassify> listener);

    FeedBackClassifyModelBuilder clickListener(View.OnClickListener listener);

    FeedBackClassifyModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback onSpanSizeOverride);
}
