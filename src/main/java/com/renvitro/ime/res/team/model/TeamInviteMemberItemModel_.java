/*
 * Epoxy list model for one row of a team-invite contact list: it holds the row's name, phone,
 * avatar, invite state, check state and click listener, and pushes them onto a
 * TeamInviteMemberItem view that it builds in code with no layout resource. Each setter calls
 * onMutation before it changes a field and returns the model, so values can be chained before the
 * model is added to an EpoxyController. addTo then requires that inviteState and checkState were
 * set. The bind methods copy fields to the view, either all of them or only those that differ from
 * the model bound before. equals and hashCode cover the same fields bind uses, while listeners
 * count only by whether they are present.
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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class TeamInviteMemberItemModel_ extends EpoxyModel<TeamInviteMemberItem> implements GeneratedModel<TeamInviteMemberItem>, TeamInviteMemberItemModelBuilder {
  /**
   * Optional callbacks, called from handlePostBind, unbind and the two visibility hooks; each is
   * set through its matching on... method and cleared by reset.
   */
  private OnModelBoundListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which required values have been given: inviteState sets bit 3 and checkState sets bit
   * 4, and addTo throws if either is clear; reset clears every bit.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  /**
   * Nullable row values; bind passes null straight to the view's setters when nothing was given.
   */
  private CharSequence name_CharSequence = null;

  private CharSequence phone_CharSequence = null;

  private String avatar_String = null;

  /**
   * Required values with no default; their setters reject null, so once addTo succeeds both are
   * non-null until reset.
   */
  private TeamInviteMemberItem.ContactState inviteState_ContactState;

  private TeamInviteMemberItem.CheckState checkState_CheckState;

  /**
   * Holds either a plain listener or one wrapped around an OnModelClickListener; unbind removes it
   * from the view so a recycled view keeps no listener from this model.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The required-value checks run after the model is handed to the controller; a model given
    // name and checkState but no inviteState reaches the first check and throws "A value is
    // required for setInviteState".
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setInviteState");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setCheckState");
    }
  }

  @Override
  public TeamInviteMemberItem buildView(ViewGroup parent) {
    TeamInviteMemberItem v = new TeamInviteMemberItem(parent.getContext());
    // Full width with height from content; MarginLayoutParams lets margins be applied to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TeamInviteMemberItem object, int position) {
    // Catches setter calls made on the model after it was added to the controller but before its
    // view is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(TeamInviteMemberItem object) {
    // Full bind: all six setters are called even with null values, so a recycled view keeps
    // nothing from the row it showed before.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setInviteState(inviteState_ContactState);
    object.setPhone(phone_CharSequence);
    object.setCheckState(checkState_CheckState);
  }

  @Override
  public void bind(TeamInviteMemberItem object, EpoxyModel previousModel) {
    // A previous model of another type, or a null one (instanceof is false for null), falls back
    // to the full bind.
    if (!(previousModel instanceof TeamInviteMemberItemModel_)) {
      bind(object);
      return;
    }
    TeamInviteMemberItemModel_ that = (TeamInviteMemberItemModel_) previousModel;
    super.bind(object);
    // Each value is applied again only when it differs by equals, with two nulls counting as
    // equal; name "Ann" both times skips setName, while "Ann" after null calls it.
    if (name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null) {
      object.setName(name_CharSequence);
    }
    // The listener is compared by presence only, as in equals, so swapping one non-null listener
    // for another does not call setClickListener here.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
    if (inviteState_ContactState != null ? !inviteState_ContactState.equals(that.inviteState_ContactState) : that.inviteState_ContactState != null) {
      object.setInviteState(inviteState_ContactState);
    }
    if (phone_CharSequence != null ? !phone_CharSequence.equals(that.phone_CharSequence) : that.phone_CharSequence != null) {
      object.setPhone(phone_CharSequence);
    }
    if (checkState_CheckState != null ? !checkState_CheckState.equals(that.checkState_CheckState) : that.checkState_CheckState != null) {
      object.setCheckState(checkState_CheckState);
    }
  }

  @Override
  public void handlePostBind(TeamInviteMemberItem object, int position) {
    // The bound listener runs first, so any change it makes to the model is seen by the validation
    // that follows.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public TeamInviteMemberItemModel_ onBind(
      OnModelBoundListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener) {
    // Listener fields count in equals and hashCode only by presence, so going from null to
    // non-null changes the model for diffing, while replacing one non-null listener with another
    // does not.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TeamInviteMemberItem object) {
    // Order is base unbind, then the unbound listener, then the view's click listener is dropped.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  @Override
  public TeamInviteMemberItemModel_ onUnbind(
      OnModelUnboundListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TeamInviteMemberItem object) {
    // The listener hears the new state before the base class handles it; onVisibilityChanged keeps
    // the same order.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TeamInviteMemberItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TeamInviteMemberItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TeamInviteMemberItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public TeamInviteMemberItemModel_ phone(CharSequence phone) {
    onMutation();
    this.phone_CharSequence = phone;
    return this;
  }

  public CharSequence phone() {
    return phone_CharSequence;
  }

  @Override
  public TeamInviteMemberItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public TeamInviteMemberItemModel_ inviteState(TeamInviteMemberItem.ContactState inviteState) {
    // Null is rejected before the bit is set or onMutation runs, so a failed call leaves the model
    // unchanged.
    if (inviteState == null) {
      throw new IllegalArgumentException("inviteState cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.inviteState_ContactState = inviteState;
    return this;
  }

  public TeamInviteMemberItem.ContactState inviteState() {
    return inviteState_ContactState;
  }

  @Override
  public TeamInviteMemberItemModel_ checkState(TeamInviteMemberItem.CheckState checkState) {
    // Same rule as inviteState, using bit 4.
    if (checkState == null) {
      throw new IllegalArgumentException("checkState cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.checkState_CheckState = checkState;
    return this;
  }

  public TeamInviteMemberItem.CheckState checkState() {
    return checkState_CheckState;
  }

  @Override
  public TeamInviteMemberItemModel_ clickListener(
      OnModelClickListener<TeamInviteMemberItemModel_, TeamInviteMemberItem> listener) {
    onMutation();
    // A null model listener clears the field instead of being wrapped; a non-null one is wrapped
    // so the view receives a plain View.OnClickListener.
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ clickListener(View.OnClickListener clickListener) {
    // Stores the listener as given, replacing any wrapped one set through the other overload.
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public TeamInviteMemberItemModel_ id(long id) {
    // The id overloads only forward to EpoxyModel and narrow the return type, so chaining keeps
    // this model's setters available.
    super.id(id);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot apply; this method and
    // getDefaultLayout both throw UnsupportedOperationException.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TeamInviteMemberItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TeamInviteMemberItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TeamInviteMemberItemModel_ reset() {
    // Returns the model to its just-created state: listeners, values and required-value bits are
    // cleared, so addTo fails again until inviteState and checkState are set anew.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    phone_CharSequence = null;
    avatar_String = null;
    inviteState_ContactState = null;
    checkState_CheckState = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TeamInviteMemberItemModel_)) {
      return false;
    }
    // Base model state is compared first; then the five listeners by presence and the five values
    // by equals, with two nulls counting as equal.
    if (!super.equals(o)) {
      return false;
    }
    TeamInviteMemberItemModel_ that = (TeamInviteMemberItemModel_) o;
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
    if (name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null) {
      return false;
    }
    if (phone_CharSequence != null ? !phone_CharSequence.equals(that.phone_CharSequence) : that.phone_CharSequence != null) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if (inviteState_ContactState != null ? !inviteState_ContactState.equals(that.inviteState_ContactState) : that.inviteState_ContactState != null) {
      return false;
    }
    if (checkState_CheckState != null ? !checkState_CheckState.equals(that.checkState_CheckState) : that.checkState_CheckState != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 and each value adds its hashCode or 0, folded with
    // 31; with base hash h and only the bound listener set, this step gives 31*h + 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (phone_CharSequence != null ? phone_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (inviteState_ContactState != null ? inviteState_ContactState.hashCode() : 0);
    result = 31 * result + (checkState_CheckState != null ? checkState_CheckState.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only clickListener of the listener fields appears in the text; base model state is appended
    // after the closing brace.
    return "TeamInviteMemberItemModel_{" +
        "name_CharSequence=" + name_CharSequence +
        ", phone_CharSequence=" + phone_CharSequence +
        ", avatar_String=" + avatar_String +
        ", inviteState_ContactState=" + inviteState_ContactState +
        ", checkState_CheckState=" + checkState_CheckState +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row spans every column: in a 3-span grid this returns 3, so the item fills a whole line.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
