/*
 * An Epoxy model that creates a SendPlainText row in code and pushes six values into it: the text,
 * host app, encrypt flag, message state, a task-state click listener and a long-click listener.
 * Each setter calls onMutation before storing its value, so Epoxy can detect edits made after the
 * model was added to a controller. addTo then requires that plainText was set. When a previous
 * model of the same class is available, bind pushes only the values that changed. Unbind clears
 * the view's listeners and stops its ongoing task animation.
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

public class SendPlainTextModel_ extends EpoxyModel<SendPlainText> implements GeneratedModel<SendPlainText>, SendPlainTextModelBuilder {
  /**
   * Bit 0 records that plainText was assigned; it is the only bit set or read here, and reset
   * clears it.
   */
  private final BitSet assignedAttributes = new BitSet(6);
  private OnModelBoundListener<SendPlainTextModel_, SendPlainText> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SendPlainTextModel_, SendPlainText> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SendPlainTextModel_, SendPlainText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SendPlainTextModel_, SendPlainText> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Required and never null once set: addTo throws unless plainText(...) was called, and that
   * setter rejects null.
   */
  private CharSequence plainText;
  private String hostApp = null;
  private boolean encrypt = false;
  /**
   * Null means no state; compared with equals, so two boxed Integers holding the same number count
   * as unchanged.
   */
  private Integer msgState = null;
  private View.OnClickListener taskStateClickListener = null;
  private View.OnLongClickListener longClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The model is handed to the controller before the required-value check, so a missing
    // plainText surfaces as an exception from the controller's build pass.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setPlainText");
    }
  }

  @Override
  public SendPlainText buildView(ViewGroup parent) {
    SendPlainText v = new SendPlainText(parent.getContext());
    // Full parent width with wrapped height; margin params let the parent apply margins to the
    // row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SendPlainText object, int position) {
    // Throws if any setter ran between addTo and this bind, because each setter calls onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SendPlainText object) {
    // Every value is pushed, nulls included, so a recycled view never keeps listeners or text from
    // the item it showed before.
    super.bind(object);
    object.setTaskStateClickListener(taskStateClickListener);
    object.setEncrypt(encrypt);
    object.setLongClickListener(longClickListener);
    object.setMsgState(msgState);
    object.setPlainText(plainText);
    object.setHostApp(hostApp);
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public void bind(SendPlainText object, EpoxyModel previousModel) {
    // Without a previous SendPlainTextModel_ there is nothing to diff against, so every value is
    // pushed.
    if (!(previousModel instanceof SendPlainTextModel_)) {
      bind(object);
      return;
    }
    SendPlainTextModel_ that = (SendPlainTextModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by presence, matching equals. Replacing one non-null listener
    // with another does not call the setter, and the view keeps the earlier listener object.
    if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
      object.setTaskStateClickListener(taskStateClickListener);
    }
    if (encrypt != that.encrypt) {
      object.setEncrypt(encrypt);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    // Example: previous 2 and new 2 makes no call; previous null and new null makes no call;
    // previous 2 and new null calls setMsgState(null).
    if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
      object.setMsgState(msgState);
    }
    // Uses plainText's own equals, so whether two texts count as the same depends on the
    // CharSequence implementation passed in.
    if (plainText != null ? !plainText.equals(that.plainText) : that.plainText != null) {
      object.setPlainText(plainText);
    }
    if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
      object.setHostApp(hostApp);
    }
  }

  @Override
  public void handlePostBind(SendPlainText object, int position) {
    // The bound listener runs before the second validation, so a listener that calls a setter on
    // this model makes that validation throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after either bind path has finished, so the view already holds the final encrypt and
    // msgState values when this is called.
    object.setEncryptMsgState();
  }

  @Override
  public SendPlainTextModel_ onBind(
      OnModelBoundListener<SendPlainTextModel_, SendPlainText> listener) {
    // onMutation comes before the assignment, so registering a listener after addTo is caught by
    // the bind-time validation like any other change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SendPlainText object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing both listeners keeps a detached or recycled view from invoking handlers that belong
    // to this model.
    object.setTaskStateClickListener(null);
    object.setLongClickListener(null);
    // Stops any task animation so it does not continue on a view that is about to be reused for
    // another item.
    object.stopTaskOngoingAnimation();
  }

  @Override
  public SendPlainTextModel_ onUnbind(
      OnModelUnboundListener<SendPlainTextModel_, SendPlainText> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SendPlainText object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SendPlainTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendPlainTextModel_, SendPlainText> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SendPlainText object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SendPlainTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SendPlainTextModel_, SendPlainText> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SendPlainTextModel_ plainText(CharSequence plainText) {
    // The only setter that rejects null; bit 0 is set only after the null check passes.
    if (plainText == null) {
      throw new IllegalArgumentException("plainText cannot be null");
    }
    // Marking the bit before onMutation still counts as a change, because onMutation fires on
    // every successful call.
    assignedAttributes.set(0);
    onMutation();
    this.plainText = plainText;
    return this;
  }

  public CharSequence plainText() {
    return plainText;
  }

  @Override
  public SendPlainTextModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp;
  }

  @Override
  public SendPlainTextModel_ encrypt(boolean encrypt) {
    onMutation();
    this.encrypt = encrypt;
    return this;
  }

  public boolean encrypt() {
    return encrypt;
  }

  @Override
  public SendPlainTextModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState;
  }

  @Override
  public SendPlainTextModel_ taskStateClickListener(OnModelClickListener<SendPlainTextModel_, SendPlainText> clickListener) {
    onMutation();
    // Null clears the listener; otherwise the model-aware listener is wrapped into a
    // View.OnClickListener, which is the type the view accepts.
    if (clickListener == null) {
      this.taskStateClickListener = null;
    } else {
      this.taskStateClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SendPlainTextModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener;
  }

  @Override
  public SendPlainTextModel_ longClickListener(OnModelLongClickListener<SendPlainTextModel_, SendPlainText> clickListener) {
    onMutation();
    // Same wrapping as the click variant, producing a View.OnLongClickListener from the
    // model-aware callback.
    if (clickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SendPlainTextModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  @Override
  public SendPlainTextModel_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this, so id calls chain with the other
    // setters.
    super.id(id);
    return this;
  }

  @Override
  public SendPlainTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SendPlainTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SendPlainTextModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SendPlainTextModel_ id(CharSequence id, CharSequence... idSuffixes) {
    super.id(id, idSuffixes);
    return this;
  }

  @Override
  public SendPlainTextModel_ id(CharSequence id, long suffix) {
    super.id(id, suffix);
    return this;
  }

  @Override
  public SendPlainTextModel_ layout(int layoutRes) {
    // The view is built in buildView, so a layout resource has no meaning here; getDefaultLayout
    // throws for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SendPlainTextModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SendPlainTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SendPlainTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SendPlainTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SendPlainTextModel_ reset() {
    // Returns every field to its declared default and clears bit 0, so addTo throws again until
    // plainText is set anew.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    plainText = null;
    hostApp = null;
    encrypt = false;
    msgState = null;
    taskStateClickListener = null;
    longClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SendPlainTextModel_)) return false;
    // super.equals must agree first; after that, every field below must match.
    if (!super.equals(o)) return false;
    SendPlainTextModel_ that = (SendPlainTextModel_) o;
    // Lifecycle and click listeners count only by presence, so two models that differ only in
    // which non-null listener they hold are equal and cause no rebind.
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
    if (plainText != null ? !plainText.equals(that.plainText) : that.plainText != null) {
      return false;
    }
    if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
      return false;
    }
    if (encrypt != that.encrypt) {
      return false;
    }
    if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
      return false;
    }
    if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0, and value fields use their own hashCode, so equal
    // models always hash equally.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (plainText != null ? plainText.hashCode() : 0);
    result = 31 * result + (hostApp != null ? hostApp.hashCode() : 0);
    result = 31 * result + (encrypt ? 1 : 0);
    result = 31 * result + (msgState != null ? msgState.hashCode() : 0);
    result = 31 * result + (taskStateClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are left out; only the six display values and the superclass
    // text appear.
    return "SendPlainTextModel_{"
        + "plainText_CharSequence=" + plainText
        + ", hostApp_String=" + hostApp
        + ", encrypt_Boolean=" + encrypt
        + ", msgState_Integer=" + msgState
        + ", taskStateClickListener_OnClickListener=" + taskStateClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener
        + "}" 
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a grid each row spans the full width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0 instead of a layout resource id, since getDefaultLayout cannot supply one.
    return 0;
  }
}
