/*
 * Describes one full-width contact row for an Epoxy list, built as a ContactItem view in code
 * because layout resources are refused. Fluent setters record the name, member type, avatar, check
 * state, click listener and an optional background resource, and each one first calls onMutation
 * so Epoxy can detect changes made after the model was added. A full bind pushes every value to
 * the view, while the two-argument bind compares with the previously bound model and pushes only
 * what differs. equals and hashCode tell the controller whether the row changed, and they count
 * listeners only by whether they are set.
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

import java.util.BitSet;

public class ContactItemModel_ extends EpoxyModel<ContactItem> implements GeneratedModel<ContactItem>, ContactItemModelBuilder {
  /**
   * Optional callback run from handlePostBind after each bind; only whether it is set takes part
   * in equals and hashCode, as with the other three listener fields.
   */
  private OnModelBoundListener<ContactItemModel_, ContactItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ContactItemModel_, ContactItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ContactItemModel_, ContactItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ContactItemModel_, ContactItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  // Tracks which optional attributes were set explicitly; index 3 is backgroundRes
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  /**
   * Declared defaults hold until a setter runs, and reset restores these same values.
   */
  private int memberType_Int = 0;

  private CharSequence name_CharSequence = null;

  private String avatar_String = null;

  private ContactItem.CheckState checkState_CheckState = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  /**
   * Reaches the view only when bit 3 is set; otherwise bind calls the no-argument
   * setBackgroundRes, so the default 0 is never pushed unless it was set explicitly.
   */
  private int backgroundRes_Int;

  /**
   * Registers the model first, then records its state so handlePreBind and handlePostBind can tell
   * whether it changed afterwards.
   */
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The view is made in code with full width and wrapping height, which fits getSpanSize always
   * taking the whole row.
   */
  public ContactItem buildView(ViewGroup parent) {
    ContactItem contactItem = new ContactItem(parent.getContext());
    contactItem.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return contactItem;
  }

  public void handlePreBind(EpoxyViewHolder holder, final ContactItem object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind: every property is pushed on each call, and the check state is applied last.
   */
  public void bind(ContactItem object) {
    super.bind(object);
    object.setName(name_CharSequence);
    object.setMemberType(memberType_Int);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    // For example, a model built with backgroundRes(r) calls setBackgroundRes(r), while one that
    // never called that setter calls the no-argument overload.
    if (this.assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setBackgroundRes(backgroundRes_Int);
    } else {
      object.setBackgroundRes();
    } 
    object.setCheckState(checkState_CheckState);
  }

  /**
   * Partial rebind against the model last bound to this view; a model of another class falls back
   * to the full bind.
   */
  public void bind(ContactItem object, EpoxyModel model) {
    if (!(model instanceof ContactItemModel_)) {
      bind(object);
      return;
    } 
    ContactItemModel_ that = (ContactItemModel_)model;
    super.bind(object);
    if ((this.name_CharSequence != null) ? (!this.name_CharSequence.equals(that.name_CharSequence)) : (that.name_CharSequence != null))
      object.setName(this.name_CharSequence); 
    if (this.memberType_Int != that.memberType_Int)
      object.setMemberType(this.memberType_Int); 
    // Click listeners are compared only by whether they are null, matching equals, so a change
    // from one non-null listener to another does not call setClickListener here.
    if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))
      object.setClickListener(this.clickListener_OnClickListener); 
    if ((this.avatar_String != null) ? !this.avatar_String.equals(that.avatar_String) : (that.avatar_String != null))
      object.setAvatar(this.avatar_String); 
    // If this model set a background, it is pushed only when it differs from the old value; if
    // only the old model set one, the no-argument call runs instead (old had backgroundRes(r), new
    // has none, so setBackgroundRes() runs); if neither set it, nothing is called.
    if (this.assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (this.backgroundRes_Int != that.backgroundRes_Int)
        object.setBackgroundRes(this.backgroundRes_Int); 
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setBackgroundRes();
    } 
    if ((this.checkState_CheckState != null) ? !this.checkState_CheckState.equals(that.checkState_CheckState) : (that.checkState_CheckState != null))
      object.setCheckState(this.checkState_CheckState); 
  }

  /**
   * The bound listener runs before the check, so any change it makes to the model is caught by the
   * same validation as a change made during bind.
   */
  public void handlePostBind(ContactItem object, int position) {
    if (this.onModelBoundListener_epoxyGeneratedModel != null)
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position); 
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ContactItemModel_ onBind(OnModelBoundListener<ContactItemModel_, ContactItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The click listener is cleared after the unbound callback so a recycled ContactItem does not
   * keep this model's listener.
   */
  public void unbind(ContactItem object) {
    super.unbind(object);
    if (this.onModelUnboundListener_epoxyGeneratedModel != null)
      this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object); 
    object.setClickListener((View.OnClickListener)null);
  }

  public ContactItemModel_ onUnbind(OnModelUnboundListener<ContactItemModel_, ContactItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The model's own listener runs before the superclass handler.
   */
  public void onVisibilityStateChanged(int visibilityState, ContactItem object) {
    if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null)
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState); 
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ContactItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactItemModel_, ContactItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ContactItem object) {
    if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null)
      this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth); 
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ContactItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ContactItemModel_, ContactItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Always spans the full grid, for example 3 of 3 columns.
   */
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  public ContactItemModel_ memberType(int memberType) {
    onMutation();
    this.memberType_Int = memberType;
    return this;
  }

  public int memberType() {
    return this.memberType_Int;
  }

  public ContactItemModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return this.name_CharSequence;
  }

  public ContactItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return this.avatar_String;
  }

  /**
   * Unlike the other setters, this one sets bit 3, which bind uses to tell an explicit value from
   * the default.
   */
  public ContactItemModel_ backgroundRes(int backgroundRes) {
    this.assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.backgroundRes_Int = backgroundRes;
    return this;
  }

  public int backgroundRes() {
    return this.backgroundRes_Int;
  }

  public ContactItemModel_ checkState(ContactItem.CheckState checkState) {
    onMutation();
    this.checkState_CheckState = checkState;
    return this;
  }

  public ContactItem.CheckState checkState() {
    return this.checkState_CheckState;
  }

  /**
   * Wraps a listener that receives the model and view in a View.OnClickListener; passing null
   * clears the stored listener.
   */
  public ContactItemModel_ clickListener(OnModelClickListener<ContactItemModel_, ContactItem> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    } 
    return this;
  }

  public ContactItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return this.clickListener_OnClickListener;
  }

  public ContactItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  public ContactItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ContactItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public ContactItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ContactItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  public ContactItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because the view is built in buildView and not from a layout.
   */
  public ContactItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public ContactItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public ContactItemModel_ show() {
    super.show();
    return this;
  }

  public ContactItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public ContactItemModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Returns every field to its declared default and clears the assigned bits, so the next bind
   * uses the no-argument background call again.
   */
  public ContactItemModel_ reset() {
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.memberType_Int = 0;
    this.name_CharSequence = null;
    this.avatar_String = null;
    this.backgroundRes_Int = 0;
    this.checkState_CheckState = null;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Compares values field by field, but the five listener fields only by whether they are set.
   */
  public boolean equals(Object o) {
    if (o == this)
      return true; 
    if (!(o instanceof ContactItemModel_))
      return false; 
    if (!super.equals(o))
      return false; 
    ContactItemModel_ that = (ContactItemModel_)o;
    if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))
      return false; 
    if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))
      return false; 
    if (this.memberType_Int != that.memberType_Int)
      return false; 
    if ((this.name_CharSequence != null) ? !this.name_CharSequence.equals(that.name_CharSequence) : (that.name_CharSequence != null))
      return false; 
    if ((this.avatar_String != null) ? !this.avatar_String.equals(that.avatar_String) : (that.avatar_String != null))
      return false; 
    if (this.backgroundRes_Int != that.backgroundRes_Int)
      return false; 
    if ((this.checkState_CheckState != null) ? !this.checkState_CheckState.equals(that.checkState_CheckState) : (that.checkState_CheckState != null))
      return false; 
    if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))
      return false; 
    return true;
  }

  /**
   * Mirrors equals with the usual multiplier of 31, and each listener adds 1 or 0, so two
   * different non-null listeners hash alike.
   */
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + ((this.onModelBoundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelUnboundListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + ((this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) ? 1 : 0);
    result = 31 * result + this.memberType_Int;
    result = 31 * result + ((this.name_CharSequence != null) ? this.name_CharSequence.hashCode() : 0);
    result = 31 * result + ((this.avatar_String != null) ? this.avatar_String.hashCode() : 0);
    result = 31 * result + this.backgroundRes_Int;
    result = 31 * result + ((this.checkState_CheckState != null) ? this.checkState_CheckState.hashCode() : 0);
    result = 31 * result + ((this.clickListener_OnClickListener != null) ? 1 : 0);
    return result;
  }

  /**
   * The four lifecycle listeners are left out of the text; the click listener is printed.
   */
  public String toString() {
    return "ContactItemModel_{memberType_Int=" + this.memberType_Int + ", name_CharSequence=" + this.name_CharSequence + ", avatar_String=" + this.avatar_String + ", backgroundRes_Int=" + this.backgroundRes_Int + ", checkState_CheckState=" + this.checkState_CheckState + ", clickListener_OnClickListener=" + this.clickListener_OnClickListener + "}" + super
      
      .toString();
  }

  /**
   * Returns a fixed 0, since this model supplies no layout id and getDefaultLayout throws.
   */
  protected int getViewType() {
    return 0;
  }
}
