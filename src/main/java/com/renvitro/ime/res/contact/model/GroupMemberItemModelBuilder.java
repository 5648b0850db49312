/*
 * Declares the fluent setters for a group-member row model, each returning the builder so calls
 * can be chained inside an Epoxy build scope. Besides ids, span size and the four lifecycle
 * listeners, it sets member type, name, phone, avatar and a click listener. The click listener can
 * be given either as a plain View listener or as one that receives the model and view.
 */
package com.renvitro.ime.res.contact.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface GroupMemberItemModelBuilder {
    /**
     * The id overloads build one row identity from numbers, strings or a mix of both.
     */
    GroupMemberItemModelBuilder id(long id);

    GroupMemberItemModelBuilder id(long id, long secondId);

    GroupMemberItemModelBuilder id(CharSequence key);

    GroupMemberItemModelBuilder id(CharSequence key, long id);

    /**
     * Combines a first key with any number of further keys into one id.
     */
    GroupMemberItemModelBuilder id(CharSequence key, CharSequence... keys);

    GroupMemberItemModelBuilder id(Number... ids);

    GroupMemberItemModelBuilder onBind(OnModelBoundListener<GroupMemberItemModel_, GroupMemberItem> listener);

    GroupMemberItemModelBuilder onUnbind(OnModelUnboundListener<GroupMemberItemModel_, GroupMemberItem> listener);

    GroupMemberItemModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<GroupMemberItemModel_, GroupMemberItem> listener);

    GroupMemberItemModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupMemberItemModel_, GroupMemberItem> listener);

    GroupMemberItemModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    GroupMemberItemModelBuilder memberType(int memberType);

    GroupMemberItemModelBuilder name(CharSequence name);

    GroupMemberItemModelBuilder phone(String phone);

    GroupMemberItemModelBuilder avatar(String avatar);

    GroupMemberItemModelBuilder clickListener(OnModelClickListener<GroupMemberItemModel_, GroupMemberItem> clickListener);

    /**
     * Plain variant that receives only the clicked view.
     */
    GroupMemberItemModelBuilder clickListener(View.OnClickListener clickListener);
}
