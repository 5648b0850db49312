/*
 * Describes one audio row for an Epoxy list. Callers chain setters to fill its fields and then add
 * it to a controller; Epoxy later builds a SendAudio view in code, copies the fields onto it, and
 * clears callbacks from it on unbind. A BitSet records which required values have been set, and
 * addTo throws if index or audioState is missing. equals and hashCode cover every field, but
 * listeners count only as present or absent, so Epoxy can detect changed rows and changes made
 * after the model was added. Binding against a previous model pushes only the fields that differ,
 * and post-bind finishes with setupAudio once every value is on the view.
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
import com.renvitro.ime.res.chat.AudioPlayerView;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SendAudioModel_ extends EpoxyModel<SendAudio> implements GeneratedModel<SendAudio>, SendAudioModelBuilder {
  /**
   * Optional lifecycle hooks, set through onBind, onUnbind and the two onVisibility setters. Each
   * is called only when non-null, and equals and hashCode see only whether it is set.
   */
  private OnModelBoundListener<SendAudioModel_, SendAudio> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SendAudioModel_, SendAudio> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SendAudioModel_, SendAudio> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SendAudioModel_, SendAudio> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute in field order, so hostApp is bit 0 and longClickListener is bit 10.
   * Only bit 1 (index) and bit 6 (audioState) are ever set, because those two are the values addTo
   * requires.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(11);
  private String hostApp_String = null;
  private String index_String;
  private boolean needSendReceipt_Boolean = false;
  private int shownDuration_Int = 0;
  private long realDuration_Long = 0L;
  private long elapseTime_Long = 0L;
  /**
   * Required and never null once set; it stays null only on a fresh or reset model, and addTo
   * rejects that case.
   */
  private AudioPlayerView.State audioState_State;
  /**
   * Nullable by design: msgState(null) is accepted and is bound to the view as null.
   */
  private Integer msgState_Integer = null;
  private Function1<? super Boolean, Unit> playAudioCallback_Function1 = null;
  private View.OnClickListener taskStateClickListener_OnClickListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs before the required-value checks below, so the debug validation set up by the library
    // is in place even if this call then throws.
    addWithDebugValidation(controller);

    // Bit 1 is set only by index(String), so a model added without an index fails here and not
    // later when it is bound.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setAudioState");
    }
  }

  @Override
  public SendAudio buildView(ViewGroup parent) {
    SendAudio view = new SendAudio(parent.getContext());
    // Width matches the parent and height wraps the content, so each row fills the list
    // horizontally.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SendAudio object,
      final int position) {
    // Compares the model's current state with the state recorded when it was added and throws with
    // this message if a setter ran in between.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SendAudio object) {
    // Full bind with no previous model: every field is pushed to the view, nulls included, so a
    // recycled view keeps nothing from its last row.
    super.bind(object);
    object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    object.setShownDuration(shownDuration_Int);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setRealDuration(realDuration_Long);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAudioState(audioState_State);
    object.setMsgState(msgState_Integer);
    object.setElapseTime(elapseTime_Long);
    object.setPlayAudioCallback(playAudioCallback_Function1);
    object.setHostApp(hostApp_String);
  }

  @Override
  public void bind(SendAudio object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof SendAudioModel_)) {
      bind(object);
      return;
    }
    SendAudioModel_ that = (SendAudioModel_) previousModel;
    super.bind(object);
    // Listeners count as changed only when one side is null and the other is not, which matches
    // equals and hashCode. Replacing one non-null listener with another does not reach the view
    // here.
    if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
      object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    }
    if (shownDuration_Int != that.shownDuration_Int) {
      object.setShownDuration(shownDuration_Int);
    }
    // Null-safe comparison: the setter runs when exactly one side is null, or when both are set
    // and equals returns false.
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if (realDuration_Long != that.realDuration_Long) {
      object.setRealDuration(realDuration_Long);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if (audioState_State != null ? !audioState_State.equals(that.audioState_State) : that.audioState_State != null) {
      object.setAudioState(audioState_State);
    }
    if (msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null) {
      object.setMsgState(msgState_Integer);
    }
    if (elapseTime_Long != that.elapseTime_Long) {
      object.setElapseTime(elapseTime_Long);
    }
    if ((playAudioCallback_Function1 == null) != (that.playAudioCallback_Function1 == null)) {
      object.setPlayAudioCallback(playAudioCallback_Function1);
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      object.setHostApp(hostApp_String);
    }
  }

  @Override
  public void handlePostBind(SendAudio object, int position) {
    // Runs before the validation below, so a bound listener sees the view as soon as all setters
    // have run.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Called after the bound listener, so a listener that mutates this model makes the bind fail
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs last, after both bind paths have pushed every value and the bound listener has run, so
    // setupAudio sees the row's complete state.
    object.setupAudio();
  }

  public SendAudioModel_ onBind(
      OnModelBoundListener<SendAudioModel_, SendAudio> listener) {
    // Each setter calls onMutation first, so changing a model that is already added to a
    // controller fails before any field changes.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SendAudio object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view may be recycled for another row, so its callbacks are dropped and its ongoing
    // animation is stopped. A stale row then cannot fire this model's callbacks.
    object.setPlayAudioCallback(null);
    object.setTaskStateClickListener(null);
    object.setLongClickListener(null);
    object.stopTaskOngoingAnimation();
  }

  public SendAudioModel_ onUnbind(
      OnModelUnboundListener<SendAudioModel_, SendAudio> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SendAudio object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SendAudioModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SendAudioModel_, SendAudio> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SendAudio object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SendAudioModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SendAudioModel_, SendAudio> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public SendAudioModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  public SendAudioModel_ index(String index) {
    // index is required, so null is rejected here rather than being recorded as set and passing
    // the addTo check.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    // Records that the required index value has been supplied; only reset clears this bit again.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  public SendAudioModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  public SendAudioModel_ shownDuration(int shownDuration) {
    onMutation();
    this.shownDuration_Int = shownDuration;
    return this;
  }

  public int shownDuration() {
    return shownDuration_Int;
  }

  public SendAudioModel_ realDuration(long realDuration) {
    onMutation();
    this.realDuration_Long = realDuration;
    return this;
  }

  public long realDuration() {
    return realDuration_Long;
  }

  public SendAudioModel_ elapseTime(long elapseTime) {
    onMutation();
    this.elapseTime_Long = elapseTime;
    return this;
  }

  public long elapseTime() {
    return elapseTime_Long;
  }

  public SendAudioModel_ audioState(AudioPlayerView.State audioState) {
    // Same rule as index: a null state is rejected, and bit 6 is set only when a real value
    // arrives.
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

  public SendAudioModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  /**
   * Stores the callback as given. Only its presence affects equality, so swapping one callback for
   * another does not mark the model changed.
   */
  public SendAudioModel_ playAudioCallback(Function1<? super Boolean, Unit> listener) {
    onMutation();
    this.playAudioCallback_Function1 = listener;
    return this;
  }

  public Function1<? super Boolean, Unit> playAudioCallback() {
    return playAudioCallback_Function1;
  }

  public SendAudioModel_ taskStateClickListener(
      OnModelClickListener<SendAudioModel_, SendAudio> listener) {
    onMutation();
    if (listener == null) {
      this.taskStateClickListener_OnClickListener = null;
    } else {
      // The wrapper adapts a model-aware listener to a plain View.OnClickListener, so both
      // overloads fill the same field and bind the same way.
      this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  public SendAudioModel_ taskStateClickListener(View.OnClickListener listener) {
    onMutation();
    // A plain listener is stored unchanged. Passing null clears it, just like the model-aware
    // overload.
    this.taskStateClickListener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener_OnClickListener;
  }

  public SendAudioModel_ longClickListener(
      OnModelLongClickListener<SendAudioModel_, SendAudio> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      // Long clicks use the same wrapper class as clicks, so both overloads store a
      // View.OnLongClickListener.
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  public SendAudioModel_ longClickListener(View.OnLongClickListener listener) {
    onMutation();
    this.longClickListener_OnLongClickListener = listener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public SendAudioModel_ id(long id) {
    // Each id overload only delegates and returns this, so calls can keep chaining with this
    // concrete type.
    super.id(id);
    return this;
  }

  @Override
  public SendAudioModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SendAudioModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SendAudioModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SendAudioModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SendAudioModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SendAudioModel_ layout(int layoutRes) {
    // The row view is built in buildView, so a layout resource has no meaning here and setting one
    // always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SendAudioModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SendAudioModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SendAudioModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SendAudioModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row: in a grid with totalSpanCount 3, the item spans all 3 columns
    // whatever its position.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Unreachable in normal use because buildView supplies the view. It throws rather than return
    // a layout id that does not exist.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A fixed view type of 0 is returned, so the type does not vary between instances of this
    // model.
    return 0;
  }

  @Override
  public SendAudioModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits makes index and audioState required again, so a reused model must set them
    // before addTo.
    assignedAttributes_epoxyGeneratedModel.clear();
    // Every field returns to its declared initial value, including the nulls for the required
    // index and audioState.
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    shownDuration_Int = 0;
    realDuration_Long = 0L;
    elapseTime_Long = 0L;
    audioState_State = null;
    msgState_Integer = null;
    playAudioCallback_Function1 = null;
    taskStateClickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    // Local fields are cleared first, then the base class resets its own state.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SendAudioModel_)) return false;
    // Base-class state such as the id must also match before any field of this class is compared.
    if (!super.equals(o)) return false;

    SendAudioModel_ that = (SendAudioModel_) o;

    // Listeners are compared only for presence, so two models that differ only in which non-null
    // listener they hold are equal.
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
    // Value fields use the same null-safe equals test as the diffing bind, so equality and
    // rebinding agree.
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      return false;
    }
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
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
    if (audioState_State != null ? !audioState_State.equals(that.audioState_State) : that.audioState_State != null) {
      return false;
    }
    if (msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null) {
      return false;
    }
    if ((playAudioCallback_Function1 == null) != (that.playAudioCallback_Function1 == null)) {
      return false;
    }
    if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
      return false;
    }
    // The last check returns directly: both models need a long-click listener, or both must lack
    // one.
    return (longClickListener_OnLongClickListener == null) == (that.longClickListener_OnLongClickListener == null);
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each field with the usual multiply-by-31 step. The
    // order matches equals field for field.
    int result = super.hashCode();
    // Listeners add 1 when present and 0 when absent, which keeps the hash consistent with the
    // presence-only check in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + shownDuration_Int;
    // Folds the 64-bit value into an int by XORing its high and low halves. For 5000 the high half
    // is zero, so 5000 is added unchanged.
    result = 31 * result + (int) (realDuration_Long ^ (realDuration_Long >>> 32));
    result = 31 * result + (int) (elapseTime_Long ^ (elapseTime_Long >>> 32));
    // An enum hash comes from Object identity, so it is stable within one run but is not a fixed
    // number.
    result = 31 * result + (audioState_State != null ? audioState_State.hashCode() : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (playAudioCallback_Function1 != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the value fields and the two click listeners but leaves out playAudioCallback and the
    // four lifecycle hooks, then appends the base class's text.
    return "SendAudioModel_{" +
        "hostApp_String=" + hostApp_String +
        ", index_String=" + index_String +
        ", needSendReceipt_Boolean=" + needSendReceipt_Boolean +
        ", shownDuration_Int=" + shownDuration_Int +
        ", realDuration_Long=" + realDuration_Long +
        ", elapseTime_Long=" + elapseTime_Long +
        ", audioState_State=" + audioState_State +
        ", msgState_Integer=" + msgState_Integer +
        ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }
}
