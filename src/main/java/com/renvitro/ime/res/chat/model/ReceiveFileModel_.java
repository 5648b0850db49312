/*
 * Describes one received-file row for an Epoxy-driven RecyclerView: the setters record the file
 * name, size, type, host app, index, receipt flag and click listeners, and Epoxy later pushes them
 * into a ReceiveFile view built in code. Callers chain the setters and add the model to an
 * EpoxyController; addTo rejects the model unless fileName and index were given. Epoxy then calls
 * buildView, handlePreBind, bind and handlePostBind, and later unbind. When a previous model for
 * the same view is known, the two-argument bind pushes only the values that differ. equals and
 * hashCode cover every field, so Epoxy can diff models and detect changes made after the model was
 * added.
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

/**
 * Each setter returns this so calls chain, and first calls onMutation, which lets Epoxy's
 * validation object to edits made once the model is in a controller.
 */
public class ReceiveFileModel_ extends EpoxyModel<ReceiveFile> implements GeneratedModel<ReceiveFile>, ReceiveFileModelBuilder {
  private OnModelBoundListener<ReceiveFileModel_, ReceiveFile> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReceiveFileModel_, ReceiveFile> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReceiveFileModel_, ReceiveFile> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReceiveFileModel_, ReceiveFile> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required attributes were set: bit 0 by fileName(String) and bit 4 by
   * index(String). addTo checks only these two bits, and reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
  private String fileName_String;
  /**
   * Optional attributes start at null or false, and bind passes them to the view as they are when
   * never set; fileName and index have no default because addTo requires them.
   */
  private String fileSize_String = null;
  private InnerFileType fileType_InnerFileType = null;
  private String hostApp_String = null;
  private String index_String;
  private boolean needSendReceipt_Boolean = false;
  /**
   * Both listeners are stored as plain View listeners; the model-aware overloads wrap their
   * callback before storing it here.
   */
  private View.OnClickListener clickListener_OnClickListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  /**
   * Registers with the controller, then throws IllegalStateException if either required value is
   * missing; for example, a model given only fileName("a.pdf") fails with the setIndex message.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setFileName");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public ReceiveFile buildView(ViewGroup parent) {
    ReceiveFile v = new ReceiveFile(parent.getContext());
    // Fills the parent's width and wraps its content height, so each received-file row spans the
    // list.
    v.setLayoutParams(new  ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReceiveFile object, final int position) {
    // With debug validation on, Epoxy compares the current hashCode with the one recorded at add
    // time, so a setter called after addTo is caught here before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ReceiveFile object) {
    super.bind(object);
    object.setFileName(fileName_String);
    object.setFileType(fileType_InnerFileType);
    object.setClickListener(clickListener_OnClickListener);
    object.setFileSize(fileSize_String);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
  }

  @Override
  public void bind(final ReceiveFile object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so every attribute is
    // pushed.
    if (!(previousModel instanceof ReceiveFileModel_)) {
      bind(object);
      return;
    }
    ReceiveFileModel_ that = (ReceiveFileModel_) previousModel;
    super.bind(object);
    // Each object attribute is pushed only if its nullness changed or equals reports a difference;
    // for example, previous "a.pdf" and new "a.pdf" skip setFileName, while "a.pdf" to "b.pdf"
    // calls it.
    if ((fileName_String == null) != (that.fileName_String == null)) {
      object.setFileName(fileName_String);
    } else if (fileName_String != null && !fileName_String.equals(that.fileName_String)) {
      object.setFileName(fileName_String);
    }
    if ((fileType_InnerFileType == null) != (that.fileType_InnerFileType == null)) {
      object.setFileType(fileType_InnerFileType);
    } else if (fileType_InnerFileType != null && !fileType_InnerFileType.equals(that.fileType_InnerFileType)) {
      object.setFileType(fileType_InnerFileType);
    }
    // Listeners are compared only by whether they are set, as in equals and hashCode, so the
    // view's listener is replaced only when it goes from set to unset or back.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((fileSize_String == null) != (that.fileSize_String == null)) {
      object.setFileSize(fileSize_String);
    } else if (fileSize_String != null && !fileSize_String.equals(that.fileSize_String)) {
      object.setFileSize(fileSize_String);
    }
    if ((index_String == null) != (that.index_String == null)) {
      object.setIndex(index_String);
    } else if (index_String != null && !index_String.equals(that.index_String)) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((hostApp_String == null) != (that.hostApp_String == null)) {
      object.setHostApp(hostApp_String);
    } else if (hostApp_String != null && !hostApp_String.equals(that.hostApp_String)) {
      object.setHostApp(hostApp_String);
    }
  }

  @Override
  public void handlePostBind(final ReceiveFile object, final int position) {
    // The bound listener runs after bind, and then the state check repeats, so a bind or listener
    // that changed the model is reported with its own message.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReceiveFileModel_ onBind(OnModelBoundListener<ReceiveFileModel_, ReceiveFile> listener) {
    // Listener fields count in equals and hashCode by nullness, so registering one is treated as a
    // mutation like any data setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReceiveFile object) {
    // The unbound listener sees the view before its click listeners are cleared; clearing them
    // keeps a recycled view from invoking this model's callbacks for a different row.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public ReceiveFileModel_ onUnbind(OnModelUnboundListener<ReceiveFileModel_, ReceiveFile> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Both visibility callbacks forward to their listener, when one is set, before the base
   * EpoxyModel handling; with no listener they only call super.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final ReceiveFile object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReceiveFileModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveFileModel_, ReceiveFile> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ReceiveFile object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ReceiveFileModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveFileModel_, ReceiveFile> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReceiveFileModel_ fileName(String fileName) {
    // fileName is required, so null is rejected before bit 0 is set; addTo checks that bit, not
    // the field.
    if (fileName == null) {
      throw new IllegalArgumentException("fileName cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.fileName_String = fileName;
    return this;
  }

  public String fileName() {
    return fileName_String;
  }

  @Override
  public ReceiveFileModel_ fileSize(String fileSize) {
    // Optional attributes accept null and set no bit, so addTo never requires them.
    onMutation();
    this.fileSize_String = fileSize;
    return this;
  }

  public String fileSize() {
    return fileSize_String;
  }

  @Override
  public ReceiveFileModel_ fileType(InnerFileType fileType) {
    onMutation();
    this.fileType_InnerFileType = fileType;
    return this;
  }

  public InnerFileType fileType() {
    return fileType_InnerFileType;
  }

  @Override
  public ReceiveFileModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public ReceiveFileModel_ index(String index) {
    // Same rule as fileName, with bit 4 marking index as given.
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
  public ReceiveFileModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public ReceiveFileModel_ clickListener(
      OnModelClickListener<ReceiveFileModel_, ReceiveFile> clickListener) {
    onMutation();
    // Null removes the listener; otherwise the callback is wrapped in
    // WrappedEpoxyModelClickListener, which acts as a View.OnClickListener and hands this model,
    // the bound view and its position to the callback.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ReceiveFileModel_ clickListener(View.OnClickListener clickListener) {
    // Stores the listener directly, replacing any wrapped one set earlier; whichever overload was
    // called last wins.
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public ReceiveFileModel_ longClickListener(
      OnModelLongClickListener<ReceiveFileModel_, ReceiveFile> longClickListener) {
    onMutation();
    // Same as the click overload: null clears the listener, and anything else is wrapped so the
    // callback gets the model, the view and the position.
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public ReceiveFileModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public ReceiveFileModel_ id(long id) {
    // The id overloads only narrow the return type to this class, so chained calls keep access to
    // the file setters; EpoxyModel handles the id itself.
    super.id(id);
    return this;
  }

  @Override
  public ReceiveFileModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReceiveFileModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReceiveFileModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReceiveFileModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ReceiveFileModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ReceiveFileModel_ layout(int layoutRes) {
    // Always throws, because the row view is created in code by buildView and there is no layout
    // resource to set.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReceiveFileModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, for example 3 in a three-column grid, so the row takes a whole
    // grid line.
    return totalSpanCount;
  }

  @Override
  public ReceiveFileModel_ show() {
    // show and hide also only narrow the return type for chaining.
    super.show();
    return this;
  }

  @Override
  public ReceiveFileModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReceiveFileModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout(int).
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout-based value, since layout(int) and getDefaultLayout() both
    // throw here.
    return 0;
  }

  @Override
  public ReceiveFileModel_ reset() {
    // Returns the model to its starting state. Listeners are dropped, the required bits are
    // cleared so addTo throws again until fileName and index are set, and the optional fields go
    // back to their field defaults.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.fileName_String = null;
    this.fileSize_String = null;
    this.fileType_InnerFileType = null;
    this.hostApp_String = null;
    this.index_String = null;
    this.needSendReceipt_Boolean = false;
    this.clickListener_OnClickListener = null;
    this.longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReceiveFileModel_)) return false;
    // Base EpoxyModel state must match first. Data fields are then compared by value and listeners
    // only by whether each is set, so two models with different non-null click listeners are
    // equal.
    if (!super.equals(o)) return false;
    ReceiveFileModel_ that = (ReceiveFileModel_) o;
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
    if (fileName_String != null ? !fileName_String.equals(that.fileName_String) : that.fileName_String != null) {
      return false;
    }
    if (fileSize_String != null ? !fileSize_String.equals(that.fileSize_String) : that.fileSize_String != null) {
      return false;
    }
    if (fileType_InnerFileType != null ? !fileType_InnerFileType.equals(that.fileType_InnerFileType) : that.fileType_InnerFileType != null) {
      return false;
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      return false;
    }
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
      return false;
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) return false;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when set and 0 otherwise, data fields add their own
    // hashCode, and every step multiplies by 31. Flipping needSendReceipt therefore shifts the
    // result by 31 * 31 = 961, because two more terms follow it.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (fileName_String != null ? fileName_String.hashCode() : 0);
    result = 31 * result + (fileSize_String != null ? fileSize_String.hashCode() : 0);
    result = 31 * result + (fileType_InnerFileType != null ? fileType_InnerFileType.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields and listeners, then appends the base EpoxyModel's description.
    return "ReceiveFileModel_{" +
        "fileName_String=" + fileName_String +
        ", fileSize_String=" + fileSize_String +
        ", fileType_InnerFileType=" + fileType_InnerFileType +
        ", hostApp_String=" + hostApp_String +
        ", index_String=" + index_String +
        ", needSendReceipt_Boolean=" + needSendReceipt_Boolean +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }
}
