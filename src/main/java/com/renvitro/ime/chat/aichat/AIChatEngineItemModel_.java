/*
 * Describes one row of a chat-engine picker list to Epoxy, pairing a name, description and icon
 * with check and premium flags and a click listener. The chained setters record values and call
 * onMutation. addTo then enforces that the three text fields were given. buildView creates the
 * AIChatEngineItem in code, and bind pushes the values onto it, either in full or only where they
 * differ from a previous model. equals and hashCode let Epoxy's diffing decide whether a row
 * changed, and unbind detaches the click listener so a recycled view does not keep it.
 */
package com.renvitro.ime.chat.aichat;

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

public class AIChatEngineItemModel_ extends EpoxyModel<AIChatEngineItem>
        implements GeneratedModel<AIChatEngineItem>, AIChatEngineItemModelBuilder {
    private OnModelBoundListener<AIChatEngineItemModel_, AIChatEngineItem> onModelBoundListener;
    private OnModelUnboundListener<AIChatEngineItemModel_, AIChatEngineItem> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<AIChatEngineItemModel_, AIChatEngineItem> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<AIChatEngineItemModel_, AIChatEngineItem> onModelVisibilityChangedListener;
    /**
     * Bits track which required setters ran: 0 for name, 1 for description, 2 for icon; reset
     * clears them.
     */
    private final BitSet assignedAttributes = new BitSet(6);
    private String name;
    private String description;
    private String icon;
    private boolean check = false;
    private boolean premium = false;
    private View.OnClickListener clickListener = null;

    /**
     * Runs the base add and debug validation first, then rejects the model if name, icon or
     * description was never set; check, premium and the click listener keep their defaults when
     * omitted.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setName");
        }
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setIcon");
        }
        if (!assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for setDescription");
        }
    }

    /**
     * The view is built in code with full width and wrap-content height, which is why layout() and
     * getDefaultLayout() refuse layout resources.
     */
    @Override 
    public AIChatEngineItem buildView(ViewGroup parent) {
        AIChatEngineItem view = new AIChatEngineItem(parent.getContext());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, AIChatEngineItem toDisplay, final int modelPosition) {
        // Fails if the model's state differs from when it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", modelPosition);
    }

    /**
     * Full bind applies every attribute, including null for a missing click listener, so a reused
     * view never keeps values from its previous row.
     */
    @Override
    public void bind(AIChatEngineItem view) {
        super.bind(view);
        view.setName(name);
        view.setIcon(icon);
        view.setClickListener(clickListener);
        view.setPremium(premium);
        view.setCheck(check);
        view.setDescription(description);
    }

    @Override
    public void bind(AIChatEngineItem view, EpoxyModel previousModel) {
        if (!(previousModel instanceof AIChatEngineItemModel_)) {
            bind(view);
            return;
        }
        AIChatEngineItemModel_ that = (AIChatEngineItemModel_) previousModel;
        super.bind(view);
        if ((name == null) != (that.name == null)) {
            view.setName(name);
        } else if (name != null) {
            if (!name.equals(that.name)) {
                view.setName(name);
            }
        }
        if ((icon == null) != (that.icon == null)) {
            view.setIcon(icon);
        } else if (icon != null) {
            if (!icon.equals(that.icon)) {
                view.setIcon(icon);
            }
        }
        // Listeners are compared only by whether they are null, matching equals, so swapping one
        // non-null listener for another does not call setClickListener here.
        if ((clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(clickListener);
        }
        if (premium != that.premium) {
            view.setPremium(premium);
        }
        if (check != that.check) {
            view.setCheck(check);
        }
        if ((description == null) != (that.description == null)) {
            view.setDescription(description);
        } else if (description != null) {
            if (!description.equals(that.description)) {
                view.setDescription(description);
            }
        }
    }

    @Override
    public void handlePostBind(AIChatEngineItem view, int position) {
        // The bound listener runs before the check, so any change it makes to this model is
        // reported by the validation that follows.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public AIChatEngineItemModel_ onBind(OnModelBoundListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
        // Every setter calls onMutation before changing a field so that Epoxy can catch edits made
        // after the model was added.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(AIChatEngineItem view) {
        // The unbound listener sees the view before its click listener is removed.
        super.unbind(view);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, view);
        }
        // Clearing the listener stops a recycled view from firing clicks for a row it no longer
        // shows.
        view.setClickListener(null);
    }

    @Override
    public AIChatEngineItemModel_ onUnbind(OnModelUnboundListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, AIChatEngineItem view) {
        // The custom listener is notified before the base-class handling, and the same order
        // applies to onVisibilityChanged below.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public AIChatEngineItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, AIChatEngineItem view) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public AIChatEngineItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<AIChatEngineItemModel_, AIChatEngineItem> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    public AIChatEngineItemModel_ name(String name) {
        // Null is rejected before the bit is set, so a failed call leaves the attribute counted as
        // unset.
        if (name == null) {
            throw new IllegalArgumentException("name cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.name = name;
        return this;
    }

    public String name() {
        return name;
    }

    public AIChatEngineItemModel_ description(String description) {
        if (description == null) {
            throw new IllegalArgumentException("description cannot be null");
        }
        assignedAttributes.set(1);
        onMutation();
        this.description = description;
        return this;
    }

    public String description() {
        return description;
    }

    public AIChatEngineItemModel_ icon(String icon) {
        if (icon == null) {
            throw new IllegalArgumentException("icon cannot be null");
        }
        assignedAttributes.set(2);
        onMutation();
        this.icon = icon;
        return this;
    }

    public String icon() {
        return icon;
    }

    public AIChatEngineItemModel_ check(boolean check) {
        onMutation();
        this.check = check;
        return this;
    }

    public boolean check() {
        return check;
    }

    public AIChatEngineItemModel_ premium(boolean premium) {
        onMutation();
        this.premium = premium;
        return this;
    }

    public boolean premium() {
        return premium;
    }

    /**
     * A non-null model-aware callback is wrapped into a View.OnClickListener; null clears the
     * stored listener.
     */
    public AIChatEngineItemModel_ clickListener(
            OnModelClickListener<AIChatEngineItemModel_, AIChatEngineItem> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public AIChatEngineItemModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    @Override
    public AIChatEngineItemModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ id(long id, long id2) {
        super.id(id, id2);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ id(CharSequence id1, CharSequence... idN) {
        super.id(id1, idN);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ id(CharSequence id, long id2) {
        super.id(id, id2);
        return this;
    }

    /**
     * Always throws, because this row has no layout resource; its view comes from buildView.
     */
    @Override
    public AIChatEngineItemModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public AIChatEngineItemModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ show() {
        super.show();
        return this;
    }

    @Override
    public AIChatEngineItemModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public AIChatEngineItemModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public AIChatEngineItemModel_ reset() {
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes.clear();
        name = null;
        description = null;
        icon = null;
        check = false;
        premium = false;
        clickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AIChatEngineItemModel_)) return false;
        if (!super.equals(o)) return false;
        AIChatEngineItemModel_ that = (AIChatEngineItemModel_) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
        if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
        if ((name == null) != (that.name == null)) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if ((description == null) != (that.description == null)) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if ((icon == null) != (that.icon == null)) {
            return false;
        }
        if (icon != null ? !icon.equals(that.icon) : that.icon != null) {
            return false;
        }
        if (check != that.check) return false;
        if (premium != that.premium) return false;
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash mixes the same fields in the same way as equals, so equal models hash alike.
        // For example, check true adds 1 at its step where false adds 0, before the next
        // multiplication by 31.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (check ? 1 : 0);
        result = 31 * result + (premium ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The base class's description is appended after the closing brace.
        return "AIChatEngineItemModel_{" +
                "name_String=" + name +
                ", description_String=" + description +
                ", icon_String=" + icon +
                ", check_Boolean=" + check +
                ", premium_Boolean=" + premium +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * Returning the total span count makes each row fill a whole grid line; with 3 spans it
     * returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
