/*
 * An Epoxy model that builds a ContactMentionHeaderItem view in code and pushes four values onto
 * it: a total number, an edit flag, a contact list and a click listener. Each builder-style setter
 * calls onMutation before storing its value, so that Epoxy can detect changes made after the model
 * has been added to a controller. The full bind copies every value onto the view. The diff bind
 * only calls the setters whose values differ from the previous model. handlePostBind runs the
 * bound listener, checks that the model was not mutated during binding, and then calls updateUI,
 * so the view refreshes after all of its values are in place.
 */
package com.renvitro.ime.main.contacts.model;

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
import com.renvitro.ime.data.contact.entity.Contact;

import java.util.List;

/**
 * Generated file. Do not modify! 
 */
public class ContactMentionHeaderItemModel_ extends EpoxyModel<ContactMentionHeaderItem> implements GeneratedModel<ContactMentionHeaderItem>, ContactMentionHeaderItemModelBuilder {
  /**
   * Optional lifecycle callbacks, each set through its own builder method; equals and hashCode
   * only look at whether each one is null.
   */
  private OnModelBoundListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These initial values are the same ones that reset restores.
   */
  private int totalNumber_Int = 0;
  private boolean edit_Boolean = false;
  /**
   * Stays null until userList is called; bind passes null straight through to the view.
   */
  private List<Contact> userList_List = null;
  /**
   * Holds either a plain listener or a WrappedEpoxyModelClickListener made by the
   * OnModelClickListener overload.
   */
  private View.OnClickListener allClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After the normal add, this records the model's state so the later
    // validateStateHasNotChangedSinceAdded calls have a baseline to compare against.
    addWithDebugValidation(controller);
  }

  @SuppressWarnings({"unchecked", "DuplicateStringLiteralInspection"})
  @Override
  public ContactMentionHeaderItem buildView(ViewGroup parent) {
    ContactMentionHeaderItem v = new ContactMentionHeaderItem(parent.getContext());
    // The view is built in code, so it gets full-width, wrap-content layout params here; no layout
    // resource is used.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContactMentionHeaderItem object, final int position) {
    // Throws if any setter ran between addTo and this bind, because each setter calls onMutation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @SuppressWarnings({"unchecked", "DuplicateStringLiteralInspection"})
  @Override
  public void bind(final ContactMentionHeaderItem object) {
    // Sets every value unconditionally; updateUI is deferred to handlePostBind so it runs once,
    // after all four setters.
    super.bind(object);
    object.setAllClickListener(allClickListener_OnClickListener);
    object.setEdit(edit_Boolean);
    object.setUserList(userList_List);
    object.setTotalNumber(totalNumber_Int);
  }

  @SuppressWarnings({"unchecked", "DuplicateStringLiteralInspection"})
  @Override
  public void bind(final ContactMentionHeaderItem object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so a full bind is done
    // instead.
    if (!(previousModel instanceof ContactMentionHeaderItemModel_)) {
      bind(object);
      return;
    }
    ContactMentionHeaderItemModel_ that = (ContactMentionHeaderItemModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by whether they are null, so the view is only updated when a
    // listener appears or disappears.
    if ((allClickListener_OnClickListener == null) != (that.allClickListener_OnClickListener == null)) {
      object.setAllClickListener(allClickListener_OnClickListener);
    }
    if (edit_Boolean != that.edit_Boolean) {
      object.setEdit(edit_Boolean);
    }
    // Null-safe list comparison: if both lists are null, or the lists are equal by equals,
    // setUserList is skipped; a null new list with a non-null old one still calls it with null.
    if (userList_List != null ? !userList_List.equals(that.userList_List) : that.userList_List != null) {
      object.setUserList(userList_List);
    }
    if (totalNumber_Int != that.totalNumber_Int) {
      object.setTotalNumber(totalNumber_Int);
    }
  }

  @Override
  public void handlePostBind(final ContactMentionHeaderItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The user callback runs before the mutation check, so a callback that changes the model
      // causes the check on the next line to throw.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs last in the bind path, so the view reads the values set by whichever bind overload ran.
    object.updateUI();
  }

  @Override
  public ContactMentionHeaderItemModel_ onBind(
      OnModelBoundListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener) {
    // Marks the model as changed first; calling this after the model is added makes the pre-bind
    // check fail.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ContactMentionHeaderItem object) {
    // Afterwards the view's click listener is cleared so that a recycled view does not keep this
    // model's listener.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setAllClickListener(null);
  }

  @Override
  public ContactMentionHeaderItemModel_ onUnbind(
      OnModelUnboundListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ContactMentionHeaderItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user's callback fires before Epoxy's own handling in super.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactMentionHeaderItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContactMentionHeaderItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Forwards the visible size and percentages unchanged to the user's callback, then to super.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactMentionHeaderItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ totalNumber(int totalNumber) {
    onMutation();
    this.totalNumber_Int = totalNumber;
    return this;
  }

  @SuppressWarnings("WeakerAccess")
  public int totalNumber() {
    return totalNumber_Int;
  }

  @Override
  public ContactMentionHeaderItemModel_ edit(boolean edit) {
    onMutation();
    this.edit_Boolean = edit;
    return this;
  }

  @SuppressWarnings("WeakerAccess")
  public boolean edit() {
    return edit_Boolean;
  }

  @Override
  public ContactMentionHeaderItemModel_ userList(List<Contact> userList) {
    onMutation();
    this.userList_List = userList;
    return this;
  }

  @SuppressWarnings("WeakerAccess")
  public List<Contact> userList() {
    return userList_List;
  }

  @Override
  public ContactMentionHeaderItemModel_ allClickListener(
      OnModelClickListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem> allClickListener) {
    onMutation();
    // Passing null clears the listener; otherwise it is wrapped, so a click reports this model and
    // its view to the OnModelClickListener.
    if (allClickListener == null) {
      this.allClickListener_OnClickListener = null;
    } else {
      this.allClickListener_OnClickListener = new WrappedEpoxyModelClickListener<ContactMentionHeaderItemModel_, ContactMentionHeaderItem>(allClickListener);
    }
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ allClickListener(View.OnClickListener allClickListener) {
    onMutation();
    // Stored as given, with no wrapping.
    this.allClickListener_OnClickListener = allClickListener;
    return this;
  }

  @SuppressWarnings("WeakerAccess")
  public View.OnClickListener allClickListener() {
    return allClickListener_OnClickListener;
  }

  @Override
  public ContactMentionHeaderItemModel_ id(long id) {
    // Each id overload only delegates to super and narrows the return type for chaining.
    super.id(id);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ layout(int layoutRes) {
    // A layout resource cannot be used because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContactMentionHeaderItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactMentionHeaderItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // For the same reason, there is no default layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The header always fills the whole row; for example, with totalSpanCount 3 it returns 3
    // whatever the position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  @SuppressWarnings("unchecked")
  public ContactMentionHeaderItemModel_ reset() {
    // Clears the listeners and restores the field defaults (0, false, null, null) before super
    // resets the shared model state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    totalNumber_Int = 0;
    edit_Boolean = false;
    userList_List = null;
    allClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "SimplifiableIfStatement", "RedundantIfStatement"})
  @Override
  public boolean equals(Object o) {
    // Equality covers super's state, whether each listener is null, the number, the flag and the
    // list by equals; two models that differ only in which non-null listener they hold are equal.
    if (this == o) return true;
    if (!(o instanceof ContactMentionHeaderItemModel_)) return false;
    if (!super.equals(o)) return false;
    ContactMentionHeaderItemModel_ that = (ContactMentionHeaderItemModel_) o;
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
    if (totalNumber_Int != that.totalNumber_Int) {
      return false;
    }
    if (edit_Boolean != that.edit_Boolean) {
      return false;
    }
    if (userList_List != null ? !userList_List.equals(that.userList_List) : that.userList_List != null) {
      return false;
    }
    if ((allClickListener_OnClickListener == null) != (that.allClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Follows equals: each listener adds only 1 or 0, so models that are equal also get equal
    // hashes.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + totalNumber_Int;
    result = 31 * result + (edit_Boolean ? 1 : 0);
    result = 31 * result + (userList_List != null ? userList_List.hashCode() : 0);
    result = 31 * result + (allClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners print through their own toString, and super's text is appended after the closing
    // brace.
    return "ContactMentionHeaderItemModel_{" +
        "totalNumber_Int=" + totalNumber_Int +
        ", edit_Boolean=" + edit_Boolean +
        ", userList_List=" + userList_List +
        ", allClickListener_OnClickListener=" + allClickListener_OnClickListener +
        "}" + super.toString();
  }
}
