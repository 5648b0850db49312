/*
 * Describes one group member row for an Epoxy RecyclerView list: it holds a member type, name,
 * phone, avatar and click listener, builds a GroupMemberItem view in code and copies those values
 * onto it when bound. Setters go through onMutation and return the model so calls chain. addTo and
 * the pre- and post-bind hooks check that nothing changed after the model was added to a
 * controller. When Epoxy rebinds a view using the previous model, only the values that differ are
 * pushed to the view. equals and hashCode feed Epoxy's diffing, so they must cover the same fields
 * that bind reads.
 */
package com.renvitro.ime.res.contact.model;

import android.view.View;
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

/**
 * Rows come only from buildView and carry no layout resource. Each row spans the full width of the
 * list.
 */
public class GroupMemberItemModel_ extends EpoxyModel<GroupMemberItem>
        implements GeneratedModel<GroupMemberItem>, GroupMemberItemModelBuilder {
    /**
     * Optional callbacks for bind, unbind and visibility events. Null means none, and equals only
     * checks whether each one is set.
     */
    private OnModelBoundListener<GroupMemberItemModel_, GroupMemberItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GroupMemberItemModel_, GroupMemberItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GroupMemberItemModel_, GroupMemberItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GroupMemberItemModel_, GroupMemberItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Row data copied onto the view in bind. These initial values are also what reset restores.
     */
    private int memberType_Int = 0;
    private CharSequence name_CharSequence = null;
    private String phone_String = null;
    private String avatar_String = null;
    /**
     * Holds either a plain listener or a wrapped model-aware one, depending on which clickListener
     * setter was last called.
     */
    private View.OnClickListener clickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // After the base class registers the model, addWithDebugValidation records its state so
        // the later validateStateHasNotChangedSinceAdded checks have something to compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public GroupMemberItem buildView(ViewGroup parent) {
        // The view is created from the parent's context without inflation. It fills the parent's
        // width and wraps its content's height.
        GroupMemberItem v = new GroupMemberItem(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final GroupMemberItem object,
            final int position) {
        // Fails with this message if a setter changed the model after addTo, since the
        // controller's diff was computed from the earlier state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(GroupMemberItem object) {
        super.bind(object);
        // A full bind pushes all five values, nulls included, so a reused view never shows data
        // left over from another member.
        object.setName(name_CharSequence);
        object.setMemberType(memberType_Int);
        object.setClickListener(clickListener_OnClickListener);
        object.setAvatar(avatar_String);
        object.setPhone(phone_String);
    }

    @Override
    public void bind(GroupMemberItem object, EpoxyModel previousModel) {
        // With no previous model of this class to compare against, it falls back to the full bind.
        if (!(previousModel instanceof GroupMemberItemModel_)) {
            bind(object);
            return;
        }
        GroupMemberItemModel_ that = (GroupMemberItemModel_) previousModel;
        super.bind(object);
        // Each field is set again only when it differs, compared null-safely. For example, a name
        // going from "Ann" to "Ann" skips setName, while "Ann" to null calls setName(null).
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            object.setName(name_CharSequence);
        }
        if (memberType_Int != that.memberType_Int) {
            object.setMemberType(memberType_Int);
        }
        // The listener is compared only by presence, matching equals. Swapping one non-null
        // listener for another therefore does not call setClickListener here.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            object.setAvatar(avatar_String);
        }
        if ((phone_String != null ? !phone_String.equals(that.phone_String) : that.phone_String != null)) {
            object.setPhone(phone_String);
        }
    }

    @Override
    public void handlePostBind(GroupMemberItem object, int position) {
        // The bound callback runs before the check, so a callback that changes the model is caught
        // by the same validation.
        OnModelBoundListener<GroupMemberItemModel_, GroupMemberItem> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public GroupMemberItemModel_ onBind(
            OnModelBoundListener<GroupMemberItemModel_, GroupMemberItem> listener) {
        // onMutation lets Epoxy reject the change if the model has already been added to a
        // controller. Every setter below calls it before writing its field.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(GroupMemberItem object) {
        super.unbind(object);
        // The unbound callback sees the view before its click listener is cleared below.
        OnModelUnboundListener<GroupMemberItemModel_, GroupMemberItem> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        // Detaches the click listener so a view waiting for reuse no longer forwards clicks
        // through this model's listener.
        object.setClickListener(null);
    }

    @Override
    public GroupMemberItemModel_ onUnbind(
            OnModelUnboundListener<GroupMemberItemModel_, GroupMemberItem> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GroupMemberItem object) {
        // The model's own callback fires before the base class handles the visibility state.
        OnModelVisibilityStateChangedListener<GroupMemberItemModel_, GroupMemberItem> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public GroupMemberItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<GroupMemberItemModel_, GroupMemberItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, GroupMemberItem object) {
        // Same order as above: the registered callback receives the visible percentages and pixel
        // sizes before the base class handling runs.
        OnModelVisibilityChangedListener<GroupMemberItemModel_, GroupMemberItem> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public GroupMemberItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<GroupMemberItemModel_, GroupMemberItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public GroupMemberItemModel_ memberType(int memberType) {
        // Plain data setter: it applies the mutation guard, stores the value and returns this. The
        // name, phone and avatar setters follow the same pattern.
        onMutation();
        this.memberType_Int = memberType;
        return this;
    }

    public int memberType() {
        return memberType_Int;
    }

    @Override
    public GroupMemberItemModel_ name(CharSequence name) {
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public CharSequence name() {
        return name_CharSequence;
    }

    @Override
    public GroupMemberItemModel_ phone(String phone) {
        onMutation();
        this.phone_String = phone;
        return this;
    }

    public String phone() {
        return phone_String;
    }

    @Override
    public GroupMemberItemModel_ avatar(String avatar) {
        onMutation();
        this.avatar_String = avatar;
        return this;
    }

    public String avatar() {
        return avatar_String;
    }

    @Override
    public GroupMemberItemModel_ clickListener(
            OnModelClickListener<GroupMemberItemModel_, GroupMemberItem> listener) {
        onMutation();
        // A null listener clears click handling. Otherwise the listener is wrapped in a
        // View.OnClickListener that forwards the click along with this model and its view.
        if (listener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public GroupMemberItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    @Override
    public GroupMemberItemModel_ id(long id) {
        // The id overloads only narrow the return type to this class, so chained calls keep access
        // to this model's setters.
        super.id(id);
        return this;
    }

    @Override
    public GroupMemberItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public GroupMemberItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public GroupMemberItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GroupMemberItemModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public GroupMemberItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public GroupMemberItemModel_ layout(int layoutRes) {
        // Views come from buildView, so a layout resource has no use here and is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public GroupMemberItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public GroupMemberItemModel_ show() {
        // The show and hide variants delegate to the base model and return this for chaining.
        super.show();
        return this;
    }

    @Override
    public GroupMemberItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public GroupMemberItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public GroupMemberItemModel_ reset() {
        // Clears every callback and returns each data field to its initial value, then lets the
        // base class reset its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        memberType_Int = 0;
        name_CharSequence = null;
        phone_String = null;
        avatar_String = null;
        clickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this){
            return true;
        }
        if (!(o instanceof GroupMemberItemModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GroupMemberItemModel_ that = (GroupMemberItemModel_) o;
        // Listeners are compared by presence, not identity, so a new listener instance on each
        // build does not by itself make the model unequal.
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
        if (memberType_Int != that.memberType_Int) {
            return false;
        }
        // Text fields use null-safe equals, so two nulls match, while null and "" do not.
        if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
            return false;
        }
        if ((phone_String != null ? !phone_String.equals(that.phone_String) : that.phone_String != null)) {
            return false;
        }
        if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0, and null text adds 0. For example, if only
        // memberType differs, 2 versus 3, four more multiplications by 31 follow, so the results
        // differ by 31^4 = 923521.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + memberType_Int;
        result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
        result = 31 * result + (phone_String != null ? phone_String.hashCode() : 0);
        result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the data fields and the click listener, but none of the four event callbacks.
        return "GroupMemberItemModel_{" +
                "memberType_Int=" + memberType_Int +
                ", name_CharSequence=" + name_CharSequence +
                ", phone_String=" + phone_String +
                ", avatar_String=" + avatar_String +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the whole row. In a 3-span grid, totalSpanCount 3 gives a span of 3 at any
        // position.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns a constant so the view type is not derived from a layout resource, which
        // getDefaultLayout refuses to supply.
        return 0;
    }
}
