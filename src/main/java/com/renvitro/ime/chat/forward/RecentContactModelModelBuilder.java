/*
 * Declares the chainable setters through which Epoxy build code configures a recent contact row:
 * an id, the avatar and name, a click listener, and lifecycle and visibility callbacks.
 * @EpoxyBuildScope acts as a DSL marker, so a nested Kotlin build lambda cannot implicitly call an
 * outer builder.
 */
package com.renvitro.ime.chat.forward;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The setters of RecentContactModelModel_, each returning the builder so calls chain.
 */
@EpoxyBuildScope
public interface RecentContactModelModelBuilder {
    /**
     * Every id overload reduces its arguments to the model's single long id. Epoxy uses that id to
     * match rows across diffs, so ids must be stable and unique within one build.
     */
    RecentContactModelModelBuilder id(long id);

    RecentContactModelModelBuilder id(long id1, long id2);

    RecentContactModelModelBuilder id(@Nullable CharSequence id);

    RecentContactModelModelBuilder id(@Nullable CharSequence id, long id2);

    RecentContactModelModelBuilder id(@Nullable CharSequence id, @Nullable CharSequence... otherIds);

    RecentContactModelModelBuilder id(@Nullable Number... ids);

    RecentContactModelModelBuilder avatar(@Nullable String avatar);

    RecentContactModelModelBuilder name(@Nullable String name);

    /**
     * There are two listener forms: one receives the model and the view, the other is a plain view
     * listener.
     */
    RecentContactModelModelBuilder clickListener(@Nullable OnModelClickListener<RecentContactModelModel_, RecentContactModel> clickListener);

    RecentContactModelModelBuilder clickListener(@Nullable View.OnClickListener clickListener);

    RecentContactModelModelBuilder onBind(OnModelBoundListener<RecentContactModelModel_, RecentContactModel> listener);

    RecentContactModelModelBuilder onUnbind(OnModelUnboundListener<RecentContactModelModel_, RecentContactModel> listener);

    RecentContactModelModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<RecentContactModelModel_, RecentContactModel> listener);

    RecentContactModelModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<RecentContactModelModel_, RecentContactModel> listener);
}
