/*
 * Describes one permission row for an Epoxy list and applies it to a PermissionItem view that it
 * builds in code. The row holds an image resource, a title, content and action text (each given
 * either as a CharSequence or as an int resource) and an action click listener. Each text setter
 * records in a BitSet which form was chosen, and both bind methods read those bits to pick the
 * matching PermissionItem setter; the two-argument bind compares against the previously bound
 * model so that only changed values reach the view. Setters call onMutation, and the pre- and
 * post-bind hooks check that the model was not altered after being added or while binding. The
 * bind, unbind and visibility listeners are stored by the registration methods and called from the
 * matching lifecycle hooks.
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

public class PermissionItemModel_ extends EpoxyModel<PermissionItem> implements GeneratedModel<PermissionItem>, PermissionItemModelBuilder {
  private OnModelBoundListener<PermissionItemModel_, PermissionItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<PermissionItemModel_, PermissionItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<PermissionItemModel_, PermissionItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<PermissionItemModel_, PermissionItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bits 1 and 2 mark the title as text or resource, 3 and 4 the content, and 5 and 6 the action.
   * Each setter sets one bit of its pair and clears the other, so at most one bit per pair is set.
   * A pair with both bits clear means the attribute was never assigned since construction or
   * reset.
   */
  private final BitSet assignedAttributeStates_epoxyGeneratedModel =  new BitSet(8);

  /**
   * Image resource handed to setImage as is; it is 0 until image(int) is called and again after
   * reset.
   */
  private int image_Int32;
  private CharSequence title_CharSequence;
  private int titleInt_Int32;
  private CharSequence content_CharSequence;
  private int contentInt_Int32;
  private CharSequence action_CharSequence;
  private int actionInt_Int32;
  /**
   * Holds either a plain listener or a wrapped model click listener; the view receives it on bind
   * and loses it again on unbind.
   */
  private View.OnClickListener actionClickListener_OnClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers with the controller and then runs the debug checks that go with adding a model.
    addWithDebugValidation(controller);
  }

  @Override
  public PermissionItem buildView(ViewGroup parent) {
    PermissionItem v = new PermissionItem(parent.getContext());
    // The row asks to fill its parent in both width and height; margins can still be applied
    // through MarginLayoutParams.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, PermissionItem object, int position) {
    // Compares the model's state with the state recorded when it was added, so a change made in
    // between is reported with this message and position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PermissionItem object) {
    super.bind(object);
    // Text wins when bit 3 is set, otherwise the resource form when bit 4 is set.
    if (assignedAttributeStates_epoxyGeneratedModel.get(3)) {
      object.setContent(content_CharSequence);
    } else if (assignedAttributeStates_epoxyGeneratedModel.get(4)) {
      object.setContent(contentInt_Int32);
    } else {
      // Neither content form was assigned, so content_CharSequence is null here and the view is
      // given null content.
      object.setContent(content_CharSequence);
    }
    if (assignedAttributeStates_epoxyGeneratedModel.get(5)) {
      object.setAction(action_CharSequence);
    } else if (assignedAttributeStates_epoxyGeneratedModel.get(6)) {
      object.setAction(actionInt_Int32);
    } else {
      object.setAction(action_CharSequence);
    }
    // Applied on every full bind, including null, so a recycled view never keeps a previous row's
    // handler.
    object.setActionClickListener(actionClickListener_OnClickListener);
    if (assignedAttributeStates_epoxyGeneratedModel.get(1)) {
      object.setTitle(title_CharSequence);
    } else if (assignedAttributeStates_epoxyGeneratedModel.get(2)) {
      object.setTitle(titleInt_Int32);
    } else {
      object.setTitle(title_CharSequence);
    }
    object.setImage(image_Int32);
  }

  @Override
  public void bind(PermissionItem object, EpoxyModel previousModel) {
    // Without a previous model of this type there is nothing to compare against, so the full bind
    // runs instead.
    if (!(previousModel instanceof PermissionItemModel_)) {
      bind(object);
      return;
    }
    PermissionItemModel_ that = (PermissionItemModel_) previousModel;
    super.bind(object);
    // Content is diffed in three cases: text now, resource now, or now unassigned while the
    // previous model had a value.
    if (assignedAttributeStates_epoxyGeneratedModel.get(3)) {
      if (that.assignedAttributeStates_epoxyGeneratedModel.get(3)) {
        boolean classSpecificResult = false;
        // Null-safe equality: two nulls count as equal, and one null against a non-null counts as
        // changed.
        if (this.content_CharSequence != null ? !this.content_CharSequence.equals(that.content_CharSequence) : that.content_CharSequence != null) {
          classSpecificResult = true;
        }
        if (classSpecificResult) {
          object.setContent(content_CharSequence);
        }
      } else {
        // The previous model used the resource form or nothing, so the view must get the text even
        // if nothing else differs.
        object.setContent(content_CharSequence);
      }
    } else if (assignedAttributeStates_epoxyGeneratedModel.get(4)) {
      // If the previous model used text, its contentInt_Int32 is 0, so any nonzero resource id
      // differs from it and is applied.
      if (contentInt_Int32 != that.contentInt_Int32) {
        object.setContent(contentInt_Int32);
      }
    } else if (that.assignedAttributeStates_epoxyGeneratedModel.get(3) || that.assignedAttributeStates_epoxyGeneratedModel.get(4)) {
      object.setContent(content_CharSequence);
    }
    if (assignedAttributeStates_epoxyGeneratedModel.get(5)) {
      if (that.assignedAttributeStates_epoxyGeneratedModel.get(5)) {
        boolean classSpecificResult = false;
        if (this.action_CharSequence != null ? !this.action_CharSequence.equals(that.action_CharSequence) : that.action_CharSequence != null) {
          classSpecificResult = true;
        }
        if (classSpecificResult) {
          object.setAction(action_CharSequence);
        }
      } else {
        object.setAction(action_CharSequence);
      }
    } else if (assignedAttributeStates_epoxyGeneratedModel.get(6)) {
      if (actionInt_Int32 != that.actionInt_Int32) {
        object.setAction(actionInt_Int32);
      }
    } else if (that.assignedAttributeStates_epoxyGeneratedModel.get(5) || that.assignedAttributeStates_epoxyGeneratedModel.get(6)) {
      object.setAction(action_CharSequence);
    }
    // Only a switch between null and non-null is detected. Replacing one non-null listener with
    // another does not call the setter in this method.
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
      object.setActionClickListener(actionClickListener_OnClickListener);
    }
    if (assignedAttributeStates_epoxyGeneratedModel.get(1)) {
      if (that.assignedAttributeStates_epoxyGeneratedModel.get(1)) {
        boolean classSpecificResult = false;
        if (this.title_CharSequence != null ? !this.title_CharSequence.equals(that.title_CharSequence) : that.title_CharSequence != null) {
          classSpecificResult = true;
        }
        if (classSpecificResult) {
          object.setTitle(title_CharSequence);
        }
      } else {
        object.setTitle(title_CharSequence);
      }
    } else if (assignedAttributeStates_epoxyGeneratedModel.get(2)) {
      if (titleInt_Int32 != that.titleInt_Int32) {
        object.setTitle(titleInt_Int32);
      }
    } else if (that.assignedAttributeStates_epoxyGeneratedModel.get(1) || that.assignedAttributeStates_epoxyGeneratedModel.get(2)) {
      object.setTitle(title_CharSequence);
    }
    // The image has no alternative form, so a plain int comparison decides whether to rebind it.
    if (image_Int32 != that.image_Int32) {
      object.setImage(image_Int32);
    }
  }

  @Override
  public void handlePostBind(PermissionItem object, int position) {
    // The bound listener runs before the check, so a listener that mutates the model is caught by
    // the following validation.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Called after every bind, whichever bind variant ran.
    object.updateVisibility();
  }

  /**
   * Registers a listener that is called after this model is bound to a view.
   */
  @Override
  public PermissionItemModel_ onBind(OnModelBoundListener<PermissionItemModel_, PermissionItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PermissionItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Drops the click listener so that a view returned to the pool does not call back into this
    // model.
    object.setActionClickListener(null);
  }

  /**
   * Registers a listener that is called when this model is unbound from a view.
   */
  @Override
  public PermissionItemModel_ onUnbind(OnModelUnboundListener<PermissionItemModel_, PermissionItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PermissionItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener is notified before the base class handles the visibility change.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Registers a listener that is called when the visibility state of this model changes.
   */
  @Override
  public PermissionItemModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PermissionItemModel_, PermissionItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, PermissionItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The listener receives the percentages and pixel sizes in the same order the hook received
      // them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Registers a listener that is called when the visible area of this model changes.
   */
  @Override
  public PermissionItemModel_ onVisibilityChanged(OnModelVisibilityChangedListener<PermissionItemModel_, PermissionItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public PermissionItemModel_ image(int image) {
    onMutation();
    this.image_Int32 = image;
    return this;
  }

  public int image() {
    return image_Int32;
  }

  @Override
  public PermissionItemModel_ title(CharSequence title) {
    // Switching to text clears the resource bit and zeroes the id; for example, title(res)
    // followed by title("Allow") leaves bit 1 set, bit 2 clear and titleInt_Int32 at 0.
    assignedAttributeStates_epoxyGeneratedModel.set(1);
    assignedAttributeStates_epoxyGeneratedModel.clear(2);
    titleInt_Int32 = 0;
    // Runs after the bookkeeping but before the value is stored, so a rejected mutation leaves
    // title_CharSequence unchanged.
    onMutation();
    this.title_CharSequence = title;
    return this;
  }

  public CharSequence titleCharSequence() {
    return title_CharSequence;
  }

  @Override
  public PermissionItemModel_ title(int titleRes) {
    // The mirror case: the resource bit is set and the text is nulled, so equals and hashCode no
    // longer see the old text.
    assignedAttributeStates_epoxyGeneratedModel.set(2);
    assignedAttributeStates_epoxyGeneratedModel.clear(1);
    title_CharSequence = null;
    onMutation();
    this.titleInt_Int32 = titleRes;
    return this;
  }

  public int titleInt() {
    return titleInt_Int32;
  }

  @Override
  public PermissionItemModel_ content(CharSequence content) {
    assignedAttributeStates_epoxyGeneratedModel.set(3);
    assignedAttributeStates_epoxyGeneratedModel.clear(4);
    contentInt_Int32 = 0;
    onMutation();
    this.content_CharSequence = content;
    return this;
  }

  public CharSequence contentCharSequence() {
    return content_CharSequence;
  }

  @Override
  public PermissionItemModel_ content(int contentRes) {
    // Choosing the resource form clears bit 3 and nulls content_CharSequence; bind then calls
    // setContent(int).
    assignedAttributeStates_epoxyGeneratedModel.set(4);
    assignedAttributeStates_epoxyGeneratedModel.clear(3);
    content_CharSequence = null;
    onMutation();
    this.contentInt_Int32 = contentRes;
    return this;
  }

  public int contentInt() {
    return contentInt_Int32;
  }

  @Override
  public PermissionItemModel_ action(CharSequence action) {
    assignedAttributeStates_epoxyGeneratedModel.set(5);
    assignedAttributeStates_epoxyGeneratedModel.clear(6);
    actionInt_Int32 = 0;
    onMutation();
    this.action_CharSequence = action;
    return this;
  }

  public CharSequence actionCharSequence() {
    return action_CharSequence;
  }

  @Override
  public PermissionItemModel_ action(int actionRes) {
    // The action follows the same switching rule as title and content, using bits 6 and 5.
    assignedAttributeStates_epoxyGeneratedModel.set(6);
    assignedAttributeStates_epoxyGeneratedModel.clear(5);
    action_CharSequence = null;
    onMutation();
    this.actionInt_Int32 = actionRes;
    return this;
  }

  public int actionInt() {
    return actionInt_Int32;
  }

  @Override
  public PermissionItemModel_ actionClickListener(OnModelClickListener<PermissionItemModel_, PermissionItem> actionClickListener) {
    onMutation();
    // A model-aware listener is wrapped in WrappedEpoxyModelClickListener so a view click is
    // passed on together with the model; null stores no listener.
    if (actionClickListener == null) {
      actionClickListener_OnClickListener = null;
    } else {
      actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
    }
    return this;
  }

  @Override
  public PermissionItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    onMutation();
    // A plain view listener is stored unwrapped and overrides any wrapped one set earlier.
    this.actionClickListener_OnClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener_OnClickListener;
  }

  @Override
  public PermissionItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PermissionItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PermissionItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PermissionItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PermissionItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PermissionItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PermissionItemModel_ layout(int res) {
    // The view is created in buildView, so assigning a layout resource is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PermissionItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PermissionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PermissionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PermissionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout(int): there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so in a grid of 3 columns the row takes all 3 and always spans
    // the full width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout id to use as the view type.
    return 0;
  }

  @Override
  public PermissionItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing every bit returns all three text attributes to the unassigned state that bind
    // treats as null.
    assignedAttributeStates_epoxyGeneratedModel.clear();
    image_Int32 = 0;
    title_CharSequence = null;
    titleInt_Int32 = 0;
    content_CharSequence = null;
    contentInt_Int32 = 0;
    action_CharSequence = null;
    actionInt_Int32 = 0;
    actionClickListener_OnClickListener = null;
    // Fields are cleared first and the base reset runs last, before the model is returned for
    // reuse.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PermissionItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PermissionItemModel_ that = (PermissionItemModel_) o;
    // Listeners are compared only by whether they are present, so two models with different
    // non-null listeners are still equal.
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
    if (image_Int32 != that.image_Int32) {
      return false;
    }
    // Text and resource fields are both compared; the setters zero or null the unused form, so
    // models built the same way match.
    if (title_CharSequence != null ? !title_CharSequence.equals(that.title_CharSequence) : that.title_CharSequence != null) {
      return false;
    }
    if (titleInt_Int32 != that.titleInt_Int32) {
      return false;
    }
    if (content_CharSequence != null ? !content_CharSequence.equals(that.content_CharSequence) : that.content_CharSequence != null) {
      return false;
    }
    if (contentInt_Int32 != that.contentInt_Int32) {
      return false;
    }
    if (action_CharSequence != null ? !action_CharSequence.equals(that.action_CharSequence) : that.action_CharSequence != null) {
      return false;
    }
    if (actionInt_Int32 != that.actionInt_Int32) {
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
    // Each listener contributes 1 or 0, matching equals, which looks only at presence. Each step
    // multiplies by 31 and adds the next field, so a change in any compared field changes the hash
    // in most cases.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + image_Int32;
    result = 31 * result + (title_CharSequence != null ? title_CharSequence.hashCode() : 0);
    result = 31 * result + titleInt_Int32;
    result = 31 * result + (content_CharSequence != null ? content_CharSequence.hashCode() : 0);
    result = 31 * result + contentInt_Int32;
    result = 31 * result + (action_CharSequence != null ? action_CharSequence.hashCode() : 0);
    result = 31 * result + actionInt_Int32;
    result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the attribute values and appends the base model's string; the stored listeners are not
    // shown, except for the action click listener.
    return "PermissionItemModel_{" +
        "image_Int=" + image_Int32 +
        ", title_CharSequence=" + title_CharSequence +
        ", title_Int=" + titleInt_Int32 +
        ", content_CharSequence=" + content_CharSequence +
        ", content_Int=" + contentInt_Int32 +
        ", action_CharSequence=" + action_CharSequence +
        ", action_Int=" + actionInt_Int32 +
        ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener +
        "}" + super.toString();
  }
}
