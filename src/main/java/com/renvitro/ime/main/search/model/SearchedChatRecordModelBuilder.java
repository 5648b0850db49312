package com.renvitro.ime.main.search.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Builder interface for {@link SearchedChatRecordModel_}.
 *
 * @see SearchedChatRecordModel_
 */
@EpoxyBuildScope
public interface SearchedChatRecordModelBuilder {

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(CharSequence)
     */
    SearchedChatRecordModelBuilder id(CharSequence key);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(CharSequence, long)
     */
    SearchedChatRecordModelBuilder id(CharSequence key, long secondaryKey);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(CharSequence, CharSequence...)
     */
    SearchedChatRecordModelBuilder id(CharSequence key, CharSequence... otherKeys);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(Number...)
     */
    SearchedChatRecordModelBuilder id(Number... ids);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(long)
     */
    SearchedChatRecordModelBuilder id(long id);

    /**
     * The identifier for this epoxy model.
     *
     * @see EpoxyModel#id(long, long)
     */
    SearchedChatRecordModelBuilder id(long id1, long id2);

    /**
     * Value passed to {@link SearchedChatRecord#setTopInfo} when bound.
     */
    SearchedChatRecordModelBuilder topInfo(CharSequence topInfo);

    /**
     * Value passed to {@link SearchedChatRecord#setBottomInfo} when bound.
     */
    SearchedChatRecordModelBuilder bottomInfo(CharSequence bottomInfo);

    /**
     * Value passed to {@link SearchedChatRecord#setAvatar} when bound.
     */
    SearchedChatRecordModelBuilder avatar(String avatar);

    /**
     * Value passed to {@link SearchedChatRecord#setContactType} when bound.
     */
    SearchedChatRecordModelBuilder contactType(int contactType);

    /**
     * Value passed to {@link SearchedChatRecord#setGroupType} when bound.
     */
    SearchedChatRecordModelBuilder groupType(int groupType);

    /**
     * Set a click listener that passes an updated model object when it is triggered.
     */
    SearchedChatRecordModelBuilder clickListener(OnModelClickListener<SearchedChatRecordModel_, com.renvitro.ime.main.search.model.SearchedChatRecord> clickListener);

    /**
     * Set a click listener.
     */
    SearchedChatRecordModelBuilder clickListener(View.OnClickListener clickListener);

    /**
     * Override to determine what spans this view takes up.
     */
     SearchedChatRecordModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * A listener that will be called when this model is bound to a view.
     */
    SearchedChatRecordModelBuilder onBind(
            OnModelBoundListener<SearchedChatRecordModel_, com.renvitro.ime.main.search.model.SearchedChatRecord>
                    onModelBoundListener
    );

    /**
     * A listener that will be called when this model is unbound from a view.
     */
    SearchedChatRecordModelBuilder onUnbind(
            OnModelUnboundListener<SearchedChatRecordModel_, com.renvitro.ime.main.search.model.SearchedChatRecord>
                    onModelUnboundListener
    );

    /**
     * Called when an attached model's visibility changes.
     *
     * @see OnModelVisibilityChangedListener
     */
    SearchedChatRecordModelBuilder onVisibilityChanged(
            OnModelVisibilityChangedListener<SearchedChatRecordModel_, com.renvitro.ime.main.search.model.SearchedChatRecord>
                    onModelVisibilityChangedListener
    );

    /**
     * Called when an attached model's visibility changes state.
     *
     * @see OnModelVisibilityStateChangedListener
     */
    SearchedChatRecordModelBuilder onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<SearchedChatRecordModel_, SearchedChatRecord>
                    onModelVisibilityStateChangedListener
    );
}
