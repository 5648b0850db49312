/*
 * Describes one add-department row in an Epoxy list and pushes its state onto an AddTeamDepartment
 * view that it builds in code instead of from a layout. Chained setters record three flags, a
 * click listener and four lifecycle callbacks, each calling onMutation first so the base model can
 * catch changes made after the model was added to a controller. Binding copies the flags and
 * listener onto the view, either all at once or only where they differ from the previously bound
 * model, and setMargins runs last in handlePostBind. equals and hashCode compare flags by value
 * but listeners only by whether they are set.
 */
package com.renvitro.ime.team.model;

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

public class AddTeamDepartmentModel_ extends EpoxyModel<AddTeamDepartment>
                    implements GeneratedModel<AddTeamDepartment>, AddTeamDepartmentModelBuilder {
    /**
     * Optional callbacks for bind, unbind and visibility events; null means none, and equals and
     * hashCode look only at whether each is set.
     */
    private OnModelBoundListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Flags start as false and reset puts them back to false.
     */
    private boolean showTopMargin_Boolean = false;
    private boolean showBottomMargin_Boolean = false;
    private boolean disabled_Boolean = false;
    /**
     * Holds either the caller's listener or a WrappedEpoxyModelClickListener that adapts a model
     * click listener; null leaves the view without one.
     */
    private View.OnClickListener clickListener_OnClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public AddTeamDepartmentModel_ showTopMargin(
                                             boolean showTopMargin) {
        // onMutation runs before the field changes so a change to a model already added to a
        // controller is caught; every setter here follows this pattern and returns this for
        // chaining.
        onMutation();
        this.showTopMargin_Boolean = showTopMargin;
        return this;
    }

    /**
     * The no-argument overload reads the flag back; the one-argument overload of the same name
     * writes it.
     */
    public boolean showTopMargin(
                                             ) {
        return showTopMargin_Boolean;
    }

    @Override
    public AddTeamDepartmentModel_ showBottomMargin(
                                             boolean showBottomMargin) {
        onMutation();
        this.showBottomMargin_Boolean = showBottomMargin;
        return this;
    }

    public boolean showBottomMargin(
                                             ) {
        return showBottomMargin_Boolean;
    }

    @Override
    public AddTeamDepartmentModel_ disabled(
                                             boolean disabled) {
        onMutation();
        this.disabled_Boolean = disabled;
        return this;
    }

    public boolean disabled(
                                             ) {
        return disabled_Boolean;
    }

    @Override
    public AddTeamDepartmentModel_ clickListener(
                                             OnModelClickListener<AddTeamDepartmentModel_, AddTeamDepartment> clickListener) {
        onMutation();
        // A null listener clears the field instead of being wrapped, so the view gets no click
        // listener on the next bind.
        if (clickListener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            // The wrapper turns the model click listener into a View.OnClickListener, so bind only
            // ever hands the view one listener type.
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ clickListener(
                                             View.OnClickListener clickListener) {
        // A plain listener is stored as given, replacing any wrapped listener set earlier.
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener(
                                             ) {
        return clickListener_OnClickListener;
    }

    @Override
    public AddTeamDepartment buildView(ViewGroup parent) {
        // The view is created from the parent's context with full width and content height;
        // MarginLayoutParams gives it margin fields that can be set.
        AddTeamDepartment v = new AddTeamDepartment(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AddTeamDepartment object,
                              int position) {
        // Fails if the model's state differs from what was recorded when it was added, catching
        // changes made between adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(AddTeamDepartment object) {
        // Full bind copies every property onto the view; it is used for a fresh view or when the
        // previous model was of another class.
        super.bind(object);
        object.setClickListener(clickListener_OnClickListener);
        object.setShowBottomMargin(showBottomMargin_Boolean);
        object.setDisabled(disabled_Boolean);
        object.setShowTopMargin(showTopMargin_Boolean);
    }

    @Override
    public void bind(AddTeamDepartment object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare against, so the full
        // bind is used.
        if (!(previousModel instanceof AddTeamDepartmentModel_)) {
            bind(object);
            return;
        }
        AddTeamDepartmentModel_ that = (AddTeamDepartmentModel_) previousModel;
        super.bind(object);
        // Only a change in whether a listener is set calls setClickListener; for example, swapping
        // one non-null listener for another non-null one leaves the view's current listener in
        // place, which matches equals comparing listeners by presence.
        if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        // Each flag is pushed only when it differs from the previous model; showBottomMargin true
        // before and true now skips the setter.
        if (showBottomMargin_Boolean != that.showBottomMargin_Boolean) {
            object.setShowBottomMargin(showBottomMargin_Boolean);
        }
        if (disabled_Boolean != that.disabled_Boolean) {
            object.setDisabled(disabled_Boolean);
        }
        if (showTopMargin_Boolean != that.showTopMargin_Boolean) {
            object.setShowTopMargin(showTopMargin_Boolean);
        }
    }

    @Override
    public void handlePostBind(AddTeamDepartment object, int position) {
        // The bound callback runs first, so the state check that follows also fails if the
        // callback changed the model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // setMargins runs after the property setters of both full and partial binds have been
        // applied to the view.
        object.setMargins();
    }

    @Override
    public AddTeamDepartmentModel_ onBind(
            OnModelBoundListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelBoundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void unbind(AddTeamDepartment object) {
        // The unbound callback runs after the base unbind, and the click listener is then removed
        // so a recycled view does not keep this model's listener.
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setClickListener(null);
    }

    @Override
    public AddTeamDepartmentModel_ onUnbind(OnModelUnboundListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelUnboundListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AddTeamDepartment object) {
        // The model's own callback runs before the base class handling; onVisibilityChanged below
        // uses the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AddTeamDepartmentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AddTeamDepartment object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AddTeamDepartmentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AddTeamDepartmentModel_, AddTeamDepartment> onModelVisibilityChangedListener_epoxyGeneratedModel) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ id(long id) {
        // Each id overload delegates to the base model and returns this type so a chain keeps
        // access to this model's setters.
        super.id(id);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ id(long key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ id(CharSequence key1, CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ id(CharSequence key1, long key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ layout(
            int layoutRes) {
        // The view comes from buildView, so setting a layout resource always throws;
        // getDefaultLayout throws for the same reason.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public AddTeamDepartmentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AddTeamDepartmentModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public AddTeamDepartmentModel_ reset() {
        // Listeners go back to null and flags to false before the base reset runs.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.showTopMargin_Boolean = false;
        this.showBottomMargin_Boolean = false;
        this.disabled_Boolean = false;
        this.clickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Other classes are rejected first, then the base model compares its own state before the
        // fields below are checked.
        if (!(o instanceof AddTeamDepartmentModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AddTeamDepartmentModel_ that = (AddTeamDepartmentModel_) o;
        // Listeners are compared only by whether they are set, so two models holding different
        // non-null callbacks are equal; flags are compared by value.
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
        if(showTopMargin_Boolean != that.showTopMargin_Boolean) {
            return false;
        }
        if(showBottomMargin_Boolean != that.showBottomMargin_Boolean) {
            return false;
        }
        if(disabled_Boolean != that.disabled_Boolean) {
            return false;
        }
        if((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as 1 or 0 through the multiply-by-31 step, mirroring equals:
        // listeners by presence, flags by value. With only showTopMargin true, its step adds 1 to
        // 31 times the running result.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (showTopMargin_Boolean ? 1 : 0);
        result = 31 * result + (showBottomMargin_Boolean ? 1 : 0);
        result = 31 * result + (disabled_Boolean ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only the flags and click listener are listed; the four callbacks are left out, and the
        // base model's text follows the closing brace.
        return "AddTeamDepartmentModel_{" +
                "showTopMargin_Boolean=" + showTopMargin_Boolean +
                ", showBottomMargin_Boolean=" + showBottomMargin_Boolean +
                ", disabled_Boolean=" + disabled_Boolean +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always spans the full row, so in a 3-column grid this returns 3; Epoxy asks this only
        // when no span size override callback is set.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns 0 instead of a layout-based type, since this model has no layout resource and
        // getDefaultLayout throws.
        return 0;
    }
}
