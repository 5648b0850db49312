/*
 * Holds the values shown by one SendVoip list item and copies them onto that view for the Epoxy
 * RecyclerView library. Each setter calls onMutation before it stores a value, so Epoxy can detect
 * a change made after the model was added; addTo then requires index and fileType. Binding builds
 * the view in code at full width and copies every field onto it, or, given a previous model of the
 * same class, only the fields that differ; setupText runs last. equals and hashCode compare plain
 * values, but for listeners they check only whether each is set.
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
import com.renvitro.ime.data.cross.file.FileType;

import java.util.BitSet;

public class SendVoipModel_ extends EpoxyModel<SendVoip> implements GeneratedModel<SendVoip>, SendVoipModelBuilder {
  private OnModelBoundListener<SendVoipModel_, SendVoip> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SendVoipModel_, SendVoip> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SendVoipModel_, SendVoip> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SendVoipModel_, SendVoip> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which required attributes were set: bit 0 for index and bit 4 for fileType, the only
   * bits read in addTo and cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);

  /**
   * index and fileType get no default here and stay null until their setters run; addTo rejects
   * the model without them.
   */
  public SendVoipModel_() {
    super();
    this.needSendReceipt = false;
    this.text = null;
    this.duration = 0;
    this.clickListener = null;
    this.longClickListener = null;
  }


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The checks run after the model is added, so a missing value throws while the controller is
    // building models; fileType is checked before index.
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setFileType");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public SendVoip buildView(ViewGroup parent) {
    // The view is built in code, which is why layout and getDefaultLayout throw instead of
    // returning a resource.
    SendVoip view = new SendVoip(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SendVoip object, int position) {
    // Throws if any setter called onMutation between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SendVoip object) {
    super.bind(object);
    // A full bind pushes every attribute, including null text and null listeners, so a reused view
    // keeps no values from the item it showed before.
    object.setDuration(duration);

    object.setFileType(fileType);
    object.setClickListener(clickListener);
    object.setIndex(index);
    object.setNeedSendReceipt(needSendReceipt);
    object.setLongClickListener(longClickListener);
    object.setText(text);
  }

  @Override
  public void bind(SendVoip object, EpoxyModel previousModel) {
    // A model of another class gives nothing to compare against, so every attribute is pushed.
    if (!(previousModel instanceof SendVoipModel_)) {
      bind(object);
      return;
    }
    SendVoipModel_ that = (SendVoipModel_) previousModel;
    super.bind(object);
    if (this.duration != that.duration) {
      object.setDuration(duration);
    }

    if (fileType != null ? !fileType.equals(that.fileType) : that.fileType != null) {
      object.setFileType(fileType);
    }
    // Listeners are compared only by whether they are set, matching equals; a change from one
    // non-null listener to another is not pushed here.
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
    if (text != null ? !text.equals(that.text) : that.text != null) {
      object.setText(text);
    }
  }

  @Override
  public void handlePostBind(SendVoip object, int position) {
    // The bound listener runs before the check below, so a listener that calls a setter on this
    // model makes the check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after all setters from either bind and after the bound listener, so it sees the final
    // values for this position.
    object.setupText();
  }

  @Override
  public SendVoipModel_ onBind(OnModelBoundListener<SendVoipModel_, SendVoip> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SendVoip object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing both click listeners means a view waiting for reuse holds no callbacks for this
    // item; the other values stay until the next bind replaces them.
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public SendVoipModel_ onUnbind(OnModelUnboundListener<SendVoipModel_, SendVoip> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SendVoip object) {
    // The user listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SendVoipModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SendVoipModel_, SendVoip> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SendVoipModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SendVoipModel_, SendVoip> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SendVoip object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Required and never null once set; index() returns null only before the setter runs or after
   * reset.
   */
  private String index;

  @Override
  public SendVoipModel_ index(String index) {
    // Null is rejected before the bit is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.index = index;
    return this;
  }

  public String index() {
    return index;
  }

  private boolean needSendReceipt;

  @Override
  public SendVoipModel_ needSendReceipt(boolean needSendReceipt) {
    // Optional attributes set no bit, so leaving them unset keeps the constructor defaults.
    onMutation();
    this.needSendReceipt = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt;
  }

  private String text;

  @Override
  public SendVoipModel_ text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  public String text() {
    return text;
  }

  /**
   * Plain int with no range check; 0 is the default and negative values are stored as given.
   */
  private int duration;

  @Override
  public SendVoipModel_ duration(int duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public int duration() {
    return duration;
  }

  private FileType fileType;

  @Override
  public SendVoipModel_ fileType(FileType fileType) {
    if (fileType == null) {
      throw new IllegalArgumentException("fileType cannot be null");
    }
    // Bit 4 is the one addTo tests for this attribute.
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.fileType = fileType;
    return this;
  }

  public FileType fileType() {
    return fileType;
  }

  private View.OnClickListener clickListener;

  @Override
  public SendVoipModel_ clickListener(OnModelClickListener<SendVoipModel_, SendVoip> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener = null;
    } else {
      // Wraps the model-aware listener so it can sit on the view as a plain View.OnClickListener;
      // null clears the listener.
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public SendVoipModel_ clickListener(View.OnClickListener listener) {
    onMutation();
    this.clickListener = listener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  private View.OnLongClickListener longClickListener;

  @Override
  public SendVoipModel_ longClickListener(OnModelLongClickListener<SendVoipModel_, SendVoip> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener = null;
    } else {
      // Same wrapping as for clicks, so both listener forms end up in the same
      // View.OnLongClickListener field.
      this.longClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public SendVoipModel_ longClickListener(View.OnLongClickListener listener) {
    onMutation();
    this.longClickListener = listener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  @Override
  public SendVoipModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SendVoipModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SendVoipModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SendVoipModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SendVoipModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SendVoipModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SendVoipModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SendVoipModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SendVoipModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SendVoipModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SendVoipModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always fills the row: in a grid of 3 columns it spans all 3.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SendVoipModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits makes addTo require index and fileType again before this model can be
    // reused.
    assignedAttributes_epoxyGeneratedModel.clear();
    this.index = null;
    this.needSendReceipt = false;
    this.text = null;
    this.duration = 0;
    this.fileType = null;
    this.clickListener = null;
    this.longClickListener = null;
    // The base reset runs after this class's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SendVoipModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SendVoipModel_ that = (SendVoipModel_) o;
    // Listeners count as equal when both are set or both are null, so swapping one listener for
    // another does not make models differ.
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
    if (index != null ? !index.equals(that.index) : that.index != null) {
      return false;
    }
    if (needSendReceipt != that.needSendReceipt) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (duration != that.duration) {
      return false;
    }
    if (fileType != null ? !fileType.equals(that.fileType) : that.fileType != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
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
    // Each step multiplies by 31 and adds one field; listeners add only 1 or 0, so the hash agrees
    // with equals. Adding a duration of 5 adds 5 at that step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (needSendReceipt ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + duration;
    result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base description follows the closing brace of this class's fields.
    return "SendVoipModel_{" +
        "index_String=" + index +
        ", needSendReceipt_Boolean=" + needSendReceipt +
        ", text_String=" + text +
        ", duration_Int=" + duration +
        ", fileType_FileType=" + fileType +
        ", clickListener_OnClickListener=" + clickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
