/*
 * Describes one checkable group-member row for an Epoxy list. Chained setters store the row's
 * values on the model, buildView creates a CheckGroupMemberItem that fills the row's width, and
 * bind copies the stored values onto that view. When a view is rebound from an earlier model of
 * this class, only the values that differ are pushed again. After binding, the view is asked to
 * set its bottom info and to clear its click listener if disabled. Every setter calls onMutation
 * before writing, and both bind hooks check that nothing changed since the model was added, so all
 * values must be set before addTo.
 */
package com.renvitro.ime.res.contact.model;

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

public class CheckGroupMemberItemModel_ extends EpoxyModel<CheckGroupMemberItem>
    implements GeneratedModel<CheckGroupMemberItem>, CheckGroupMemberItemModelBuilder {
  /**
   * Optional lifecycle callbacks. Each runs only when non-null, and equals and hashCode look only
   * at whether it is set, not at which instance it is.
   */
  private OnModelBoundListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> onModelBoundListener;
  private OnModelUnboundListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> onModelVisibilityChangedListener;

  /**
   * Row values with their defaults. reset restores exactly these defaults, so a new field needs
   * matching lines there and in bind, the diffing bind, equals, hashCode and toString.
   */
  private int memberType = 0;

  private CharSequence name = null;

  private String avatar = null;

  private boolean checkEnable = false;

  private boolean checked = false;

  private CharSequence phone = null;

  private CharSequence departmentName = null;

  /**
   * Holds either a plain listener or a model-aware listener wrapped by the
   * clickListener(OnModelClickListener) overload, so both overloads share this one field.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base class registers the model first. addWithDebugValidation then lets the later
    // validate calls in the bind hooks notice changes made after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public CheckGroupMemberItem buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, with width MATCH_PARENT and height
    // WRAP_CONTENT. No layout resource is involved, which is why layout and getDefaultLayout
    // throw.
    CheckGroupMemberItem v = new CheckGroupMemberItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CheckGroupMemberItem object,
      final int position) {
    // Runs before either bind and compares against the state captured at addTo. A setter called in
    // between makes this check fail with the given message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CheckGroupMemberItem object) {
    // Sets all eight values unconditionally. It is used for fresh views and whenever the previous
    // model is of another class.
    super.bind(object);
    object.setName(name);
    object.setMemberType(memberType);
    object.setCheckEnable(checkEnable);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setDepartmentName(departmentName);
    object.setChecked(checked);
    object.setPhone(phone);
  }

  @Override
  public void bind(CheckGroupMemberItem object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so the full bind runs
    // instead.
    if (!(previousModel instanceof CheckGroupMemberItemModel_)) {
      bind(object);
      return;
    }
    CheckGroupMemberItemModel_ that = (CheckGroupMemberItemModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: two nulls count as equal, while null against any value, or two unequal
    // values, counts as a change and sets the new one.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    if (memberType != that.memberType) {
      object.setMemberType(memberType);
    }
    if (checkEnable != that.checkEnable) {
      object.setCheckEnable(checkEnable);
    }
    // The listener is compared only by presence. Replacing one non-null listener with another
    // non-null one keeps the listener already on the view.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    if ((departmentName != null ? !departmentName.equals(that.departmentName) : that.departmentName != null)) {
      object.setDepartmentName(departmentName);
    }
    if (checked != that.checked) {
      object.setChecked(checked);
    }
    if ((phone != null ? !phone.equals(that.phone) : that.phone != null)) {
      object.setPhone(phone);
    }
  }

  @Override
  public void handlePostBind(final CheckGroupMemberItem object, int position) {
    // The bound callback runs before the second validation, so changes to this model made inside
    // the callback are also caught by that check.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // These two calls run last, after every setter in bind, so they act on the values just bound.
    object.setBottomInfo();
    object.clearClickListenerIfDisable();
  }

  public CheckGroupMemberItemModel_ onBind(
      OnModelBoundListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(CheckGroupMemberItem object) {
    // The unbound callback still sees the view with its listener. Clearing the listener afterwards
    // stops a recycled view from calling into this model's listener.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  public CheckGroupMemberItemModel_ onUnbind(
      OnModelUnboundListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CheckGroupMemberItem object) {
    // The model's own listener runs before the base class handling. onVisibilityChanged below
    // keeps the same order.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CheckGroupMemberItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CheckGroupMemberItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public CheckGroupMemberItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  /**
   * Each setter returns this so calls can be chained. The matching no-argument method returns the
   * stored value as is.
   */
  public CheckGroupMemberItemModel_ memberType(int memberType) {
    onMutation();
    this.memberType = memberType;
    return this;
  }

  public int memberType() {
    return memberType;
  }

  public CheckGroupMemberItemModel_ name(CharSequence name) {
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  public CheckGroupMemberItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  public CheckGroupMemberItemModel_ checkEnable(boolean checkEnable) {
    onMutation();
    this.checkEnable = checkEnable;
    return this;
  }

  public boolean checkEnable() {
    return checkEnable;
  }

  public CheckGroupMemberItemModel_ checked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public boolean checked() {
    return checked;
  }

  public CheckGroupMemberItemModel_ phone(CharSequence phone) {
    onMutation();
    this.phone = phone;
    return this;
  }

  public CharSequence phone() {
    return phone;
  }

  public CheckGroupMemberItemModel_ departmentName(CharSequence departmentName) {
    onMutation();
    this.departmentName = departmentName;
    return this;
  }

  public CharSequence departmentName() {
    return departmentName;
  }

  public CheckGroupMemberItemModel_ clickListener(
      OnModelClickListener<CheckGroupMemberItemModel_, CheckGroupMemberItem> clickListener) {
    onMutation();
    // Null clears the listener. Anything else is wrapped into a View.OnClickListener so the view
    // only ever receives the plain listener type.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public CheckGroupMemberItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CheckGroupMemberItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckGroupMemberItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CheckGroupMemberItemModel_ reset() {
    // Clears every listener and row value back to its declared default before the base reset,
    // leaving the model as if newly created.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    memberType = 0;
    name = null;
    avatar = null;
    checkEnable = false;
    checked = false;
    phone = null;
    departmentName = null;
    clickListener = null;
    super.reset();
    return this;
  }

  /**
   * Compares base-class state first, then listener presence, then each row value with the same
   * null-safe test used in bind.
   */
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CheckGroupMemberItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CheckGroupMemberItemModel_ that = (CheckGroupMemberItemModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (memberType != that.memberType) {
      return false;
    }
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      return false;
    }
    if (checkEnable != that.checkEnable) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    if ((phone != null ? !phone.equals(that.phone) : that.phone != null)) {
      return false;
    }
    if ((departmentName != null ? !departmentName.equals(that.departmentName) : that.departmentName != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field. With every field at its default each
    // step adds 0, so the result is the base hash times 31^12, wrapping on int overflow.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + memberType;
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (checkEnable ? 1 : 0);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (phone != null ? phone.hashCode() : 0);
    result = 31 * result + (departmentName != null ? departmentName.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the row values but not the lifecycle listeners, then appends the base class's own
    // text.
    return "CheckGroupMemberItemModel_{"
        + "memberType_Int=" + memberType
        + ", name_CharSequence=" + name
        + ", avatar_String=" + avatar
        + ", checkEnable_Boolean=" + checkEnable
        + ", checked_Boolean=" + checked
        + ", phone_CharSequence=" + phone
        + ", departmentName_CharSequence=" + departmentName
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row take a whole grid line. For example, with 3 spans it
    // takes all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // All models of this class report view type 0.
    return 0;
  }
}
