/*
 * Describes one ReceiveVoip row for an Epoxy list. Setters store the row's values and call
 * onMutation. addTo refuses the model unless fileType and index were set. bind copies the stored
 * values onto a ReceiveVoip view, which buildView creates in code at full width and wrapped
 * height. When the same view is rebound with a previous model of this type, only differing values
 * are pushed, and listeners are compared only by whether they are null. equals and hashCode cover
 * the same values so a changed row can be told apart from an unchanged one.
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

public class ReceiveVoipModel_ extends EpoxyModel<ReceiveVoip> implements GeneratedModel<ReceiveVoip>, ReceiveVoipModelBuilder {
  private OnModelBoundListener<ReceiveVoipModel_, ReceiveVoip> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReceiveVoipModel_, ReceiveVoip> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReceiveVoipModel_, ReceiveVoip> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReceiveVoipModel_, ReceiveVoip> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required setters ran: index sets bit 0 and fileType sets bit 4, and reset clears
   * them. No other bit is set here.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);
  private String index;
  private boolean needSendReceipt = false;
  private String text;
  private int duration = 0;
  private FileType fileType;
  private View.OnClickListener clickListener;
  private View.OnLongClickListener longClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs before the checks, and a missing fileType is reported before a missing
    // index.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setFileType");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public ReceiveVoip buildView(ViewGroup parent) {
    ReceiveVoip v = new ReceiveVoip(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so asking for a layout resource throws instead of returning an
    // id.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReceiveVoip object,
      final int position) {
    // Throws if a setter ran after addTo, since each setter calls onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ReceiveVoip object) {
    super.bind(object);
    // The full bind pushes all seven values on every call, with no comparison, and does not call
    // setupText; handlePostBind does that afterwards.
    object.setDuration(duration);
    object.setFileType(fileType);
    object.setClickListener(clickListener);
    object.setIndex(index);
    object.setNeedSendReceipt(needSendReceipt);
    object.setLongClickListener(longClickListener);
    object.setText(text);
  }

  @Override
  public void bind(ReceiveVoip object, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to diff against, so every value is
    // pushed.
    if (!(previousModel instanceof ReceiveVoipModel_)) {
      bind(object);
      return;
    }
    ReceiveVoipModel_ that = (ReceiveVoipModel_) previousModel;
    super.bind(object);
    if (duration != that.duration) {
      object.setDuration(duration);
    }
    // fileType, index and text are compared null-safely with equals, so the setter runs only when
    // the value really differs.
    if (fileType != null ? !fileType.equals(that.fileType) : that.fileType != null) {
      object.setFileType(fileType);
    }
    // Only a change between null and non-null is pushed. If one non-null listener replaces
    // another, the view keeps the listener from the earlier bind.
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
  public void handlePostBind(final ReceiveVoip object, int position) {
    // The bound listener runs before the check below, so a listener that changes this model makes
    // that check throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every value from bind has been applied, so setupText sees the final index, text,
    // duration and fileType.
    object.setupText();
  }

  @Override
  public ReceiveVoipModel_ onBind(
      OnModelBoundListener<ReceiveVoipModel_, ReceiveVoip> listener) {
    // Recorded as a mutation, so setting this listener after addTo also fails the bind-time
    // checks.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReceiveVoip object) {
    // Clearing both handlers on the view stops a recycled view from firing this row's listeners.
    // The other values stay on the view until the next bind overwrites them.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public ReceiveVoipModel_ onUnbind(
      OnModelUnboundListener<ReceiveVoipModel_, ReceiveVoip> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(final int visibilityState, final ReceiveVoip object) {
    // The custom listener is told before the base class handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReceiveVoipModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveVoipModel_, ReceiveVoip> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth, final int visibleHeight, final int visibleWidth, final ReceiveVoip object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ReceiveVoipModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveVoipModel_, ReceiveVoip> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReceiveVoipModel_ index(String index) {
    // index is required. Null is rejected here, and bit 0 marks it as set for addTo.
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

  @Override
  public ReceiveVoipModel_ needSendReceipt(boolean needSendReceipt) {
    // Optional value: no bit is set, and the default is false.
    onMutation();
    this.needSendReceipt = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt;
  }

  @Override
  public ReceiveVoipModel_ text(String text) {
    onMutation();
    this.text = text;
    return this;
  }

  public String text() {
    return text;
  }

  @Override
  public ReceiveVoipModel_ duration(int duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public int duration() {
    return duration;
  }

  @Override
  public ReceiveVoipModel_ fileType(FileType fileType) {
    // fileType is required. Null is rejected, and bit 4 marks it as set for addTo.
    if (fileType == null) {
      throw new IllegalArgumentException("fileType cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.fileType = fileType;
    return this;
  }

  public FileType fileType() {
    return fileType;
  }

  @Override
  public ReceiveVoipModel_ clickListener(OnModelClickListener<ReceiveVoipModel_, ReceiveVoip> listener) {
    onMutation();
    // The model-aware listener is wrapped so it can serve as a plain View.OnClickListener; null
    // clears any earlier listener.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ReceiveVoipModel_ clickListener(View.OnClickListener clickListener) {
    // Replaces any wrapped listener from the other overload, because both overloads share one
    // field.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public ReceiveVoipModel_ longClickListener(OnModelLongClickListener<ReceiveVoipModel_, ReceiveVoip> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener = null;
    } else {
      // The same wrapper type serves long clicks. Passing null clears the field.
      this.longClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ReceiveVoipModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  @Override
  public ReceiveVoipModel_ id(long id) {
    // The id overloads defer to the base model and return this so calls can be chained.
    super.id(id);
    return this;
  }

  @Override
  public ReceiveVoipModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReceiveVoipModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReceiveVoipModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReceiveVoipModel_ id(CharSequence key1, CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public ReceiveVoipModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReceiveVoipModel_ layout(int layoutRes) {
    // Always throws, matching getDefaultLayout, because the view is built in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReceiveVoipModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ReceiveVoipModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReceiveVoipModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReceiveVoipModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ReceiveVoipModel_ reset() {
    // Returns every listener, flag and value to its declared default, then lets the base model
    // reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.index = null;
    this.needSendReceipt = false;
    this.text = null;
    this.duration = 0;
    this.fileType = null;
    this.clickListener = null;
    this.longClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReceiveVoipModel_)) return false;
    if (!super.equals(o)) return false;
    ReceiveVoipModel_ that = (ReceiveVoipModel_) o;
    // Listeners count only by presence. Two models that differ only in which non-null listener
    // they hold compare equal.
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
    // Values are compared in the same order as their fields and with the same null handling as
    // hashCode, which keeps the two consistent.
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
    // Each listener adds 1 or 0, mirroring the presence-only test in equals. For example, two
    // models with different non-null click listeners get equal hashes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (needSendReceipt ? 1 : 0);
    result = 31 * result + (text != null ? text.hashCode() : 0);
    // duration is added as its raw int value, so 0 and an unset duration hash the same.
    result = 31 * result + duration;
    result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the seven row values, but not the four lifecycle listeners.
    return "ReceiveVoipModel_{"
        + "index_String=" + index
        + ", needSendReceipt_Boolean=" + needSendReceipt
        + ", text_String=" + text
        + ", duration_Int=" + duration
        + ", fileType_FileType=" + fileType
        + ", clickListener_OnClickListener=" + clickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always spans the whole row: with a spanCount of 4, this returns 4 whatever the position or
    // item count.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
