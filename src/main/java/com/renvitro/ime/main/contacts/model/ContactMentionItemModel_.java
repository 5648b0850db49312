/*
 * Describes one row of a contact-mention list for an Epoxy controller, drawn by a
 * ContactMentionItem view built in code at full width. Chained setters store the name, owner flag,
 * member type, avatar, check state and click listener, and bind copies them into the view. Every
 * setter calls onMutation first, and handlePreBind and handlePostBind then check that nothing
 * changed after the model was added or during binding. The bind overload that takes a previous
 * model pushes only the fields that differ. equals and hashCode compare listeners only by whether
 * they are set, so diffing treats a replaced non-null listener as no change.
 */
package com.renvitro.ime.main.contacts.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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

public class ContactMentionItemModel_ extends EpoxyModel<ContactMentionItem> implements GeneratedModel<ContactMentionItem>, ContactMentionItemModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two onVisibility setters. reset clears
   * them, and equals looks only at whether each one is null.
   */
  private OnModelBoundListener<ContactMentionItemModel_, ContactMentionItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContactMentionItemModel_, ContactMentionItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContactMentionItemModel_, ContactMentionItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContactMentionItemModel_, ContactMentionItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * The defaults here match the values reset restores, so a reset model looks like a new one.
   */
  private CharSequence name = null;

  private boolean isOwner = false;

  private int memberType = 0;

  private String avatar = null;

  /**
   * Null means no check state was given, and bind passes that null to the view unchanged.
   */
  private ContactMentionItem.CheckState checkState = null;

  /**
   * Holds either a plain view listener or a wrapped model click listener. unbind clears it on the
   * view so a recycled view keeps no stale handler.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo attaches the model first. addWithDebugValidation then lets later
    // validateStateHasNotChangedSinceAdded calls detect setters run after adding.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ContactMentionItem buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, which is why layout and getDefaultLayout
    // throw.
    ContactMentionItem v = new ContactMentionItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContactMentionItem object,
      final int position) {
    // Fails before binding if any setter ran after the model was added to the controller.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ContactMentionItem object) {
    // A full bind pushes every field in a fixed order. The ContactMentionItem setters may depend
    // on that order, so keep it when adding fields.
    super.bind(object);
    object.setName(name);
    object.setMemberType(memberType);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setIsOwner(isOwner);
    object.setCheckState(checkState);
  }

  @Override
  public void bind(ContactMentionItem object, EpoxyModel previousModel) {
    // With no previous model of this type, such as on a first bind or a view reused from another
    // model type, nothing can be diffed, so every field is set.
    if (!(previousModel instanceof ContactMentionItemModel_)) {
      bind(object);
      return;
    }
    ContactMentionItemModel_ that = (ContactMentionItemModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: name "Ann" against a previous "Ann" skips setName, while null against
    // "Ann" calls it with null.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    if (memberType != that.memberType) {
      object.setMemberType(memberType);
    }
    // Only presence is compared: replacing one non-null listener with another leaves the view
    // holding the earlier listener.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    if (isOwner != that.isOwner) {
      object.setIsOwner(isOwner);
    }
    if ((checkState != null ? !checkState.equals(that.checkState) : that.checkState != null)) {
      object.setCheckState(checkState);
    }
  }

  @Override
  public void handlePostBind(final ContactMentionItem object, final int position) {
    // The bound listener runs after the view has all its values. The validation after it catches a
    // listener that changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ContactMentionItemModel_ onBind(
      OnModelBoundListener<ContactMentionItemModel_, ContactMentionItem> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(ContactMentionItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's listener after the unbound callback has run. The cast fixes the null
    // argument's parameter type.
    object.setClickListener((View.OnClickListener) null);
  }

  @Override
  public ContactMentionItemModel_ onUnbind(
      OnModelUnboundListener<ContactMentionItemModel_, ContactMentionItem> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ContactMentionItem object) {
    // The user's listener is called before the base class handling, and is skipped when none is
    // set.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactMentionItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactMentionItemModel_, ContactMentionItem> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContactMentionItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactMentionItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactMentionItemModel_, ContactMentionItem> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public ContactMentionItemModel_ name(CharSequence name) {
    // Same pattern for every setter: onMutation comes first, so a change made after adding is
    // caught before the field is written.
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  @Override
  public ContactMentionItemModel_ isOwner(boolean isOwner) {
    onMutation();
    this.isOwner = isOwner;
    return this;
  }

  public boolean isOwner() {
    return isOwner;
  }

  @Override
  public ContactMentionItemModel_ memberType(int memberType) {
    onMutation();
    this.memberType = memberType;
    return this;
  }

  public int memberType() {
    return memberType;
  }

  @Override
  public ContactMentionItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  @Override
  public ContactMentionItemModel_ checkState(ContactMentionItem.CheckState checkState) {
    onMutation();
    this.checkState = checkState;
    return this;
  }

  public ContactMentionItem.CheckState checkState() {
    return checkState;
  }

  @Override
  public ContactMentionItemModel_ clickListener(
      OnModelClickListener<ContactMentionItemModel_, ContactMentionItem> clickListener) {
    onMutation();
    // Null clears the listener. Any other value is wrapped so a view click reaches the model
    // listener together with this model and the clicked view.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
    // A new wrapper is made on each call, but equals checks only whether a listener is set, so
    // this does not count as a change.
    this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);}
    return this;
  }

  @Override
  public ContactMentionItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public ContactMentionItemModel_ id(long id) {
    // The id overloads defer to EpoxyModel and only narrow the return type so chains keep this
    // class.
    super.id(id);
    return this;
  }

  @Override
  public ContactMentionItemModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactMentionItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ContactMentionItemModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactMentionItemModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys2) {
    super.id(key1, keys2);
    return this;
  }

  @Override
  public ContactMentionItemModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContactMentionItemModel_ layout(@LayoutRes int layoutRes) {
    // No layout resource exists for this view, so asking for one always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ContactMentionItemModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContactMentionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactMentionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactMentionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout: the view comes from buildView, not from a resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ContactMentionItemModel_ reset() {
    // Returns every field of this class to its default before the base state is reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    name = null;
    isOwner = false;
    memberType = 0;
    avatar = null;
    checkState = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ContactMentionItemModel_)) {
      return false;
    }
    // The base comparison covers EpoxyModel's own state, such as the id, before this class's
    // fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    ContactMentionItemModel_ that = (ContactMentionItemModel_) o;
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
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (isOwner != that.isOwner) {
      return false;
    }
    if (memberType != that.memberType) {
      return false;
    }
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if (checkState != null ? !checkState.equals(that.checkState) : that.checkState != null) {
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
    // Each listener adds 1 if set and 0 if not, matching equals. For example, two models that
    // differ only in which non-null bound listener they hold get the same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (isOwner ? 1 : 0);
    result = 31 * result + memberType;
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (checkState != null ? checkState.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four callback fields are left out, so two models with different callbacks can print
    // alike.
    return "ContactMentionItemModel_{" +
        "name_CharSequence=" + name +
        ", isOwner_Boolean=" + isOwner +
        ", memberType_Int=" + memberType +
        ", avatar_String=" + avatar +
        ", checkState_CheckState=" + checkState +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Every row spans the whole grid: with totalSpanCount 3, each position takes all 3 spans
    // whatever its position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
