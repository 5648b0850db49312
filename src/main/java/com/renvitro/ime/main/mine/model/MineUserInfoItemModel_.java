/*
 * An Epoxy model that carries a user's login flag, name, phone, team name, avatar string and click
 * listener, and pushes them onto a MineUserInfoItem view that it builds in code. Chained setters
 * store the values, and each calls onMutation before writing, so a change made after the model is
 * added to a controller is caught by validation. Binding copies every value to the view, or only
 * the changed ones when a previous model of this class is given. equals and hashCode compare
 * string content, but only the null-ness of listeners, and Epoxy's diffing relies on them.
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

public class MineUserInfoItemModel_ extends EpoxyModel<MineUserInfoItem>
    implements GeneratedModel<MineUserInfoItem>, MineUserInfoItemModelBuilder {
  /**
   * Only whether each of these listeners is null affects equals and hashCode; their identity never
   * does.
   */
  private OnModelBoundListener<MineUserInfoItemModel_, MineUserInfoItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<MineUserInfoItemModel_, MineUserInfoItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<MineUserInfoItemModel_, MineUserInfoItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<MineUserInfoItemModel_, MineUserInfoItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * These starting values match what reset restores, so a reset model equals a freshly built one.
   */
  private boolean isLogin_Boolean = false;
  private String name_String = null;
  private String phone_String = null;
  private String teamName_String = null;
  private String avatar_String = null;
  /**
   * Holds either a listener passed in directly or a wrapped OnModelClickListener; null means no
   * click handling is set on the view.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the checks in handlePreBind and
    // handlePostBind can later detect mutation.
    addWithDebugValidation(controller);
  }

  @Override
  public MineUserInfoItem buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, which is why layout and getDefaultLayout
    // throw.
    MineUserInfoItem v = new MineUserInfoItem(parent.getContext());
    // Fills the parent's width and wraps its content height; MarginLayoutParams lets the parent
    // apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MineUserInfoItem object,
      final int position) {
    // Fails if any setter ran between addTo and this bind, using the state that
    // addWithDebugValidation recorded.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    // Don't call the super method because during bind no methods should be called on the models or views.
  }

  @Override
  public void bind(MineUserInfoItem object) {
    super.bind(object);
    // A full bind pushes all six values, including nulls and false, so the view never keeps state
    // from a model it was bound to earlier.
    object.setIsLogin(isLogin_Boolean);
    object.setName(name_String);
    object.setTeamName(teamName_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setPhone(phone_String);
  }

  @Override
  public void bind(MineUserInfoItem object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to compare against, so every value
    // is pushed.
    if (!(previousModel instanceof MineUserInfoItemModel_)) {
      bind(object);
      return;
    }
    MineUserInfoItemModel_ that = (MineUserInfoItemModel_) previousModel;
    super.bind(object);
    if (isLogin_Boolean != that.isLogin_Boolean) {
      object.setIsLogin(isLogin_Boolean);
    }
    // A setter runs when exactly one side is null, or when both are non-null and unequal. Example:
    // previous name null and new "x" gives setName("x"); both "x" skips the call; both null also
    // skips it.
    if ((name_String == null) != (that.name_String == null)) {
      object.setName(name_String);
    } else if (name_String != null) {
      if (!name_String.equals(that.name_String)) {
        object.setName(name_String);
      }
    }
    if ((teamName_String == null) != (that.teamName_String == null)) {
      object.setTeamName(teamName_String);
    } else if (teamName_String != null) {
      if (!teamName_String.equals(that.teamName_String)) {
        object.setTeamName(teamName_String);
      }
    }
    // The listener is compared only by null-ness, the same rule equals uses, so setClickListener
    // runs here only when a listener appears or disappears.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String == null) != (that.avatar_String == null)) {
      object.setAvatar(avatar_String);
    } else if (avatar_String != null) {
      if (!avatar_String.equals(that.avatar_String)) {
        object.setAvatar(avatar_String);
      }
    }
    if ((phone_String == null) != (that.phone_String == null)) {
      object.setPhone(phone_String);
    } else if (phone_String != null) {
      if (!phone_String.equals(that.phone_String)) {
        object.setPhone(phone_String);
      }
    }
  }

  @Override
  public void handlePostBind(MineUserInfoItem object, int position) {
    // The bound listener runs after the view holds all values; the check that follows fails if
    // that listener or the bind changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MineUserInfoItemModel_ onBind(
      OnModelBoundListener<MineUserInfoItemModel_, MineUserInfoItem> listener) {
    // onMutation must come before the write so that a model already added to a controller rejects
    // the change.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MineUserInfoItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener means a view that is recycled for another item holds no click handler
    // from this model.
    object.setClickListener(null);
  }

  @Override
  public MineUserInfoItemModel_ onUnbind(
      OnModelUnboundListener<MineUserInfoItemModel_, MineUserInfoItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MineUserInfoItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user's listener runs before the base class handles the new visibility state.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MineUserInfoItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MineUserInfoItemModel_, MineUserInfoItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MineUserInfoItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Forwards the visible percentages and pixel sizes unchanged to the listener, then to the
      // base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MineUserInfoItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MineUserInfoItemModel_, MineUserInfoItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MineUserInfoItemModel_ isLogin(boolean isLogin) {
    onMutation();
    isLogin_Boolean = isLogin;
    return this;
  }

  public boolean isLogin() {
    return isLogin_Boolean;
  }

  @Override
  public MineUserInfoItemModel_ name(String name) {
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  @Override
  public MineUserInfoItemModel_ phone(String phone) {
    onMutation();
    this.phone_String = phone;
    return this;
  }

  public String phone() {
    return phone_String;
  }

  @Override
  public MineUserInfoItemModel_ teamName(String teamName) {
    onMutation();
    this.teamName_String = teamName;
    return this;
  }

  public String teamName() {
    return teamName_String;
  }

  @Override
  public MineUserInfoItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public MineUserInfoItemModel_ clickListener(
      OnModelClickListener<MineUserInfoItemModel_, MineUserInfoItem> listener) {
    onMutation();
    // A null listener clears the field; a non-null one is wrapped so it can be set on the view as
    // a plain View.OnClickListener.
    if (listener == null) {
      clickListener_OnClickListener = null;
    } else {
      clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public MineUserInfoItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public MineUserInfoItemModel_ id(long id) {
    // The id overloads only delegate to EpoxyModel and narrow the return type so chaining keeps
    // this class.
    super.id(id);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ layout(int layoutRes) {
    // Layout resources cannot apply because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MineUserInfoItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MineUserInfoItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MineUserInfoItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MineUserInfoItemModel_ reset() {
    // Clears all listeners and values back to their field defaults before the base class resets
    // its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    isLogin_Boolean = false;
    name_String = null;
    phone_String = null;
    teamName_String = null;
    avatar_String = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MineUserInfoItemModel_)) return false;
    // The base comparison covers state held by EpoxyModel; the checks below cover this model's
    // fields.
    if (!super.equals(o)) return false;
    MineUserInfoItemModel_ that = (MineUserInfoItemModel_) o;
    // Listeners count as equal whenever both are set or both are null, so replacing one listener
    // with another does not make the models differ.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (isLogin_Boolean != that.isLogin_Boolean) return false;
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) return false;
    if (phone_String != null ? !phone_String.equals(that.phone_String) : that.phone_String != null) return false;
    if (teamName_String != null ? !teamName_String.equals(that.teamName_String) : that.teamName_String != null) return false;
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) return false;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 or 0 and each string adds its hashCode, folded in with
    // the factor 31. Example: with every field null or false, each step only multiplies the
    // running result by 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isLogin_Boolean ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (phone_String != null ? phone_String.hashCode() : 0);
    result = 31 * result + (teamName_String != null ? teamName_String.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners print through their own toString; the base model's description follows the closing
    // brace.
    return "MineUserInfoItemModel_{"
        + "isLogin_Boolean=" + isLogin_Boolean
        + ", name_String=" + name_String
        + ", phone_String=" + phone_String
        + ", teamName_String=" + teamName_String
        + ", avatar_String=" + avatar_String
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the item take a whole row in a grid layout.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance of this model reports the same view type.
    return 0;
  }
}
