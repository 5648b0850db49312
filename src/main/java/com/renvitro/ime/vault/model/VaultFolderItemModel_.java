/*
 * Binds a folder row's name and click handler onto a VaultFolderItem view that it builds in code
 * for an Epoxy list. Callers configure it through chained setters, each of which calls onMutation
 * first, and then add it to a controller with addTo. From then on the model's state must stay
 * unchanged, which handlePreBind and handlePostBind check around each bind. bind with a previous
 * model updates only the properties that differ, using the same comparisons as equals and
 * hashCode, where listeners count only by whether they are set. By default the row spans the full
 * grid width.
 */
package com.renvitro.ime.vault.model;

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
 * Generated model class for the programmatic view VaultFolderItem.
 */
public class VaultFolderItemModel_ extends EpoxyModel<VaultFolderItem> implements
        GeneratedModel<VaultFolderItem>, VaultFolderItemModelBuilder {
    /**
     * These optional callbacks fire on bind, unbind and visibility events; each stays null unless
     * set through its builder method, and reset clears them all.
     */
    private OnModelBoundListener<VaultFolderItemModel_, VaultFolderItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<VaultFolderItemModel_, VaultFolderItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<VaultFolderItemModel_, VaultFolderItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<VaultFolderItemModel_, VaultFolderItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

    /**
     * This display state is pushed to the view on bind; both fields start null, and null is passed
     * to the view as it is.
     */
    private CharSequence name = null;
    private View.OnClickListener clickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // Adding through super first and then recording the state lets later binds detect a model
        // that was changed after it was handed to the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public VaultFolderItem buildView(ViewGroup parent) {
        // MarginLayoutParams with full width and content height make each row stretch across the
        // parent while sizing its height to its content.
        VaultFolderItem view = new VaultFolderItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, VaultFolderItem view, int position) {
        // Fails if any setter ran after addTo, comparing against the state recorded there.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void bind(VaultFolderItem view) {
        super.bind(view);
        // Both values are set even when null, so a reused view takes this model's values rather
        // than keeping those of an earlier row.
        view.setName(name);

        view.setClickListener(clickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(VaultFolderItem view, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so every property is
        // bound in full.
        if (!(previousModel instanceof VaultFolderItemModel_)) {
            bind(view);
            return;
        }
        VaultFolderItemModel_ that = (VaultFolderItemModel_) previousModel;
        super.bind(view);
        // Name is compared by value: old "Photos" and new "Photos" skip setName, while null
        // against "Photos" calls it.
        if ((name != null ? !name.equals(that.name)
                : that.name != null)) {
            view.setName(name);

        }

        // The click listener is re-sent only when it goes from set to unset or back, the same rule
        // equals uses, so two different non-null listeners count as unchanged here.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);

        }
    }

    @Override
    public void handlePostBind(VaultFolderItem view, int position) {
        // The bound callback runs after the view is fully bound; the check that follows catches a
        // callback that modified this model during binding.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public VaultFolderItemModel_ onBind(
            OnModelBoundListener<VaultFolderItemModel_, VaultFolderItem> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(VaultFolderItem view) {
        super.unbind(view);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        // Clearing the listener after the unbound callback means a recycled view does not keep
        // this row's handler.
        view.setClickListener(null);
    }

    @Override
    public VaultFolderItemModel_ onUnbind(
            OnModelUnboundListener<VaultFolderItemModel_, VaultFolderItem> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VaultFolderItem view) {
        // The user callback is told before the base class handles the new state.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public VaultFolderItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<VaultFolderItemModel_, VaultFolderItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, VaultFolderItem view) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public VaultFolderItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<VaultFolderItemModel_, VaultFolderItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public VaultFolderItemModel_ name(CharSequence name) {
        onMutation();
        this.name = name;
        return this;
    }

    /**
     * This plain getter, unlike name(CharSequence), does not call onMutation.
     */
    public CharSequence name() {
        return name;
    }

    @Override
    public VaultFolderItemModel_ clickListener(OnModelClickListener<VaultFolderItemModel_, VaultFolderItem> listener) {
        onMutation();
        // A model-aware listener is wrapped into a View.OnClickListener so it can receive the
        // model and view when clicked; null clears the listener instead of being wrapped.
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public VaultFolderItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public VaultFolderItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public VaultFolderItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public VaultFolderItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public VaultFolderItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VaultFolderItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public VaultFolderItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public VaultFolderItemModel_ layout(int layoutRes) {
        // Views come from buildView, so any layout resource is refused.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public VaultFolderItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    public VaultFolderItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public VaultFolderItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public VaultFolderItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the full count, for example 4 in a 4-column grid, so the row fills its whole
        // line.
        return totalSpanCount;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public VaultFolderItemModel_ reset() {
        // Every field of this class goes back to its initial null before the base state is reset.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.name = null;
        this.clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof  VaultFolderItemModel_)) return false;
        if (!super.equals(o)) return false;
        VaultFolderItemModel_ that = (VaultFolderItemModel_) o;
            // Listeners count only by presence: a model with a bound listener never equals one
            // without, but two models with different listeners can be equal.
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
        if ((name != null ? !name.equals(that.name)
                : that.name != null)) {
            return false;
            }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
            }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals, with each listener adding 1 if set and 0 if not. With base hash h and
        // only name set to a value of hash n, the result is h*31^6 + n*31.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the name and the listener object, followed by the base model's own text.
        return "VaultFolderItemModel_{" +
                "name_CharSequence=" + name +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        // Returns a constant rather than consulting getDefaultLayout, which throws here.
        return 0;
    }
}
