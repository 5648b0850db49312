/*
 * Describes a contact-list category title row for Epoxy and pushes that description onto a
 * ContactCategoryTitle view. The row has a title icon resource, a title text, a right indicator
 * resource and its margin, and two click listeners. Chained setters record values, calling
 * onMutation first. buildView creates the view in code. bind either applies every value or, given
 * the previous model, only the values that differ. unbind clears the listeners. equals and
 * hashCode let Epoxy's diffing decide whether a row changed, and they also back the checks that
 * catch changes made after the model was added to a controller.
 */
package com.renvitro.ime.inputmethod.view.contact.model;

import android.content.Context;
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class ContactCategoryTitleModel_ extends EpoxyModel<ContactCategoryTitle> implements GeneratedModel<ContactCategoryTitle>, ContactCategoryTitleModelBuilder {
    /**
     * Optional lifecycle callbacks, where null means none. equals and hashCode count them only by
     * whether they are set, not by which instance is set.
     */
    private OnModelBoundListener<ContactCategoryTitleModel_, ContactCategoryTitle> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ContactCategoryTitleModel_, ContactCategoryTitle> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ContactCategoryTitleModel_, ContactCategoryTitle> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ContactCategoryTitleModel_, ContactCategoryTitle> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Plain ints that default to 0 and are passed to the view unchanged. reset restores these same
     * defaults.
     */
    private int rightIndicator_Int = 0;
    private int rightIndicatorMargin_Int = 0;
    private int titleDrawable_Int = 0;
    /**
     * Holds the title as literal text, a string resource with format arguments, or a plural
     * resource. It becomes text only when resolved against a Context, such as the view's Context
     * in bind.
     */
    private StringAttributeData title_StringAttributeData = new StringAttributeData(null);
    /**
     * Stored as plain View listeners. Model-aware listeners are wrapped before they are stored
     * here.
     */
    private View.OnClickListener rightIndicatorClickListener_OnClickListener = null;
    private View.OnClickListener clickListener_OnClickListener = null;

    public ContactCategoryTitleModel_() {
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers with the controller, then records the state that
        // validateStateHasNotChangedSinceAdded compares against in handlePreBind and
        // handlePostBind.
        this.addWithDebugValidation(controller);
    }

    @Override
    public ContactCategoryTitle buildView(ViewGroup parent) {
        // The view is made in code rather than inflated, which is why layout(int) and
        // getDefaultLayout throw.
        ContactCategoryTitle v = new ContactCategoryTitle(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
        // takes its content's height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ContactCategoryTitle contactCategoryTitle, int position) {
        // Fails if any property changed between addTo and this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ContactCategoryTitle object) {
        super.bind(object);
        // A full bind sets every property. It runs for a fresh view, or when the previous model is
        // of a different class.
        object.setTitleDrawable(this.titleDrawable_Int);
        object.setClickListener(this.clickListener_OnClickListener);
        object.setRightIndicatorClickListener(this.rightIndicatorClickListener_OnClickListener);
        object.setRightIndicatorMargin(this.rightIndicatorMargin_Int);
        // Title text is resolved on every full bind, using the view's own Context.
        object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
        object.setRightIndicator(this.rightIndicator_Int);
    }

    @Override
    public void bind(ContactCategoryTitle object, EpoxyModel previousModel) {
        // Diff bind: when the previous model is the same class, only properties that differ from
        // it are set again.
        if (!(previousModel instanceof ContactCategoryTitleModel_)) {
            this.bind(object);
        } else {
            ContactCategoryTitleModel_ that = (ContactCategoryTitleModel_) previousModel;
            super.bind(object);
            if (this.titleDrawable_Int != that.titleDrawable_Int) {
                object.setTitleDrawable(this.titleDrawable_Int);
            }

            // Listeners are compared only by presence, matching equals. For example, two non-null
            // listeners cause no call even if they are different instances. A change from null to
            // set, or from set to null, is applied.
            if (this.clickListener_OnClickListener == null != (that.clickListener_OnClickListener == null)) {
                object.setClickListener(this.clickListener_OnClickListener);
            }

            if (this.rightIndicatorClickListener_OnClickListener == null != (that.rightIndicatorClickListener_OnClickListener == null)) {
                object.setRightIndicatorClickListener(this.rightIndicatorClickListener_OnClickListener);
            }

            if (this.rightIndicatorMargin_Int != that.rightIndicatorMargin_Int) {
                object.setRightIndicatorMargin(this.rightIndicatorMargin_Int);
            }

            // The title is applied again only when its attribute data differs from the previous
            // model's.
            if (this.title_StringAttributeData != null) {
                if (!this.title_StringAttributeData.equals(that.title_StringAttributeData)) {
                    object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
                }
            } else if (that.title_StringAttributeData != null) {
                object.setTitle(this.title_StringAttributeData.toString(object.getContext()));
            }

            if (this.rightIndicator_Int != that.rightIndicator_Int) {
                object.setRightIndicator(this.rightIndicator_Int);
            }

        }
    }

    @Override
    public void handlePostBind(ContactCategoryTitle object, int position) {
        // The bound callback runs after the view is populated. The check that follows then catches
        // changes made by bind or by that callback.
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ContactCategoryTitleModel_ onBind(OnModelBoundListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener) {
        // Each setter calls onMutation before storing its value, so Epoxy's validation can report
        // changes made once the model has been added.
        this.onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ContactCategoryTitle object) {
        super.unbind(object);
        // The unbound callback runs before the listeners are cleared, so it still sees the view
        // with its handlers attached.
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }

        // Clearing both click listeners stops a recycled view from invoking this model's handlers.
        object.setRightIndicatorClickListener(null);
        object.setClickListener(null);
    }

    @Override
    public ContactCategoryTitleModel_ onUnbind(OnModelUnboundListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener) {
        this.onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ContactCategoryTitle object) {
        // The registered callback is notified before the superclass hook runs.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ContactCategoryTitleModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener) {
        this.onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContactCategoryTitle object) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ContactCategoryTitleModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener) {
        this.onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ rightIndicator(int rightIndicator) {
        this.onMutation();
        this.rightIndicator_Int = rightIndicator;
        return this;
    }

    public int rightIndicator() {
        return this.rightIndicator_Int;
    }

    @Override
    public ContactCategoryTitleModel_ rightIndicatorMargin(int rightIndicatorMargin) {
        this.onMutation();
        this.rightIndicatorMargin_Int = rightIndicatorMargin;
        return this;
    }

    public int rightIndicatorMargin() {
        return this.rightIndicatorMargin_Int;
    }

    @Override
    public ContactCategoryTitleModel_ titleDrawable(int titleDrawable) {
        this.onMutation();
        this.titleDrawable_Int = titleDrawable;
        return this;
    }

    public int titleDrawable() {
        return this.titleDrawable_Int;
    }

    /**
     * Resolves the stored title with the given Context, so any resource form is looked up at this
     * point.
     */
    public CharSequence getTitle(Context context) {
        return this.title_StringAttributeData.toString(context);
    }

    @Override
    public ContactCategoryTitleModel_ title(CharSequence title) {
        this.onMutation();
        this.title_StringAttributeData.setValue(title);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ title(int stringRes) {
        this.onMutation();
        this.title_StringAttributeData.setValue(stringRes);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ title(int stringRes, Object... formatArgs) {
        this.onMutation();
        this.title_StringAttributeData.setValue(stringRes, formatArgs);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ titleQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
        this.onMutation();
        this.title_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ rightIndicatorClickListener(OnModelClickListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener) {
        this.onMutation();
        // Null clears the listener. Otherwise the model-aware listener is wrapped so that, on
        // click, it receives this model and its view.
        if (listener == null) {
            this.rightIndicatorClickListener_OnClickListener = null;
        } else {
            this.rightIndicatorClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    @Override
    public ContactCategoryTitleModel_ rightIndicatorClickListener(View.OnClickListener rightIndicatorClickListener) {
        this.onMutation();
        this.rightIndicatorClickListener_OnClickListener = rightIndicatorClickListener;
        return this;
    }

    public View.OnClickListener rightIndicatorClickListener() {
        return this.rightIndicatorClickListener_OnClickListener;
    }

    @Override
    public ContactCategoryTitleModel_ clickListener(OnModelClickListener<ContactCategoryTitleModel_, ContactCategoryTitle> listener) {
        this.onMutation();
        if (listener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    @Override
    public ContactCategoryTitleModel_ clickListener(View.OnClickListener clickListener) {
        this.onMutation();
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return this.clickListener_OnClickListener;
    }

    @Override
    public ContactCategoryTitleModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ id(CharSequence key1, CharSequence... keys2) {
        super.id(key1, keys2);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ layout(int layoutRes) {
        // Always throws, because buildView supplies the view.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ContactCategoryTitleModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ContactCategoryTitleModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ContactCategoryTitleModel_ reset() {
        // Restores every field to its declared default, including a fresh StringAttributeData, and
        // then lets the superclass reset its own state.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.rightIndicator_Int = 0;
        this.rightIndicatorMargin_Int = 0;
        this.titleDrawable_Int = 0;
        this.title_StringAttributeData = new StringAttributeData(null);
        this.rightIndicatorClickListener_OnClickListener = null;
        this.clickListener_OnClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Epoxy's diffing treats equal models as unchanged rows. Listeners count only as set or
        // unset, so swapping one listener for another leaves the models equal.
        if (o == this) {
            return true;
        } else if (!(o instanceof ContactCategoryTitleModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ContactCategoryTitleModel_ that = (ContactCategoryTitleModel_) o;
            if (this.onModelBoundListener_epoxyGeneratedModel == null != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelUnboundListener_epoxyGeneratedModel == null != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.onModelVisibilityChangedListener_epoxyGeneratedModel == null != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else if (this.rightIndicator_Int != that.rightIndicator_Int) {
                return false;
            } else if (this.rightIndicatorMargin_Int != that.rightIndicatorMargin_Int) {
                return false;
            } else if (this.titleDrawable_Int != that.titleDrawable_Int) {
                return false;
            } else {
                if (this.title_StringAttributeData != null) {
                    if (!this.title_StringAttributeData.equals(that.title_StringAttributeData)) {
                        return false;
                    }
                } else if (that.title_StringAttributeData != null) {
                    return false;
                }

                if (this.rightIndicatorClickListener_OnClickListener == null != (that.rightIndicatorClickListener_OnClickListener == null)) {
                    return false;
                } else {
                    return this.clickListener_OnClickListener == null == (that.clickListener_OnClickListener == null);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals using the multiplier 31. For example, if rightIndicator
        // differs by 1 and all else is equal, the result shifts by 31^5 = 28629151, because five
        // more fields are folded in after it.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + this.rightIndicator_Int;
        result = 31 * result + this.rightIndicatorMargin_Int;
        result = 31 * result + this.titleDrawable_Int;
        result = 31 * result + (this.title_StringAttributeData != null ? this.title_StringAttributeData.hashCode() : 0);
        result = 31 * result + (this.rightIndicatorClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (this.clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out the four lifecycle callbacks and appends the superclass's text after the
        // closing brace.
        return "ContactCategoryTitleModel_{rightIndicator_Int=" + this.rightIndicator_Int + ", rightIndicatorMargin_Int=" + this.rightIndicatorMargin_Int + ", titleDrawable_Int=" + this.titleDrawable_Int + ", title_StringAttributeData=" + this.title_StringAttributeData + ", rightIndicatorClickListener_OnClickListener=" + this.rightIndicatorClickListener_OnClickListener + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes this row fill an entire line in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
