/*
 * Holds the state of one sent-image chat row for an Epoxy list and applies it to a SendImage view
 * that it builds in code. A full bind pushes every field to the view. A bind against a previous
 * model of the same type pushes only the fields whose values differ. Setters call onMutation
 * before storing and return this, so calls can be chained. A BitSet records which of two exclusive
 * image sources was chosen and whether the required index was given. equals and hashCode compare
 * values, but only the nullness of listeners, and they decide whether the list treats the row as
 * changed.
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

public class SendImageModel_ extends EpoxyModel<SendImage> implements GeneratedModel<SendImage>, SendImageModelBuilder {
  /**
   * Only three bits are touched: bit 0 means the image was given as a String, bit 1 means it was
   * given as an ImageBlur, and bit 4 means index was set. The set is sized 10, but no other bit is
   * read or written here.
   */
  private final BitSet assignedAttributes = new BitSet(10);
  private OnModelBoundListener<SendImageModel_, SendImage> onModelBoundListener;
  private OnModelUnboundListener<SendImageModel_, SendImage> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SendImageModel_, SendImage> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SendImageModel_, SendImage> onModelVisibilityChangedListener;
  /**
   * imageString and imageBlur are two sources for the same image. Each image setter nulls the
   * other field, so at most one of them is non-null.
   */
  private String imageString;
  private ImageBlur imageBlur;
  private int imageCount;
  private String hostApp;
  private String index;
  private boolean needSendReceipt;
  /**
   * May be null and is passed to the view unchanged.
   */
  private Integer msgState;
  private View.OnClickListener clickListener;
  private View.OnLongClickListener longClickListener;
  private View.OnClickListener taskStateClickListener;

  /**
   * index is left null here, so addTo fails until index(String) is called.
   */
  public SendImageModel_() {
    super();
    this.imageString = null;
    this.imageBlur = null;
    this.imageCount = 0;
    this.hostApp = null;
    this.needSendReceipt = false;
    this.msgState = null;
    this.clickListener = null;
    this.longClickListener = null;
    this.taskStateClickListener = null;
  }

  /**
   * The base registration and debug validation run first. Then a missing index throws; for
   * example, a model given only image("x") and an id fails here.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  /**
   * Creates the view in code at full width with wrapped height. Because there is no layout
   * resource, layout() and getDefaultLayout throw.
   */
  @Override
  public SendImage buildView(ViewGroup parent) {
    SendImage view = new SendImage(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Compares the model against the state captured when it was added. Any change made after addTo
   * is reported here, before the view is touched.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SendImage object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Sets every property. For the image, bit 0 selects the String and bit 1 selects the ImageBlur.
   * With neither bit set, imageBlur can only be null, because it is assigned only by
   * image(ImageBlur), which sets bit 1. That case therefore passes null.
   */
  @Override
  public void bind(SendImage object) {
    super.bind(object);
    object.setTaskStateClickListener(taskStateClickListener);
    object.setClickListener(clickListener);
    object.setIndex(index);
    object.setNeedSendReceipt(needSendReceipt);
    object.setLongClickListener(longClickListener);
    object.setMsgState(msgState);
    object.setHostApp(hostApp);
    if (assignedAttributes.get(0)) {
      object.setImage(imageString);
    } else if (assignedAttributes.get(1)) {
      object.setImage(imageBlur);
    } else {
      object.setImage(imageBlur);
    }
    object.setImageCount(imageCount);
  }

  /**
   * If the previous model is of another type, this falls back to a full bind. Listeners are
   * compared only by nullness, so replacing one non-null listener with a different non-null one
   * leaves the view's listener as it was.
   */
  @Override
  public void bind(SendImage object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SendImageModel_)) {
      bind(object);
      return;
    }
    SendImageModel_ that = (SendImageModel_) previousModel;
    super.bind(object);
    if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
      object.setTaskStateClickListener(taskStateClickListener);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (index != null ? !index.equals(that.index) : that.index != null) {
      object.setIndex(index);
    }
    if (needSendReceipt != that.needSendReceipt) {
      object.setNeedSendReceipt(needSendReceipt);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    if (msgState != null ? !msgState.equals(that.msgState) : that.msgState != null) {
      object.setMsgState(msgState);
    }
    if (hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null) {
      object.setHostApp(hostApp);
    }
    // When both models used the String source, the view is updated only if the text differs. If
    // the previous model used the other source, the view is always updated, so it never keeps an
    // image of the wrong kind.
    if (assignedAttributes.get(0)) {
      if (that.assignedAttributes.get(0)) {
        if (imageString != null ? !imageString.equals(that.imageString) : that.imageString != null) {
          object.setImage(imageString);
        }
      } else {
        object.setImage(imageString);
      }
    } else if (assignedAttributes.get(1)) {
      if (that.assignedAttributes.get(1)) {
        if (imageBlur != null ? !imageBlur.equals(that.imageBlur) : that.imageBlur != null) {
          object.setImage(imageBlur);
        }
      } else {
        object.setImage(imageBlur);
      }
    } else if (that.assignedAttributes.get(0) || that.assignedAttributes.get(1)) {
      object.setImage(imageBlur);
    }
    if (imageCount != that.imageCount) {
      object.setImageCount(imageCount);
    }
  }

  /**
   * The bound listener runs before the check. A listener that changes this model therefore causes
   * the "changed during the bind call" exception.
   */
  @Override
  public void handlePostBind(final SendImage object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SendImageModel_ onBind(OnModelBoundListener<SendImageModel_, SendImage> listener) {
    // onMutation lets the base model reject changes made after the model was added to a
    // controller. The same pattern is used in every setter below.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  /**
   * The user unbind callback runs after the base unbind. The three click listeners are then
   * cleared so the recycled view keeps no callback from this row, and any ongoing task animation
   * is stopped.
   */
  @Override
  public void unbind(SendImage object) {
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
  public SendImageModel_ onUnbind(OnModelUnboundListener<SendImageModel_, SendImage> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  /**
   * The user listener is notified before the base class handles the new visibility state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SendImage object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SendImageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendImageModel_, SendImage> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  /**
   * Receives the visible percentages and pixel sizes, forwards them to the optional listener, then
   * passes them to the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SendImage object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SendImageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SendImageModel_, SendImage> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * Setting bit 0 and clearing bit 1, together with nulling imageBlur, makes the String the only
   * source, and bind will choose it. The bits change before onMutation runs.
   */
  @Override
  public SendImageModel_ image(String image) {
    assignedAttributes.set(0);
    assignedAttributes.clear(1);
    this.imageBlur = null;
    onMutation();
    this.imageString = image;
    return this;
  }

  public String imageString() {
    return imageString;
  }

  /**
   * This mirrors the String setter: bit 1 is set, bit 0 is cleared and imageString is nulled.
   */
  @Override
  public SendImageModel_ image(ImageBlur image) {
    assignedAttributes.set(1);
    assignedAttributes.clear(0);
    this.imageString = null;
    onMutation();
    this.imageBlur = image;
    return this;
  }

  public ImageBlur imageImageBlur() {
    return imageBlur;
  }

  @Override
  public SendImageModel_ imageCount(int imageCount) {
    onMutation();
    this.imageCount = imageCount;
    return this;
  }

  public int imageCount() {
    return imageCount;
  }

  @Override
  public SendImageModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp;
  }

  /**
   * Null is rejected with IllegalArgumentException before any state changes. Bit 4 is the flag
   * that addTo requires.
   */
  @Override
  public SendImageModel_ index(String index) {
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

  @Override
  public SendImageModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt;
  }

  @Override
  public SendImageModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState;
  }

  /**
   * Wraps the model-aware callback in a View.OnClickListener so the callback receives this model
   * and its view. Passing null clears the listener. Both overloads write the same field, so the
   * last call wins.
   */
  @Override
  public SendImageModel_ clickListener(
      OnModelClickListener<SendImageModel_, SendImage> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SendImageModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * Works like clickListener: the model-aware overload wraps its callback, null clears it, and the
   * plain overload overwrites the same field.
   */
  @Override
  public SendImageModel_ longClickListener(
      OnModelLongClickListener<SendImageModel_, SendImage> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public SendImageModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  /**
   * Stored in its own field and set on the view separately from clickListener, so it can react
   * independently of the row click.
   */
  @Override
  public SendImageModel_ taskStateClickListener(
      OnModelClickListener<SendImageModel_, SendImage> taskStateClickListener) {
    onMutation();
    if (taskStateClickListener == null) {
      this.taskStateClickListener = null;
    } else {
      this.taskStateClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
    }
    return this;
  }

  @Override
  public SendImageModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener;
  }

  @Override
  public SendImageModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SendImageModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SendImageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SendImageModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SendImageModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SendImageModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * This should not be set on programmatic views.
   */
  @Override
  public SendImageModel_ layout(int layoutRes) {
    // Always throws, because this model's view is built by buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SendImageModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SendImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SendImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SendImageModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason as layout(). Nothing in this model needs a layout id.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears every listener, all bits (including the index requirement) and all fields, then resets
   * the base state. After a reset, index must be set again before addTo succeeds.
   */
  @Override
  public SendImageModel_ reset() {
    this.onModelBoundListener = null;
    this.onModelUnboundListener = null;
    this.onModelVisibilityStateChangedListener = null;
    this.onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    this.imageString = null;
    this.imageBlur = null;
    this.imageCount = 0;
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

  /**
   * Both image fields are compared by value, but listeners only by whether they are present. Two
   * rows that differ only in which non-null click handler they hold are therefore equal, and
   * diffing will not rebind them.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SendImageModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SendImageModel_ that = (SendImageModel_) o;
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
    if (imageString != null ? !imageString.equals(that.imageString) : that.imageString != null) {
      return false;
    }
    if (imageBlur != null ? !imageBlur.equals(that.imageBlur) : that.imageBlur != null) {
      return false;
    }
    if (imageCount != that.imageCount) {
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

  /**
   * Consistent with equals: each listener adds 1 if present and 0 if absent, and the other fields
   * use their own hash. For example, needSendReceipt true adds 1 at its step before the next
   * multiply by 31.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imageString != null ? imageString.hashCode() : 0);
    result = 31 * result + (imageBlur != null ? imageBlur.hashCode() : 0);
    result = 31 * result + imageCount;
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
    return "SendImageModel_{"
        + "image_String=" + imageString
        + ", image_ImageBlur=" + imageBlur
        + ", imageCount_Int=" + imageCount
        + ", hostApp_String=" + hostApp
        + ", index_String=" + index
        + ", needSendReceipt_Boolean=" + needSendReceipt
        + ", msgState_Integer=" + msgState
        + ", clickListener_OnClickListener=" + clickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener
        + ", taskStateClickListener_OnClickListener=" + taskStateClickListener
        + "}"
        + super.toString();
  }

  /**
   * Spans every column, so the row is full width in a grid; with 3 columns it returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns a fixed 0 instead of a layout id, because this view has no layout resource.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
