/*
 * Describes one mention-check row for an Epoxy list: it builds the ContactMentionCheckItem view in
 * code, stores an avatar string and a name, and pushes them onto the view when bound. Setters call
 * onMutation() before storing, so Epoxy can reject changes made after the model is added to a
 * controller. handlePreBind and handlePostBind check the same rule around binding. equals and
 * hashCode cover the two values and whether each listener is set, and Epoxy's diffing compares
 * these to decide whether a row must be rebound.
 */
package com.renvitro.ime.main.contacts.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The Epoxy model of the programmatic ContactMentionCheckItem view, as the processor writes it for
 * its two setters (avatar, name).
 */
public class ContactMentionCheckItemModel_ extends EpoxyModel<ContactMentionCheckItem> implements GeneratedModel<ContactMentionCheckItem>, ContactMentionCheckItemModelBuilder {
  /**
   * Listeners stay null until set. equals and hashCode look only at whether each one is set, not
   * at which one it is.
   */
  private OnModelBoundListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Both default to null, and bind passes null on to the view unchanged.
   */
  private String avatar = null;
  private CharSequence name = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // With Epoxy's debug validation on, this records the state that
    // validateStateHasNotChangedSinceAdded checks later.
    addWithDebugValidation(controller);
  }

  @Override
  public ContactMentionCheckItem buildView(ViewGroup parent) {
    // The view is made in code from the parent's context and given wrap-content layout params,
    // since no layout resource exists for it.
    ContactMentionCheckItem v = new ContactMentionCheckItem(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ContactMentionCheckItem object, final int position) {
    // Throws with this message if a setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ContactMentionCheckItem object) {
    super.bind(object);
    object.setAvatar(avatar);
    object.setName(name);
  }

  @Override
  public void bind(ContactMentionCheckItem object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare with, so every value is pushed
    // through the full bind.
    if (!(previousModel instanceof ContactMentionCheckItemModel_)) {
      bind(object);
      return;
    }
    ContactMentionCheckItemModel_ that = (ContactMentionCheckItemModel_) previousModel;
    super.bind(object);
    // Only values that differ from the previous model reach the view: with the same avatar and a
    // new name, only setName runs. The comparison treats two nulls as equal.
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
  }

  @Override
  public void handlePostBind(ContactMentionCheckItem object, int position) {
    // The bound listener runs after the view has its values. The check after it catches a listener
    // that changed this model during binding.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ContactMentionCheckItemModel_ onBind(OnModelBoundListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ContactMentionCheckItem object) {
    // Epoxy's own unbind runs before the listener, the reverse of the visibility callbacks below,
    // which call the listener first.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ContactMentionCheckItemModel_ onUnbind(OnModelUnboundListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContactMentionCheckItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactMentionCheckItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContactMentionCheckItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactMentionCheckItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ContactMentionCheckItemModel_, ContactMentionCheckItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  /**
   * Plain getters that skip onMutation, so reading stays allowed after the model is added.
   */
  public String avatar() {
    return avatar;
  }

  @Override
  public ContactMentionCheckItemModel_ name(CharSequence name) {
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  /**
   * Each id, show and hide overload defers to EpoxyModel and returns this. Chains therefore keep
   * the concrete type and can still reach avatar and name.
   */
  @Override
  public ContactMentionCheckItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ layout(int layoutRes) {
    // Throws because the view is built in buildView, not inflated. getDefaultLayout throws for the
    // same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContactMentionCheckItemModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactMentionCheckItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row: in a three-column grid this returns 3. When a spanSizeOverride
    // callback is set, it is consulted instead.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ContactMentionCheckItemModel_ reset() {
    // Clears every listener and both values before the base reset, so a reused model starts like a
    // new one.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    avatar = null;
    name = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ContactMentionCheckItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContactMentionCheckItemModel_ that = (ContactMentionCheckItemModel_) o;
    // Listeners count only by presence, so swapping one lambda for another does not make two
    // models unequal. Such a swap alone triggers no rebind.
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
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      return false;
    }
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not, and the two values add their own
    // hash codes.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists both values ahead of the base model's own description.
    return "ContactMentionCheckItemModel_{" +
        "avatar_String=" + avatar +
        ", name_CharSequence=" + name +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // There is no layout id to use as the view type, so 0 is returned.
    return 0;
  }
}
