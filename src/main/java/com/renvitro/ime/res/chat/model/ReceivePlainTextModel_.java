/*
 * Describes one received plain-text chat row as an Epoxy model that builds a ReceivePlainText view
 * in code and copies seven display attributes onto it. The fluent setters store a value after
 * calling onMutation, and plainText also marks bit 0 of assignedAttributes, which addTo checks so
 * a row cannot be added without text. Binding either pushes every attribute, or, when a previous
 * model of this class is given, only the ones that differ. Listeners count only as set or null in
 * that comparison and in equals and hashCode, so diffing sees a listener change only when one side
 * is null.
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

import java.util.BitSet;

public class ReceivePlainTextModel_ extends EpoxyModel<ReceivePlainText>
        implements GeneratedModel<ReceivePlainText>, ReceivePlainTextModelBuilder {
    /**
     * Tracks which required attributes were set; only bit 0, for plainText, is ever set or read
     * here, and reset clears it.
     */
    private final BitSet assignedAttributes = new BitSet(7);
    /**
     * The four callback listeners are never pushed onto the view; they are invoked from
     * handlePostBind, unbind and the visibility hooks, and they take part in equals and hashCode
     * only by being null or not.
     */
    private OnModelBoundListener<ReceivePlainTextModel_, ReceivePlainText> boundListener;
    private OnModelUnboundListener<ReceivePlainTextModel_, ReceivePlainText> unboundListener;
    private OnModelVisibilityStateChangedListener<ReceivePlainTextModel_, ReceivePlainText> visibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ReceivePlainTextModel_, ReceivePlainText> visibilityChangedListener;
    /**
     * Required value: the setter rejects null, so it is null only before the first set or after
     * reset, and addTo fails in that state.
     */
    private CharSequence plainText;
    private String hostApp = null;
    private boolean snapMsg = false;
    private boolean encrypt = false;
    private Integer msgState = null;
    /**
     * These two listeners are passed to the view on bind and cleared from it on unbind; they hold
     * either a plain View listener or a wrapped typed one.
     */
    private View.OnLongClickListener longClickListener = null;
    private View.OnClickListener taskStateClickListener = null;

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first, so the missing-text check below throws only after the model
        // has been handed to the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setPlainText");
        }
    }

    @Override
    public ReceivePlainText buildView(ViewGroup parent) {
        ReceivePlainText v = new ReceivePlainText(parent.getContext());
        // The view is created without inflation, so it needs layout params here: full width,
        // content height, with margin support.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ReceivePlainText object,
                              final int position) {
        // Fails the bind if this model was changed after addTo, which is why setters must not be
        // called on a model already in a controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public void bind(ReceivePlainText object) {
        // Full bind: every attribute is written, including null listeners and a null msgState, so
        // a recycled view drops the values of the row it showed before.
        super.bind(object);
        object.setTaskStateClickListener(taskStateClickListener);
        object.setEncrypt(encrypt);
        object.setLongClickListener(longClickListener);
        object.setMsgState(msgState);
        object.setPlainText(plainText);
        object.setHostApp(hostApp);
        object.setSnapMsg(snapMsg);
    }

    @Override
    public void bind(ReceivePlainText object, EpoxyModel previousModel) {
        // Any previous model of another class, or none at all, falls back to the full bind above.
        if (!(previousModel instanceof ReceivePlainTextModel_)) {
            bind(object);
            return;
        }
        ReceivePlainTextModel_ that = (ReceivePlainTextModel_) previousModel;
        super.bind(object);

        // Only a switch between null and non-null triggers the update, so swapping one non-null
        // listener for another does not re-run this setter on the view.
        if ((this.taskStateClickListener == null) != (that.taskStateClickListener == null)) {
            object.setTaskStateClickListener(taskStateClickListener);
        }
        if (this.encrypt != that.encrypt) {
            object.setEncrypt(encrypt);
        }
        if ((this.longClickListener == null) != (that.longClickListener == null)) {
            object.setLongClickListener(longClickListener);
        }
        // Null-safe value comparison: msgState 2 against 2 skips the call, while 2 against null
        // calls setMsgState.
        if (this.msgState != null ? !this.msgState.equals(that.msgState) : that.msgState != null) {
            object.setMsgState(msgState);
        }
        // The result depends on the CharSequence class in use; a String never equals a non-String
        // with the same characters, so such a pair pushes the text again.
        if (this.plainText != null ? !this.plainText.equals(that.plainText) : that.plainText != null) {
            object.setPlainText(plainText);
        }
        if (this.hostApp != null ? !this.hostApp.equals(that.hostApp) : that.hostApp != null) {
            object.setHostApp(hostApp);
        }
        if (this.snapMsg != that.snapMsg) {
            object.setSnapMsg(snapMsg);
        }
    }

    @Override
    public void handlePostBind(ReceivePlainText object, int position) {
        // The bound listener runs after bind, and the check that follows also fails if that
        // listener changed the model.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public ReceivePlainTextModel_ onBind(
            OnModelBoundListener<ReceivePlainTextModel_, ReceivePlainText> listener) {
        // onMutation runs before the store, so setting a listener on a model that is already added
        // fails there and leaves the old listener in place.
        onMutation();
        this.boundListener = listener;
        return this;
    }

    @Override
    public void unbind(ReceivePlainText object) {
        // After the unbound listener runs, the view's listeners are cleared and its task animation
        // is stopped so a recycled view keeps neither.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        object.setLongClickListener(null);
        object.setTaskStateClickListener(null);
        object.stopTaskOngoingAnimation();
    }

    @Override
    public ReceivePlainTextModel_ onUnbind(
            OnModelUnboundListener<ReceivePlainTextModel_, ReceivePlainText> listener) {
        onMutation();
        this.unboundListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState,
                                         ReceivePlainText object) {
        // The listener is notified before the base class handles the visibility state;
        // onVisibilityChanged below uses the same order.
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public ReceivePlainTextModel_ onVisibilityStateChanged(
            OnModelVisibilityStateChangedListener<ReceivePlainTextModel_, ReceivePlainText> listener) {
        onMutation();
        this.visibilityStateChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, ReceivePlainText object) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public ReceivePlainTextModel_ onVisibilityChanged(
            OnModelVisibilityChangedListener<ReceivePlainTextModel_, ReceivePlainText> listener) {
        onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public ReceivePlainTextModel_ plainText(@androidx.annotation.NonNull CharSequence plainText) {
        // Checked at run time too, because the annotation alone does not stop a null argument from
        // reaching this setter.
        if (plainText == null) {
            throw new IllegalArgumentException("plainText cannot be null");
        }
        // Marking the bit is what lets addTo accept the model; a reset clears it again.
        assignedAttributes.set(0);
        onMutation();
        this.plainText = plainText;
        return this;
    }

    public CharSequence plainText() {
        return plainText;
    }

    @Override
    public ReceivePlainTextModel_ hostApp(@androidx.annotation.Nullable String hostApp) {
        onMutation();
        this.hostApp = hostApp;
        return this;
    }

    public String hostApp() {
        return hostApp;
    }

    @Override
    public ReceivePlainTextModel_ snapMsg(boolean snapMsg) {
        onMutation();
        this.snapMsg = snapMsg;
        return this;
    }

    public boolean snapMsg() {
        return snapMsg;
    }

    @Override
    public ReceivePlainTextModel_ encrypt(boolean encrypt) {
        onMutation();
        this.encrypt = encrypt;
        return this;
    }

    public boolean encrypt() {
        return encrypt;
    }

    @Override
    public ReceivePlainTextModel_ msgState(@androidx.annotation.Nullable Integer msgState) {
        onMutation();
        this.msgState = msgState;
        return this;
    }

    public Integer msgState() {
        return msgState;
    }

    @Override
    public ReceivePlainTextModel_ longClickListener(
            OnModelLongClickListener<ReceivePlainTextModel_, ReceivePlainText> longClickListener) {
        onMutation();
        // A typed listener is wrapped in WrappedEpoxyModelClickListener so it can be stored as a
        // plain View listener; null clears the slot instead of wrapping.
        if (longClickListener == null) {
            this.longClickListener = null;
        } else {
            this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
        }
        return this;
    }

    @Override
    public ReceivePlainTextModel_ longClickListener(View.OnLongClickListener longClickListener) {
        onMutation();
        // A plain View listener is stored as given, with no wrapping.
        this.longClickListener = longClickListener;
        return this;
    }

    public View.OnLongClickListener longClickListener() {
        return longClickListener;
    }

    @Override
    public ReceivePlainTextModel_ taskStateClickListener(
            OnModelClickListener<ReceivePlainTextModel_, ReceivePlainText> taskStateClickListener) {
        onMutation();
        // Same wrap-or-clear handling as the typed long-click setter, here for clicks on the task
        // state.
        if (taskStateClickListener == null) {
            this.taskStateClickListener = null;
        } else {
            this.taskStateClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
        }
        return this;
    }

    @Override
    public ReceivePlainTextModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
        onMutation();
        this.taskStateClickListener = taskStateClickListener;
        return this;
    }

    public View.OnClickListener taskStateClickListener() {
        return taskStateClickListener;
    }

    @Override
    public ReceivePlainTextModel_ id(long id) {
        // Each id overload delegates to the base model and returns this class so calls can keep
        // chaining.
        super.id(id);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ id(@androidx.annotation.Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ id(@androidx.annotation.Nullable CharSequence key1,
                                     @androidx.annotation.Nullable CharSequence... keys) {
        super.id(key1, keys);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ id(@androidx.annotation.Nullable CharSequence key,
                                     long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ layout(
            @androidx.annotation.LayoutRes int layoutRes) {
        // The view comes from buildView, so a layout resource cannot be set.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public ReceivePlainTextModel_ spanSizeOverride(
            @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        // The span size callback is stored by the base class; without one, getSpanSize below makes
        // the row full width.
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ show() {
        super.show();
        return this;
    }

    @Override
    public ReceivePlainTextModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public ReceivePlainTextModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Reached only if something asks for a layout; with buildView in place, no layout id is
        // ever needed.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ReceivePlainTextModel_ reset() {
        // Returns the model to its field defaults, clearing the required-attribute bit, so
        // plainText must be set again before the next addTo.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        assignedAttributes.clear();
        plainText = null;
        this.hostApp = null;
        this.snapMsg = false;
        this.encrypt = false;
        this.msgState = null;
        this.longClickListener = null;
        this.taskStateClickListener = null;
        // The base reset runs last, after every field of this class is cleared.
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReceivePlainTextModel_)) return false;
        // The base comparison runs first; only if it passes are this class's fields compared.
        if (!super.equals(o)) return false;
        ReceivePlainTextModel_ that = (ReceivePlainTextModel_) o;
        // Listeners compare by presence alone, matching the rule used in bind, so two models with
        // different non-null listeners are equal here.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if (plainText != null ? !plainText.equals(that.plainText) : that.plainText != null) {
            return false;
        }
        if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
            return false;
        }
        if (snapMsg != that.snapMsg) {
            return false;
        }
        if (encrypt != that.encrypt) {
            return false;
        }
        if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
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
        // Mixes each field with factor 31; listeners and booleans add 1 or 0. For example,
        // flipping snapMsg changes the result by 31^4 = 923521, since four more fields are folded
        // in after it.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (plainText != null ? plainText.hashCode() : 0);
        result = 31 * result + (hostApp != null ? hostApp.hashCode() : 0);
        result = 31 * result + (snapMsg ? 1 : 0);
        result = 31 * result + (encrypt ? 1 : 0);
        result = 31 * result + (msgState != null ? msgState.hashCode() : 0);
        result = 31 * result + (longClickListener != null ? 1 : 0);
        result = 31 * result + (taskStateClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text includes the full message text held in plainText.
        return "ReceivePlainTextModel_{" +
                "plainText_CharSequence=" + plainText +
                ", hostApp_String=" + hostApp +
                ", snapMsg_Boolean=" + snapMsg +
                ", encrypt_Boolean=" + encrypt +
                ", msgState_Integer=" + msgState +
                ", longClickListener_OnLongClickListener=" + longClickListener +
                ", taskStateClickListener_OnClickListener=" + taskStateClickListener +
                "}" + super.toString();
    }

    @Override
    protected int getViewType() {
        // Returns a fixed 0 because there is no layout id to use, and getDefaultLayout would
        // throw.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the full width; with 3 spans it returns 3.
        return totalSpanCount;
    }
}
