/*
 * Describes one sent-file row in a RecyclerView list: it holds ten attributes, builds a SendFile
 * view in code and copies the attributes onto that view when it is bound. Callers set values
 * through chained setters, and each setter first calls onMutation, which the base class uses to
 * detect changes made after the model was added. addTo then requires fileName and index. Binding
 * either pushes every attribute or, when a previous SendFileModel_ is given, only those that
 * differ. unbind clears the view's listeners and stops its ongoing animation. equals and hashCode
 * compare values, but compare listeners only by whether they are null.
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
import com.renvitro.ime.common.utils.InnerFileType;

import java.util.BitSet;

public class SendFileModel_ extends EpoxyModel<SendFile> implements GeneratedModel<SendFile>, SendFileModelBuilder {
  private OnModelBoundListener<SendFileModel_, SendFile> onModelBoundListener;
  private OnModelUnboundListener<SendFileModel_, SendFile> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SendFileModel_, SendFile> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SendFileModel_, SendFile> onModelVisibilityChangedListener;
  /**
   * Records which required attributes were set: bit 0 is fileName and bit 4 is index. The size of
   * 10 matches the ten attributes, but addTo reads only these two bits.
   */
  private final BitSet assignedAttributes = new BitSet(10);
  /**
   * fileName and index have no default and must be set before addTo; the other attributes start as
   * null or false.
   */
  private String fileName;
  private String fileSize = null;
  private InnerFileType fileType = null;
  private String hostApp = null;
  private String index;
  private boolean needSendReceipt = false;
  private Integer msgState = null;
  private View.OnClickListener clickListener = null;
  private View.OnLongClickListener longClickListener = null;
  private View.OnClickListener taskStateClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // After the base class registers the model, this throws if either required attribute was never
    // set. For example, a model with only fileName set fails the setIndex check.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setFileName");
    }
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public SendFile buildView(ViewGroup parent) {
    SendFile v = new SendFile(parent.getContext());
    // The row takes the parent's full width and wraps its content's height; MarginLayoutParams
    // lets margins apply to it.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SendFile object, final int position) {
    // Compares the current state with the state recorded when the model was added, and throws if
    // any setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SendFile object) {
    super.bind(object);
    // Pushes all ten attributes, nulls included, so a recycled view takes every value from this
    // model.
    object.setTaskStateClickListener(taskStateClickListener);
    object.setFileName(fileName);
    object.setFileType(fileType);
    object.setClickListener(clickListener);
    object.setFileSize(fileSize);
    object.setIndex(index);
    object.setNeedSendReceipt(needSendReceipt);
    object.setLongClickListener(longClickListener);
    object.setMsgState(msgState);
    object.setHostApp(hostApp);
  }

  @Override
  public void bind(SendFile object, EpoxyModel previousModel) {
    // Diff binding only works against another model of the same class; any other previous model
    // falls back to a full bind.
    if (!(previousModel instanceof SendFileModel_)) {
      bind(object);
      return;
    }
    SendFileModel_ that = (SendFileModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by null-ness. Going from one non-null listener to another leaves
    // the view's current listener in place, which matches how equals treats listeners.
    if ((taskStateClickListener == null) != (that.taskStateClickListener == null)) {
      object.setTaskStateClickListener(taskStateClickListener);
    }
    // A null-safe comparison of values. If fileName was "a.pdf" before and is "a.pdf" now,
    // setFileName is skipped; if it goes from null to "a.pdf", the setter is called.
    if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
      object.setFileName(fileName);
    }
    if (fileType != null ? !fileType.equals(that.fileType) : that.fileType != null) {
      object.setFileType(fileType);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (fileSize != null ? !fileSize.equals(that.fileSize) : that.fileSize != null) {
      object.setFileSize(fileSize);
    }
    if (index != null ? !index.equals(that.index) : that.index != null) {
      object.setIndex(index);
    }
    // A primitive boolean, so it is compared directly without a null check.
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
  }

  @Override
  public void handlePostBind(SendFile object, int position) {
    // The bound listener runs before the check, so if the listener changes this model, validation
    // throws the "during the bind call" error.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SendFileModel_ onBind(OnModelBoundListener<SendFileModel_, SendFile> listener) {
    // Listeners take part in equals and hashCode, so setting one counts as a mutation just like a
    // data attribute does.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SendFile object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Drops the three view listeners after the unbound callback has run, then stops any task
    // animation still running on the detached view.
    object.setClickListener(null);
    object.setLongClickListener(null);
    object.setTaskStateClickListener(null);
    object.stopTaskOngoingAnimation();
  }

  @Override
  public SendFileModel_ onUnbind(OnModelUnboundListener<SendFileModel_, SendFile> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SendFile object) {
    // The model's own listener is called before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SendFileModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendFileModel_, SendFile> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SendFile object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SendFileModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SendFileModel_, SendFile> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SendFileModel_ fileName(String fileName) {
    // The null check runs before the bit is set, so a rejected call leaves fileName unassigned and
    // addTo still fails.
    if (fileName == null) {
      throw new IllegalArgumentException("fileName cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.fileName = fileName;
    return this;
  }

  public String fileName() {
    return fileName;
  }

  @Override
  public SendFileModel_ fileSize(String fileSize) {
    // Optional attribute: null is accepted, and no assigned bit is tracked for it.
    onMutation();
    this.fileSize = fileSize;
    return this;
  }

  public String fileSize() {
    return fileSize;
  }

  @Override
  public SendFileModel_ fileType(InnerFileType fileType) {
    onMutation();
    this.fileType = fileType;
    return this;
  }

  public InnerFileType fileType() {
    return fileType;
  }

  @Override
  public SendFileModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp;
  }

  @Override
  public SendFileModel_ index(String index) {
    // Works like fileName: a null index throws, and only a non-null value sets bit 4.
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
  public SendFileModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt;
  }

  @Override
  public SendFileModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState;
  }

  @Override
  public SendFileModel_ clickListener(
      OnModelClickListener<SendFileModel_, SendFile> clickListener) {
    onMutation();
    // Wraps a model-aware listener so it can be stored as a plain View.OnClickListener; null
    // clears the field.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SendFileModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Both overloads write the same field, so whichever is called last wins.
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public SendFileModel_ longClickListener(
      OnModelLongClickListener<SendFileModel_, SendFile> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      // The same wrapper class also adapts long-click listeners.
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public SendFileModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  @Override
  public SendFileModel_ taskStateClickListener(
      OnModelClickListener<SendFileModel_, SendFile> taskStateClickListener) {
    onMutation();
    if (taskStateClickListener == null) {
      this.taskStateClickListener = null;
    } else {
      // The task-state listener follows the same wrap-or-clear rule as clickListener.
      this.taskStateClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
    }
    return this;
  }

  @Override
  public SendFileModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener;
  }

  @Override
  public SendFileModel_ id(long id) {
    // Each id overload delegates to the base class and returns this with its concrete type so
    // chaining continues.
    super.id(id);
    return this;
  }

  @Override
  public SendFileModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SendFileModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SendFileModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SendFileModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SendFileModel_ id(CharSequence key, long key2) {
    super.id(key, key2);
    return this;
  }

  @Override
  public SendFileModel_ layout(int layoutRes) {
    // The view is built in code by buildView, so a layout resource is rejected outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SendFileModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SendFileModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SendFileModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SendFileModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Also throws, because no layout resource exists to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SendFileModel_ reset() {
    // Clears every listener, attribute and required-attribute bit, so after a reset addTo fails
    // again until fileName and index are set anew. The base reset runs last.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    fileName = null;
    fileSize = null;
    fileType = null;
    hostApp = null;
    index = null;
    needSendReceipt = false;
    msgState = null;
    clickListener = null;
    longClickListener = null;
    taskStateClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Equality needs the same class and equal base-class state (such as the id), then checks each
    // field in turn.
    if (!(o instanceof SendFileModel_)) return false;
    if (!super.equals(o)) return false;

    SendFileModel_ that = (SendFileModel_) o;

    // Model listeners are compared only by presence, so two models whose listeners differ in
    // behaviour can still be equal.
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
    if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
      return false;
    }
    if (fileSize != null ? !fileSize.equals(that.fileSize) : that.fileSize != null) {
      return false;
    }
    if (fileType != null ? !fileType.equals(that.fileType) : that.fileType != null) {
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
    int result = super.hashCode();
    // Listener presence adds 1 or 0, which keeps hashCode consistent with the null-only listener
    // check in equals.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
    result = 31 * result + (fileSize != null ? fileSize.hashCode() : 0);
    result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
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
    // Listeners print through their own toString, and the base class's description is appended
    // after the closing brace.
    return "SendFileModel_{"
        + "fileName_String=" + fileName
        + ", fileSize_String=" + fileSize
        + ", fileType_InnerFileType=" + fileType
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

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row; in a 3-span grid this returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed 0, since no layout resource exists to derive a type from.
    return 0;
  }
}
