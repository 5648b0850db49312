/*
 * Describes one list row for a received audio message, driven by Epoxy. Callers fill fields
 * through chained setters; addTo then checks that index and audioState were given, and bind pushes
 * every field onto a ReceiveAudio view built in code. When a view is rebound from an earlier model
 * of the same class, only the fields that differ are pushed again, and listeners and the play
 * callback are compared only by whether they are null. Every setter calls onMutation before it
 * stores its value, so changes made after the model is added are caught. handlePostBind then runs
 * setupAudio once all values are on the view, and unbind clears the view's callback and long-click
 * listener.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.res.chat.AudioPlayerView;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public  class ReceiveAudioModel_ extends EpoxyModel<ReceiveAudio> implements GeneratedModel<ReceiveAudio>, ReceiveAudioModelBuilder {
  private OnModelBoundListener<ReceiveAudioModel_, ReceiveAudio> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReceiveAudioModel_, ReceiveAudio> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReceiveAudioModel_, ReceiveAudio> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReceiveAudioModel_, ReceiveAudio> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Tracks which required setters have run: bit 1 is set by index and bit 6 by audioState, and no
   * other bit is set here. The 9 only sizes the set.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(9);
  /**
   * These defaults match the values reset writes back, so a reset model compares equal to a fresh
   * one apart from the superclass state.
   */
  private String hostApp_String = null;
  private String index_String;
  private boolean needSendReceipt_Boolean = false;
  private int shownDuration_Int = 0;
  private long realDuration_Long = 0L;
  private long elapseTime_Long = 0L;
  private AudioPlayerView.State audioState_State;
  private Function1<? super Boolean, Unit> playAudioCallback_Function1 = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass registration and debug validation run first, so the required-field checks
    // below throw only after the model is attached to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only index and audioState are required. Missing either one fails here when the model is
    // added, not later when a view is bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setAudioState");
    }
  }


  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView instead of a layout resource. For the same reason, layout(int)
    // also throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ReceiveAudio buildView(ViewGroup parent) {
    // The row takes the full parent width and wraps its height. MarginLayoutParams lets the parent
    // apply margins to it.
    ReceiveAudio v = new ReceiveAudio(parent.getContext());
    v.setLayoutParams(new android.view.ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ReceiveAudio object, int position) {
    // Throws if any setter ran after the model was added, comparing against the state recorded at
    // add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ReceiveAudio object) {
    super.bind(object);
    // Every field is pushed, including nulls for unset optional fields. This fully overwrites
    // whatever a recycled view held from an earlier row.
    object.setShownDuration(shownDuration_Int);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setRealDuration(realDuration_Long);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAudioState(audioState_State);
    object.setElapseTime(elapseTime_Long);
    object.setPlayAudioCallback(playAudioCallback_Function1);
    object.setHostApp(hostApp_String);
  }

  @Override
  public void bind(ReceiveAudio object, EpoxyModel previousModel) {
    // A previous model of another class gives no basis for a diff, so all fields are written
    // through the full bind.
    if (!(previousModel instanceof ReceiveAudioModel_)) {
      bind(object);
      return;
    }
    ReceiveAudioModel_ that = (ReceiveAudioModel_) previousModel;
    super.bind(object);
    if (shownDuration_Int != that.shownDuration_Int) {
      object.setShownDuration(shownDuration_Int);
    }
    // Null-safe equality, applied field by field. Null against null counts as unchanged, while "a"
    // against null, or "a" against "b", triggers setIndex.
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if (realDuration_Long != that.realDuration_Long) {
      object.setRealDuration(realDuration_Long);
    }
    // Only a change between null and non-null is pushed. Replacing one non-null listener with
    // another counts as unchanged here, so the view keeps the listener it already has.
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((audioState_State != null ? !audioState_State.equals(that.audioState_State) : that.audioState_State != null)) {
      object.setAudioState(audioState_State);
    }
    if (elapseTime_Long != that.elapseTime_Long) {
      object.setElapseTime(elapseTime_Long);
    }
    // Same null-only comparison as the long-click listener: a different non-null callback is not
    // pushed to the view.
    if ((playAudioCallback_Function1 == null) != (that.playAudioCallback_Function1 == null)) {
      object.setPlayAudioCallback(playAudioCallback_Function1);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      object.setHostApp(hostApp_String);
    }
  }

  @Override
  public void handlePostBind(ReceiveAudio object, int position) {
    // The bound listener runs before the validation, so a listener that changes the model during
    // bind is caught on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after both bind paths and after the listener, so setupAudio sees the final index,
    // durations, state and callback.
    object.setupAudio();
  }

  @Override
  public ReceiveAudioModel_ onBind(OnModelBoundListener<ReceiveAudioModel_, ReceiveAudio> listener) {
    // Recording the mutation first lets Epoxy reject the change if the model is already added,
    // before the field is touched.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReceiveAudio object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing these from the view means a recycled view keeps no reference to this model's
    // callbacks until it is bound again.
    object.setPlayAudioCallback(null);
    object.setLongClickListener(null);
  }

  @Override
  public ReceiveAudioModel_ onUnbind(OnModelUnboundListener<ReceiveAudioModel_, ReceiveAudio> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ReceiveAudio object) {
    // The user listener is notified before the superclass handling, and both receive the same
    // visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReceiveAudioModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveAudioModel_, ReceiveAudio> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ReceiveAudio object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ReceiveAudioModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveAudioModel_, ReceiveAudio> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReceiveAudioModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public ReceiveAudioModel_ index(String index) {
    // A null index is rejected before bit 1 is set or onMutation runs, so a failed call leaves the
    // model unchanged.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  @Override
  public ReceiveAudioModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public ReceiveAudioModel_ shownDuration(int shownDuration) {
    onMutation();
    this.shownDuration_Int = shownDuration;
    return this;
  }

  public int shownDuration() {
    return shownDuration_Int;
  }

  @Override
  public ReceiveAudioModel_ realDuration(long realDuration) {
    onMutation();
    this.realDuration_Long = realDuration;
    return this;
  }

  public long realDuration() {
    return realDuration_Long;
  }

  @Override
  public ReceiveAudioModel_ elapseTime(long elapseTime) {
    onMutation();
    this.elapseTime_Long = elapseTime;
    return this;
  }

  public long elapseTime() {
    return elapseTime_Long;
  }

  @Override
  public ReceiveAudioModel_ audioState(AudioPlayerView.State audioState) {
    // Same ordering as index: validate, mark bit 6 as assigned, record the mutation, then store
    // the value.
    if (audioState == null) {
      throw new IllegalArgumentException("audioState cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.audioState_State = audioState;
    return this;
  }

  public AudioPlayerView.State audioState() {
    return audioState_State;
  }

  @Override
  public ReceiveAudioModel_ playAudioCallback(Function1<? super Boolean, Unit> playAudioCallback) {
    onMutation();
    this.playAudioCallback_Function1 = playAudioCallback;
    return this;
  }

  public Function1<? super Boolean, Unit> playAudioCallback() {
    return playAudioCallback_Function1;
  }

  @Override
  public ReceiveAudioModel_ longClickListener(OnModelLongClickListener<ReceiveAudioModel_, ReceiveAudio> longClickListener) {
    onMutation();
    // The model-aware listener is wrapped into a plain View.OnLongClickListener. Both overloads
    // write the same field, so the last call wins, and null clears it.
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public ReceiveAudioModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public ReceiveAudioModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ReceiveAudioModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReceiveAudioModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReceiveAudioModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ReceiveAudioModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ReceiveAudioModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ReceiveAudioModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReceiveAudioModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ReceiveAudioModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReceiveAudioModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReceiveAudioModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid; for example, with 3 total spans this row uses all 3.
    return totalSpanCount;
  }

  @Override
  public ReceiveAudioModel_ reset() {
    // Clears the listeners, the assigned bits and every field back to the defaults declared above,
    // then lets the superclass reset its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    shownDuration_Int = 0;
    realDuration_Long = 0L;
    elapseTime_Long = 0L;
    audioState_State = null;
    playAudioCallback_Function1 = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }


  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public String toString() {
    // The play callback and the four model listeners are left out of this text.
    return "ReceiveAudioModel_{"
        + "hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", shownDuration_Int=" + shownDuration_Int
        + ", realDuration_Long=" + realDuration_Long
        + ", elapseTime_Long=" + elapseTime_Long
        + ", audioState_State=" + audioState_State
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReceiveAudioModel_)) return false;
    // Superclass state such as the id must match before any field here is compared.
    if (!super.equals(o)) return false;
    ReceiveAudioModel_ that = (ReceiveAudioModel_) o;
    // Listeners and callbacks are compared only by whether they are null, matching the 1-or-0
    // terms that hashCode uses for them.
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
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      return false;
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      return false;
    }
    if (shownDuration_Int != that.shownDuration_Int) {
      return false;
    }
    if (realDuration_Long != that.realDuration_Long) {
      return false;
    }
    if (elapseTime_Long != that.elapseTime_Long) {
      return false;
    }
    if ((audioState_State != null ? !audioState_State.equals(that.audioState_State) : that.audioState_State != null)) {
      return false;
    }
    if ((playAudioCallback_Function1 == null) != (that.playAudioCallback_Function1 == null)) {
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
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + shownDuration_Int;
    // Folds the long into an int by XOR-ing its high and low halves. For example, 2^32 + 5 gives 1
    // XOR 5, which is 4.
    result = 31 * result + (int) (realDuration_Long ^ (realDuration_Long >>> 32));
    result = 31 * result + (int) (elapseTime_Long ^ (elapseTime_Long >>> 32));
    result = 31 * result + (audioState_State != null ? audioState_State.hashCode() : 0);
    result = 31 * result + (playAudioCallback_Function1 != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }
}
