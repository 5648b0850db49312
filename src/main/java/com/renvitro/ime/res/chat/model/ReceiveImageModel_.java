/*
 * Holds the attribute values that a controller sets on a ReceiveImage row and applies them to a
 * view that is built in code, full width and wrapping its content. A bit set tracks which
 * attributes were assigned. index must be set before addTo succeeds. The two image setters exclude
 * each other, so bind knows whether to pass a String or an ImageBlur. Every setter calls
 * onMutation before changing a field, and the pre-bind and post-bind hooks check that nothing
 * changed after the model was added. equals, hashCode and the diffing bind compare values directly
 * but compare listeners only by whether they are null.
 */
package com.renvitro.ime.res.chat.model;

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
import com.renvitro.ime.data.chat.entity.ImageBlur;

import java.util.BitSet;

public class ReceiveImageModel_ extends EpoxyModel<ReceiveImage> implements GeneratedModel<ReceiveImage>, ReceiveImageModelBuilder {
    private OnModelBoundListener<ReceiveImageModel_, ReceiveImage> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ReceiveImageModel_, ReceiveImage> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ReceiveImageModel_, ReceiveImage> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<ReceiveImageModel_, ReceiveImage> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 marks a String image, bit 1 an ImageBlur image and bit 4 an assigned index; no other
     * bit is touched here, and 8 is only the initial size.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
    private String image_String = null;
    private ImageBlur image_ImageBlur = null;
    private int imageCount_Int = 0;
    private String hostApp_String = null;
    /**
     * Has no default and must be set through index(), which rejects null, before addTo will accept
     * the model.
     */
    private String index_String;
    private boolean needSendReceipt_Boolean = false;
    private View.OnClickListener clickListener_OnClickListener = null;
    private View.OnLongClickListener longClickListener_OnLongClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Records the model's state at add time, so that later changes can be caught by
        // validateStateHasNotChangedSinceAdded.
        addWithDebugValidation(controller);
        // The check runs after super.addTo, so a model without an index is rejected only when it
        // is added, not when it is built.
        if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
            throw new IllegalStateException("A value is required for setIndex");
        }
    }

    @Override
    public ReceiveImage buildView(ViewGroup parent) {
        ReceiveImage v = new ReceiveImage(parent.getContext());
        // The view is created directly instead of inflated, which is why layout() and
        // getDefaultLayout() throw instead of returning a resource.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ReceiveImage object, final int position) {
        // Throws with this message if any setter ran between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(ReceiveImage object) {
        super.bind(object);
        object.setClickListener(clickListener_OnClickListener);
        object.setIndex(index_String);
        object.setNeedSendReceipt(needSendReceipt_Boolean);
        object.setLongClickListener(longClickListener_OnLongClickListener);
        object.setHostApp(hostApp_String);
        // A String image wins when bit 0 is set and an ImageBlur when bit 1 is set. When neither
        // is set, the ImageBlur overload is still called, with null, because image_ImageBlur is
        // null whenever bit 1 is clear. This resets a recycled view instead of leaving the
        // previous row's picture on it.
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            object.setImage(image_String);
        } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            object.setImage(image_ImageBlur);
        } else object.setImage(image_ImageBlur);
        object.setImageCount(imageCount_Int);
    }

    @Override
    public void bind(ReceiveImage object, EpoxyModel previousModel) {
        // A model of another class has no comparable fields, so every attribute is applied as in
        // the plain bind.
        if (!(previousModel instanceof ReceiveImageModel_)) {
            bind(object);
            return;
        }
        ReceiveImageModel_ that = (ReceiveImageModel_) previousModel;
        super.bind(object);
        // Only a change between null and non-null re-sets the listener, which matches how equals
        // treats listeners.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClickListener(clickListener_OnClickListener);
        }
        // Null-safe comparison: index "3" against a previous "3" skips the call, and "3" against
        // "4" re-sets it.
        if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
            object.setIndex(index_String);
        }
        if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
            object.setNeedSendReceipt(needSendReceipt_Boolean);
        }
        if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
            object.setLongClickListener(longClickListener_OnLongClickListener);
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            object.setHostApp(hostApp_String);
        }
        // If both models used a String image, the image is re-set only when the strings differ. If
        // the previous model used the other form, it is always re-set, because the view's image
        // type is switching.
        if (assignedAttributes_epoxyGeneratedModel.get(0)) {
            if (that.assignedAttributes_epoxyGeneratedModel.get(0)) {
                if ((image_String != null ? !image_String.equals(that.image_String) : that.image_String != null)) {
                    object.setImage(image_String);
                }
            } else {
                object.setImage(image_String);
            }
        } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
            if (that.assignedAttributes_epoxyGeneratedModel.get(1)) {
                if ((image_ImageBlur != null ? !image_ImageBlur.equals(that.image_ImageBlur) : that.image_ImageBlur != null)) {
                    object.setImage(image_ImageBlur);
                }
            } else {
                object.setImage(image_ImageBlur);
            }
        } else if (that.assignedAttributes_epoxyGeneratedModel.get(0)
                || that.assignedAttributes_epoxyGeneratedModel.get(1)) {
            object.setImage(image_ImageBlur);
        }
        // For example, a count of 2 against a previous 3 updates the view, and equal counts leave
        // it untouched.
        if (imageCount_Int != that.imageCount_Int) {
            object.setImageCount(imageCount_Int);
        }
    }

    @Override
    public void handlePostBind(final ReceiveImage object, int position) {
        // The bound listener runs after all attributes are applied; the validation that follows
        // also catches changes the listener itself makes to this model.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ReceiveImageModel_ onBind(OnModelBoundListener<ReceiveImageModel_, ReceiveImage> listener) {
        // onMutation is called before the field changes so that a change to a model that is
        // already added can be detected. The same pattern is used in every setter.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(ReceiveImage object) {
        super.unbind(object);
        // The unbind listener sees the view while its click listeners are still attached; they are
        // cleared only after it returns.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        // Detaching the listeners keeps a recycled view from firing callbacks for this model.
        object.setClickListener(null);
        object.setLongClickListener(null);
    }

    @Override
    public ReceiveImageModel_ onUnbind(OnModelUnboundListener<ReceiveImageModel_, ReceiveImage> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final ReceiveImage object) {
        // The user listener is told first, then the base class handles the change.
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ReceiveImageModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveImageModel_, ReceiveImage> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, final ReceiveImage object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ReceiveImageModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveImageModel_, ReceiveImage> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public ReceiveImageModel_ image(String image) {
        // Setting bit 0, clearing bit 1 and nulling the blur keeps at most one image form set. For
        // example, image(blur) followed by image("a") binds the String "a".
        assignedAttributes_epoxyGeneratedModel.set(0);
        this.assignedAttributes_epoxyGeneratedModel.clear(1);
        image_ImageBlur = null;
        onMutation();
        this.image_String = image;
        return this;
    }

    public String imageString() {
        return image_String;
    }

    @Override
    public ReceiveImageModel_ image(ImageBlur image) {
        // The mirror of image(String): bit 1 is set and the String form is cleared.
        assignedAttributes_epoxyGeneratedModel.set(1);
        this.assignedAttributes_epoxyGeneratedModel.clear(0);
        image_String = null;
        onMutation();
        this.image_ImageBlur = image;
        return this;
    }

    public ImageBlur imageImageBlur() {
        return image_ImageBlur;
    }

    @Override
    public ReceiveImageModel_ imageCount(int imageCount) {
        onMutation();
        this.imageCount_Int = imageCount;
        return this;
    }

    public int imageCount() {
        return imageCount_Int;
    }

    @Override
    public ReceiveImageModel_ hostApp(String hostApp) {
        onMutation();
        this.hostApp_String = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp_String;
    }

    @Override
    public ReceiveImageModel_ index(String index) {
        // The null check comes before the bit is set, so a rejected call leaves the index
        // unassigned.
        if (index == null) {
            throw new IllegalArgumentException("index cannot be null");
        }
        assignedAttributes_epoxyGeneratedModel.set(4);
        onMutation();
        this.index_String = index;
        return this;
    }

    public String index() {
        return index_String;
    }

    @Override
    public ReceiveImageModel_ needSendReceipt(boolean needSendReceipt) {
        onMutation();
        this.needSendReceipt_Boolean = needSendReceipt;
        return this;
    }

    public boolean needSendReceipt() {
        return needSendReceipt_Boolean;
    }

    @Override
    public ReceiveImageModel_ clickListener(OnModelClickListener<ReceiveImageModel_, ReceiveImage> clickListener) {
        onMutation();
        // Wrapping adapts the model-aware listener to a plain View.OnClickListener; null clears
        // the listener.
        if (clickListener == null) {
            this.clickListener_OnClickListener = null;
        } else {
            this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public ReceiveImageModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        // A plain Android listener is stored as given, without wrapping.
        this.clickListener_OnClickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener_OnClickListener;
    }

    @Override
    public ReceiveImageModel_ longClickListener(OnModelLongClickListener<ReceiveImageModel_, ReceiveImage> longClickListener) {
        onMutation();
        if (longClickListener == null) {
            this.longClickListener_OnLongClickListener = null;
        } else {
            // Wrapped in the same way as the click listener; passing null removes it.
            this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
        }
        return this;
    }

    @Override
    public ReceiveImageModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.longClickListener_OnLongClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener_OnLongClickListener;
    }

    @Override
    public ReceiveImageModel_ id(long id) {
        // Each id overload delegates to the base class and returns this model so that calls can be
        // chained.
        super.id(id);
        return this;
    }

    @Override
    public ReceiveImageModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ReceiveImageModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ReceiveImageModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReceiveImageModel_ id(CharSequence key, CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @Override
    public ReceiveImageModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ReceiveImageModel_ layout(int layoutRes) {
        // Any layout resource is refused, because buildView creates the view itself.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ReceiveImageModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ReceiveImageModel_ show() {
        // The visibility overrides only narrow the return type for chaining.
        super.show();
        return this;
    }

    @Override
    public ReceiveImageModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ReceiveImageModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each row take a whole line in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public ReceiveImageModel_ reset() {
        // Clears every field and every assigned bit, so index must be set again before the model
        // can be added.
        onModelBoundListener_epoxyGeneratedModel = null;
        onModelUnboundListener_epoxyGeneratedModel = null;
        onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        assignedAttributes_epoxyGeneratedModel.clear();
        image_String = null;
        image_ImageBlur = null;
        imageCount_Int = 0;
        hostApp_String = null;
        index_String = null;
        needSendReceipt_Boolean = false;
        clickListener_OnClickListener = null;
        longClickListener_OnLongClickListener = null;
        // The base reset runs after the local fields are cleared.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ReceiveImageModel_)) {
            return false;
        }
        // The base comparison covers state held by the base class; the local fields are checked
        // only after it passes.
        if (!super.equals(o)) {
            return false;
        }

        ReceiveImageModel_ that = (ReceiveImageModel_) o;

        // Listeners count as equal whenever both are null or both are set, so a fresh lambda on
        // each rebuild does not mark the model as changed.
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
        // Both image forms are compared, and because only one is non-null at a time, a String
        // image never equals an ImageBlur image.
        if ((image_String != null ? !image_String.equals(that.image_String) : that.image_String != null)) {
            return false;
        }
        if ((image_ImageBlur != null ? !image_ImageBlur.equals(that.image_ImageBlur) : that.image_ImageBlur != null)) {
            return false;
        }
        if (imageCount_Int != that.imageCount_Int) {
            return false;
        }
        if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
            return false;
        }
        if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
            return false;
        }
        if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return (longClickListener_OnLongClickListener == null) == (that.longClickListener_OnLongClickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listeners add only 1 or 0, which keeps hashCode in line with equals.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (image_String != null ? image_String.hashCode() : 0);
        result = 31 * result + (image_ImageBlur != null ? image_ImageBlur.hashCode() : 0);
        result = 31 * result + imageCount_Int;
        result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
        result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
        result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the value attributes and the click listeners; the bound, unbound and visibility
        // listeners are left out.
        return "ReceiveImageModel_{" +
                "image_String=" + image_String +
                ", image_ImageBlur=" + image_ImageBlur +
                ", imageCount_Int=" + imageCount_Int +
                ", hostApp_String=" + hostApp_String +
                ", index_String=" + index_String +
                ", needSendReceipt_Boolean=" + needSendReceipt_Boolean +
                ", clickListener_OnClickListener=" + clickListener_OnClickListener +
                ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
                "}" + super.toString();
    }
}
