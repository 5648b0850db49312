/*
 * Describes an empty-contacts row for an Epoxy list: it builds a ContactsEmptyItem view in code
 * and carries two values, a counter and an action click listener, which bind pushes onto the view.
 * Each builder setter calls onMutation before storing its value, so a change after the model is
 * added to a controller can be detected. The usual order is addTo, handlePreBind, bind,
 * handlePostBind, and later unbind. For diffing, equals and hashCode use the counter value but
 * only whether each listener is present.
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

/**
 * Every id, show, hide and spanSizeOverride override only calls the superclass and returns this,
 * so calls can be chained with the typed setters.
 */
public class ContactsEmptyItemModel_ extends EpoxyModel<ContactsEmptyItem> implements GeneratedModel<ContactsEmptyItem>, ContactsEmptyItemModelBuilder {
  private OnModelBoundListener<ContactsEmptyItemModel_, ContactsEmptyItem> onModelBoundListener;
  private OnModelUnboundListener<ContactsEmptyItemModel_, ContactsEmptyItem> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<ContactsEmptyItemModel_, ContactsEmptyItem> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<ContactsEmptyItemModel_, ContactsEmptyItem> onModelVisibilityChangedListener;
  /**
   * Defaults to 0 and is restored to 0 by reset.
   */
  private long counter = 0L;
  private View.OnClickListener actionClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Passes the controller so that changes made after adding can be reported when the model is
    // bound.
    addWithDebugValidation(controller);
  }

  @Override
  public ContactsEmptyItem buildView(ViewGroup parent) {
    ContactsEmptyItem view = new ContactsEmptyItem(parent.getContext());
    // The width fills the parent and the height wraps the content, so the row spans the list's
    // width.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ContactsEmptyItem object,
      final int position) {
    // Compares the model's current state with its state when it was added, and reports the change
    // with this message if they differ.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ContactsEmptyItem object) {
    super.bind(object);
    object.setActionClickListener(actionClickListener);
    object.setCounter(counter);
  }

  /**
   * Used when the list has a previous model for the same view, so only changed values are pushed.
   * Example: a previous counter of 3 and a new counter of 5 calls setCounter(5), while equal
   * counters skip the call.
   */
  @Override
  public void bind(ContactsEmptyItem object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ContactsEmptyItemModel_)) {
      bind(object);
      return;
    }
    ContactsEmptyItemModel_ that = (ContactsEmptyItemModel_) previousModel;
    super.bind(object);
    // Mirrors equals, which compares listeners only by whether they are present, so the view's
    // listener is set only when one side has a listener and the other does not.
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      object.setActionClickListener(actionClickListener);
    }
    if (counter != that.counter) {
      object.setCounter(counter);
    }
  }

  @Override
  public void handlePostBind(final ContactsEmptyItem object, int position) {
    // The bound listener runs before the second state check, so a change made inside the listener
    // is also reported.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after every bind, including partial rebinds from bind with a previous model.
    object.animateView();
  }

  @Override
  public ContactsEmptyItemModel_ onBind(
      OnModelBoundListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(ContactsEmptyItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the view's click listener after the unbound listener has run, so that listener still
    // sees the view as it was bound.
    object.setActionClickListener(null);
  }

  @Override
  public ContactsEmptyItemModel_ onUnbind(
      OnModelUnboundListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContactsEmptyItem object) {
    // The model's own listener is notified before the superclass handling.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactsEmptyItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContactsEmptyItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactsEmptyItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ counter(long counter) {
    onMutation();
    this.counter = counter;
    return this;
  }

  public long counter() {
    return counter;
  }

  @Override
  public ContactsEmptyItemModel_ actionClickListener(
      OnModelClickListener<ContactsEmptyItemModel_, ContactsEmptyItem> listener) {
    onMutation();
    if (listener == null) {
      this.actionClickListener = null;
    } else {
      this.actionClickListener = new WrappedEpoxyModelClickListener<ContactsEmptyItemModel_, ContactsEmptyItem>(listener);
    }
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener;
  }

  @Override
  public ContactsEmptyItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ layout(int layoutRes) {
    // The view is built in buildView rather than inflated, so any layout resource is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContactsEmptyItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactsEmptyItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ContactsEmptyItemModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    this.counter = 0L;
    this.actionClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactsEmptyItemModel_)) return false;
    // The superclass check runs first, so two models that differ in their base state are unequal
    // whatever their fields hold.
    if (!super.equals(o)) return false;
    ContactsEmptyItemModel_ that = (ContactsEmptyItemModel_) o;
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
    // Only the counter is compared by value, so two models differing in counter make the list
    // rebind the row.
    if (counter != that.counter) {
      return false;
    }
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // Folds the 64-bit counter into an int by XOR-ing its high and low halves. Example: a counter
    // of 2^32 gives 2^32 XOR 1, which casts to 1.
    result = 31 * result + (int) (counter ^ (counter >>> 32));
    // The listener adds 1 if present and 0 if not, which matches equals comparing only presence.
    result = 31 * result + (actionClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the counter and the click listener, then appends the superclass text.
    return "ContactsEmptyItemModel_{" +
        "counter_Long=" + counter +
        ", actionClickListener_OnClickListener=" + actionClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 for every instance of this model.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid of three spans the row takes all three and fills
    // its row.
    return totalSpanCount;
  }
}
