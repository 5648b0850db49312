/*
 * Holds the state for one contact-card row and pushes it onto a ContactCardContent view that is
 * built in code rather than from a layout. Callers chain setters, each of which calls onMutation
 * before writing, and then add the model to an EpoxyController, where addTo insists that cardName
 * was set. Binding either applies all three attributes or, when the previous model for the row is
 * of this class, only those that differ from it. Optional listeners are stored and invoked around
 * bind, unbind and visibility events, while equals and hashCode only record whether each listener
 * is present.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class ContactCardContentModel_ extends EpoxyModel<ContactCardContent> implements GeneratedModel<ContactCardContent>, ContactCardContentModelBuilder {
  private OnModelBoundListener<ContactCardContentModel_, ContactCardContent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ContactCardContentModel_, ContactCardContent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ContactCardContentModel_, ContactCardContent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ContactCardContentModel_, ContactCardContent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Records which required attributes have been set; only index 1, for cardName, is ever set or
   * checked, and the constructor argument is just an initial size.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  /**
   * Optional attributes start at false and null, while cardName has no default because addTo
   * requires an explicit value.
   */
  private boolean isSendToOther_Boolean = false;
  private String cardName_String;
  private String cardAvatar_String = null;


  @Override
  protected int getDefaultLayout() {
    // This view is created by buildView, so there is no layout resource to report; layout(int)
    // refuses one for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ContactCardContent buildView(ViewGroup parent) {
    ContactCardContent view = new ContactCardContent(parent.getContext());
    // The card fills its parent in both directions.
    view.setLayoutParams( new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The cardName check runs only after super.addTo has already handed the model to the
    // controller, so the exception arrives once the model is registered.
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setCardName");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  public void handlePreBind(final EpoxyViewHolder holder, final ContactCardContent object,
      final int position) {
    // Fails if any setter ran after the model was added; the onMutation calls in the setters are
    // what allow this check to catch it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ContactCardContent object) {
    // Without a previous model, all three attributes are pushed in a fixed order: avatar, then
    // send flag, then name.
    super.bind(object);
    object.setCardAvatar(this.cardAvatar_String);
    object.isSendToOther(this.isSendToOther_Boolean);
    object.setCardName(this.cardName_String);
  }

  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  @Override
  public void bind(final ContactCardContent object, EpoxyModel previousModel) {
    // A null or differently typed previous model makes instanceof false, so the full bind runs
    // instead of the diff.
    if (!(previousModel instanceof ContactCardContentModel_)) {
      bind(object);
      return;
    }
    ContactCardContentModel_ that = (ContactCardContentModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: if the old avatar was "a" and the new one is null, the first branch is
    // skipped and that.cardAvatar_String != null is true, so setCardAvatar(null) clears the view.
    if ((this.cardAvatar_String != null ? !this.cardAvatar_String.equals(that.cardAvatar_String) : that.cardAvatar_String != null)) {
      object.setCardAvatar(this.cardAvatar_String);
    }
    // The boolean is re-applied only when it flipped, so an unchanged flag leaves the view
    // untouched.
    if (this.isSendToOther_Boolean != that.isSendToOther_Boolean) {
      object.isSendToOther(this.isSendToOther_Boolean);
    }
    // Uses the same null-safe rule as the avatar; in normal use cardName is non-null, because its
    // setter rejects null.
    if ((this.cardName_String != null ? !this.cardName_String.equals(that.cardName_String) : that.cardName_String != null)) {
      object.setCardName(this.cardName_String);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  public void handlePostBind(final ContactCardContent object, int position) {
    // The bound listener runs before the second state check, so a listener that changes this model
    // makes the following validation throw.
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ContactCardContentModel_ onBind(OnModelBoundListener<ContactCardContentModel_, ContactCardContent> listener) {
    // Swapping a listener counts as a mutation, just like changing an attribute.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  public void unbind(ContactCardContent object) {
    // The base unbind completes before the optional unbound callback sees the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ContactCardContentModel_ onUnbind(OnModelUnboundListener<ContactCardContentModel_, ContactCardContent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ContactCardContent object) {
    // The caller's listener is notified first, and the base model handles the event afterward.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactCardContentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactCardContentModel_, ContactCardContent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContactCardContent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactCardContentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ContactCardContentModel_, ContactCardContent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ContactCardContentModel_ isSendToOther(boolean isSendToOther) {
    onMutation();
    this.isSendToOther_Boolean = isSendToOther;
    return this;
  }

  /**
   * Plain getters return the stored values and do not call onMutation.
   */
  public boolean isSendToOther() {
    return this.isSendToOther_Boolean;
  }

  @Override
  public ContactCardContentModel_ cardName(String cardName) {
    // A null name is rejected before the assigned bit is set, so a failed call leaves the model
    // still missing its required name.
    if (cardName == null) {
      throw new IllegalArgumentException("cardName cannot be null");
    }
    this.assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.cardName_String = cardName;
    return this;
  }

  public String cardName() {
    return this.cardName_String;
  }

  @Override
  public ContactCardContentModel_ cardAvatar(String cardAvatar) {
    // Null is allowed here and is passed to the view's setCardAvatar on bind.
    onMutation();
    this.cardAvatar_String = cardAvatar;
    return this;
  }

  public String cardAvatar() {
    return this.cardAvatar_String;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row; with 4 spans in total, this returns 4.
    return totalSpanCount;
  }

  @Override
  public ContactCardContentModel_ id(long id) {
    // Each id overload delegates to the base model and returns this, so chaining keeps the
    // concrete type.
    super.id(id);
    return this;
  }

  @Override
  public ContactCardContentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ContactCardContentModel_ id(long id, long secondaryId) {
    super.id(id, secondaryId);
    return this;
  }

  @Override
  public ContactCardContentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactCardContentModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContactCardContentModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public ContactCardContentModel_ layout(int viewRes) {
    // A layout id is refused, because buildView constructs the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContactCardContentModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ContactCardContentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactCardContentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ContactCardContentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    // Returns a fixed view type of 0 instead of deriving one from a layout, which getDefaultLayout
    // would refuse.
    return 0;
  }

  @Override
  public ContactCardContentModel_ reset() {
    // Reset clears every listener, every attribute and the assigned-attribute bits, so cardName
    // must be set again before the next addTo.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.isSendToOther_Boolean = false;
    this.cardName_String = null;
    this.cardAvatar_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof ContactCardContentModel_)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    ContactCardContentModel_ that = (ContactCardContentModel_) o;
    // Listeners are compared only by presence: two models that hold different non-null bound
    // listeners still count as equal, so replacing one callback with another does not make them
    // differ.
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
    // The three attributes decide equality, with null-safe String comparison for the name and
    // avatar.
    if (isSendToOther_Boolean != that.isSendToOther_Boolean) {
      return false;
    }
    if ((cardName_String != null ? !cardName_String.equals(that.cardName_String) : that.cardName_String != null)) {
      return false;
    }
    if ((cardAvatar_String != null ? !cardAvatar_String.equals(that.cardAvatar_String) : that.cardAvatar_String != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals by adding 1 or 0 for each listener; for example, two models with identical
    // strings differ here only when exactly one of them has a bound listener.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isSendToOther_Boolean ? 1 : 0);
    result = 31 * result + (cardName_String != null ? cardName_String.hashCode() : 0);
    result = 31 * result + (cardAvatar_String != null ? cardAvatar_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the three attributes and the base description are printed, and listeners are left out.
    return "ContactCardContentModel_{" +
        "isSendToOther_Boolean=" + isSendToOther_Boolean +
        ", cardName_String=" + cardName_String +
        ", cardAvatar_String=" + cardAvatar_String +
        "}" + super.toString();
  }
}
