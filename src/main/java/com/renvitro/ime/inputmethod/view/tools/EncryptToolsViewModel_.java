/*
 * Holds the settings for one encryption tools row in an Epoxy list and copies them onto an
 * EncryptToolsView that it creates in code. Callers chain the setters, which all return this
 * model, and must supply a non-null functionPermission before the model is added to a controller,
 * or addTo throws. On bind, the model either pushes every value to the view or, when given the
 * previous model, only the values that differ. Click and lifecycle listeners count in equals and
 * hashCode only by whether they are set, and unbind clears the click listener from the view.
 */
package com.renvitro.ime.inputmethod.view.tools;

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
import com.renvitro.ime.datasource.role.FunctionPermission;

import java.util.BitSet;

public class EncryptToolsViewModel_ extends EpoxyModel<EncryptToolsView> implements GeneratedModel<EncryptToolsView>, EncryptToolsViewModelBuilder {
    private OnModelBoundListener<EncryptToolsViewModel_, EncryptToolsView> onModelBoundListener_epoxyGeneratedModel;

    private OnModelUnboundListener<EncryptToolsViewModel_, EncryptToolsView> onModelUnboundListener_epoxyGeneratedModel;

    private OnModelVisibilityStateChangedListener<EncryptToolsViewModel_, EncryptToolsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    private OnModelVisibilityChangedListener<EncryptToolsViewModel_, EncryptToolsView> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * Bit 1 records that functionPermission was set, and addTo checks it; reset clears it, so a
     * reused model needs the permission set again.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

    private boolean snapMsgEnable_Boolean;

    private FunctionPermission functionPermission_FunctionPermission;

    private View.OnClickListener encryptTextClickListener_OnClickListener;

    /**
     * Defaults: snap messages off and no click listener; functionPermission stays null until its
     * setter runs.
     */
    public EncryptToolsViewModel_() {
        snapMsgEnable_Boolean = false;

        encryptTextClickListener_OnClickListener = null;

    }

    @Override
    public void addTo(EpoxyController controller) {
        // The required-attribute check runs after the model is added and debug validation is in
        // place, so a missing permission fails at build time rather than as a null when the view
        // is bound.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
            throw new IllegalStateException("A value is required for setFunctionPermission");
        }
    }

    @Override
    public EncryptToolsView buildView(ViewGroup parent) {
        // The view has no layout resource and is built here; both dimensions are MATCH_PARENT, so
        // the row fills the width and height its parent gives it.
        EncryptToolsView v = new EncryptToolsView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final EncryptToolsView view,
            final int position) {
        // Reports a model that changed after being added, since Epoxy diffing depends on the state
        // it saw at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind: sets all three view properties, including a null click listener, which clears any
     * listener left from before.
     */
    public void bind(EncryptToolsView view) {
        super.bind(view);
        view.setSnapMsgEnable(snapMsgEnable_Boolean);
        view.setFunctionPermission(functionPermission_FunctionPermission);
        view.setEncryptTextClickListener(encryptTextClickListener_OnClickListener);
    }

    /**
     * Partial bind, used when Epoxy has the model previously bound to this view; any other
     * previous model type falls back to the full bind.
     */
    public void bind(EncryptToolsView view, EpoxyModel previousModel) {
        if (!(previousModel instanceof EncryptToolsViewModel_)) {
            bind(view);
            return;
        }
        EncryptToolsViewModel_ that = (EncryptToolsViewModel_) previousModel;
        super.bind(view);
        if (snapMsgEnable_Boolean != that.snapMsgEnable_Boolean) {
            view.setSnapMsgEnable(snapMsgEnable_Boolean);
        }
        // Null-safe comparison: it sets the view only when exactly one side is null, or both are
        // non-null and equals returns false.
        if (functionPermission_FunctionPermission != null ? !functionPermission_FunctionPermission.equals(that.functionPermission_FunctionPermission) : that.functionPermission_FunctionPermission != null) {
            view.setFunctionPermission(functionPermission_FunctionPermission);
        }
        // Only a change between set and unset triggers the setter; if both models hold different
        // non-null listeners, the view keeps the one it already has.
        if ((encryptTextClickListener_OnClickListener == null) != (that.encryptTextClickListener_OnClickListener == null)) {
            view.setEncryptTextClickListener(encryptTextClickListener_OnClickListener);
        }
    }

    @Override
    public void handlePostBind(final EncryptToolsView object, final int position) {
        // The bound listener runs before the post-bind check, so a listener that changes the model
        // during the call is reported by the validation below.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public EncryptToolsViewModel_ onBind(
            OnModelBoundListener<EncryptToolsViewModel_, EncryptToolsView> listener) {
        // Every setter calls onMutation before writing, which lets Epoxy reject changes to a model
        // that has already been added.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(EncryptToolsView view) {
        super.unbind(view);
        // The unbound listener is told first, and then the click listener is removed, so a
        // recycled view carries no listener from this model until the next bind.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setEncryptTextClickListener(null);
    }

    public EncryptToolsViewModel_ onUnbind(
            OnModelUnboundListener<EncryptToolsViewModel_, EncryptToolsView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
            EncryptToolsView view) {
        // The registered listener runs before the superclass handling of the same event.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public EncryptToolsViewModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<EncryptToolsViewModel_, EncryptToolsView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, EncryptToolsView view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    public EncryptToolsViewModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<EncryptToolsViewModel_, EncryptToolsView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    public EncryptToolsViewModel_ snapMsgEnable(boolean snapMsgEnable) {
        onMutation();
        this.snapMsgEnable_Boolean = snapMsgEnable;
        return this;
    }

    public boolean snapMsgEnable() {
        return snapMsgEnable_Boolean;
    }

    /**
     * A null argument throws before bit 1 is set, so a failed call leaves the required-attribute
     * state as it was.
     */
    public EncryptToolsViewModel_ functionPermission(FunctionPermission functionPermission) {
        if (functionPermission == null) {
            throw new IllegalArgumentException("functionPermission cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(1);
        onMutation();
        this.functionPermission_FunctionPermission = functionPermission;
        return this;
    }

    public FunctionPermission functionPermission() {
        return functionPermission_FunctionPermission;
    }

    /**
     * A model-aware listener is wrapped into a plain View.OnClickListener, so the view needs only
     * one listener type; passing null clears it.
     */
    public EncryptToolsViewModel_ encryptTextClickListener(
            OnModelClickListener<EncryptToolsViewModel_, EncryptToolsView> listener) {
        onMutation();
        if (listener == null) {
            this.encryptTextClickListener_OnClickListener = null;
        } else {
            this.encryptTextClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Stored as given, with no wrapping; null clears the listener.
     */
    public EncryptToolsViewModel_ encryptTextClickListener(
            View.OnClickListener encryptTextClickListener) {
        onMutation();
        this.encryptTextClickListener_OnClickListener = encryptTextClickListener;
        return this;
    }

    public View.OnClickListener encryptTextClickListener() {
        return encryptTextClickListener_OnClickListener;
    }

    @Override
    public EncryptToolsViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ id(CharSequence key1) {
        super.id(key1);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ id(CharSequence key1, long id2) {
        super.id(key1, id2);
        return this;
    }

    /**
     * Layout resources are refused because buildView creates the view in code.
     */
    @Override
    public EncryptToolsViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public EncryptToolsViewModel_ spanSizeOverride(
            EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public EncryptToolsViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public EncryptToolsViewModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * Same reason as layout: there is no resource to inflate.
     */
    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public EncryptToolsViewModel_ reset() {
        // Every field returns to its constructor default; the superclass reset runs last, after
        // the attributes bit set has been cleared.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        this.snapMsgEnable_Boolean = false;
        this.functionPermission_FunctionPermission = null;
        this.encryptTextClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Epoxy uses this to decide whether to rebind, so only equality that matters for the view
     * counts.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof EncryptToolsViewModel_)) return false;
        if (!super.equals(o)) return false;
        EncryptToolsViewModel_ that = (EncryptToolsViewModel_) o;
        // Listeners are compared only by null versus non-null; two models whose permissions are
        // equal and whose click listeners are both non-null count as equal even when the listeners
        // differ.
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
        if (snapMsgEnable_Boolean != that.snapMsgEnable_Boolean) {
            return false;
        }
        if (functionPermission_FunctionPermission != null ? !functionPermission_FunctionPermission.equals(that.functionPermission_FunctionPermission) : that.functionPermission_FunctionPermission != null) {
            return false;
        }
        if ((encryptTextClickListener_OnClickListener == null) != (that.encryptTextClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: each listener adds 1 if set and 0 if not, with the usual multiply by 31
        // at each step. Example: a super hash of 0 with only the bound listener set gives
        // 31*(31*0+1) = 31 after the second step.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (snapMsgEnable_Boolean ? 1 : 0);
        result = 31 * result + (functionPermission_FunctionPermission != null ? functionPermission_FunctionPermission.hashCode() : 0);
        result = 31 * result + (encryptTextClickListener_OnClickListener == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Listener fields other than the click listener are left out of the text.
        return "EncryptToolsViewModel_{"
                + "snapMsgEnable_Boolean=" + snapMsgEnable_Boolean
                + ", functionPermission_FunctionPermission=" + functionPermission_FunctionPermission
                + ", encryptTextClickListener_OnClickListener=" + encryptTextClickListener_OnClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so in a grid of 4 spans this row takes all 4 and sits on
        // its own row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
