/*
 * Describes one sent-video row of a chat list for the Epoxy library. Callers set values through
 * chainable setters, each of which calls onMutation before storing, then add the model to an
 * EpoxyController, which rejects it unless an index was set. Epoxy builds a full-width SendVideo
 * view in code. It calls bind to copy every field onto that view, or the two-argument bind to push
 * only values that differ from the previous model, and unbind to detach callbacks. The
 * assignedAttributes bits record which of two exclusive image sources was chosen. equals and
 * hashCode compare plain values but only the presence of listeners.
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

public class SendVideoModel_ extends EpoxyModel<SendVideo> implements GeneratedModel<SendVideo>, SendVideoModelBuilder {
    private OnModelBoundListener<SendVideoModel_, SendVideo> onModelBoundListener;
    private OnModelUnboundListener<SendVideoModel_, SendVideo> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<SendVideoModel_, SendVideo> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SendVideoModel_, SendVideo> onModelVisibilityChangedListener;
    /**
     * Bit 0 marks that image(String) was called, bit 1 that image(ImageBlur) was called, and bit 4
     * that index was set; 10 is only the starting capacity of the set.
     */
    private final BitSet assignedAttributes = new BitSet(10);

    private String image = null;

    private ImageBlur imageBlur = null;

    private int duration = 0;
    private String hostApp = null;
    /**
     * Unlike the other values, index has no default: addTo refuses the model while it is unset,
     * and its setter refuses null.
     */
    private String index;
    private boolean needSendReceipt = false;
    private Integer msgState = null;
    private View.OnClickListener clickListener = null;
    private View.OnLongClickListener longClickListener = null;
    private View.OnClickListener taskStateClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The required-index check runs after super.addTo and the debug validation, so a model
        // missing its index fails while the controller is building its list.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(4)) {
            throw new IllegalStateException("A value is required for setIndex");
        }
    }

    @Override
    public SendVideo buildView(ViewGroup parent) {
        SendVideo v = new SendVideo(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height make each video row span the list and take
        // the height of its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SendVideo object, int position) {
        // Compares the model with the state recorded when it was added, so a setter call between
        // adding and binding can fail here with this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(SendVideo object) {
        // The one-argument bind pushes every value with no comparison; it serves fresh views and
        // the case where the previous model was of another class.
        super.bind(object);
        object.setDuration(duration);
        object.setTaskStateClickListener(taskStateClickListener);
        object.setClickListener(clickListener);
        object.setIndex(index);
        object.setNeedSendReceipt(needSendReceipt);
        object.setLongClickListener(longClickListener);
        object.setMsgState(msgState);
        object.setHostApp(hostApp);
        // Only one image source reaches the view: bit 0 selects the String; otherwise the
        // ImageBlur is used. When neither was set, both remaining branches pass the null
        // imageBlur, which still picks the ImageBlur overload of setImage.
        if (assignedAttributes.get(0)) {
            object.setImage(image);
        } else if (assignedAttributes.get(1)) {
            object.setImage(imageBlur);
        } else {
            object.setImage(imageBlur);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bind(SendVideo object, EpoxyModel previousModel) {
        if (!(previousModel instanceof SendVideoModel_)) {
            bind(object);
            return;
        }
        SendVideoModel_ that = (SendVideoModel_) previousModel;
        // From here on a value is pushed only when it differs from the one the previous model left
        // on this recycled view.
        super.bind(object);
        if (duration != that.duration) {
            object.setDuration(duration);
        }
        // Listeners are compared by presence, not identity: going from null to set, or from set to
        // null, reaches the view, but swapping one non-null listener for another does not.
        if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
            object.setTaskStateClickListener(taskStateClickListener);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(clickListener);
        }
        // Null-safe comparison: an index of "7" after a previous "7" skips the call, while "7"
        // after a previous null pushes it.
        if (index != null ? !index.equals(that.index) : that.index != null) {
            object.setIndex(this.index);
        }
        if (needSendReceipt != that.needSendReceipt) {
            object.setNeedSendReceipt(needSendReceipt);
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            object.setLongClickListener(longClickListener);
        }
        if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
            object.setMsgState(this.msgState);
        }
        if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
            object.setHostApp(this.hostApp);
        }
        // The image is pushed again when the previous model used the other overload or held a
        // different value. For example, a previous image("a") followed by image(blur) takes the
        // bit 1 branch; the previous model lacks bit 1, so setImage(blur) runs.
        if (assignedAttributes.get(0)) {
            if (!that.assignedAttributes.get(0) || !(image != null ? image.equals(that.image) : that.image == null)) {
                object.setImage(image);
            }
        } else if (assignedAttributes.get(1)) {
            if (!that.assignedAttributes.get(1) || !(imageBlur != null ? imageBlur.equals(that.imageBlur) : that.imageBlur == null)) {
                object.setImage(imageBlur);
            }
        } else if (that.assignedAttributes.get(0) || that.assignedAttributes.get(1)) {
            object.setImage(imageBlur);
        }
    }

    @Override
    public void handlePostBind(SendVideo object, int position) {
        // The bound listener runs before the second validation, so a listener that changes this
        // model during binding is reported by the check below.
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public SendVideoModel_ onBind(OnModelBoundListener<SendVideoModel_, SendVideo> listener) {
        // onMutation runs before the assignment, so a change to a model already added to a
        // controller can be rejected before anything is stored; every setter below follows the
        // same order.
        onMutation();
        this.onModelBoundListener = listener;
        return this;
    }

    @Override
    public void unbind(SendVideo object) {
        // The unbound listener runs while the view still holds its callbacks. Null is then passed
        // for each listener so the recycled view is not handed this model's callbacks, and the
        // ongoing task animation is stopped.
        super.unbind(object);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        object.setClickListener(null);
        object.setLongClickListener(null);
        object.setTaskStateClickListener(null);
        object.stopTaskOngoingAnimation();
    }

    @Override
    public SendVideoModel_ onUnbind(OnModelUnboundListener<SendVideoModel_, SendVideo> listener) {
        onMutation();
        this.onModelUnboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SendVideo object) {
        // The caller's listener is told about the new visibility state before the base class
        // handles it.
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public SendVideoModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendVideoModel_, SendVideo> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SendVideo object) {
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public SendVideoModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SendVideoModel_, SendVideo> listener) {
        onMutation();
        this.onModelVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Choosing the String source clears bit 1 and the ImageBlur field, so at most one source is
     * set at a time; image(ImageBlur) below mirrors this.
     */
    public SendVideoModel_ image(String image) {
        assignedAttributes.set(0);
        assignedAttributes.clear(1);
        this.imageBlur = null;
        onMutation();
        this.image = image;
        return this;
    }

    /**
     * The getter names carry the type suffix because the two image setters share one name.
     */
    public String imageString() {
        return image;
    }

    public SendVideoModel_ image(ImageBlur imageBlur) {
        assignedAttributes.set(1);
        assignedAttributes.clear(0);
        this.image = null;
        onMutation();
        this.imageBlur = imageBlur;
        return this;
    }

    public ImageBlur imageImageBlur() {
        return imageBlur;
    }

    public SendVideoModel_ duration(int duration) {
        onMutation();
        this.duration = duration;
        return this;
    }

    public int duration() {
        return duration;
    }

    public SendVideoModel_ hostApp(String hostApp) {
        onMutation();
        this.hostApp = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp;
    }

    public SendVideoModel_ index(String index) {
        // Null is refused before bit 4 is set, so a failed call does not count as a set index.
        if (index == null) {
            throw new IllegalArgumentException("index cannot be null");
        }
        assignedAttributes.set(4);
        onMutation();
        this.index = index;
        return this;
    }

    public String index() {
        return index;
    }

    public SendVideoModel_ needSendReceipt(boolean needSendReceipt) {
        onMutation();
        this.needSendReceipt = needSendReceipt;
        return this;
    }

    public boolean needSendReceipt() {
        return needSendReceipt;
    }

    public SendVideoModel_ msgState(Integer msgState) {
        onMutation();
        this.msgState = msgState;
        return this;
    }

    public Integer msgState() {
        return msgState;
    }

    /**
     * The model-aware listener is wrapped in WrappedEpoxyModelClickListener so the callback
     * receives this model and its bound view; passing null removes any listener.
     */
    public SendVideoModel_ clickListener(OnModelClickListener<SendVideoModel_, SendVideo> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * A plain View listener is stored as given and replaces any wrapped one set earlier.
     */
    public SendVideoModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener clickListener() {
        return clickListener;
    }

    public SendVideoModel_ longClickListener(OnModelLongClickListener<SendVideoModel_, SendVideo> listener) {
        onMutation();
        if (listener == null) {
            this.longClickListener = null;
        } else {
            // Long clicks are wrapped the same way as clicks.
            this.longClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public SendVideoModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        this.longClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener;
    }

    public SendVideoModel_ taskStateClickListener(OnModelClickListener<SendVideoModel_, SendVideo> listener) {
        onMutation();
        if (listener == null) {
            this.taskStateClickListener = null;
        } else {
            this.taskStateClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public SendVideoModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
        onMutation();
        this.taskStateClickListener = taskStateClickListener;
        return this;
    }

    public View.OnClickListener taskStateClickListener() {
        return taskStateClickListener;
    }

    @Override
    public SendVideoModel_ id(long id) {
        // The id overloads only delegate; they return this class so a chain of calls keeps access
        // to the setters above.
        super.id(id);
        return this;
    }

    @Override
    public SendVideoModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public SendVideoModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public SendVideoModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SendVideoModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public SendVideoModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public SendVideoModel_ layout(int layoutRes) {
        // Views are built in buildView, so layout resource ids are refused outright.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public SendVideoModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public SendVideoModel_ show() {
        super.show();
        return this;
    }

    @Override
    public SendVideoModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public SendVideoModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Every field goes back to its declared default and all bits are cleared, so index must be set
     * again before addTo accepts the model.
     */
    @Override
    public SendVideoModel_ reset() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        this.assignedAttributes.clear();
        this.image = null;
        this.imageBlur = null;
        this.duration = 0;
        this.hostApp = null;
        this.index = null;
        this.needSendReceipt = false;
        this.msgState = null;
        this.clickListener = null;
        this.longClickListener = null;
        this.taskStateClickListener = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        // The base-class state is compared before any field here.
        if (!super.equals(o)) {
            return false;
        }
        if (!(o instanceof SendVideoModel_)) {
            return false;
        }
        SendVideoModel_ that = (SendVideoModel_) o;
        // Listeners count only by presence, matching how the diffing bind treats them, so two
        // models that differ only in which non-null listener they hold compare equal.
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
        if (image != null ? !image.equals(that.image) : that.image != null) {
            return false;
        }
        if (imageBlur != null ? !imageBlur.equals(that.imageBlur) : that.imageBlur != null) {
            return false;
        }
        if (duration != that.duration) {
            return false;
        }
        if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
            return false;
        }
        if (index != null ? !index.equals(that.index) : that.index != null) {
            return false;
        }
        if (needSendReceipt != that.needSendReceipt) {
            return false;
        }
        if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            return false;
        }
        if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the multiplier 31; listeners add only 1 or 0, so the hash
        // agrees with the presence-only equals above.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (imageBlur != null ? imageBlur.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (hostApp != null ? hostApp.hashCode() : 0);
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (needSendReceipt ? 1 : 0);
        result = 31 * result + (msgState != null ? msgState.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener != null ? 1 : 0);
        result = 31 * result + (taskStateClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each entry is labelled with its field name and type, and listeners print through their
        // own toString.
        return "SendVideoModel_{" +
                "image_String=" + image +
                ", image_ImageBlur=" + imageBlur +
                ", duration_Int=" + duration +
                ", hostApp_String=" + hostApp +
                ", index_String=" + index +
                ", needSendReceipt_Boolean=" + needSendReceipt +
                ", msgState_Integer=" + msgState +
                ", clickListener_OnClickListener=" + clickListener +
                ", longClickListener_OnLongClickListener=" + longClickListener +
                ", taskStateClickListener_OnClickListener=" + taskStateClickListener +
                "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        // A constant view type is returned because this model has no layout resource to identify
        // it.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always fills a whole grid row; for example, in a grid of 3 spans it takes all 3.
        return totalSpanCount;
    }
}
