/*
 * Holds the data for one team row and copies it onto a ChangeTeamItem view inside an Epoxy list.
 * Each setter calls onMutation before storing its value and returns this for chaining; teamName is
 * the one required field, and addTo enforces it. The library creates the view with buildView,
 * fills it with the full bind or the diffing bind, and detaches it with unbind. handlePreBind and
 * handlePostBind check that the model's state did not change between being added and being bound.
 * equals and hashCode cover every field but treat listeners only by whether they are set.
 */
package com.renvitro.ime.main.drawer.model;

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

/**
 * Generated file. Do not modify!
 */
public class ChangeTeamItemModel_ extends EpoxyModel<ChangeTeamItem>
        implements GeneratedModel<ChangeTeamItem>, ChangeTeamItemModelBuilder {
    /**
     * Optional hooks, each called only when non-null: from handlePostBind, from unbind, and from
     * the two visibility methods respectively.
     */
    private OnModelBoundListener<ChangeTeamItemModel_, ChangeTeamItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ChangeTeamItemModel_, ChangeTeamItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ChangeTeamItemModel_, ChangeTeamItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ChangeTeamItemModel_, ChangeTeamItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * teamName() sets bit 0, addTo throws if that bit is still clear, and reset() clears it again.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);
    /**
     * Has no default and stays null until teamName() is called, which refuses null.
     */
    private String teamName_String;
    private CharSequence teamState_CharSequence = null;
    private int memberType_Int = 0;
    private boolean isChecked_Boolean = false;
    /**
     * Holds either a wrapped model-aware listener or a plain one.
     */
    private View.OnClickListener clickListener_OnClickListener = null;

    /**
     * Adds the model first and checks afterwards, so a missing team name makes this call throw
     * after the model has already been passed to the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setTeamName");
        }
    }

    /**
     * Builds the view in code rather than from a layout: its width fills the parent and its height
     * wraps the content.
     */
    @Override
    public ChangeTeamItem buildView(ViewGroup parent) {
        ChangeTeamItem view = new ChangeTeamItem(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Before binding, confirms the model's state still matches what was recorded when it was
     * added; a setter that ran after addTo fails this check.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChangeTeamItem object, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Pushes every field onto the view, nulls and defaults included, so a recycled view does not
     * keep values from its previous row.
     */
    @Override
    public void bind(ChangeTeamItem object) {
        super.bind(object);
        object.setTeamName(teamName_String);
        object.setMemberType(memberType_Int);
        object.setClickListener(clickListener_OnClickListener);
        object.setTeamState(teamState_CharSequence);
        object.isChecked(isChecked_Boolean);
    }

    /**
     * Used when the view last showed another model. It pushes only the fields that differ, and
     * falls back to the full bind when the previous model is of another type. For example, an old
     * memberType of 1 and a new one of 1 skips setMemberType, while isChecked going from false to
     * true calls isChecked(true).
     */
    @Override
    public void bind(ChangeTeamItem object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ChangeTeamItemModel_)) {
            bind(object);
            return;
        }
        ChangeTeamItemModel_ that = (ChangeTeamItemModel_) previousModel;
        super.bind(object);

        // Null-safe comparison: the name is pushed when the two values differ or when exactly one
        // of them is null.
        if ((teamName_String != null ? !teamName_String.equals(that.teamName_String) : that.teamName_String != null)) {
            object.setTeamName(teamName_String);
        }
        if ((memberType_Int != that.memberType_Int)) {
            object.setMemberType(memberType_Int);
        }
        // Listeners are compared by presence only, as in equals: the view's listener is reset only
        // when one side is null and the other is not.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        if ((teamState_CharSequence != null ? !teamState_CharSequence.equals(that.teamState_CharSequence) : that.teamState_CharSequence != null)) {
            object.setTeamState(teamState_CharSequence);
        }
        if ((isChecked_Boolean != that.isChecked_Boolean)) {
            object.isChecked(isChecked_Boolean);
        }
    }

    /**
     * Calls the bound hook first and then rechecks the state, so a setter called from inside bind
     * or from that hook fails the check.
     */
    @Override
    public void handlePostBind(final ChangeTeamItem object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ChangeTeamItemModel_ onBind(
            OnModelBoundListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Clears the view's click listener after the unbind hook has run, so a recycled view stops
     * calling this model's listener.
     */
    @Override
    public void unbind(ChangeTeamItem object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.setClickListener(null);
    }

    @Override
    public ChangeTeamItemModel_ onUnbind(
            OnModelUnboundListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The user hook is notified before the base class handles the change.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, ChangeTeamItem object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ChangeTeamItemModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ChangeTeamItem object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ChangeTeamItemModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves both the required bit and
     * the old name as they were.
     */
    @Override
    public ChangeTeamItemModel_ teamName(String teamName) {
        if (teamName == null) {
            throw new IllegalArgumentException("teamName cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.teamName_String = teamName;
        return this;
    }

    public String teamName() {
        return teamName_String;
    }

    @Override
    public ChangeTeamItemModel_ teamState(CharSequence teamState) {
        onMutation();
        this.teamState_CharSequence = teamState;
        return this;
    }

    public CharSequence teamState() {
        return teamState_CharSequence;
    }

    @Override
    public ChangeTeamItemModel_ memberType(int memberType) {
        onMutation();
        this.memberType_Int = memberType;
        return this;
    }

    public int memberType() {
        return memberType_Int;
    }

    @Override
    public ChangeTeamItemModel_ isChecked(boolean isChecked) {
        onMutation();
        this.isChecked_Boolean = isChecked;
        return this;
    }

    public boolean isChecked() {
        return isChecked_Boolean;
    }

    /**
     * Wraps the model-aware listener so the view can hold a plain View.OnClickListener.
     */
    @Override
    public ChangeTeamItemModel_ clickListener(
            OnModelClickListener<ChangeTeamItemModel_, ChangeTeamItem> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public ChangeTeamItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    @Override
    public ChangeTeamItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    /**
     * Layout ids cannot be used because buildView creates the view in code, so this always throws.
     */
    @Override
    public ChangeTeamItemModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ChangeTeamItemModel_ spanSizeOverride(
            SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ChangeTeamItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ChangeTeamItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Fills the whole row: in a grid of 3 columns this returns 3 at every position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns every field to its default and clears the required bit, so teamName must be set
     * again before the model is added again.
     */
    @Override
    public ChangeTeamItemModel_ reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        teamName_String = null;
        teamState_CharSequence = null;
        memberType_Int = 0;
        isChecked_Boolean = false;
        clickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    /**
     * Because listeners count only by whether they are set, two models with different non-null
     * click listeners and otherwise equal fields compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ChangeTeamItemModel_)) return false;
        if (!super.equals(o)) return false;
        ChangeTeamItemModel_ that = (ChangeTeamItemModel_) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
        if (teamName_String != null ? !teamName_String.equals(that.teamName_String) : that.teamName_String != null) return false;
        if (teamState_CharSequence != null ? !teamState_CharSequence.equals(that.teamState_CharSequence) : that.teamState_CharSequence != null) return false;
        if (memberType_Int != that.memberType_Int) return false;
        if (isChecked_Boolean != that.isChecked_Boolean) return false;
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false;
        return true;
    }

    /**
     * Mixes the fields in the same order as equals with multiplier 31. memberType is followed by
     * two more steps, so raising it by 1 raises the result by 31 × 31 = 961, with int overflow
     * wrapping.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (teamName_String != null ? teamName_String.hashCode() : 0);
        result = 31 * result + (teamState_CharSequence != null ? teamState_CharSequence.hashCode() : 0);
        result = 31 * result + memberType_Int;
        result = 31 * result + (isChecked_Boolean ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChangeTeamItemModel_{" +
                "teamName_String=" + teamName_String +
                ", teamState_CharSequence=" + teamState_CharSequence +
                ", memberType_Int=" + memberType_Int +
                ", isChecked_Boolean=" + isChecked_Boolean +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    /**
     * A fixed 0 keeps the view type from depending on a layout resource, which this model does not
     * have.
     */
    @Override
    protected int getViewType() {
        return 0;
    }
}
