/*
 * Describes one received AI chat message as a list item model: it builds an AiChatReceiveText view
 * in code and pushes the message content, an int state, a last flag, a usage record and five click
 * listeners into it. Each setter calls onMutation before storing, so a change made after the model
 * was added can be caught. The full bind copies every value, while the diffing bind copies only
 * values that differ from the previous model. After either bind, handlePostBind runs the view's
 * setupView and setupCopyView with all values already set, and unbind strips the listeners and
 * clears the view for reuse.
 */
package com.renvitro.ime.res.chat.model.aichat;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.renvitro.ime.data.persistent.proto.AIChatUsage;

public class AiChatReceiveTextModel_ extends EpoxyModel<AiChatReceiveText> implements GeneratedModel<AiChatReceiveText>, AiChatReceiveTextModelBuilder {
  private OnModelBoundListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AiChatReceiveTextModel_, AiChatReceiveText> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Message body; null by default, and it is passed to the view as null when unset. Compared with
   * equals in equals and in the diffing bind.
   */
  private CharSequence content = null;

  /**
   * Passed unchanged to the view's setState; 0 is the default after construction and after reset.
   */
  private int state = 0;

  /**
   * Both a boolean field and part of equality, so flipping it makes the model differ and triggers
   * setLast in the diffing bind.
   */
  private boolean last = false;

  /**
   * Compared by its own equals; a null usage equals only another null usage.
   */
  private AIChatUsage usage = null;

  /**
   * Every listener field below is compared only by whether it is null, both in equals and in the
   * diffing bind, never by which object it holds.
   */
  private View.OnClickListener clickListener = null;

  private View.OnClickListener doubleClickListener = null;

  private View.OnLongClickListener longClickListener = null;

  private View.OnClickListener copyClickListener = null;

  private View.OnClickListener unlimitedUsageClick = null;

  /**
   * super.addTo registers the model with the controller, and addWithDebugValidation records the
   * state the later validate calls compare against; the order matters because the baseline must
   * describe the model as added.
   */
  @Override
  public void addTo(@NonNull EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The view is created from the parent's context with no layout resource, taking the full parent
   * width and only the height its content needs.
   */
  @Override
  public @NonNull AiChatReceiveText buildView(@NonNull ViewGroup parent) {
    AiChatReceiveText v = new AiChatReceiveText(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Runs before any bind and fails if a setter changed the model after it was added, since the
   * bound view would otherwise disagree with what the controller diffed.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, AiChatReceiveText object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Sets every property, including null listeners and default values, so a recycled view keeps
   * nothing from the item it showed before.
   */
  @Override
  public void bind(AiChatReceiveText object) {
    super.bind(object);
    object.setContent(content);
    object.setClickListener(clickListener);
    object.setLast(last);
    object.setLongClickListener(longClickListener);
    object.setState(state);
    object.setDoubleClickListener(doubleClickListener);
    object.setUnlimitedUsageClick(unlimitedUsageClick);
    object.setCopyClickListener(copyClickListener);
    object.setUsage(usage);
  }

  /**
   * Pushes only what changed since previousModel was bound to this view. Example: previous content
   * "Hi" with state 1 and new content "Hi" with state 2 calls only setState(2). A listener is
   * reassigned only when it goes from null to non-null or back; two different non-null listeners
   * count as equal here.
   */
  @Override
  public void bind(AiChatReceiveText object, EpoxyModel previousModel) {
    // Any other previous model type, including null, fails instanceof, so the full bind runs
    // instead.
    if (!(previousModel instanceof AiChatReceiveTextModel_)) {
      bind(object);
      return;
    }
    AiChatReceiveTextModel_ that = (AiChatReceiveTextModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: when both are null nothing is set, when exactly one is null the new
    // value is set.
    if ((content != null ? !content.equals(that.content) : that.content != null)) {
      object.setContent(content);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (last != that.last) {
      object.setLast(last);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    if (state != that.state) {
      object.setState(state);
    }
    if ((doubleClickListener == null) != (that.doubleClickListener == null)) {
      object.setDoubleClickListener(doubleClickListener);
    }
    if ((unlimitedUsageClick == null) != (that.unlimitedUsageClick == null)) {
      object.setUnlimitedUsageClick(unlimitedUsageClick);
    }
    if ((copyClickListener == null) != (that.copyClickListener == null)) {
      object.setCopyClickListener(copyClickListener);
    }
    if ((usage != null ? !usage.equals(that.usage) : that.usage != null)) {
      object.setUsage(usage);
    }
  }

  /**
   * The bound listener runs first, then validation catches any change made by bind or that
   * listener, and only then do the two setup calls run on a view whose properties are all
   * assigned.
   */
  @Override
  public void handlePostBind(@NonNull AiChatReceiveText object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.setupView();
    object.setupCopyView();
  }

  /**
   * onMutation runs before the store, so attaching a listener after the model was added is caught
   * by validation at bind time.
   */
  @Override
  public AiChatReceiveTextModel_ onBind(
      OnModelBoundListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The unbound listener runs while the view still holds this model's values; afterwards all five
   * listeners are set to null and clear() is called so the recycled view keeps no callbacks from
   * this item.
   */
  @Override
  public void unbind(AiChatReceiveText object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setDoubleClickListener(null);
    object.setLongClickListener(null);
    object.setCopyClickListener(null);
    object.setUnlimitedUsageClick(null);
    object.clear();
  }

  @Override
  public AiChatReceiveTextModel_ onUnbind(
      OnModelUnboundListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The model's own listener is told first, then the base class handles the event.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, @NonNull AiChatReceiveText object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public AiChatReceiveTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards visible percentages and pixel sizes unchanged to the optional listener before the
   * base class sees them.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, @NonNull AiChatReceiveText object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AiChatReceiveTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Content, state, last and usage setters all follow one pattern: onMutation, store, return this
   * for chained calls.
   */
  @Override
  public AiChatReceiveTextModel_ content(CharSequence content) {
    onMutation();
    this.content = content;
    return this;
  }

  /**
   * Plain getter; returns exactly what was last set, or null after reset.
   */
  public CharSequence content() {
    return content;
  }

  @Override
  public AiChatReceiveTextModel_ state(int state) {
    onMutation();
    this.state = state;
    return this;
  }

  public int state() {
    return state;
  }

  @Override
  public AiChatReceiveTextModel_ last(boolean last) {
    onMutation();
    this.last = last;
    return this;
  }

  public boolean last() {
    return last;
  }

  @Override
  public AiChatReceiveTextModel_ usage(AIChatUsage usage) {
    onMutation();
    this.usage = usage;
    return this;
  }

  public AIChatUsage usage() {
    return usage;
  }

  /**
   * A model-aware listener is wrapped in a View.OnClickListener adapter before storing; passing
   * null stores null, so the view ends up with no click listener.
   */
  @Override
  public AiChatReceiveTextModel_ clickListener(
      OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * A plain View listener is stored as given, replacing any wrapped listener set through the other
   * overload.
   */
  @Override
  public AiChatReceiveTextModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public AiChatReceiveTextModel_ doubleClickListener(
      OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    if (listener == null) {
      this.doubleClickListener = null;
    } else {
      this.doubleClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ doubleClickListener(View.OnClickListener doubleClickListener) {
    onMutation();
    this.doubleClickListener = doubleClickListener;
    return this;
  }

  public View.OnClickListener doubleClickListener() {
    return doubleClickListener;
  }

  /**
   * The long-click listener is wrapped in the same adapter type as the click listeners.
   */
  @Override
  public AiChatReceiveTextModel_ longClickListener(
      OnModelLongClickListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  /**
   * The copy listener follows the same null-or-wrap rule as the other click listeners.
   */
  @Override
  public AiChatReceiveTextModel_ copyClickListener(
      OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    if (listener == null) {
      this.copyClickListener = null;
    } else {
      this.copyClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ copyClickListener(View.OnClickListener copyClickListener) {
    onMutation();
    this.copyClickListener = copyClickListener;
    return this;
  }

  public View.OnClickListener copyClickListener() {
    return copyClickListener;
  }

  /**
   * Same null-or-wrap rule; the listener reaches the view through setUnlimitedUsageClick.
   */
  @Override
  public AiChatReceiveTextModel_ unlimitedUsageClick(
      OnModelClickListener<AiChatReceiveTextModel_, AiChatReceiveText> listener) {
    onMutation();
    if (listener == null) {
      this.unlimitedUsageClick = null;
    } else {
      this.unlimitedUsageClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ unlimitedUsageClick(View.OnClickListener unlimitedUsageClick) {
    onMutation();
    this.unlimitedUsageClick = unlimitedUsageClick;
    return this;
  }

  public View.OnClickListener unlimitedUsageClick() {
    return unlimitedUsageClick;
  }

  /**
   * Each id overload delegates to the base class and returns this model's own type, so id calls
   * can be chained with the setters.
   */
  @Override
  public AiChatReceiveTextModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because the view comes from buildView and no layout resource applies.
   */
  @Override
  public AiChatReceiveTextModel_ layout(@LayoutRes int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AiChatReceiveTextModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AiChatReceiveTextModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Same rule as layout: asking for a default layout throws.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns 0 instead of a layout id, since this model has none.
   */
  @Override
  @LayoutRes
  protected int getViewType() {
    return 0;
  }

  /**
   * Returns every field, the four lifecycle listeners included, to its declared default before the
   * base class resets its own state.
   */
  @Override
  public AiChatReceiveTextModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.content = null;
    this.state = 0;
    this.last = false;
    this.usage = null;
    this.clickListener = null;
    this.doubleClickListener = null;
    this.longClickListener = null;
    this.copyClickListener = null;
    this.unlimitedUsageClick = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count only by presence, so two models that differ only in which non-null click
   * listener they hold are equal and are not rebound.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AiChatReceiveTextModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    AiChatReceiveTextModel_ that = (AiChatReceiveTextModel_) o;
    // The lifecycle listeners take part in equality only by being set or not, like the click
    // listeners.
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
    if ((content != null ? !content.equals(that.content) : that.content != null)) {
      return false;
    }
    if (state != that.state) {
      return false;
    }
    if (last != that.last) {
      return false;
    }
    if ((usage != null ? !usage.equals(that.usage) : that.usage != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((doubleClickListener == null) != (that.doubleClickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    if ((copyClickListener == null) != (that.copyClickListener == null)) {
      return false;
    }
    return (unlimitedUsageClick == null) == (that.unlimitedUsageClick == null);
  }

  /**
   * Mirrors equals: each listener adds 1 or 0, and content and usage add their own hash codes.
   * Example: changing state from 2 to 3 shifts the value at that step by 1, and the seven later
   * steps multiply that shift by 31 to the seventh power.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + state;
    result = 31 * result + (last ? 1 : 0);
    result = 31 * result + (usage != null ? usage.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (doubleClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    result = 31 * result + (copyClickListener != null ? 1 : 0);
    result = 31 * result + (unlimitedUsageClick != null ? 1 : 0);
    return result;
  }

  /**
   * Listeners are printed through their own toString, so the output shows object identities rather
   * than behaviour.
   */
  @Override
  public String toString() {
    return "AiChatReceiveTextModel_{"
        + "content_CharSequence=" + content
        + ", state_Int=" + state
        + ", last_Boolean=" + last
        + ", usage_AIChatUsage=" + usage
        + ", clickListener_OnClickListener=" + clickListener
        + ", doubleClickListener_OnClickListener=" + doubleClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener
        + ", copyClickListener_OnClickListener=" + copyClickListener
        + ", unlimitedUsageClick_OnClickListener=" + unlimitedUsageClick
        + "}"
        + super.toString();
  }

  /**
   * Always claims the whole row in a grid, for example 4 spans when totalSpanCount is 4, whatever
   * the position or item count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }
}
