/*
 * Holds the data for one team row and copies it onto a ChangeTeamItem view that it builds in code
 * rather than from a layout. Callers fill it through the chained setters, which call onMutation
 * before changing a field, and then add it to an Epoxy controller, which checks that a team name
 * was set. On binding, it copies either every value to the view or, when given the previously
 * bound model, only the values that differ; unbind detaches the click listener. equals and
 * hashCode cover the same fields, so the list can tell which rows changed between builds.
 */
package com.renvitro.ime.inputmethod.view.contact.model;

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

/**
 * Generated file. Do not modify!
 */
public class ChangeTeamItemModel_ extends EpoxyModel<ChangeTeamItem> implements GeneratedModel<ChangeTeamItem>, ChangeTeamItemModelBuilder {
  private OnModelBoundListener<ChangeTeamItemModel_, ChangeTeamItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ChangeTeamItemModel_, ChangeTeamItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ChangeTeamItemModel_, ChangeTeamItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ChangeTeamItemModel_, ChangeTeamItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which required attributes have been set; only bit 0, for teamName, is ever set or
   * read, and reset clears it.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  /**
   * Has no default, unlike the fields below; addTo refuses the model until the teamName setter has
   * stored a non-null value here.
   */
  private String teamName;

  private CharSequence teamState = null;

  private int memberType = 0;

  private boolean isChecked = false;

  private View.OnClickListener clickListener = null;

  public ChangeTeamItemModel_() {
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The required-attribute check runs only after the model has been handed to the controller, so
    // a missing name surfaces as an exception from addTo.
    addWithDebugValidation(controller);

    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setTeamName");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ChangeTeamItem object, final int position) {
    // Fails the bind if the model's state differs from what it was when added, which catches
    // setters called after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChangeTeamItem buildView(ViewGroup parent) {
    ChangeTeamItem v = new ChangeTeamItem(parent.getContext());
    // Gives the view full parent width and content height, since no layout resource supplies these
    // parameters.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Pushes all five values unconditionally; used for a fresh bind and as the fallback when the
   * previous model is of another type.
   */
  @Override
  public void bind(ChangeTeamItem object) {
    super.bind(object);
    object.setTeamName(teamName);
    object.setMemberType(memberType);
    object.setClickListener(clickListener);
    object.setTeamState(teamState);
    object.isChecked(isChecked);
  }

  @Override
  public void bind(ChangeTeamItem object, EpoxyModel previousModel) {
    // A previous model of another class has nothing comparable, so the full bind runs instead.
    if (!(previousModel instanceof ChangeTeamItemModel_)) {
      bind(object);
      return;
    }
    ChangeTeamItemModel_ that = (ChangeTeamItemModel_) previousModel;
    super.bind(object);
    if (teamName != null ? !teamName.equals(that.teamName) : that.teamName != null) {
      object.setTeamName(teamName);
    }
    if (memberType != that.memberType) {
      object.setMemberType(memberType);
    }
    // The click listener is compared only by whether it is null. Changing from one non-null
    // listener to another therefore does not call setClickListener here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // Null-safe comparison: the value is pushed if exactly one side is null, or if both are
    // non-null and not equal.
    if (teamState != null ? !teamState.equals(that.teamState) : that.teamState != null) {
      object.setTeamState(teamState);
    }
    if (isChecked != that.isChecked) {
      object.isChecked(isChecked);
    }
  }

  @Override
  public void handlePostBind(final ChangeTeamItem object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      // The user bound listener runs before the validation, so a listener that changes the model
      // will trip the check that follows.
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ChangeTeamItemModel_ onBind(
      OnModelBoundListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ChangeTeamItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the listener on unbind so the recycled view does not keep a reference to this model's
    // click handler.
    object.setClickListener(null);
  }

  @Override
  public ChangeTeamItemModel_ onUnbind(
      OnModelUnboundListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ChangeTeamItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The registered listener is notified first, then the base model's own handling runs.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ChangeTeamItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }


  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ChangeTeamItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ChangeTeamItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ChangeTeamItemModel_, ChangeTeamItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public String teamName() {
    return teamName;
  }

  @Override
  public ChangeTeamItemModel_ teamName(String teamName) {
    // Null is rejected before any state changes, so a failed call leaves the assigned bit and the
    // old name untouched.
    if (teamName == null) {
      throw new IllegalArgumentException("teamName cannot be null");
    }

    // Marks the required name as supplied; addTo checks this bit.
    this.assignedAttributes.set(0);
    onMutation();
    this.teamName = teamName;
    return this;
  }

  public CharSequence teamState() {
    return teamState;
  }

  @Override
  public ChangeTeamItemModel_ teamState(CharSequence teamState) {
    // Unlike teamName, null is accepted here and is also the default.
    onMutation();
    this.teamState = teamState;
    return this;
  }

  public int memberType() {
    return memberType;
  }

  @Override
  public ChangeTeamItemModel_ memberType(int memberType) {
    onMutation();
    this.memberType = memberType;
    return this;
  }

  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public ChangeTeamItemModel_ isChecked(boolean isChecked) {
    onMutation();
    this.isChecked = isChecked;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public ChangeTeamItemModel_ clickListener(OnModelClickListener<ChangeTeamItemModel_, ChangeTeamItem> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // Adapts the model-aware listener to a plain View.OnClickListener, which is the only form
      // stored and handed to the view.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ChangeTeamItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public ChangeTeamItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ layout(int layoutRes) {
    // Views come from buildView in code, so setting a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ChangeTeamItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ChangeTeamItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ChangeTeamItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ChangeTeamItemModel_ reset() {
    // Clears every field and the assigned bit back to the declared defaults, so teamName must be
    // set again before the model is added once more.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    teamName = null;
    teamState = null;
    memberType = 0;
    isChecked = false;
    clickListener = null;
    // The base reset runs after this model's own fields are cleared.
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ChangeTeamItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    ChangeTeamItemModel_ that = (ChangeTeamItemModel_) o;
    // Listeners count only by presence: two models that differ only in which non-null listener
    // they hold compare equal.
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
    // Compared null-safely, as in the diff bind.
    if (teamName != null ? !teamName.equals(that.teamName) : that.teamName != null) {
      return false;
    }
    if (teamState != null ? !teamState.equals(that.teamState) : that.teamState != null) {
      return false;
    }
    if (memberType != that.memberType) {
      return false;
    }
    if (isChecked != that.isChecked) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, combining with the usual factor of 31; each listener adds 1
    // if set and 0 if not, so equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (teamName != null ? teamName.hashCode() : 0);
    result = 31 * result + (teamState != null ? teamState.hashCode() : 0);
    result = 31 * result + memberType;
    result = 31 * result + (isChecked ? 1 : 0);
    result = 31 * result + (clickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists this model's fields, followed by the base model's own text.
    return "ChangeTeamItemModel_{"
        + "teamName_String=" + teamName
        + ", teamState_CharSequence=" + teamState
        + ", memberType_Int=" + memberType
        + ", isChecked_Boolean=" + isChecked
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so the row fills a whole grid line; with 3 spans it takes all
    // 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance reports view type 0.
    return 0;
  }
}
