/*
 * Holds the display state of one list row and pushes it onto a GroupSendAudio view, which it
 * builds in code instead of inflating a layout. Chained setters store values and call onMutation,
 * and addTo refuses to add the model unless audioState and index were set. bind either copies
 * every value or, given a previous model of this class, only the values that differ;
 * handlePostBind then runs the bound listener, checks the model was not changed, and calls
 * setupAudio last so the view starts from a complete state. unbind detaches all click and callback
 * listeners and stops the task animation before the view is reused. equals and hashCode treat
 * listeners only as present or absent, so fresh listener instances alone never count as a change.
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

/**
 * Implements the builder interface so every chained setter returns this concrete type; rendering
 * is done through GroupSendAudio, a View subclass made in buildView.
 */
public class GroupSendAudioModel_ extends EpoxyModel<GroupSendAudio> implements GeneratedModel<GroupSendAudio>, GroupSendAudioModelBuilder {
  private OnModelBoundListener<GroupSendAudioModel_, GroupSendAudio> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupSendAudioModel_, GroupSendAudio> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupSendAudioModel_, GroupSendAudio> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupSendAudioModel_, GroupSendAudio> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute in field declaration order, which gives 15 attributes: name is bit 0,
   * index is bit 3, audioState is bit 8. Only index and audioState ever set their bits, and addTo
   * checks only those two.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(15);
  private CharSequence name_CharSequence = null;
  private String avatar_String = null;
  private String hostApp_String = null;
  /**
   * Starts null with no default; index() rejects null and addTo demands it was set, so a model
   * that reaches a controller always carries a non-null index.
   */
  private String index_String;
  private boolean needSendReceipt_Boolean = false;
  private int shownDuration_Int = 0;
  private long realDuration_Long = 0L;
  private long elapseTime_Long = 0L;
  /**
   * Also required: audioState() rejects null and addTo throws if it was never set, so bind never
   * passes null here unless reset ran after adding.
   */
  private AudioPlayerView.State audioState_State;
  private Integer msgState_Integer = null;
  /**
   * Kept only as a reference; bind and equals look at whether it is null, never at which function
   * it is.
   */
  private Function1<? super Boolean,  Unit> playAudioCallback_Function1_Boolean_Unit = null;
  private View.OnClickListener taskStateClickListener_OnClickListener = null;
  private View.OnClickListener avatarListener_OnClickListener = null;
  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class registers the model first; addWithDebugValidation then records the state that
    // handlePreBind and handlePostBind later compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Required attributes are checked after the model is already added, so a missing audioState or
    // index still fails loudly with IllegalStateException. After reset() both bits are cleared and
    // the setters must run again.
    if (!assignedAttributes_epoxyGeneratedModel.get(8)) {
      throw new IllegalStateException("A value is required for setAudioState");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupSendAudio buildView(ViewGroup parent) {
    // The view is created directly from the parent's context because getDefaultLayout and
    // layout(int) both throw; there is no resource to inflate.
    GroupSendAudio v = new GroupSendAudio(parent.getContext());
    // Full parent width and content height, with margin-capable params so the row can be laid out
    // with margins inside the RecyclerView.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupSendAudio object, final int position) {
    // Fails if any setter ran between addTo and binding, because a changed model would no longer
    // match what the controller diffed.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupSendAudio object) {
    // Full bind pushes all 15 values, including nulls and zero defaults, so a recycled view shows
    // nothing left over from its last row. setupAudio is deliberately not called here;
    // handlePostBind does it once all values are in place.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setAvatar(avatar_String);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAudioState(audioState_State);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setElapseTime(elapseTime_Long);
    object.setPlayAudioCallback(playAudioCallback_Function1_Boolean_Unit);
    object.setHostApp(hostApp_String);
    object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    object.setShownDuration(shownDuration_Int);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setRealDuration(realDuration_Long);
    object.setMsgState(msgState_Integer);
    object.setAvatarListener(avatarListener_OnClickListener);
  }

  @Override
  public void bind(GroupSendAudio object, EpoxyModel previousModel) {
    // A null previous model or one of another class fails instanceof, so the full bind runs and
    // the view is treated as fresh.
    if (!(previousModel instanceof GroupSendAudioModel_)) {
      bind(object);
      return;
    }
    GroupSendAudioModel_ that = (GroupSendAudioModel_) previousModel;
    super.bind(object);
    // Partial bind: each object value is compared with null-safe equals and pushed only when it
    // differs. For example, if only elapseTime went from 1000 to 2000, setElapseTime is the sole
    // setter called and the name, avatar and durations shown stay as they were.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    // Listeners are compared only by whether they are null, matching equals. Replacing one
    // non-null listener with another does not call the setter, so the view keeps the instance it
    // already holds; only a switch between null and non-null reaches it.
    if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((audioState_State != null ? !audioState_State.equals(that.audioState_State) : that.audioState_State != null)) {
      object.setAudioState(audioState_State);
    }
    if (((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null))) {
      object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    // Primitive fields are compared with != directly, so 0 versus 0 skips the setter and any real
    // change calls it.
    if (elapseTime_Long != that.elapseTime_Long) {
      object.setElapseTime(elapseTime_Long);
    }
    if (((playAudioCallback_Function1_Boolean_Unit == null) != (that.playAudioCallback_Function1_Boolean_Unit == null))) {
      object.setPlayAudioCallback(playAudioCallback_Function1_Boolean_Unit);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      object.setHostApp(hostApp_String);
    }
    if (((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null))) {
      object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    }
    if (shownDuration_Int != that.shownDuration_Int) {
      object.setShownDuration(shownDuration_Int);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if (realDuration_Long != that.realDuration_Long) {
      object.setRealDuration(realDuration_Long);
    }
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      object.setMsgState(msgState_Integer);
    }
    if (((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null))) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final GroupSendAudio object, final int position) {
    // The user's bound listener sees the model and view after every setter has run, and before the
    // mutation check, so a listener that changes the model is caught by the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Compares against the state recorded in addTo; a setter called from bind or the bound
    // listener makes this fail for the given position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind and the bound listener on every binding, full or partial, so the view
    // prepares audio from its final values.
    object.setupAudio();
  }

  @Override
  public GroupSendAudioModel_ onBind(
      OnModelBoundListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    // Every setter calls onMutation before writing, so a change made after the model was added to
    // a controller is reported instead of silently desyncing the diff.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupSendAudio object) {
    super.unbind(object);
    // The unbound listener runs while the view still holds this model's listeners, before they are
    // cleared below.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Detaching every callback stops a recycled view from invoking listeners bound to a previous
    // row's data.
    object.setPlayAudioCallback(null);
    // The casts pick the View.OnClickListener and View.OnLongClickListener overloads for a null
    // argument, which Java could not resolve otherwise if the view overloads these setters.
    object.setTaskStateClickListener((View.OnClickListener) null);
    object.setAvatarListener((View.OnClickListener) null);
    object.setAvatarLongListener((View.OnLongClickListener) null);
    object.setLongClickListener((View.OnLongClickListener) null);
    // Stops the ongoing task animation so it does not keep running on a view that is off screen or
    // about to show another row.
    object.stopTaskOngoingAnimation();
  }

  @Override
  public GroupSendAudioModel_ onUnbind(
      OnModelUnboundListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final GroupSendAudio object) {
    // The model-level listener is told first, then the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupSendAudioModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final GroupSendAudio object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupSendAudioModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupSendAudioModel_ name(CharSequence name) {
    // Optional attributes take any value, including null, and set no bit in the assigned set;
    // their defaults are the field initializers.
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupSendAudioModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupSendAudioModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupSendAudioModel_ index(String index) {
    // Null is rejected before the bit is set, so a failed call leaves the attribute marked as
    // unassigned and addTo still throws later.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  @Override
  public GroupSendAudioModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public GroupSendAudioModel_ shownDuration(int shownDuration) {
    onMutation();
    this.shownDuration_Int = shownDuration;
    return this;
  }

  public int shownDuration() {
    return shownDuration_Int;
  }

  @Override
  public GroupSendAudioModel_ realDuration(long realDuration) {
    onMutation();
    this.realDuration_Long = realDuration;
    return this;
  }

  public long realDuration() {
    return realDuration_Long;
  }

  @Override
  public GroupSendAudioModel_ elapseTime(long elapseTime) {
    onMutation();
    this.elapseTime_Long = elapseTime;
    return this;
  }

  public long elapseTime() {
    return elapseTime_Long;
  }

  @Override
  public GroupSendAudioModel_ audioState(AudioPlayerView.State audioState) {
    // Same rule as index: null throws IllegalArgumentException, and a non-null value marks bit 8
    // so addTo accepts the model.
    if (audioState == null) {
      throw new IllegalArgumentException("audioState cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(8);
    onMutation();
    this.audioState_State = audioState;
    return this;
  }

  public AudioPlayerView.State audioState() {
    return audioState_State;
  }

  @Override
  public GroupSendAudioModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  @Override
  public GroupSendAudioModel_ playAudioCallback(Function1<? super Boolean,  Unit> playAudioCallback) {
    onMutation();
    this.playAudioCallback_Function1_Boolean_Unit = playAudioCallback;
    return this;
  }

  public Function1<? super Boolean,  Unit> playAudioCallback() {
    return playAudioCallback_Function1_Boolean_Unit;
  }

  @Override
  public GroupSendAudioModel_ taskStateClickListener(
      OnModelClickListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    // A null model listener clears the field; otherwise it is wrapped in
    // WrappedEpoxyModelClickListener, which turns a plain view click into a call that gets this
    // model, the view and the adapter position.
    if (listener == null) {
      taskStateClickListener_OnClickListener = null;
    } else {
      taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendAudioModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener_OnClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener_OnClickListener;
  }

  @Override
  public GroupSendAudioModel_ avatarListener(
      OnModelClickListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    if (listener == null) {
      avatarListener_OnClickListener = null;
    } else {
      // Same wrapping as taskStateClickListener: the avatar click reaches the listener together
      // with this model and its position.
      avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendAudioModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupSendAudioModel_ avatarLongListener(
      OnModelLongClickListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    if (listener == null) {
      avatarLongListener_OnLongClickListener = null;
    } else {
      // The same wrapper class also serves as a long-click listener here, giving the callback the
      // model, view and position.
      avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendAudioModel_ avatarLongListener(View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupSendAudioModel_ longClickListener(
      OnModelLongClickListener<GroupSendAudioModel_, GroupSendAudio> listener) {
    onMutation();
    if (listener == null) {
      longClickListener_OnLongClickListener = null;
    } else {
      // Long click on the row itself, wrapped the same way; it is pushed to the view in bind and
      // cleared in unbind.
      longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupSendAudioModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupSendAudioModel_ id(long id) {
    // Each id overload only forwards to the base class and returns this concrete type so chained
    // calls keep the builder methods.
    super.id(id);
    return this;
  }

  @Override
  public GroupSendAudioModel_ id(Number... _epoxyIdValues) {
    super.id(_epoxyIdValues);
    return this;
  }

  @Override
  public GroupSendAudioModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupSendAudioModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupSendAudioModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupSendAudioModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupSendAudioModel_ layout(int arg0) {
    // Layout resources cannot apply because buildView creates the view in code; calling this
    // always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupSendAudioModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Delegates unchanged; getSpanSize below returns the full span count directly.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GroupSendAudioModel_ show() {
    // show, show(boolean) and hide only forward to the base class and return this type for
    // chaining.
    super.show();
    return this;
  }

  @Override
  public GroupSendAudioModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupSendAudioModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws, for the same reason as layout(int): the view comes from buildView, not from a
    // resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GroupSendAudioModel_ reset() {
    // Returns every field to its initial value and clears the assigned bits, so index and
    // audioState must be set again before the next addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    shownDuration_Int = 0;
    realDuration_Long = 0L;
    elapseTime_Long = 0L;
    audioState_State = null;
    msgState_Integer = null;
    playAudioCallback_Function1_Boolean_Unit = null;
    taskStateClickListener_OnClickListener = null;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    longClickListener_OnLongClickListener = null;
    // The base class resets its own state after the fields here are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance is equal at once; other classes, including null, are never equal.
    if (o == this) {
      return true;
    }
    if (!(o instanceof GroupSendAudioModel_)) {
      return false;
    }
    // The base class comparison runs before any field here, so models that differ there are
    // unequal whatever their fields hold.
    if (!super.equals(o)) {
      return false;
    }
    GroupSendAudioModel_ that = (GroupSendAudioModel_) o;
    // The four model listeners count only as present or absent, so two models that differ only by
    // listener instances compare equal and trigger no rebind.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    // Value fields use null-safe equals, and primitives use ==, matching the checks in the partial
    // bind.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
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
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      return false;
    }
    // The audio callback and the four view listeners follow the same presence-only rule as the
    // model listeners.
    if (((playAudioCallback_Function1_Boolean_Unit == null) != (that.playAudioCallback_Function1_Boolean_Unit == null))) {
      return false;
    }
    if (((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null))) {
      return false;
    }
    if (((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null))) {
      return false;
    }
    if (((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null))) {
      return false;
    }
    if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Builds the hash with the usual multiply-by-31 chain, feeding in each field in the same set
    // that equals uses, so equal models always get equal hashes.
    int result = super.hashCode();
    // Listeners add only 1 or 0, matching the presence-only comparison in equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + shownDuration_Int;
    // Folds a long into an int by xoring its high and low halves. For example, 0x100000001 becomes
    // 0x100000000 after the xor, and the int cast keeps its low 32 bits, giving 0.
    result = 31 * result + (int) (realDuration_Long ^ (realDuration_Long >>> 32));
    result = 31 * result + (int) (elapseTime_Long ^ (elapseTime_Long >>> 32));
    // Enum and boxed values use their own hashCode, with 0 for null.
    result = 31 * result + (audioState_State != null ? audioState_State.hashCode() : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (playAudioCallback_Function1_Boolean_Unit != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attribute values, leaving out the audio callback and the four model listeners,
    // then appends the base class text.
    return "GroupSendAudioModel_{"
        + "name_CharSequence=" + name_CharSequence
        + ", avatar_String=" + avatar_String
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", shownDuration_Int=" + shownDuration_Int
        + ", realDuration_Long=" + realDuration_Long
        + ", elapseTime_Long=" + elapseTime_Long
        + ", audioState_State=" + audioState_State
        + ", msgState_Integer=" + msgState_Integer
        + ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener
        + ", avatarListener_OnClickListener=" + avatarListener_OnClickListener
        + ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span, so in a grid it fills a whole line whatever the span count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // No layout resource id exists to serve as the view type, since getDefaultLayout always
    // throws.
    return 0;
  }
}
