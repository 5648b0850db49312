/*
 * Adapts one InvitingTeamMember view for an Epoxy list by holding a name, an avatar string and a
 * cancel-invite click listener, then pushing them onto the view when Epoxy binds it. The view is
 * built in code with full-width, wrap-content layout params. Every setter calls onMutation before
 * changing state, and handlePreBind and handlePostBind check that nothing changed after the model
 * was added or while it was being bound. equals and hashCode compare name and avatar by value but
 * listeners only by whether they are set, and Epoxy's diffing relies on that. The optional bound,
 * unbound and visibility listeners are invoked from the matching lifecycle callbacks.
 */
package com.renvitro.ime.team.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class InvitingTeamMemberModel_ extends EpoxyModel<InvitingTeamMember> implements GeneratedModel<InvitingTeamMember>, InvitingTeamMemberModelBuilder {

    /**
     * Optional lifecycle callbacks set through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; reset clears them, and equals only checks whether each one is null.
     */
    private OnModelBoundListener<InvitingTeamMemberModel_, InvitingTeamMember> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<InvitingTeamMemberModel_, InvitingTeamMember> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<InvitingTeamMemberModel_, InvitingTeamMember> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<InvitingTeamMemberModel_, InvitingTeamMember> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Starts each bound value at null, and bind passes these straight to the view's setters, so a
     * model given no name, avatar or listener still overwrites what a recycled view held.
     */
    public InvitingTeamMemberModel_() {
        super();
        name_CharSequence = (CharSequence) null;
        avatar_String = (String) null;
        cancelInviteClickListener_OnClickListener = (android.view.View.OnClickListener) null;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state when it is added, so the later
        // validateStateHasNotChangedSinceAdded calls can detect changes made after adding.
        addWithDebugValidation(controller);
    }

    @Override
    public InvitingTeamMember buildView(ViewGroup parent) {
        // The view is constructed in code rather than inflated, which is why layout and
        // getDefaultLayout throw.
        InvitingTeamMember v = new InvitingTeamMember(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final InvitingTeamMember v,
            final int position) {
        // Fails fast if a setter ran between adding the model to the controller and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(InvitingTeamMember object) {
        super.bind(object);
        object.setName(name_CharSequence);
        object.setAvatar(avatar_String);
        object.setCancelInviteClickListener(cancelInviteClickListener_OnClickListener);
    }

    @Override
    public void bind(InvitingTeamMember object, EpoxyModel previousModel) {
        if (!(previousModel instanceof InvitingTeamMemberModel_)) {
            bind(object);
            return;
        }
        InvitingTeamMemberModel_ that = (InvitingTeamMemberModel_) previousModel;
        super.bind(object);
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            object.setName(name_CharSequence);
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            object.setAvatar(avatar_String);
        }
        // Listeners are compared only by presence, matching equals, so the view's listener is
        // updated here only when one is added or removed.
        if ((cancelInviteClickListener_OnClickListener == null) != (that.cancelInviteClickListener_OnClickListener == null)) {
            object.setCancelInviteClickListener(cancelInviteClickListener_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(final InvitingTeamMember object, int position) {
        // The bound listener runs before the check below, so any change it makes to the model is
        // caught as a change during bind.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public InvitingTeamMemberModel_ onBind(
            OnModelBoundListener<InvitingTeamMemberModel_, InvitingTeamMember> listener) {
        // Each setter calls onMutation first, which lets Epoxy reject changes to a model already
        // added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(InvitingTeamMember object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clears the click listener on the view so a recycled view does not keep firing this
        // model's handler.
        object.setCancelInviteClickListener(null);
    }

    @Override
    public InvitingTeamMemberModel_ onUnbind(
            OnModelUnboundListener<InvitingTeamMemberModel_, InvitingTeamMember> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, InvitingTeamMember object) {
        // The user callback runs before the base class handles the visibility state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public InvitingTeamMemberModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<InvitingTeamMemberModel_, InvitingTeamMember> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, InvitingTeamMember object) {
        // The user callback receives the same percentages and pixel sizes before the base class
        // handles them.
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public InvitingTeamMemberModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<InvitingTeamMemberModel_, InvitingTeamMember> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    private CharSequence name_CharSequence;

    @Override
    public InvitingTeamMemberModel_ name(CharSequence name) {
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public CharSequence name() {
        return name_CharSequence;
    }

    private String avatar_String;

    @Override
    public InvitingTeamMemberModel_ avatar(String avatar) {
        onMutation();
        this.avatar_String = avatar;
        return this;
    }

    public String avatar() {
        return avatar_String;
    }

    private android.view.View.OnClickListener cancelInviteClickListener_OnClickListener;

    /**
     * Wraps a model-aware listener as a plain OnClickListener, and null clears it. Both overloads
     * write the same field, so the later call wins.
     */
    @Override
    public InvitingTeamMemberModel_ cancelInviteClickListener(
            OnModelClickListener<InvitingTeamMemberModel_, InvitingTeamMember> listener) {
        onMutation();
        if (listener == null) {
            this.cancelInviteClickListener_OnClickListener = null;
        } else {
            this.cancelInviteClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ cancelInviteClickListener(
            android.view.View.OnClickListener cancelInviteClickListener) {
        onMutation();
        this.cancelInviteClickListener_OnClickListener = cancelInviteClickListener;
        return this;
    }

    public android.view.View.OnClickListener cancelInviteClickListener() {
        return cancelInviteClickListener_OnClickListener;
    }

    @Override
    public InvitingTeamMemberModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ id(CharSequence key1) {
        super.id(key1);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ layout(int layoutRes) {
        // Programmatic views cannot take a layout resource, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public InvitingTeamMemberModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always fills the whole row in a grid; with totalSpanCount 3 it returns 3.
        return totalSpanCount;
    }

    @Override
    public InvitingTeamMemberModel_ show() {
        super.show();
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public InvitingTeamMemberModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Returns the model to its constructor state, including all listeners, then lets the base
     * class reset its own fields.
     */
    @Override
    public InvitingTeamMemberModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        name_CharSequence = (CharSequence) null;
        avatar_String = (String) null;
        cancelInviteClickListener_OnClickListener = (android.view.View.OnClickListener) null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InvitingTeamMemberModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        InvitingTeamMemberModel_ that = (InvitingTeamMemberModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            return false;
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            return false;
        }
        if ((cancelInviteClickListener_OnClickListener == null) != (that.cancelInviteClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Each step multiplies by 31 and adds 1 or 0 for a listener's presence, or
        // the field's own hash for name and avatar. Equal models therefore hash equally whatever
        // listener instances they hold.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
        result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
        result = 31 * result + (cancelInviteClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints name, avatar and click listener, then the base class text; the four lifecycle
        // listeners are left out.
        return "InvitingTeamMemberModel_{" +
                "name_CharSequence=" + name_CharSequence +
                ", avatar_String=" + avatar_String +
                ", cancelInviteClickListener_OnClickListener=" + cancelInviteClickListener_OnClickListener +
                "}" + super.toString();
    }
}
