/*
 * Holds the data for one invite-record row (name, phone, time, avatar and click listener) and
 * pushes it into an InviteRecordItem view that is built in code rather than inflated. Each setter
 * calls onMutation before storing its value, so Epoxy can detect a model changed after it was
 * added. addTo enforces that time was set, and the bind methods copy values into the view, either
 * all of them or only those differing from the previous model. equals and hashCode compare strings
 * by value but listeners only by whether they are present, and that same rule decides when the
 * partial bind re-sends the click listener.
 */
package com.renvitro.ime.main.mine.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class InviteRecordItemModel_ extends EpoxyModel<InviteRecordItem> implements GeneratedModel<InviteRecordItem>, InviteRecordItemModelBuilder {
  private OnModelBoundListener<InviteRecordItemModel_, InviteRecordItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<InviteRecordItemModel_, InviteRecordItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<InviteRecordItemModel_, InviteRecordItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<InviteRecordItemModel_, InviteRecordItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Tracks which required attributes have been assigned; only index 2, for time, is set or read in
   * this class, and reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(5);

  private String name_String = null;
  private String phone_String = null;
  /**
   * Has no explicit initializer and stays null until time(String) is called, which addTo requires
   * before the model can be added.
   */
  private String time_String;
  private String avatar_String = null;
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The time check runs after the model has been handed to the controller, so a missing time
    // surfaces as an exception from addTo. Bit 2 is set only by a successful time(String) call,
    // which has already rejected null.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setTime");
    }
  }

  @Override
  public InviteRecordItem buildView(ViewGroup parent) {
    InviteRecordItem view_ = new InviteRecordItem(parent.getContext());
    // Width fills the parent and height wraps the content, so each row spans the list horizontally
    // and sizes itself to its content.
    view_.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view_;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InviteRecordItem view,
      final int position) {
    // Compares the model's current state with its state when added; any setter called in between
    // has gone through onMutation and makes this throw with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(InviteRecordItem object) {
    super.bind(object);
    object.setName(name_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setPhone(phone_String);
    object.setTime(time_String);
  }

  /**
   * Partial bind used when a previous model occupied the same view. If the previous model was
   * named "A" and had phone "1", and this one is named "A" with phone "2", only setPhone runs.
   */
  @Override
  public void bind(InviteRecordItem object, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare, so every value is pushed as in a
    // full bind.
    if (!(previousModel instanceof InviteRecordItemModel_)) {
      bind(object);
      return;
    }
    InviteRecordItemModel_ that = (InviteRecordItemModel_) previousModel;
    super.bind(object);
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      object.setName(name_String);
    }
    // Only a change between having and not having a listener triggers a rebind, matching equals;
    // replacing one non-null listener with another leaves the view's existing listener in place.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
    if (phone_String != null ? !phone_String.equals(that.phone_String) : that.phone_String != null) {
      object.setPhone(phone_String);
    }
    if (time_String != null ? !time_String.equals(that.time_String) : that.time_String != null) {
      object.setTime(time_String);
    }
  }

  /**
   * The bound listener runs before the check, so any change it makes to this model is reported as
   * a change during bind.
   */
  @Override
  public void handlePostBind(InviteRecordItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InviteRecordItemModel_ onBind(OnModelBoundListener<InviteRecordItemModel_, InviteRecordItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(InviteRecordItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's click listener so a recycled view keeps no listener from this model.
    object.setClickListener(null);
  }

  @Override
  public InviteRecordItemModel_ onUnbind(OnModelUnboundListener<InviteRecordItemModel_, InviteRecordItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The registered listener is told first, then the base class handles the state change.
   */
  @Override
  public void onVisibilityStateChanged(int state, InviteRecordItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, state);
    }
    super.onVisibilityStateChanged(state, object);
  }

  @Override
  public InviteRecordItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<InviteRecordItemModel_, InviteRecordItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, InviteRecordItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InviteRecordItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<InviteRecordItemModel_, InviteRecordItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public InviteRecordItemModel_ name(String name) {
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  @Override
  public InviteRecordItemModel_ phone(String phone) {
    onMutation();
    this.phone_String = phone;
    return this;
  }

  public String phone() {
    return phone_String;
  }

  @Override
  public InviteRecordItemModel_ time(String time) {
    // Throws before the assigned bit is set or any field changes, so a rejected call leaves the
    // model as it was.
    if (time == null) {
      throw new IllegalArgumentException("time cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.time_String = time;
    return this;
  }

  public String time() {
    return time_String;
  }

  @Override
  public InviteRecordItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  /**
   * Wraps the Epoxy listener in a View.OnClickListener that can pass the model and view back to
   * the caller; a null argument clears the field instead of wrapping null.
   */
  @Override
  public InviteRecordItemModel_ clickListener(
      OnModelClickListener<InviteRecordItemModel_, InviteRecordItem> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    }
    else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public InviteRecordItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * Each id overload passes its arguments to the base class and returns this so chaining keeps the
   * concrete type.
   */
  @Override
  public InviteRecordItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InviteRecordItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InviteRecordItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InviteRecordItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InviteRecordItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InviteRecordItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  /**
   * The view comes from buildView, so a layout resource has no use and is refused outright.
   */
  @Override
  public InviteRecordItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public InviteRecordItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public InviteRecordItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InviteRecordItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InviteRecordItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason as layout(int); the row view is always created in buildView.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public InviteRecordItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_String = null;
    phone_String = null;
    time_String = null;
    avatar_String = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listeners count as equal when both are present or both absent, so two models with different
   * non-null click listeners still compare equal if their strings match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof InviteRecordItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InviteRecordItemModel_ that = (InviteRecordItemModel_) o;
    // Each lifecycle listener check follows the same presence-only rule as the click listener.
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
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      return false;
    }
    if (phone_String != null ? !phone_String.equals(that.phone_String) : that.phone_String != null) {
      return false;
    }
    if (time_String != null ? !time_String.equals(that.time_String) : that.time_String != null) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals so equal models hash equally; each listener adds 1 or 0 rather than its own
   * hash. With only time set, the four listener steps each multiply by 31 and add 0 before the
   * string hashes are folded in.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (phone_String != null ? phone_String.hashCode() : 0);
    result = 31 * result + (time_String != null ? time_String.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the five row fields but not the four lifecycle listeners.
    return "InviteRecordItemModel_{" +
        "name_String=" + name_String +
        ", phone_String=" + phone_String +
        ", time_String=" + time_String +
        ", avatar_String=" + avatar_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  /**
   * Always claims every span, so in a three-span grid the row takes all three and sits alone on
   * its line.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
