/*
 * Holds the data for one pending-member row and pushes it onto a PendingMemberItem view that is
 * built in code rather than inflated from a layout. Setters call onMutation and then store the
 * value, so Epoxy can flag a change made after the model was added to a controller. addTo refuses
 * a model whose name was never set. A full bind copies every value to the view, while the diff
 * bind copies only values that differ from the previous model. Listeners are compared by nullness
 * alone in the diff bind, equals and hashCode, so replacing one listener with another does not
 * count as a change. unbind detaches the three click listeners, and reset returns every field to
 * its default.
 */
package com.renvitro.ime.res.team.model;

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

import java.util.BitSet;

/**
 * Serves both as the EpoxyModel that renders the row and as the PendingMemberItemModelBuilder, so
 * each setter returns this concrete type for chaining.
 */
public class PendingMemberItemModel_ extends EpoxyModel<PendingMemberItem> implements GeneratedModel<PendingMemberItem>, PendingMemberItemModelBuilder {
  /**
   * Invoked from handlePostBind, after all values have been pushed to the view, with the bind
   * position.
   */
  private OnModelBoundListener<PendingMemberItemModel_, PendingMemberItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PendingMemberItemModel_, PendingMemberItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PendingMemberItemModel_, PendingMemberItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PendingMemberItemModel_, PendingMemberItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which attributes were explicitly assigned. Only bit 0 is used, marking that name was
   * set, and addTo checks that bit.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(9);

  /**
   * Has no default because it is required. It stays null until name(String) is called, which addTo
   * then enforces.
   */
  private String name_String;

  private String inviter_String = null;

  private String avatar_String = null;

  private String state_String = null;

  private boolean read_Boolean = false;

  private boolean actionVisible_Boolean = false;

  /**
   * Each click listener is stored as a plain View listener. A model-aware listener passed to a
   * setter is wrapped first, so bind needs to handle only one type.
   */
  private View.OnClickListener actionClickListener_OnClickListener = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  /**
   * Sets the required flag and then the value. A null argument fails at once, before the bit or
   * the field changes.
   */
  public PendingMemberItemModel_ name(String name) {
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    // Called before the field is assigned, so Epoxy's debug validation can detect a change made to
    // a model that a controller already holds.
    this.onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  /**
   * Accepts null, unlike name. A null inviter is passed straight to the view on bind.
   */
  public PendingMemberItemModel_ inviter(String inviter) {
    this.onMutation();
    this.inviter_String = inviter;
    return this;
  }

  public String inviter() {
    return inviter_String;
  }

  public PendingMemberItemModel_ avatar(String avatar) {
    this.onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  public PendingMemberItemModel_ state(String state) {
    this.onMutation();
    this.state_String = state;
    return this;
  }

  public String state() {
    return state_String;
  }

  /**
   * read and actionVisible are plain booleans that default to false. Both are compared by value in
   * the diff bind and in equals.
   */
  public PendingMemberItemModel_ read(boolean read) {
    this.onMutation();
    this.read_Boolean = read;
    return this;
  }

  public boolean read() {
    return read_Boolean;
  }

  public PendingMemberItemModel_ actionVisible(boolean actionVisible) {
    this.onMutation();
    this.actionVisible_Boolean = actionVisible;
    return this;
  }

  public boolean actionVisible() {
    return actionVisible_Boolean;
  }

  /**
   * A null argument clears the listener. Otherwise WrappedEpoxyModelClickListener adapts the
   * model-aware callback into a View.OnClickListener.
   */
  public PendingMemberItemModel_ actionClickListener(
      OnModelClickListener<PendingMemberItemModel_, PendingMemberItem> actionClickListener) {
    this.onMutation();
    if (actionClickListener == null) {
      this.actionClickListener_OnClickListener = null;
    } else {
      this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
    }
    return this;
  }

  /**
   * Stores the listener as given, replacing any wrapped listener set through the other overload.
   */
  public PendingMemberItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    this.onMutation();
    this.actionClickListener_OnClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener_OnClickListener;
  }

  public PendingMemberItemModel_ clickListener(
      OnModelClickListener<PendingMemberItemModel_, PendingMemberItem> clickListener) {
    this.onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public PendingMemberItemModel_ clickListener(View.OnClickListener clickListener) {
    this.onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * The same wrapper class serves here as a View.OnLongClickListener, so the long-click field can
   * hold it directly.
   */
  public PendingMemberItemModel_ longClickListener(
      OnModelLongClickListener<PendingMemberItemModel_, PendingMemberItem> longClickListener) {
    this.onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  public PendingMemberItemModel_ longClickListener(View.OnLongClickListener longClickListener) {
    this.onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  /**
   * Runs the base add, then Epoxy's debug validation, then the required-value check. For example,
   * a model given only an id and an inviter fails here with an IllegalStateException because bit 0
   * was never set.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  /**
   * Creates the view in code and makes it full width with wrap-content height. Because no layout
   * resource is involved, layout and getDefaultLayout both throw.
   */
  @Override
  public PendingMemberItem buildView(ViewGroup parent) {
    PendingMemberItem item = new PendingMemberItem(parent.getContext());
    item.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return item;
  }

  /**
   * Runs just before binding and fails if the model's state no longer matches the state it had
   * when added to the controller.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PendingMemberItem object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Pushes all nine values to the view, whatever the view showed before. It is used for a first
   * bind and as the fallback from the diff bind.
   */
  @Override
  public void bind(PendingMemberItem object) {
    super.bind(object);
    object.setName(name_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setInviter(inviter_String);
    object.setRead(read_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setActionClickListener(actionClickListener_OnClickListener);
    object.setState(state_String);
    object.setActionVisible(actionVisible_Boolean);
  }

  /**
   * Used when Epoxy re-binds a view that previously showed another model. Strings are compared
   * null-safely and booleans by value, and only differing values are set. For example, if the old
   * and new names are both "Ann", setName is skipped, but a change of read from false to true
   * calls setRead(true). Listeners are re-set only when their nullness differs: if old and new
   * both have a non-null click listener, setClickListener is not called.
   */
  @Override
  public void bind(PendingMemberItem object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof PendingMemberItemModel_)) {
      bind(object);
      return;
    }
    PendingMemberItemModel_ that = (PendingMemberItemModel_) previousModel;
    // The base bind is called directly here, because calling bind(object) would push every value
    // and defeat the per-field comparison.
    super.bind(object);
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      object.setName(name_String);
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((inviter_String != null ? !inviter_String.equals(that.inviter_String) : that.inviter_String != null)) {
      object.setInviter(inviter_String);
    }
    if (read_Boolean != that.read_Boolean) {
      object.setRead(read_Boolean);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
      object.setActionClickListener(actionClickListener_OnClickListener);
    }
    if ((state_String != null ? !state_String.equals(that.state_String) : that.state_String != null)) {
      object.setState(state_String);
    }
    if (actionVisible_Boolean != that.actionVisible_Boolean) {
      object.setActionVisible(actionVisible_Boolean);
    }
  }

  /**
   * Calls the bound listener before the final check, so a model change made inside that listener
   * is also caught by the validation.
   */
  @Override
  public void handlePostBind(final PendingMemberItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PendingMemberItemModel_ onBind(
      OnModelBoundListener<PendingMemberItemModel_, PendingMemberItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Notifies the unbound listener first, then detaches the three click listeners so the view no
   * longer holds this model's handlers once it is recycled.
   */
  @Override
  public void unbind(PendingMemberItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setActionClickListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  public PendingMemberItemModel_ onUnbind(
      OnModelUnboundListener<PendingMemberItemModel_, PendingMemberItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards to the listener registered through onVisibilityStateChanged, if any, before the base
   * handling runs.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, PendingMemberItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PendingMemberItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PendingMemberItemModel_, PendingMemberItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Passes the visible percentages and pixel sizes to the registered listener unchanged, then runs
   * the base handling.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PendingMemberItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public PendingMemberItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PendingMemberItemModel_, PendingMemberItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each id override delegates to EpoxyModel and narrows the return type so chaining keeps this
   * class's setters.
   */
  @Override
  public PendingMemberItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PendingMemberItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PendingMemberItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PendingMemberItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PendingMemberItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PendingMemberItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because the view comes from buildView and not from a layout resource.
   */
  @Override
  public PendingMemberItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PendingMemberItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PendingMemberItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PendingMemberItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PendingMemberItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns the full span count, so in a three-column grid the row takes all 3 columns.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Clears the assigned-attribute bits along with the values, so name must be set again before the
   * model can be added.
   */
  @Override
  public PendingMemberItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_String = null;
    inviter_String = null;
    avatar_String = null;
    state_String = null;
    read_Boolean = false;
    actionVisible_Boolean = false;
    actionClickListener_OnClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Epoxy relies on equals for diffing. Strings are compared by content and listeners only by
   * whether they are null, so two models that differ only in which listener they hold count as
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PendingMemberItemModel_)) return false;
    if (!super.equals(o)) return false;
    PendingMemberItemModel_ that = (PendingMemberItemModel_) o;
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
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      return false;
    }
    if ((inviter_String != null ? !inviter_String.equals(that.inviter_String) : that.inviter_String != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((state_String != null ? !state_String.equals(that.state_String) : that.state_String != null)) {
      return false;
    }
    if (read_Boolean != that.read_Boolean) {
      return false;
    }
    if (actionVisible_Boolean != that.actionVisible_Boolean) {
      return false;
    }
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals term by term. Each listener contributes 1 or 0 by nullness, and null strings
   * contribute 0, so models that are equal always hash the same.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (inviter_String != null ? inviter_String.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (state_String != null ? state_String.hashCode() : 0);
    result = 31 * result + (read_Boolean ? 1 : 0);
    result = 31 * result + (actionVisible_Boolean ? 1 : 0);
    result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the nine row attributes and appends the base model's text. The four lifecycle listeners
   * are left out.
   */
  @Override
  public String toString() {
    return "PendingMemberItemModel_{"
        + "name_String=" + name_String
        + ", inviter_String=" + inviter_String
        + ", avatar_String=" + avatar_String
        + ", state_String=" + state_String
        + ", read_Boolean=" + read_Boolean
        + ", actionVisible_Boolean=" + actionVisible_Boolean
        + ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + "}"
        + super.toString();
  }
}
