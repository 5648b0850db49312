/*
 * Epoxy model that builds an EmptyItem view in code and pushes an image, a text, an action label
 * and an action click listener onto it. The setters store values, and for text and action they
 * also record in a shared BitSet which overload, CharSequence or string resource, was used last.
 * bind(EmptyItem) applies every property, while bind with a previous model re-applies only those
 * that differ from it. handlePreBind and handlePostBind check that the model did not change after
 * being added or during binding, run any bound listener and then call updateVisibility on the
 * view. equals and hashCode cover the same fields the diffing bind reads, with listeners counted
 * only by whether they are set.
 */
package com.renvitro.ime.common.marvel.model;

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

import java.util.BitSet;

public class EmptyItemModel_ extends EpoxyModel<EmptyItem> implements GeneratedModel<EmptyItem>, EmptyItemModelBuilder {
    /**
     * The four callback fields are set only through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; equals and hashCode look only at whether each one is null.
     */
    private OnModelBoundListener<EmptyItemModel_, EmptyItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<EmptyItemModel_, EmptyItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<EmptyItemModel_, EmptyItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<EmptyItemModel_, EmptyItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which overload set text and action: bit 1 is text as CharSequence, 2 is text as
     * string resource, 3 is action as CharSequence and 4 is action as string resource. Each setter
     * sets its own bit and clears its partner, so at most one bit of each pair is on.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);
    private int image_Int = 0;
    private CharSequence text_CharSequence = null;
    private int text_Int = 0;
    private CharSequence action_CharSequence = null;
    private int action_Int = 0;
    private View.OnClickListener actionClickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after the base addTo so the base class can record the model's state at add time;
        // handlePreBind and handlePostBind later compare against it.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public EmptyItem buildView(ViewGroup viewGroup) {
        EmptyItem v = new EmptyItem(viewGroup.getContext());
        // The view is built in code rather than inflated, so it gets explicit match-parent margin
        // layout params here.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, EmptyItem v, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(EmptyItem v) {
        super.bind(v);
        // Action goes through the overload matching the last setter used. When neither bit is set,
        // action_CharSequence is still null, because only action(CharSequence) stores a non-null
        // value and that call also sets bit 3, so the view receives null.
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            v.setAction(this.action_CharSequence);
        } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            v.setAction(action_Int);
        } else {
            v.setAction(this.action_CharSequence);
        }
        v.setActionClickListener(actionClickListener_OnClickListener);
        v.setImage(image_Int);
        // Text follows the same three-way choice as action, using bits 1 and 2.
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            v.setText(text_CharSequence);
        } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            v.setText(text_Int);
        } else {
            v.setText(this.text_CharSequence);
        }
    }

    @Override
    public void bind(EmptyItem v, EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed against these fields, so everything
        // is bound in full.
        if (!(previousModel instanceof EmptyItemModel_)) {
            bind(v);
            return;
        }
        EmptyItemModel_ that = (EmptyItemModel_) previousModel;
        // Each property is pushed only when it differs from the previous model, which avoids
        // redundant view calls. For example, if the previous model had action("Retry") and this
        // one has action("Retry"), setAction is skipped; with action("Reload") it runs once.
        super.bind(v);
        if (assignedAttributes_epoxyGeneratedModel.get(3)) {
            if (that.assignedAttributes_epoxyGeneratedModel.get(3)) {
                if ((this.action_CharSequence != null) ? (!this.action_CharSequence.equals(that.action_CharSequence)) : (that.action_CharSequence != null)) {
                    v.setAction(this.action_CharSequence);
                }
            } else {
                // The previous model set its action by resource or not at all, so its CharSequence
                // cannot serve as a baseline and the value is always applied.
                v.setAction(this.action_CharSequence);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(4)) {
            // The previous model's action_Int is 0 when it used the CharSequence overload, so a
            // non-zero resource here is applied in that case too.
            if (action_Int != that.action_Int) {
                v.setAction(action_Int);
            }
        } else {
            // Neither model set an action, so nothing changes. If only the previous one did, the
            // view is reset to null, the same value a full bind gives.
            if (that.assignedAttributes_epoxyGeneratedModel.get(3) || that.assignedAttributes_epoxyGeneratedModel.get(4)) {
                v.setAction(this.action_CharSequence);
            }
        }
        // Only a change between set and unset re-applies the listener, the same nullness test
        // equals uses; swapping one non-null listener for another does not trigger a call.
        if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            v.setActionClickListener(actionClickListener_OnClickListener);
        }
        if (image_Int != that.image_Int) {
            v.setImage(image_Int);
        }
        // Text is diffed the same way as action, with bits 1 and 2 in place of 3 and 4.
        if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
                if ((this.text_CharSequence != null) ? (!this.text_CharSequence.equals(that.text_CharSequence)) : (that.text_CharSequence != null)) {
                    v.setText(text_CharSequence);
                }
            } else {
                v.setText(this.text_CharSequence);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(2)) {
            if (text_Int != that.text_Int) {
                v.setText(text_Int);
            }
        } else {
            if (that.assignedAttributes_epoxyGeneratedModel.get(1) || that.assignedAttributes_epoxyGeneratedModel.get(2)) {
                v.setText(this.text_CharSequence);
            }
        }
    }

    @Override
    public void handlePostBind(EmptyItem v, int position) {
        // The bound listener runs before the second state check, so a listener that changes the
        // model during binding is caught by that check.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, v, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view adjusts its own visibility only after all its properties have been set.
        v.updateVisibility();
    }

    @Override
    public EmptyItemModel_ onBind(OnModelBoundListener<EmptyItemModel_, EmptyItem> listener) {
        // Each setter calls onMutation before it stores its value, so the base model can flag
        // changes made after the model was added to a controller.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EmptyItem v) {
        super.unbind(v);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, v);
        }
        // The view's click listener is cleared on unbind, so a recycled view keeps no reference to
        // this model's listener.
        v.setActionClickListener(null);
    }

    @Override
    public EmptyItemModel_ onUnbind(OnModelUnboundListener<EmptyItemModel_, EmptyItem> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EmptyItem v) {
        // The user listener sees each state change before the base model handles it.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, v, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, v);
    }

    @Override
    public EmptyItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<EmptyItemModel_, EmptyItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EmptyItem v) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, v, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, v);
    }

    @Override
    public EmptyItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<EmptyItemModel_, EmptyItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public EmptyItemModel_ image(int image) {
        onMutation();
        this.image_Int = image;
        return this;
    }

    public int image() {
        return image_Int;
    }

    @Override
    public EmptyItemModel_ text(CharSequence text) {
        // Marks text as CharSequence-based and zeroes the resource id, so only one text source
        // stays live. This keeps equals and the diffing bind consistent, since both compare the
        // two fields.
        assignedAttributes_epoxyGeneratedModel.set(1);
        assignedAttributes_epoxyGeneratedModel.clear(2);
        this.text_Int = 0;
        onMutation();
        this.text_CharSequence = text;
        return this;
    }

    public CharSequence textCharSequence() {
        return text_CharSequence;
    }

    @Override
    public EmptyItemModel_ text(int stringRes) {
        // The mirror of text(CharSequence): the resource id wins and the CharSequence is nulled.
        assignedAttributes_epoxyGeneratedModel.set(2);
        assignedAttributes_epoxyGeneratedModel.clear(1);
        this.text_CharSequence = null;
        onMutation();
        text_Int = stringRes;
        return this;
    }

    public int textInt() {
        return text_Int;
    }

    @Override
    public EmptyItemModel_ action(CharSequence action) {
        // Action follows the same one-source rule as text, using bits 3 and 4.
        assignedAttributes_epoxyGeneratedModel.set(3);
        assignedAttributes_epoxyGeneratedModel.clear(4);
        this.action_Int = 0;
        onMutation();
        this.action_CharSequence = action;
        return this;
    }

    public CharSequence actionCharSequence() {
        return action_CharSequence;
    }

    @Override
    public EmptyItemModel_ action(int stringRes) {
        assignedAttributes_epoxyGeneratedModel.set(4);
        assignedAttributes_epoxyGeneratedModel.clear(3);
        this.action_CharSequence = null;
        onMutation();
        action_Int = stringRes;
        return this;
    }

    public int actionInt() {
        return action_Int;
    }

    @Override
    public EmptyItemModel_ actionClickListener(OnModelClickListener<EmptyItemModel_, EmptyItem> clickListener) {
        onMutation();
        // Passing null removes the listener; any other value is wrapped so it can be stored as a
        // plain View.OnClickListener that also reaches the model and view.
        if (clickListener == null) {
            this.actionClickListener_OnClickListener = null;
        } else {
            this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public EmptyItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
        onMutation();
        this.actionClickListener_OnClickListener = actionClickListener;
        return this;
    }

    public View.OnClickListener actionClickListener() {
        return actionClickListener_OnClickListener;
    }

    @Override
    public EmptyItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyItemModel_ id(Number... identifiers) {
        super.id(identifiers);
        return this;
    }

    @Override
    public EmptyItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EmptyItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EmptyItemModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public EmptyItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public EmptyItemModel_ layout(int layoutRes) {
        // The view comes from buildView, so there is no layout resource to set or return; both
        // layout methods throw.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EmptyItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public EmptyItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public EmptyItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EmptyItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EmptyItemModel_ reset() {
        // Returns every field, and the overload bits, to their declared defaults before the base
        // model resets its own state.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        image_Int = 0;
        text_CharSequence = null;
        text_Int = 0;
        action_CharSequence = null;
        action_Int = 0;
        actionClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes the full row in a grid: with 3 total spans, the item gets 3.
        return totalSpanCount;
    }

    @Override
    public String toString() {
        return "EmptyItemModel_{" +
                "image_Int=" + image_Int +
                ", text_CharSequence=" + text_CharSequence +
                ", text_Int=" + text_Int +
                ", action_CharSequence=" + action_CharSequence +
                ", action_Int=" + action_Int +
                ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EmptyItemModel_)) return false;
        // Listeners are compared only by whether they are set, since distinct listener instances
        // rarely compare equal. Both stored forms of text and action are compared, which relies on
        // the setters zeroing the unused form.
        if (!super.equals(o)) return false;
        EmptyItemModel_ that = (EmptyItemModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        if (image_Int != that.image_Int) return false;
        if ((text_CharSequence != null) ? (!text_CharSequence.equals(that.text_CharSequence)) : (that.text_CharSequence != null))
            return false;
        if (text_Int != that.text_Int) return false;
        if ((action_CharSequence != null) ? (!action_CharSequence.equals(that.action_CharSequence)) : (that.action_CharSequence != null))
            return false;
        if (action_Int != that.action_Int) return false;
        return (actionClickListener_OnClickListener == null) == (that.actionClickListener_OnClickListener == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field: each listener adds 1 when set and 0 when not, so models
        // that are equal always hash equal.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + image_Int;
        result = 31 * result + (text_CharSequence != null ? text_CharSequence.hashCode() : 0);
        result = 31 * result + text_Int;
        result = 31 * result + (action_CharSequence != null ? action_CharSequence.hashCode() : 0);
        result = 31 * result + action_Int;
        result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }
}
