/*
 * Describes one full-width contact row for an Epoxy list. It holds an avatar string, a name, an
 * added flag and three click callbacks, builds an OuterContactItem view in code, and pushes those
 * values onto the view when the list binds it. Each setter calls onMutation before it changes
 * state, and equals and hashCode cover the same fields, which lets the base class notice a model
 * that was edited after it was added to a controller. Binding against a previous model writes only
 * the values that differ, unbind clears the view's click listeners, and reset returns every field
 * to its default.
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class OuterContactItemModel_ extends EpoxyModel<OuterContactItem> implements GeneratedModel<OuterContactItem>, OuterContactItemModelBuilder {
    /**
     * Optional lifecycle callbacks that are never handed to the view; equals and hashCode only
     * look at whether each one is set.
     */
    private OnModelBoundListener<OuterContactItemModel_, OuterContactItem> onModelBoundListener;
    private OnModelUnboundListener<OuterContactItemModel_, OuterContactItem> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<OuterContactItemModel_, OuterContactItem> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<OuterContactItemModel_, OuterContactItem> onModelVisibilityChangedListener;
    /**
     * Row content copied to the view on bind; a null name or avatar is passed to the view
     * unchanged.
     */
    private String avatar_String = null;
    private CharSequence name_CharSequence = null;
    private boolean isAdded_Boolean = false;
    /**
     * View listeners; the OnModelClickListener setters store a wrapped form here, so these fields
     * hold only plain Android listeners or null.
     */
    private View.OnClickListener actionClickListener_OnClickListener = null;
    private View.OnClickListener clickListener_OnClickListener = null;
    private View.OnLongClickListener longClickListener_OnLongClickListener = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        // The base class adds the model first, then the debug-validation add records its state,
        // which handlePreBind and handlePostBind later check against.
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public OuterContactItem buildView(ViewGroup parent) {
        // The view is created in code from the parent's context. Match-parent width with
        // wrap-content height makes the row span the list and size to its content, and margin
        // params let the parent apply margins.
        OuterContactItem view = new OuterContactItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, OuterContactItem object, final int position) {
        // Fails if a setter ran between addTo and this bind, because the model's recorded state no
        // longer matches.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(OuterContactItem object) {
        super.bind(object);
        // Every field is pushed, nulls included, so a reused view never keeps values from a model
        // it showed earlier.
        object.setName(name_CharSequence);
        object.setClickListener(clickListener_OnClickListener);
        object.setAvatar(avatar_String);
        object.setLongClickListener(longClickListener_OnLongClickListener);
        object.setActionClickListener(actionClickListener_OnClickListener);
        object.setIsAdded(isAdded_Boolean);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void bind(OuterContactItem object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so every field is
        // bound in full.
        if (!(previousModel instanceof OuterContactItemModel_)) {
            bind(object);
            return;
        }
        OuterContactItemModel_ that = (OuterContactItemModel_)previousModel;

        super.bind(object);
        // The name is re-applied when both values are non-null and unequal, or when exactly one is
        // null. For example, going from "Ann" to "Ann" skips the call, while going from "Ann" to
        // null makes it.
        if((name_CharSequence != null && !name_CharSequence.equals(that.name_CharSequence))
                 || (name_CharSequence == null != (that.name_CharSequence == null))) {
            object.setName(name_CharSequence);
        }
        // Listeners are compared only by whether they are set, so swapping one non-null listener
        // for another leaves the view's current listener in place.
        if((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        // Same null-aware comparison as the name, so an unchanged avatar string is not set on the
        // view again.
        if((avatar_String != null && !avatar_String.equals(that.avatar_String))
                 || (avatar_String == null != (that.avatar_String == null))) {
            object.setAvatar(avatar_String);
        }
        if((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            object.setLongClickListener(longClickListener_OnLongClickListener);
        }
        if((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            object.setActionClickListener(actionClickListener_OnClickListener);
        }
        // Primitive flag, compared directly; equal values skip the setter.
        if (isAdded_Boolean != that.isAdded_Boolean) {
            object.setIsAdded(isAdded_Boolean);
        }
    }

    @Override
    public void handlePostBind(final OuterContactItem object, int position) {
        // The bound callback runs after bind so it sees the view with this model's values already
        // applied. The check that follows then catches changes made inside bind or inside that
        // callback.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public OuterContactItemModel_ onBind(OnModelBoundListener<OuterContactItemModel_, OuterContactItem> listener) {
        // onMutation comes before the write so the base class can reject the change while the
        // model already belongs to a controller.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    public void unbind(OuterContactItem object) {
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Only the three click listeners are cleared, so a recycled view cannot fire this model's
        // callbacks. Name, avatar and added state stay on the view until the next bind overwrites
        // them.
        object.setActionClickListener(null);
        object.setClickListener(null);
        object.setLongClickListener(null);
    }

    public OuterContactItemModel_ onUnbind(OnModelUnboundListener<OuterContactItemModel_, OuterContactItem> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, OuterContactItem object) {
        // The model's own listener runs before the base class handles the new state.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public OuterContactItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<OuterContactItemModel_, OuterContactItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                      int visibleHeight, int visibleWidth, OuterContactItem object) {
        if (onModelVisibilityChangedListener != null) {
            // The percentages and pixel sizes are forwarded in height-then-width order, matching
            // the parameters received.
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    public OuterContactItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<OuterContactItemModel_, OuterContactItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Like every setter here, it returns this so calls can be chained while the model is built.
     */
    public OuterContactItemModel_ avatar(String avatar) {
        onMutation();
        this.avatar_String = avatar;
        return this;
    }

    public java.lang.String avatar() {
        return avatar_String;
    }

    public OuterContactItemModel_ name(CharSequence name) {
        onMutation();
        this.name_CharSequence = name;
        return this;
    }

    public java.lang.CharSequence name() {
        return name_CharSequence;
    }

    public OuterContactItemModel_ isAdded(boolean isAdded) {
        onMutation();
        this.isAdded_Boolean = isAdded;
        return this;
    }

    public boolean isAdded() {
        return isAdded_Boolean;
    }

    public OuterContactItemModel_ actionClickListener(OnModelClickListener<OuterContactItemModel_, OuterContactItem> actionClickListener) {
        onMutation();
        // A null model-aware listener clears the field instead of being wrapped.
        if (actionClickListener == null) {
            this.actionClickListener_OnClickListener = null;
        } else {
            // Wrapping adapts the model-aware callback into a View.OnClickListener, which is the
            // type bind passes to the view.
            this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
        }
        return this;
    }

    /**
     * A plain listener is stored as given and replaces any wrapped listener set earlier.
     */
    public OuterContactItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
        onMutation();
        this.actionClickListener_OnClickListener = actionClickListener;
        return this;
    }

    public android.view.View.OnClickListener actionClickListener() {
        return actionClickListener_OnClickListener;
    }

    public OuterContactItemModel_ clickListener(OnModelClickListener<OuterContactItemModel_, OuterContactItem> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    public OuterContactItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public android.view.View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    public OuterContactItemModel_ longClickListener(OnModelLongClickListener<OuterContactItemModel_, OuterContactItem> longClickListener) {
        onMutation();
        if (longClickListener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            // The same wrapper class also adapts long-click callbacks.
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
        }
        return this;
    }

    public OuterContactItemModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.longClickListener_OnLongClickListener = longClickListener;
        return this;
    }

    public android.view.View.OnLongClickListener longClickListener() {
        return longClickListener_OnLongClickListener;
    }

    @Override
    public OuterContactItemModel_ id(long id) {
        // Each id overload only forwards to the base class and narrows the return type, so chained
        // calls keep the concrete model type.
        super.id(id);
        return this;
    }

    @Override
    public OuterContactItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public OuterContactItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public OuterContactItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public OuterContactItemModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public OuterContactItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public OuterContactItemModel_ layout(int layoutRes) {
        // Layout resources do not apply because buildView creates the view directly, so both this
        // method and getDefaultLayout throw.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public OuterContactItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public OuterContactItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public OuterContactItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public OuterContactItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public OuterContactItemModel_ reset() {
        // Clears all ten fields to their declared defaults, then lets the base class reset its own
        // state.
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.avatar_String = null;
        this.name_CharSequence = null;
        this.isAdded_Boolean = false;
        this.actionClickListener_OnClickListener = null;
        this.clickListener_OnClickListener = null;
        this.longClickListener_OnLongClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OuterContactItemModel_)) return false;
        // The base comparison runs first. Content fields are then compared by value and every
        // listener by presence only, so two models that differ only in which listener object they
        // hold are equal.
        if (!super.equals(o)) return false;
        OuterContactItemModel_ that = (OuterContactItemModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
            return false;
        }
        if (name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null) {
            return false;
        }
        if (isAdded_Boolean != that.isAdded_Boolean) {
            return false;
        }
        if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Follows equals: each listener adds 1 if set, else 0. Example: if super.hashCode() is 0
        // and only isAdded is true, the result stays 0 until isAdded gives 1, and the three
        // listener steps then make it 31, 961 and 29791.
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
        result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
        result = 31 * result + (isAdded_Boolean ? 1 : 0);
        result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The four lifecycle callbacks are left out, the click listeners print through their own
        // toString, and the base class's text is appended at the end.
        return "OuterContactItemModel_{" +
                "avatar_String=" + avatar_String +
                ", name_CharSequence=" + name_CharSequence +
                ", isAdded_Boolean=" + isAdded_Boolean +
                ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span count makes the row fill a whole grid line; with 3 spans it
        // returns 3 for any position.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
