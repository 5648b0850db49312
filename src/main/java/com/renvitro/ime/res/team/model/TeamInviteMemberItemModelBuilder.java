/*
 * Declares the chainable setters for TeamInviteMemberItemModel_, each returning the builder so
 * calls can be strung together. The id overloads set the item's identity from numbers, text keys
 * or both, and the listener methods attach bind, unbind and visibility callbacks typed to the
 * model and its TeamInviteMemberItem view. The remaining methods set the avatar as a String, the
 * name and phone as CharSequence, the invite and check states as types nested in
 * TeamInviteMemberItem, and a click callback in two forms.
 */
package com.renvitro.ime.res.team.model;

import com.airbnb.epoxy.EpoxyBuildScope;

/**
 * A builder interface for {@link TeamInviteMemberItemModel_}
 *
 */
@EpoxyBuildScope
public interface TeamInviteMemberItemModelBuilder {

    /**
     * Text keys are marked nullable; the overloads differ only in how many keys or numbers form
     * the identity.
     */
    TeamInviteMemberItemModelBuilder id(@androidx.annotation.Nullable java.lang.CharSequence key);

    TeamInviteMemberItemModelBuilder id(long id);

    TeamInviteMemberItemModelBuilder id(@androidx.annotation.Nullable java.lang.CharSequence key, long id);

    TeamInviteMemberItemModelBuilder id(@androidx.annotation.Nullable java.lang.CharSequence key, @androidx.annotation.Nullable java.lang.CharSequence... otherKeys);

    TeamInviteMemberItemModelBuilder id(long id1, long id2);

    TeamInviteMemberItemModelBuilder id(java.lang.Number... ids);

    /**
     * A nullable callback, so the span size override may be cleared.
     */
    TeamInviteMemberItemModelBuilder spanSizeOverride(@androidx.annotation.Nullable com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * The callbacks receive the model type, not the builder, so they can read the model's values.
     */
    TeamInviteMemberItemModelBuilder onBind(com.airbnb.epoxy.OnModelBoundListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener);

    TeamInviteMemberItemModelBuilder onUnbind(com.airbnb.epoxy.OnModelUnboundListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener);

    TeamInviteMemberItemModelBuilder onVisibilityChanged(com.airbnb.epoxy.OnModelVisibilityChangedListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener);

    TeamInviteMemberItemModelBuilder onVisibilityStateChanged(com.airbnb.epoxy.OnModelVisibilityStateChangedListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener);

    /**
     * <p>头像地址</p>
     */
    TeamInviteMemberItemModelBuilder avatar(@androidx.annotation.Nullable java.lang.String avatar);

    /**
     * <p>成员名</p>
     */
    TeamInviteMemberItemModelBuilder name(@androidx.annotation.Nullable java.lang.CharSequence name);

    /**
     * <p>手机号</p>
     */
    TeamInviteMemberItemModelBuilder phone(@androidx.annotation.Nullable java.lang.CharSequence phone);

    /**
     * <p>邀请状态</p>
     */
    TeamInviteMemberItemModelBuilder inviteState(@androidx.annotation.Nullable TeamInviteMemberItem.ContactState inviteState);

    /**
     * <p>选中状态</p>
     */
    TeamInviteMemberItemModelBuilder checkState(@androidx.annotation.Nullable TeamInviteMemberItem.CheckState checkState);

    /**
     * <p>点击回调</p>
     */
    TeamInviteMemberItemModelBuilder clickListener(android.view.View.OnClickListener clickListener);

    /**
     * <p>点击回调</p>
     */
    TeamInviteMemberItemModelBuilder clickListener(com.airbnb.epoxy.OnModelClickListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> clickListener);
}
