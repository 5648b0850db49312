/*
 * Holds the display settings of one chat-type item and applies them to an AIChatTypeItem view that
 * is built in code, not inflated. The controller calls setters, then addTo, which checks that name
 * and icon were given. Epoxy then calls handlePreBind, one of the bind methods, and handlePostBind
 * in that order; the last step runs the view's setupIcon and setupStyle once all values are in
 * place. equals and hashCode cover every setting, so the list can tell when an item needs
 * rebinding, and unbind detaches the click listener before the view is reused.
 */
package com.renvitro.ime.res.chat.model.aichat;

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

public class AIChatTypeItemModel_ extends EpoxyModel<AIChatTypeItem> implements GeneratedModel<AIChatTypeItem>, AIChatTypeItemModelBuilder {
    private OnModelBoundListener<AIChatTypeItemModel_, AIChatTypeItem> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<AIChatTypeItemModel_, AIChatTypeItem> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<AIChatTypeItemModel_, AIChatTypeItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<AIChatTypeItemModel_, AIChatTypeItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Records which attributes were explicitly set, one bit per attribute in declaration order, so
     * name is bit 0 and icon is bit 6. Only name() and icon() set bits, because only those two are
     * checked in addTo.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
    private String name_String;
    /**
     * These defaults are what bind pushes when a setter was never called, and reset restores them.
     */
    private boolean free_Boolean = false;
    private int normalColor_Int = 0;
    private int highlightColor_Int = 0;
    private int normalColorBkg_Int = 0;
    private int highlightColorBkg_Int = 0;
    private String icon_String;
    private View.OnClickListener actionClickListener_OnClickListener = null;

    public AIChatTypeItemModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks run after the model is registered, so a missing value fails at add time
        // rather than during binding. Name is tested first; if both are missing, the message names
        // setName.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for setName");
        } else if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for setIcon");
        }
    }

    @Override
    public AIChatTypeItem buildView(ViewGroup parent) {
        AIChatTypeItem v = new AIChatTypeItem(parent.getContext());
        // The item wraps its content horizontally and fills the row height, because the view is
        // created directly and has no layout file to supply these params.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, AIChatTypeItem object, int position) {
        // This compares the model against its state when it was added, so setters called after
        // addTo surface here as an error instead of as a stale view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * A full bind pushes all eight values, whether or not they differ from the defaults.
     */
    @Override
    public void bind(AIChatTypeItem object) {
        super.bind(object);
        object.setName(name_String);
        object.setIcon(icon_String);
        object.setNormalColorBkg(normalColorBkg_Int);
        object.setFree(free_Boolean);
        object.setNormalColor(normalColor_Int);
        object.setActionClickListener(actionClickListener_OnClickListener);
        object.setHighlightColorBkg(highlightColorBkg_Int);
        object.setHighlightColor(highlightColor_Int);
    }

    @Override
    public void bind(AIChatTypeItem object, EpoxyModel previousModel) {
        // A previous model of another type carries nothing comparable, so the view gets a full
        // bind.
        if (!(previousModel instanceof AIChatTypeItemModel_)) {
            bind(object);
            return;
        }
        AIChatTypeItemModel_ that = (AIChatTypeItemModel_) previousModel;
        // From here only changed values are re-applied. For example, if the previous model had the
        // same name and icon but highlightColor 0 and this one has 5, only setHighlightColor is
        // called. For the click listener only null versus non-null is compared, which matches
        // equals; replacing one non-null listener with another does not call
        // setActionClickListener again.
        super.bind(object);
        if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
            object.setName(name_String);
        }
        if ((icon_String != null ? !icon_String.equals(that.icon_String) : that.icon_String != null)) {
            object.setIcon(icon_String);
        }
        if (normalColorBkg_Int != that.normalColorBkg_Int) {
            object.setNormalColorBkg(normalColorBkg_Int);
        }
        if (free_Boolean != that.free_Boolean) {
            object.setFree(free_Boolean);
        }
        if (normalColor_Int != that.normalColor_Int) {
            object.setNormalColor(normalColor_Int);
        }
        if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            object.setActionClickListener(actionClickListener_OnClickListener);
        }
        if (highlightColorBkg_Int != that.highlightColorBkg_Int) {
            object.setHighlightColorBkg(highlightColorBkg_Int);
        }
        if (highlightColor_Int != that.highlightColor_Int) {
            object.setHighlightColor(highlightColor_Int);
        }
    }

    @Override
    public void handlePostBind(AIChatTypeItem object, int position) {
        // The bound listener runs before the validation below, so any change it makes to the model
        // during the bind is reported.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // These run after every setter has applied its value, so the icon and style are computed
        // from the complete set.
        object.setupIcon();
        object.setupStyle();
    }

    @Override
    public AIChatTypeItemModel_ onBind(OnModelBoundListener<AIChatTypeItemModel_, AIChatTypeItem> listener) {
        // Every setter calls onMutation before writing, which lets Epoxy object to changes made to
        // a model that is already added.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(AIChatTypeItem object) {
        super.unbind(object);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Clearing the listener here keeps a recycled view from firing the old item's action.
        object.setActionClickListener(null);
    }

    @Override
    public AIChatTypeItemModel_ onUnbind(OnModelUnboundListener<AIChatTypeItemModel_, AIChatTypeItem> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AIChatTypeItem object) {
        // The user listener runs before the base class handles the visibility change;
        // onVisibilityChanged below follows the same order.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public AIChatTypeItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AIChatTypeItemModel_, AIChatTypeItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AIChatTypeItem object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public AIChatTypeItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AIChatTypeItemModel_, AIChatTypeItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public AIChatTypeItemModel_ name(String name) {
        // A null name is rejected immediately. The bit is set before the value is stored, so a
        // name given here satisfies the check in addTo.
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.name_String = name;
        return this;
    }

    public String name() {
        return name_String;
    }

    @Override
    public AIChatTypeItemModel_ free(boolean free) {
        // free and the four colors are optional and are not tracked in the bitset; unset, they
        // stay false and 0.
        onMutation();
        this.free_Boolean = free;
        return this;
    }

    public boolean free() {
        return free_Boolean;
    }

    @Override
    public AIChatTypeItemModel_ normalColor(int normalColor) {
        onMutation();
        this.normalColor_Int = normalColor;
        return this;
    }

    public int normalColor() {
        return normalColor_Int;
    }

    @Override
    public AIChatTypeItemModel_ highlightColor(int highlightColor) {
        onMutation();
        this.highlightColor_Int = highlightColor;
        return this;
    }

    public int highlightColor() {
        return highlightColor_Int;
    }

    @Override
    public AIChatTypeItemModel_ normalColorBkg(int normalColorBkg) {
        onMutation();
        this.normalColorBkg_Int = normalColorBkg;
        return this;
    }

    public int normalColorBkg() {
        return normalColorBkg_Int;
    }

    @Override
    public AIChatTypeItemModel_ highlightColorBkg(int highlightColorBkg) {
        onMutation();
        this.highlightColorBkg_Int = highlightColorBkg;
        return this;
    }

    public int highlightColorBkg() {
        return highlightColorBkg_Int;
    }

    @Override
    public AIChatTypeItemModel_ icon(String icon) {
        // Like name, a null icon is refused, and bit 6 marks it as given for addTo.
        if (icon == null) {
            throw new IllegalArgumentException("icon cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(6);
        onMutation();
        this.icon_String = icon;
        return this;
    }

    public String icon() {
        return icon_String;
    }

    @Override
    public AIChatTypeItemModel_ actionClickListener(OnModelClickListener<AIChatTypeItemModel_, AIChatTypeItem> listener) {
        onMutation();
        // A null listener clears the action, while a non-null one is wrapped into a
        // View.OnClickListener. Both overloads therefore write the same field, and the later call
        // wins.
        if (listener == null) {
            this.actionClickListener_OnClickListener = null;
        } else {
            this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public AIChatTypeItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
        onMutation();
        this.actionClickListener_OnClickListener = actionClickListener;
        return this;
    }

    public View.OnClickListener actionClickListener() {
        return actionClickListener_OnClickListener;
    }

    // region Override methods.
    @Override
    public AIChatTypeItemModel_ id(long id) {
        // The id overrides call the base implementation and only narrow the return type so chains
        // keep the concrete model type.
        super.id(id);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ id(@org.jetbrains.annotations.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ id(@org.jetbrains.annotations.Nullable CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ id(@org.jetbrains.annotations.Nullable CharSequence key, long secondaryKey) {
        super.id(key, secondaryKey);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ layout(int layoutRes) {
        // The view is always created in buildView, so a layout resource cannot be used and setting
        // one fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic " +
                "views.");
    }

    @Override
    public AIChatTypeItemModel_ spanSizeOverride(@org.jetbrains.annotations.Nullable SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AIChatTypeItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AIChatTypeItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // getDefaultLayout throws for the same reason: no layout is ever inflated for this model.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created " +
                "programmatically.");
    }

    @Override
    public AIChatTypeItemModel_ reset() {
        // This clears all listeners, settings and required-attribute bits, so after reset name and
        // icon must be set again before addTo succeeds.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        name_String = null;
        free_Boolean = false;
        normalColor_Int = 0;
        highlightColor_Int = 0;
        normalColorBkg_Int = 0;
        highlightColorBkg_Int = 0;
        icon_String = null;
        actionClickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total makes the item take a whole row in a grid. For example, with 4 spans
        // per row it returns 4 whatever the position, unless a span size override replaces it.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // The view type is a fixed 0 rather than being taken from a layout, which this model does
        // not have.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AIChatTypeItemModel_)) {
            return false;
        }
        if (!super.equals(o)) return false;
        AIChatTypeItemModel_ that = (AIChatTypeItemModel_) o;
        // Listeners are compared only by presence, because listener objects are typically new on
        // each rebuild. If both models have a bound listener, they count as equal here even when
        // the listeners differ.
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
        // Name and icon are compared null-safely, so two models with a null name match each other
        // but not one with a name.
        if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
            return false;
        }
        if (free_Boolean != that.free_Boolean) {
            return false;
        }
        if (normalColor_Int != that.normalColor_Int) {
            return false;
        }
        if (highlightColor_Int != that.highlightColor_Int) {
            return false;
        }
        if (normalColorBkg_Int != that.normalColorBkg_Int) {
            return false;
        }
        if (highlightColorBkg_Int != that.highlightColorBkg_Int) {
            return false;
        }
        if ((icon_String != null ? !icon_String.equals(that.icon_String) : that.icon_String != null)) {
            return false;
        }
        if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash mixes the same fields as equals, with each listener adding 1 when present and 0
        // when absent, so models that are equal always hash the same. The int arithmetic may
        // overflow, which only wraps the value.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
        result = 31 * result + (free_Boolean ? 1 : 0);
        result = 31 * result + normalColor_Int;
        result = 31 * result + highlightColor_Int;
        result = 31 * result + normalColorBkg_Int;
        result = 31 * result + highlightColorBkg_Int;
        result = 31 * result + (icon_String != null ? icon_String.hashCode() : 0);
        result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners appear through their own toString, and the base model's fields are appended
        // after the closing brace.
        return "AIChatTypeItemModel_{" +
                "name_String=" + name_String +
                ", free_Boolean=" + free_Boolean +
                ", normalColor_Int=" + normalColor_Int +
                ", highlightColor_Int=" + highlightColor_Int +
                ", normalColorBkg_Int=" + normalColorBkg_Int +
                ", highlightColorBkg_Int=" + highlightColorBkg_Int +
                ", icon_String=" + icon_String +
                ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener +
                "}" + super.toString();
    }
}
