/*
 * Declares the chained setters for configuring an inviting-team-member row model: an avatar
 * string, a name, a cancel-invite click listener, item ids, bind, unbind and visibility callbacks,
 * and a span size override. Every method returns the builder type so calls chain, and
 * InvitingTeamMemberModel_ is the model type passed to its callbacks.
 */
package com.renvitro.ime.team.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

@EpoxyBuildScope
public interface InvitingTeamMemberModelBuilder {
    /**
     * The avatar is taken as a String, while name accepts any CharSequence.
     */
    InvitingTeamMemberModelBuilder avatar(String avatar);

    InvitingTeamMemberModelBuilder cancelInviteClickListener(View.OnClickListener cancelInviteClickListener);

    /**
     * This overload takes a listener that also receives the model and its view, unlike the plain
     * View.OnClickListener variant above.
     */
    InvitingTeamMemberModelBuilder cancelInviteClickListener(OnModelClickListener<InvitingTeamMemberModel_, InvitingTeamMember> cancelInviteClickListener);

    InvitingTeamMemberModelBuilder id(long id);

    InvitingTeamMemberModelBuilder id(long key1, long key2);

    InvitingTeamMemberModelBuilder id(CharSequence key);

    InvitingTeamMemberModelBuilder id(CharSequence key1, long key2);

    InvitingTeamMemberModelBuilder id(CharSequence key1, CharSequence... keys);

    /**
     * Varargs overloads let a caller form one id from several keys.
     */
    InvitingTeamMemberModelBuilder id(Number... ids);

    InvitingTeamMemberModelBuilder name(CharSequence name);

    InvitingTeamMemberModelBuilder onBind(OnModelBoundListener<InvitingTeamMemberModel_, InvitingTeamMember> listener);

    InvitingTeamMemberModelBuilder onUnbind(OnModelUnboundListener<InvitingTeamMemberModel_, InvitingTeamMember> listener);

    InvitingTeamMemberModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<InvitingTeamMemberModel_, InvitingTeamMember> listener);

    InvitingTeamMemberModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InvitingTeamMemberModel_, InvitingTeamMember> listener);

    InvitingTeamMemberModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
