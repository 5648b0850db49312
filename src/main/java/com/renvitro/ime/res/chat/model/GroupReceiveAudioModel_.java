/*
 * Describes one received voice-message row in a group chat for an Epoxy list. It holds the values
 * for a GroupReceiveAudio view, builds that view in code, and copies the values onto it when
 * bound. Every setter calls onMutation and returns this, so calls can be chained. The two-argument
 * bind compares against the previous model and calls only the view setters whose values differ.
 * handlePostBind then runs setupAudio, and unbind strips callbacks from the view. index and
 * audioState are required: their setters mark bits 3 and 8 of a BitSet, and addTo checks those
 * bits.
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

public class GroupReceiveAudioModel_ extends EpoxyModel<GroupReceiveAudio> implements GeneratedModel<GroupReceiveAudio>, GroupReceiveAudioModelBuilder {
  private OnModelBoundListener<GroupReceiveAudioModel_, GroupReceiveAudio> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceiveAudioModel_, GroupReceiveAudio> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceiveAudioModel_, GroupReceiveAudio> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceiveAudioModel_, GroupReceiveAudio> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One slot per attribute, 13 in all, though only bit 3 (index) and bit 8 (audioState) are ever
   * set or read here. A set bit means that required value was assigned; reset clears every bit.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(13);
  private CharSequence name = null;

  private String avatar = null;

  private String hostApp = null;

  /**
   * Has no default and is required. Once assigned through index(String) it is never null, because
   * that setter rejects null.
   */
  private String index;
  private boolean needSendReceipt = false;

  private int shownDuration = 0;

  private long realDuration = 0L;

  private long elapseTime = 0L;

  /**
   * Required like index. audioState(State) refuses null and marks bit 8 when a value is stored.
   */
  private AudioPlayerView.State audioState;
  private Function1<? super Boolean, Unit> playAudioCallback = null;

  private View.OnClickListener avatarListener = null;

  private View.OnLongClickListener avatarLongListener = null;

  private View.OnLongClickListener longClickListener = null;

  /**
   * The required-value checks run after super.addTo and debug validation. An unset audioState or
   * index throws IllegalStateException here, so the gap shows when the model is added, not later
   * when a view is bound. audioState is checked first, so if both are missing the message names
   * setAudioState.
   */
  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);

    if (!assignedAttributes_epoxyGeneratedModel.get(8)) {
      throw new IllegalStateException("A value is required for setAudioState");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  /**
   * The view is created in buildView, so there is no layout id to give; asking for one always
   * throws.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Uses the parent's context. MATCH_PARENT width with WRAP_CONTENT height makes each row span the
   * list and grow to fit its content.
   */
  @Override
  public GroupReceiveAudio buildView(ViewGroup parent) {
    GroupReceiveAudio v = new GroupReceiveAudio(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Fails with the given message if the model's state differs from what it was when added to the
   * controller. This catches changes made between addTo and binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupReceiveAudio object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Pushes all thirteen values, including null listeners and the null callback, so a recycled view
   * keeps nothing from whatever row it showed before.
   */
  @Override
  public void bind(GroupReceiveAudio object) {
    super.bind(object);
    object.setName(name);
    object.setAvatar(avatar);
    object.setLongClickListener(longClickListener);
    object.setAudioState(audioState);
    object.setAvatarLongListener(avatarLongListener);
    object.setElapseTime(elapseTime);
    object.setPlayAudioCallback(playAudioCallback);
    object.setHostApp(hostApp);
    object.setShownDuration(shownDuration);
    object.setIndex(index);
    object.setNeedSendReceipt(needSendReceipt);
    object.setRealDuration(realDuration);
    object.setAvatarListener(avatarListener);
  }

  /**
   * Used when Epoxy rebinds a view that showed an earlier model. Values are compared field by
   * field, and a setter runs only on a change. Example: the previous model has elapseTime 1200 and
   * this one 1500, with everything else equal; only setElapseTime(1500) is called. Listeners and
   * playAudioCallback are compared only as null versus non-null, so they are re-set only when one
   * side is null and the other is not.
   */
  @Override
  public void bind(GroupReceiveAudio object, EpoxyModel previousModel) {
    // A previous model of another class has nothing comparable, so the full bind runs instead.
    if (!(previousModel instanceof GroupReceiveAudioModel_)) {
      bind(object);
      return;
    }
    GroupReceiveAudioModel_ that = (GroupReceiveAudioModel_) previousModel;
    // Called directly, not through bind(object), so the base class still gets its bind without
    // every field being re-pushed.
    super.bind(object);
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    if ((audioState != null ? !audioState.equals(that.audioState) : that.audioState != null)) {
      object.setAudioState(audioState);
    }
    if ((avatarLongListener == null) != (that.avatarLongListener == null)) {
      object.setAvatarLongListener(avatarLongListener);
    }
    if (elapseTime != that.elapseTime) {
      object.setElapseTime(elapseTime);
    }
    if ((playAudioCallback == null) != (that.playAudioCallback == null)) {
      object.setPlayAudioCallback(playAudioCallback);
    }
    if ((hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null)) {
      object.setHostApp(hostApp);
    }
    if (shownDuration != that.shownDuration) {
      object.setShownDuration(shownDuration);
    }
    if ((index != null ? !index.equals(that.index) : that.index != null)) {
      object.setIndex(index);
    }
    if (needSendReceipt != that.needSendReceipt) {
      object.setNeedSendReceipt(needSendReceipt);
    }
    if (realDuration != that.realDuration) {
      object.setRealDuration(realDuration);
    }
    if ((avatarListener == null) != (that.avatarListener == null)) {
      object.setAvatarListener(avatarListener);
    }
  }

  /**
   * Order matters: the bound listener runs first, then the check that the model was not changed
   * during bind, then setupAudio. This way setupAudio sees every value that bind placed on the
   * view.
   */
  @Override
  public void handlePostBind(final GroupReceiveAudio object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every bind, full or partial, so audio setup always works from the view's current
    // values.
    object.setupAudio();
  }

  /**
   * Replaces any earlier bound listener; passing null removes it. onMutation is called before the
   * field is written, as in every setter here.
   */
  @Override
  public GroupReceiveAudioModel_ onBind(
      OnModelBoundListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The unbound listener runs before the four callbacks are cleared, so it still sees the view
   * with its handlers attached. Afterwards the recycled view holds no reference to this model's
   * listeners. Data fields are left as they are, since the next bind overwrites them.
   */
  @Override
  public void unbind(GroupReceiveAudio object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setPlayAudioCallback(null);
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public GroupReceiveAudioModel_ onUnbind(
      OnModelUnboundListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The registered listener is told first, and the base class handling follows.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceiveAudio object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupReceiveAudioModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards the visible fraction and pixel size to the listener, if one is set, before the base
   * class sees them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupReceiveAudio object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupReceiveAudioModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveAudioModel_, GroupReceiveAudio> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Accepts null, which bind passes to the view as is. Unlike index and audioState, this field is
   * optional and marks no bit.
   */
  @Override
  public GroupReceiveAudioModel_ name(CharSequence name) {
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  @Override
  public GroupReceiveAudioModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  @Override
  public GroupReceiveAudioModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp;
  }

  /**
   * A null index throws IllegalArgumentException before any state changes. A valid one sets bit 3,
   * which addTo requires.
   */
  @Override
  public GroupReceiveAudioModel_ index(String index) {
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.index = index;
    return this;
  }

  public String index() {
    return index;
  }

  /**
   * Defaults to false. It is compared by value in equals and in the partial bind, so flipping it
   * alone causes a rebind of just this field.
   */
  @Override
  public GroupReceiveAudioModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt;
  }

  /**
   * An int, unlike realDuration and elapseTime, which are longs. hashCode therefore adds it
   * directly, without folding.
   */
  @Override
  public GroupReceiveAudioModel_ shownDuration(int shownDuration) {
    onMutation();
    this.shownDuration = shownDuration;
    return this;
  }

  public int shownDuration() {
    return shownDuration;
  }

  @Override
  public GroupReceiveAudioModel_ realDuration(long realDuration) {
    onMutation();
    this.realDuration = realDuration;
    return this;
  }

  public long realDuration() {
    return realDuration;
  }

  @Override
  public GroupReceiveAudioModel_ elapseTime(long elapseTime) {
    onMutation();
    this.elapseTime = elapseTime;
    return this;
  }

  public long elapseTime() {
    return elapseTime;
  }

  /**
   * Rejects null before touching state. A valid value sets bit 8, which addTo checks before
   * checking index.
   */
  @Override
  public GroupReceiveAudioModel_ audioState(AudioPlayerView.State audioState) {
    if (audioState == null) {
      throw new IllegalArgumentException("audioState cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(8);
    onMutation();
    this.audioState = audioState;
    return this;
  }

  public AudioPlayerView.State audioState() {
    return audioState;
  }

  @Override
  public GroupReceiveAudioModel_ playAudioCallback(Function1<? super Boolean, Unit> playAudioCallback) {
    onMutation();
    this.playAudioCallback = playAudioCallback;
    return this;
  }

  public Function1<? super Boolean, Unit> playAudioCallback() {
    return playAudioCallback;
  }

  /**
   * Wraps the model-aware listener in WrappedEpoxyModelClickListener so it fits the same
   * View.OnClickListener field as a plain listener. null clears the field instead of wrapping.
   */
  @Override
  public GroupReceiveAudioModel_ avatarListener(
      OnModelClickListener<GroupReceiveAudioModel_, GroupReceiveAudio> avatarListener) {
    onMutation();
    if (avatarListener == null) {
      this.avatarListener = null;
    } else {
      this.avatarListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  /**
   * Stores the plain listener as is, replacing any wrapped one set through the other overload.
   */
  @Override
  public GroupReceiveAudioModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener;
  }

  /**
   * Same wrapping as avatarListener, but for long presses. A null argument clears the field.
   */
  @Override
  public GroupReceiveAudioModel_ avatarLongListener(
      OnModelLongClickListener<GroupReceiveAudioModel_, GroupReceiveAudio> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
      this.avatarLongListener = null;
    } else {
      this.avatarLongListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ avatarLongListener(View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener;
  }

  /**
   * Long-press handler for the whole row, stored in the same way as the avatar long-press handler.
   */
  @Override
  public GroupReceiveAudioModel_ longClickListener(
      OnModelLongClickListener<GroupReceiveAudioModel_, GroupReceiveAudio> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  /**
   * Each id overload hands its keys to the base class and returns this typed as
   * GroupReceiveAudioModel_, so chaining keeps the builder methods.
   */
  @Override
  public GroupReceiveAudioModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because buildView creates the view and no layout resource is used.
   */
  @Override
  public GroupReceiveAudioModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * Returning this keeps the concrete type for chaining. getSpanSize below still decides the span
   * whenever it is asked directly.
   */
  @Override
  public GroupReceiveAudioModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceiveAudioModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Puts every field back to its declared default and clears the assigned bits. index and
   * audioState must therefore be set again before the next addTo. The base class is reset last.
   */
  @Override
  public GroupReceiveAudioModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name = null;
    avatar = null;
    hostApp = null;
    index = null;
    needSendReceipt = false;
    shownDuration = 0;
    realDuration = 0L;
    elapseTime = 0L;
    audioState = null;
    playAudioCallback = null;
    avatarListener = null;
    avatarLongListener = null;
    longClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Data fields are compared by value. The four model listeners, playAudioCallback and the three
   * view listeners count only as present or absent. Two models that differ only in which non-null
   * click handler they carry are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GroupReceiveAudioModel_)) return false;
    // The base class comparison runs before any field here is read, so a base difference returns
    // false early.
    if (!super.equals(o)) return false;
    GroupReceiveAudioModel_ that = (GroupReceiveAudioModel_) o;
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
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      return false;
    }
    if ((hostApp != null ? !hostApp.equals(that.hostApp) : that.hostApp != null)) {
      return false;
    }
    if ((index != null ? !index.equals(that.index) : that.index != null)) {
      return false;
    }
    if (needSendReceipt != that.needSendReceipt) {
      return false;
    }
    if (shownDuration != that.shownDuration) {
      return false;
    }
    if (realDuration != that.realDuration) {
      return false;
    }
    if (elapseTime != that.elapseTime) {
      return false;
    }
    if ((audioState != null ? !audioState.equals(that.audioState) : that.audioState != null)) {
      return false;
    }
    if ((playAudioCallback == null) != (that.playAudioCallback == null)) {
      return false;
    }
    if ((avatarListener == null) != (that.avatarListener == null)) {
      return false;
    }
    if ((avatarLongListener == null) != (that.avatarLongListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Matches equals: each listener adds 1 if set or 0 if not, and data fields add their own hash.
   * Each long is folded by XOR of its high and low halves. For example, realDuration 0x1_0000_0002
   * gives 1 ^ 2 = 3.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (hostApp != null ? hostApp.hashCode() : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (needSendReceipt ? 1 : 0);
    result = 31 * result + shownDuration;
    result = 31 * result + (int) (realDuration ^ (realDuration >>> 32));
    result = 31 * result + (int) (elapseTime ^ (elapseTime >>> 32));
    result = 31 * result + (audioState != null ? audioState.hashCode() : 0);
    result = 31 * result + (playAudioCallback != null ? 1 : 0);
    result = 31 * result + (avatarListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the data fields and the three view listeners, then the base class text. The four model
   * listeners and playAudioCallback are left out.
   */
  @Override
  public String toString() {
    return "GroupReceiveAudioModel_{" +
        "name_CharSequence=" + name +
        ", avatar_String=" + avatar +
        ", hostApp_String=" + hostApp +
        ", index_String=" + index +
        ", needSendReceipt_Boolean=" + needSendReceipt +
        ", shownDuration_Int=" + shownDuration +
        ", realDuration_Long=" + realDuration +
        ", elapseTime_Long=" + elapseTime +
        ", audioState_State=" + audioState +
        ", avatarListener_OnClickListener=" + avatarListener +
        ", avatarLongListener_OnLongClickListener=" + avatarLongListener +
        ", longClickListener_OnLongClickListener=" + longClickListener +
        "}" + super.toString();
  }

  /**
   * Returns the full span count, so in a grid this row always takes a whole line. For example,
   * with 3 spans it returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
