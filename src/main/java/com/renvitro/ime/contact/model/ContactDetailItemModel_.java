/*
 * Describes one contact-detail row in an Epoxy list and pushes its values onto a ContactDetailItem
 * view built in code. The fluent setters store nine row values (member type, shown name, avatar,
 * vip flag, name, group name, gender, other info and a vip click listener) plus four lifecycle
 * listeners, each calling onMutation first so Epoxy can catch changes made after the model was
 * added. addTo requires that shownName was set. Binding either pushes every value or, given the
 * previously bound model, only the values that differ; handlePostBind then runs the bound listener
 * and calls showGroupName. equals and hashCode compare the values but only the null-ness of
 * listeners.
 */
package com.renvitro.ime.contact.model;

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

public class ContactDetailItemModel_ extends EpoxyModel<ContactDetailItem> implements GeneratedModel<ContactDetailItem>, ContactDetailItemModelBuilder {
  private OnModelBoundListener<ContactDetailItemModel_, ContactDetailItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContactDetailItemModel_, ContactDetailItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContactDetailItemModel_, ContactDetailItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContactDetailItemModel_, ContactDetailItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which attributes were assigned since the last reset; in this class only bit 1 is used,
   * set by shownName and checked by addTo, and 9 is just the initial capacity.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(9);
  /**
   * Primitive with default 0, which reset restores; the diffing bind and equals compare it with !=
   * rather than equals.
   */
  private int memberType_Int = 0;
  /**
   * Required value with no default: the setter rejects null and addTo throws if it was never set,
   * so it is non-null whenever the model is in a controller.
   */
  private String shownName_String;
  private String avatar_String = null;
  private Boolean vip_Boolean = null;
  private String name_String = null;
  private String inGroupName_String = null;
  private Integer gender_Integer = null;
  private String otherInfo_String = null;
  /**
   * Held as a plain View.OnClickListener whichever onVipClick overload set it; equals, hashCode
   * and the diffing bind look only at whether it is null, so two different non-null listeners
   * count as the same.
   */
  private View.OnClickListener onVipClick_OnClickListener = null;

  /**
   * The shownName check runs after the model is handed to the controller, so a missing shownName
   * still fails the build with an IllegalStateException naming setShownName.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setShownName");
    }
  }

  /**
   * The row is created in code rather than inflated, filling the parent's width and wrapping its
   * content's height.
   */
  @Override
  public ContactDetailItem buildView(ViewGroup parent) {
    ContactDetailItem v = new ContactDetailItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Fails if any setter ran after the model was added, because the state captured at add time no
   * longer matches.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContactDetailItem object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound."
        , position);
  }

  /**
   * Full bind used for a fresh view: every value is pushed, nulls included, so no value left from
   * an earlier row survives on a recycled view.
   */
  @Override
  public void bind(ContactDetailItem object) {
    super.bind(object);
    object.setName(name_String);
    object.setInGroupName(inGroupName_String);
    object.setGender(gender_Integer);
    object.setMemberType(memberType_Int);
    object.setAvatar(avatar_String);
    object.setVip(vip_Boolean);
    object.setShownName(shownName_String);
    object.setOtherInfo(otherInfo_String);
    object.onVipClick(onVipClick_OnClickListener);
  }

  /**
   * Diffing bind: if the last model bound to this view was another type, it falls back to the full
   * bind; otherwise only setters whose values changed are called. Example: last name "A", this
   * name "B", all else equal, so only setName("B") runs.
   */
  @Override
  public void bind(ContactDetailItem object, EpoxyModel lastModel) {
    if (!(lastModel instanceof ContactDetailItemModel_)) {
      bind(object);
      return;
    }
    ContactDetailItemModel_ that = (ContactDetailItemModel_) lastModel;
    super.bind(object);
    // Null-safe test: both null means no call, one null means the setter is called, possibly with
    // null.
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      object.setName(name_String);
    }
    if (inGroupName_String != null ? !inGroupName_String.equals(that.inGroupName_String) : that.inGroupName_String != null) {
      object.setInGroupName(inGroupName_String);
    }
    if (gender_Integer != null ? !gender_Integer.equals(that.gender_Integer) : that.gender_Integer != null) {
      object.setGender(gender_Integer);
    }
    // Compared with != because the field is a primitive int.
    if (memberType_Int != that.memberType_Int) {
      object.setMemberType(memberType_Int);
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
    if (vip_Boolean != null ? !vip_Boolean.equals(that.vip_Boolean) : that.vip_Boolean != null) {
      object.setVip(vip_Boolean);
    }
    if (shownName_String != null ? !shownName_String.equals(that.shownName_String) : that.shownName_String != null) {
      object.setShownName(shownName_String);
    }
    if (otherInfo_String != null ? !otherInfo_String.equals(that.otherInfo_String) : that.otherInfo_String != null) {
      object.setOtherInfo(otherInfo_String);
    }
    // Only a switch between null and non-null reaches the view; replacing one non-null listener
    // with another leaves the old one attached on this path.
    if ((onVipClick_OnClickListener == null) != (that.onVipClick_OnClickListener == null)) {
      object.onVipClick(onVipClick_OnClickListener);
    }
  }

  /**
   * Runs after either bind path: the user's bound listener first, then the check that it did not
   * change the model, then showGroupName, which is called on every bind.
   */
  @Override
  public void handlePostBind(final ContactDetailItem object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.showGroupName();
  }

  /**
   * onMutation runs before the store so a change after adding is caught; only the listener's
   * presence affects equals and hashCode.
   */
  @Override
  public ContactDetailItemModel_ onBind(
      OnModelBoundListener<ContactDetailItemModel_, ContactDetailItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Detaches the vip click listener after the unbound callback, so a recycled view keeps no
   * listener from this model.
   */
  @Override
  public void unbind(ContactDetailItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.onVipClick(null);
  }

  @Override
  public ContactDetailItemModel_ onUnbind(
      OnModelUnboundListener<ContactDetailItemModel_, ContactDetailItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The user's listener sees the change before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final ContactDetailItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactDetailItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactDetailItemModel_, ContactDetailItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Forwards all four visibility measures to the user's listener, then to the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ContactDetailItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactDetailItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactDetailItemModel_, ContactDetailItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Like every setter here, it calls onMutation before assigning and returns this for chaining.
   */
  @Override
  public ContactDetailItemModel_ memberType(int memberType) {
    onMutation();
    memberType_Int = memberType;
    return this;
  }

  public int memberType() {
    return memberType_Int;
  }

  /**
   * Rejects null with IllegalArgumentException before touching state; a valid value marks bit 1,
   * which is what addTo checks.
   */
  @Override
  public ContactDetailItemModel_ shownName(String shownName) {
    if (shownName == null) {
      throw new IllegalArgumentException("shownName cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    shownName_String = shownName;
    return this;
  }

  public String shownName() {
    return shownName_String;
  }

  @Override
  public ContactDetailItemModel_ avatar(String avatar) {
    onMutation();
    avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public ContactDetailItemModel_ vip(Boolean vip) {
    onMutation();
    vip_Boolean = vip;
    return this;
  }

  public Boolean vip() {
    return vip_Boolean;
  }

  @Override
  public ContactDetailItemModel_ name(String name) {
    onMutation();
    name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  @Override
  public ContactDetailItemModel_ inGroupName(String inGroupName) {
    onMutation();
    inGroupName_String = inGroupName;
    return this;
  }

  public String inGroupName() {
    return inGroupName_String;
  }

  @Override
  public ContactDetailItemModel_ gender(Integer gender) {
    onMutation();
    gender_Integer = gender;
    return this;
  }

  public Integer gender() {
    return gender_Integer;
  }

  @Override
  public ContactDetailItemModel_ otherInfo(String otherInfo) {
    onMutation();
    otherInfo_String = otherInfo;
    return this;
  }

  public String otherInfo() {
    return otherInfo_String;
  }

  /**
   * A model-aware listener is wrapped in WrappedEpoxyModelClickListener so it fits the
   * View.OnClickListener field; null clears the field instead of wrapping.
   */
  @Override
  public ContactDetailItemModel_ onVipClick(
      OnModelClickListener<ContactDetailItemModel_, ContactDetailItem> listener) {
    onMutation();
    if (listener == null) {
      this.onVipClick_OnClickListener = null;
    } else {
      this.onVipClick_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * Stores the given listener as is, replacing any wrapped one.
   */
  @Override
  public ContactDetailItemModel_ onVipClick(View.OnClickListener onVipClick) {
    onMutation();
    this.onVipClick_OnClickListener = onVipClick;
    return this;
  }

  public View.OnClickListener onVipClick() {
    return onVipClick_OnClickListener;
  }

  @Override
  public ContactDetailItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactDetailItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactDetailItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ContactDetailItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactDetailItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ContactDetailItemModel_ id(CharSequence id, long key2) {
    super.id(id, key2);
    return this;
  }

  /**
   * Always throws, as the view is created in buildView and no layout resource is used.
   */
  @Override
  public ContactDetailItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContactDetailItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContactDetailItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactDetailItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactDetailItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Throws for the same reason as layout; no default layout exists.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns every field to its default and clears the assigned bits, so shownName must be set
   * again before the next addTo.
   */
  @Override
  public ContactDetailItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    memberType_Int = 0;
    shownName_String = null;
    avatar_String = null;
    vip_Boolean = null;
    name_String = null;
    inGroupName_String = null;
    gender_Integer = null;
    otherInfo_String = null;
    onVipClick_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Identity, then type, then the base class, then each field. Listeners count only by null-ness;
   * values use null-safe equals. Example: two models with equal values and different non-null
   * onVipClick listeners are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ContactDetailItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContactDetailItemModel_ that = (ContactDetailItemModel_) o;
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
    if (memberType_Int != that.memberType_Int) {
      return false;
    }
    if (shownName_String != null ? !shownName_String.equals(that.shownName_String) : that.shownName_String != null) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if (vip_Boolean != null ? !vip_Boolean.equals(that.vip_Boolean) : that.vip_Boolean != null) {
      return false;
    }
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      return false;
    }
    if (inGroupName_String != null ? !inGroupName_String.equals(that.inGroupName_String) : that.inGroupName_String != null) {
      return false;
    }
    if (gender_Integer != null ? !gender_Integer.equals(that.gender_Integer) : that.gender_Integer != null) {
      return false;
    }
    if (otherInfo_String != null ? !otherInfo_String.equals(that.otherInfo_String) : that.otherInfo_String != null) {
      return false;
    }
    if ((onVipClick_OnClickListener == null) != (that.onVipClick_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Follows the same rules as equals: each listener adds 1 if present and 0 if not. Example:
   * starting from base hash h with only a bound listener set, the first step gives 31*h + 1.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + memberType_Int;
    result = 31 * result + (shownName_String != null ? shownName_String.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (vip_Boolean != null ? vip_Boolean.hashCode() : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (inGroupName_String != null ? inGroupName_String.hashCode() : 0);
    result = 31 * result + (gender_Integer != null ? gender_Integer.hashCode() : 0);
    result = 31 * result + (otherInfo_String != null ? otherInfo_String.hashCode() : 0);
    result = 31 * result + (onVipClick_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * The four lifecycle listeners are left out; the vip click listener is printed through its own
   * toString.
   */
  @Override
  public String toString() {
    return "ContactDetailItemModel_{" +
        "memberType_Int=" + memberType_Int +
        ", shownName_String=" + shownName_String +
        ", avatar_String=" + avatar_String +
        ", vip_Boolean=" + vip_Boolean +
        ", name_String=" + name_String +
        ", inGroupName_String=" + inGroupName_String +
        ", gender_Integer=" + gender_Integer +
        ", otherInfo_String=" + otherInfo_String +
        ", onVipClick_OnClickListener=" + onVipClick_OnClickListener +
        "}" + super.toString();
  }

  /**
   * Takes every span of the row, so in a grid the item spans the full width.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns a constant 0 rather than a value based on a layout, which getDefaultLayout cannot
   * supply since it throws.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
