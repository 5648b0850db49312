/*
 * Describes one checkable contact row for an Epoxy list and copies its values onto a
 * CheckContactItem view that it builds in code. A caller chains the setters, which return this,
 * and then adds the model to a controller. Epoxy then runs handlePreBind, then one of the bind
 * overloads, then handlePostBind, and later unbind when the view is released. The field values
 * must stay fixed once the model is added, and every setter calls onMutation to support that
 * check. equals and hashCode drive the list diffing, and they count listeners only by whether one
 * is set.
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

/**
 * Also implements the builder interface, so the chained setters can be used through either type.
 */
public class CheckContactItemModel_ extends EpoxyModel<CheckContactItem> implements GeneratedModel<CheckContactItem>, CheckContactItemModelBuilder {
  /**
   * The four callback listeners below are optional and may be null; they are compared and hashed
   * only by presence.
   */
  private OnModelBoundListener<CheckContactItemModel_, CheckContactItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<CheckContactItemModel_, CheckContactItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<CheckContactItemModel_, CheckContactItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<CheckContactItemModel_, CheckContactItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * These field defaults (0, null and false) must match the values restored by reset.
   */
  private int memberType = 0;

  private CharSequence name = null;

  private String avatar = null;

  private boolean checkEnable = false;

  private boolean checked = false;

  private CharSequence phone = null;

  private CharSequence departmentName = null;

  /**
   * Holds either a plain listener or a model-level listener wrapped by the other clickListener
   * overload.
   */
  private View.OnClickListener clickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    // The superclass adds the model; the debug-validation step then records its state for the
    // later checks in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public CheckContactItem buildView(ViewGroup parent) {
    CheckContactItem v = new CheckContactItem(parent.getContext());
    // MarginLayoutParams lets the row's margins be set, and the row fills the parent's width while
    // wrapping its content's height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final CheckContactItem object,
      final int position) {
    // Throws through Epoxy if any value was changed after addTo, before binding begins; the
    // message names that phase.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(CheckContactItem object) {
    // Pushes every value onto the view, whatever it held before, so a recycled view shows no data
    // from its last row.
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

  /**
   * Binds only the fields that differ from the previously bound model; falls back to a full bind
   * when the previous model is of another type.
   */
  @Override
  public void bind(CheckContactItem object, EpoxyModel previousModel) {
    // Partial binding needs a previous model of this same class; for any other kind, the full bind
    // runs instead.
    if (!(previousModel instanceof CheckContactItemModel_)) {
      bind(object);
      return;
    }
    CheckContactItemModel_ that = (CheckContactItemModel_) previousModel;
    super.bind(object);
    // Null-safe comparison. For example, a previous name of null and a current name of "A" differ,
    // so setName runs; two nulls are treated as equal.
    if((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    if(memberType != that.memberType) {
      object.setMemberType(memberType);
    }
    if(checkEnable != that.checkEnable) {
      object.setCheckEnable(checkEnable);
    }
    // Only a change between null and non-null calls setClickListener. When one non-null listener
    // replaces another, the view keeps the listener it already had.
    if((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    if((departmentName != null ? !departmentName.equals(that.departmentName) : that.departmentName != null)) {
      object.setDepartmentName(departmentName);
    }
    if(checked != that.checked) {
      object.setChecked(checked);
    }
    if((phone != null ? !phone.equals(that.phone) : that.phone != null)) {
      object.setPhone(phone);
    }
  }

  @Override
  public void handlePostBind(final CheckContactItem object, int position) {
    // Runs the caller's bound callback before the validation, so a callback that changes the model
    // is caught by the check on the next line.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // These two view calls come after every setter and the callback, so they see the final bound
    // values.
    object.setBottomInfo();
    object.clearClickListenerIfDisable();
  }

  public CheckContactItemModel_ onBind(
      OnModelBoundListener<CheckContactItemModel_, CheckContactItem> listener) {
    // Registering a callback also counts as a mutation, because equals and hashCode include
    // whether it is present.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(CheckContactItem object) {
    super.unbind(object);
    // The unbound callback runs while the view still holds its click listener; the listener is
    // cleared afterwards so the released view no longer refers to it.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  public CheckContactItemModel_ onUnbind(
      OnModelUnboundListener<CheckContactItemModel_, CheckContactItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CheckContactItem object) {
    // The caller's callback runs before the superclass handling, and the same order holds in
    // onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CheckContactItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckContactItemModel_, CheckContactItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, CheckContactItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public CheckContactItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckContactItemModel_, CheckContactItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * @param memberType The member type.
   */
  public CheckContactItemModel_ memberType(int memberType) {
    onMutation();
    this.memberType = memberType;
    return this;
  }

  public int memberType() {
    return memberType;
  }

  /**
   * @param name The name.
   */
  public CheckContactItemModel_ name(CharSequence name) {
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  /**
   * @param avatar The avatar.
   */
  public CheckContactItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  /**
   * @param checkEnable Whether this item can be checked.
   */
  public CheckContactItemModel_ checkEnable(boolean checkEnable) {
    onMutation();
    this.checkEnable = checkEnable;
    return this;
  }

  public boolean checkEnable() {
    return checkEnable;
  }

  /**
   * @param checked Is checked.
   */
  public CheckContactItemModel_ checked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public boolean checked() {
    return checked;
  }

  /**
   * @param phone The phone number.
   */
  public CheckContactItemModel_ phone(CharSequence phone) {
    onMutation();
    this.phone = phone;
    return this;
  }

  public CharSequence phone() {
    return phone;
  }

  /**
   * @param departmentName The department name.
   */
  public CheckContactItemModel_ departmentName(CharSequence departmentName) {
    onMutation();
    this.departmentName = departmentName;
    return this;
  }

  public CharSequence departmentName() {
    return departmentName;
  }

  /**
   * @param clickListener The check/no-check click listener.
   */
  public CheckContactItemModel_ clickListener(
      OnModelClickListener<CheckContactItemModel_, CheckContactItem> clickListener) {
    onMutation();
    // A null listener clears the field. Any other listener is wrapped as a View.OnClickListener,
    // so both overloads store the same type.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * @param clickListener The check/no-check click listener.
   */
  public CheckContactItemModel_ clickListener(View.OnClickListener clickListener) {
    // Stores the plain listener exactly as given; the diff and equality checks look only at
    // whether it is null.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public CheckContactItemModel_ id(long id) {
    // The id overloads only delegate to the superclass and narrow the return type so the chain can
    // continue.
    super.id(id);
    return this;
  }

  @Override
  public CheckContactItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public CheckContactItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CheckContactItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CheckContactItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public CheckContactItemModel_ id(CharSequence key, long value) {
    super.id(key, value);
    return this;
  }

  @Override
  public CheckContactItemModel_ layout(int layoutRes) {
    // The view comes only from buildView, so a layout resource cannot be used here.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public CheckContactItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public CheckContactItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CheckContactItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CheckContactItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout(int): this row has no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public CheckContactItemModel_ reset() {
    // Puts every field back to its initial default and then lets the superclass reset its own
    // state.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.memberType = 0;
    this.name = null;
    this.avatar = null;
    this.checkEnable = false;
    this.checked = false;
    this.phone = null;
    this.departmentName = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CheckContactItemModel_)) {
      return false;
    }
    // The superclass compares its own state first, such as the id, before the fields of this class
    // are checked.
    if (!super.equals(o)) {
      return false;
    }
    CheckContactItemModel_ that = (CheckContactItemModel_) o;
    // Listeners are compared only by presence, never by identity, so two models with different
    // non-null listeners count as equal.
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
    if(memberType != that.memberType) {
      return false;
    }
    if((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    if((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      return false;
    }
    if(checkEnable != that.checkEnable) {
      return false;
    }
    if(checked != that.checked) {
      return false;
    }
    if((phone != null ? !phone.equals(that.phone) : that.phone != null)) {
      return false;
    }
    if((departmentName != null ? !departmentName.equals(that.departmentName) : that.departmentName != null)) {
      return false;
    }
    if((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field into the result by multiplying by 31 and then adding. For example, a
    // memberType of 2 adds 2 after result is multiplied by 31. Listeners add 1 or 0, which keeps
    // the hash consistent with equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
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
    // The four callback listeners are left out; the superclass text is appended at the end.
    return "CheckContactItemModel_{"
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
    // The row always takes the full width. In a grid with a total of 3 spans, it returns 3 at
    // every position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Fixed at 0. The superclass would otherwise derive the type from a layout, which
    // getDefaultLayout does not provide for this model.
    return 0;
  }
}
