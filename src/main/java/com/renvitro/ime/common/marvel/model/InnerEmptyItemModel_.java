/*
 * Describes one full-width list row whose InnerEmptyItem view is built in code rather than
 * inflated. The setters store an image resource, a text and an action (each either a CharSequence
 * or an int resource) and an action click listener, and bind pushes those values onto the view. A
 * BitSet records which form of text and of action was set last, so that both bind and the diffing
 * bind(view, previousModel) call the matching setter overload. Every setter calls onMutation,
 * which lets the Epoxy base class detect changes made after the model was added to a controller;
 * handlePreBind and handlePostBind check for such changes around binding. equals and hashCode look
 * only at whether listeners are present, so swapping one listener instance for another does not
 * count as a model change.
 */
package com.renvitro.ime.common.marvel.model;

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

public class InnerEmptyItemModel_ extends EpoxyModel<InnerEmptyItem> implements GeneratedModel<InnerEmptyItem>, InnerEmptyItemModelBuilder {
  private OnModelBoundListener<InnerEmptyItemModel_, InnerEmptyItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<InnerEmptyItemModel_, InnerEmptyItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<InnerEmptyItemModel_, InnerEmptyItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<InnerEmptyItemModel_, InnerEmptyItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bits 1 and 2 mark text as set through the CharSequence or the int overload. Bits 3 and 4 do
   * the same for action. Setting one form clears its partner bit, so at most one bit of each pair
   * is ever set.
   */
  private final BitSet assignedAttributes_ = new BitSet(6);

  private int image_Int = 0;

  private CharSequence text_CharSequence = null;

  private int text_Int = 0;

  private CharSequence action_CharSequence = null;

  private int action_Int = 0;

  private View.OnClickListener actionClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public InnerEmptyItem buildView(ViewGroup parent) {
    InnerEmptyItem v = new InnerEmptyItem(parent.getContext());
    // The row takes the full parent width and wraps its height. Together with getSpanSize
    // returning the whole span count, this makes the row fill an entire line in a grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InnerEmptyItem object, final int position) {
    // Throws if a setter ran, through onMutation, between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(InnerEmptyItem object) {
    super.bind(object);
    // The overload follows whichever action form was set last. If neither was set,
    // action_CharSequence is still null, so the view receives setAction(null).
    if (assignedAttributes_.get(3)) {
      object.setAction(action_CharSequence);
    } else if (assignedAttributes_.get(4)) {
      object.setAction(action_Int);
    } else {
      object.setAction(action_CharSequence);
    }
    // The listener is passed even when it is null, so a full bind always replaces whatever
    // listener the view held before.
    object.setActionClickListener(actionClickListener_OnClickListener);
    object.setImage(image_Int);
    if (assignedAttributes_.get(1)) {
      object.setText(text_CharSequence);
    } else if (assignedAttributes_.get(2)) {
      object.setText(text_Int);
    } else {
      object.setText(text_CharSequence);
    }
  }

  @SuppressWarnings({"unchecked", "MismatchedReadAndWriteOfArray"})
  @Override
  public void bind(InnerEmptyItem object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so a full bind runs
    // instead of a partial one.
    if (!(previousModel instanceof InnerEmptyItemModel_)) {
      bind(object);
      return;
    }
    InnerEmptyItemModel_ that = (InnerEmptyItemModel_) previousModel;
    super.bind(object);
    // Each attribute is pushed only when it differs from the previous model's value. For example,
    // if the previous model used action(int) and this one uses action("Retry"), bit 3 is unset on
    // the previous model, so setAction runs without comparing strings.
    if (assignedAttributes_.get(3)) {
      if (that.assignedAttributes_.get(3)) {
        if (!(action_CharSequence != null ? action_CharSequence.equals(that.action_CharSequence) : that.action_CharSequence == null)) {
          object.setAction(action_CharSequence);
        }
      } else {
        object.setAction(action_CharSequence);
      }
    } else if (assignedAttributes_.get(4)) {
      int _actionInt = action_Int;
      if (_actionInt != that.action_Int) {
        object.setAction(action_Int);
      }
    } else if (that.assignedAttributes_.get(3) || that.assignedAttributes_.get(4)) {
      object.setAction(action_CharSequence);
    }
    // Only the presence of a listener is compared, as in equals. A different non-null listener
    // replacing a non-null one is therefore not pushed to the view here.
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
      object.setActionClickListener(actionClickListener_OnClickListener);
    }
    int _image = image_Int;
    if (_image != that.image_Int) {
      object.setImage(image_Int);
    }
    if (assignedAttributes_.get(1)) {
      if (that.assignedAttributes_.get(1)) {
        if (!(text_CharSequence != null ? text_CharSequence.equals(that.text_CharSequence) : that.text_CharSequence == null)) {
          object.setText(text_CharSequence);
        }
      } else {
        object.setText(text_CharSequence);
      }
    } else if (assignedAttributes_.get(2)) {
      int _textInt = text_Int;
      if (_textInt != that.text_Int) {
        object.setText(text_Int);
      }
    } else if (that.assignedAttributes_.get(1) || that.assignedAttributes_.get(2)) {
      object.setText(text_CharSequence);
    }
  }

  @Override
  public void handlePostBind(final InnerEmptyItem object, int position) {
    // The bound listener runs before the second validation, so any mutation it makes to the model
    // is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs once, after every setter in bind has been applied.
    object.updateVisibility();
  }

  @Override
  public InnerEmptyItemModel_ onBind(
      OnModelBoundListener<InnerEmptyItemModel_, InnerEmptyItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(InnerEmptyItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The click listener is cleared so that a recycled view does not keep calling back into this
    // model.
    object.setActionClickListener(null);
  }

  @Override
  public InnerEmptyItemModel_ onUnbind(
      OnModelUnboundListener<InnerEmptyItemModel_, InnerEmptyItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, InnerEmptyItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The user listener is notified before the base class handles the state change.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public InnerEmptyItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InnerEmptyItemModel_, InnerEmptyItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, InnerEmptyItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InnerEmptyItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InnerEmptyItemModel_, InnerEmptyItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public InnerEmptyItemModel_ image(int image) {
    onMutation();
    this.image_Int = image;
    return this;
  }

  public int image() {
    return image_Int;
  }

  @Override
  public InnerEmptyItemModel_ text(CharSequence text) {
    // Clearing bit 2 and zeroing text_Int keeps equals and hashCode from seeing a leftover
    // resource id. For example, text(5) followed by text("Hi") leaves bit 1 set, bit 2 clear and
    // text_Int at 0, so bind calls setText("Hi").
    assignedAttributes_.set(1);
    assignedAttributes_.clear(2);
    text_Int = 0;
    onMutation();
    this.text_CharSequence = text;
    return this;
  }

  public CharSequence textCharSequence() {
    return text_CharSequence;
  }

  @Override
  public InnerEmptyItemModel_ text(int text) {
    assignedAttributes_.set(2);
    assignedAttributes_.clear(1);
    // Mirrors text(CharSequence): the string is nulled so that only the int form is compared and
    // bound.
    text_CharSequence = null;
    onMutation();
    this.text_Int = text;
    return this;
  }

  public int textInt() {
    return text_Int;
  }

  @Override
  public InnerEmptyItemModel_ action(CharSequence action) {
    assignedAttributes_.set(3);
    assignedAttributes_.clear(4);
    action_Int = 0;
    onMutation();
    this.action_CharSequence = action;
    return this;
  }

  public CharSequence actionCharSequence() {
    return action_CharSequence;
  }

  @Override
  public InnerEmptyItemModel_ action(int action) {
    assignedAttributes_.set(4);
    assignedAttributes_.clear(3);
    action_CharSequence = null;
    onMutation();
    this.action_Int = action;
    return this;
  }

  public int actionInt() {
    return action_Int;
  }

  @Override
  public InnerEmptyItemModel_ actionClickListener(
      OnModelClickListener<InnerEmptyItemModel_, InnerEmptyItem> actionClickListener) {
    onMutation();
    // A null argument stays null, so equals and hashCode see no listener. Otherwise the listener
    // is wrapped in a View.OnClickListener that forwards the click together with this model and
    // its view.
    if (actionClickListener == null) {
      this.actionClickListener_OnClickListener = null;
    } else {
      this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
    }
    return this;
  }

  @Override
  public InnerEmptyItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    onMutation();
    this.actionClickListener_OnClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener_OnClickListener;
  }

  @Override
  public InnerEmptyItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ layout(int layoutRes) {
    // Views for this model come from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public InnerEmptyItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InnerEmptyItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InnerEmptyItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public InnerEmptyItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing every bit returns text and action to the unset state. The next bind then passes
    // null CharSequences to the view.
    assignedAttributes_.clear();
    image_Int = 0;
    text_CharSequence = null;
    text_Int = 0;
    action_CharSequence = null;
    action_Int = 0;
    actionClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InnerEmptyItemModel_)) {
      return false;
    }
    // Listeners are compared only by presence. Both forms of text and both forms of action are
    // compared directly; this is consistent because each setter zeroes the form it replaces.
    if (!super.equals(o)) {
      return false;
    }
    InnerEmptyItemModel_ that = (InnerEmptyItemModel_) o;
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
    int _image = image_Int;
    if (_image != that.image_Int) {
      return false;
    }
    if (text_CharSequence != null ? !text_CharSequence.equals(that.text_CharSequence) : that.text_CharSequence != null) {
      return false;
    }
    int _textInt = text_Int;
    if (_textInt != that.text_Int) {
      return false;
    }
    if (action_CharSequence != null ? !action_CharSequence.equals(that.action_CharSequence) : that.action_CharSequence != null) {
      return false;
    }
    int _actionInt = action_Int;
    if (_actionInt != that.action_Int) {
      return false;
    }
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds only 1 or 0, so models that are equal produce the same
    // hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + image_Int;
    result = 31 * result + (text_CharSequence != null ? text_CharSequence.hashCode() : 0);
    result = 31 * result + text_Int;
    result = 31 * result + (action_CharSequence != null ? action_CharSequence.hashCode() : 0);
    result = 31 * result + action_Int;
    result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "InnerEmptyItemModel_{"
        + "image_Int=" + image_Int
        + ", text_CharSequence=" + text_CharSequence
        + ", text_Int=" + text_Int
        + ", action_CharSequence=" + action_CharSequence
        + ", action_Int=" + action_Int
        + ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the full span count, so the row spans every column no matter the position or
    // the item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed view type of 0 is returned rather than one taken from a layout id, since
    // getDefaultLayout throws for this model.
    return 0;
  }
}
