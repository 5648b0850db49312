/*
 * Describes one contact row for an Epoxy list and pushes its name, avatar and member type into a
 * DecryptContact view that it creates in code. A caller chains the setters and then calls addTo.
 * Each setter reports a change through onMutation. name is the only value addTo insists on, and a
 * BitSet records whether it was set. On a rebind, bind with a previous model calls only the view
 * setters whose values differ. equals and hashCode decide whether Epoxy sees a change: they
 * compare every value but only whether each listener is set.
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

/**
 * Epoxy model for a {@link DecryptContact} row built in code. name must be set before the model is
 * added; avatar and memberType are optional.
 */
public class DecryptContactModel_ extends EpoxyModel<DecryptContact> implements GeneratedModel<DecryptContact>, DecryptContactModelBuilder {
  private OnModelBoundListener<DecryptContactModel_, DecryptContact> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DecryptContactModel_, DecryptContact> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DecryptContactModel_, DecryptContact> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DecryptContactModel_, DecryptContact> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 1 is set once name has been given; addTo checks it and reset clears it. No other bit is
   * set here.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  /**
   * memberType and avatar start at 0 and null, so a row that never sets them binds with those
   * values.
   */
  private int memberType_Int = 0;
  private String name_String;
  private String avatar_String = null;


  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to name; layout(int) refuses
    // one the same way.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public DecryptContact buildView(ViewGroup parent) {
    DecryptContact view = new DecryptContact(parent.getContext());
    // MATCH_PARENT in both directions leaves the row's size to its parent.
    view.setLayoutParams( new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The name check runs after the model has been added, so a row without a name stops the
    // controller's build with IllegalStateException.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  public void handlePreBind(final EpoxyViewHolder holder, final DecryptContact object,
      final int position) {
    // Epoxy compares the model with the state it recorded in addWithDebugValidation, so a setter
    // called after addTo is caught here before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DecryptContact object) {
    super.bind(object);
    // A full bind sends every value to the view: avatar first, then member type, then name.
    object.setAvatar(this.avatar_String);
    object.setMemberType(this.memberType_Int);
    object.setName(this.name_String);
  }

  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  @Override
  public void bind(final DecryptContact object, EpoxyModel previousModel) {
    // A previous model of another type can't be compared field by field, so the view gets a full
    // bind instead.
    if (!(previousModel instanceof DecryptContactModel_)) {
      bind(object);
      return;
    }
    DecryptContactModel_ that = (DecryptContactModel_) previousModel;
    super.bind(object);
    // The comparison is null-aware: an old null avatar and a new non-null one call setAvatar,
    // while two null avatars skip it.
    if ((this.avatar_String != null ? !this.avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(this.avatar_String);
    }
    // For example, memberType 2 over a previous 2 leaves the view alone, while 2 over 0 calls
    // setMemberType(2).
    if (this.memberType_Int != that.memberType_Int) {
      object.setMemberType(this.memberType_Int);
    }
    if ((this.name_String != null ? !this.name_String.equals(that.name_String) : that.name_String != null)) {
      object.setName(this.name_String);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  public void handlePostBind(final DecryptContact object, int position) {
    // The bound listener sees the view after all values are set. The state check then runs again
    // to catch a setter called from inside the bind or that listener.
    if(onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DecryptContactModel_ onBind(OnModelBoundListener<DecryptContactModel_, DecryptContact> listener) {
    // Each listener setter counts as a change, so it too must come before addTo.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  @SuppressWarnings({"unchecked", "IgnoreJRERequirement"})
  public void unbind(DecryptContact object) {
    super.unbind(object);
    // super.unbind runs first; the listener then gets this model and the view it is leaving.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public DecryptContactModel_ onUnbind(OnModelUnboundListener<DecryptContactModel_, DecryptContact> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      DecryptContact object) {
    // The listener hears the new visibility state before EpoxyModel's own handling of it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DecryptContactModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<DecryptContactModel_, DecryptContact> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DecryptContact object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DecryptContactModel_ onVisibilityChanged(OnModelVisibilityChangedListener<DecryptContactModel_, DecryptContact> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public DecryptContactModel_ memberType(int memberType) {
    onMutation();
    this.memberType_Int = memberType;
    return this;
  }

  public int memberType() {
    return this.memberType_Int;
  }

  @Override
  public DecryptContactModel_ name(String name) {
    // A null name is rejected before the bit is set, so the bit stays clear and addTo still fails
    // unless a valid name follows.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    this.assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return this.name_String;
  }

  @Override
  public DecryptContactModel_ avatar(String avatar) {
    // avatar accepts null, which is also its default.
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return this.avatar_String;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the row take a full row of a grid layout.
    return totalSpanCount;
  }

  @Override
  public DecryptContactModel_ id(long id) {
    // Each id overload only narrows the return type so chaining keeps this class; the id itself is
    // stored by EpoxyModel.
    super.id(id);
    return this;
  }

  @Override
  public DecryptContactModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DecryptContactModel_ id(long id, long secondaryId) {
    super.id(id, secondaryId);
    return this;
  }

  @Override
  public DecryptContactModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DecryptContactModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public DecryptContactModel_ id(CharSequence key, long secondaryId) {
    super.id(key, secondaryId);
    return this;
  }

  @Override
  public DecryptContactModel_ layout(int viewRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DecryptContactModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public DecryptContactModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DecryptContactModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DecryptContactModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public DecryptContactModel_ reset() {
    // reset returns the model to a fresh state: listeners dropped, the name bit cleared and values
    // back to their defaults. name must then be set again before the next addTo.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.memberType_Int = 0;
    this.name_String = null;
    this.avatar_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof DecryptContactModel_)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }

    DecryptContactModel_ that = (DecryptContactModel_) o;
    // Listeners count only by whether they are set. Two models with different non-null bound
    // listeners are equal, so swapping a listener alone doesn't make Epoxy rebind.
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
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // hashCode mixes the same facts as equals in the same order, with each listener as 1 or 0, so
    // equal models hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + memberType_Int;
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text lists the three values but leaves out the listeners.
    return "DecryptContactModel_{" +
        "memberType_Int=" + memberType_Int +
        ", name_String=" + name_String +
        ", avatar_String=" + avatar_String +
        "}" + super.toString();
  }
}
