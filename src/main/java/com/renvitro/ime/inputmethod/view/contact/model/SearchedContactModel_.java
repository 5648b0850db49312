/*
 * Wraps the values for one searched-contact row (a member type, two lines of text, an avatar
 * string and a click listener) in an Epoxy model that builds a SearchedContact view in code and
 * pushes those values into it on bind. Each builder-style setter calls onMutation before changing
 * state, so a change made after the model is added to a controller is caught by the checks in
 * handlePreBind and handlePostBind. The optional bound, unbound and visibility listeners are
 * invoked around the base-class callbacks. equals and hashCode look at listeners only by presence,
 * and the diffing bind uses the same rule to decide whether to push the click listener again.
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

public class SearchedContactModel_ extends EpoxyModel<SearchedContact>
    implements GeneratedModel<SearchedContact>, SearchedContactModelBuilder {
  private OnModelBoundListener<SearchedContactModel_, SearchedContact> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchedContactModel_, SearchedContact> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchedContactModel_, SearchedContact> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchedContactModel_, SearchedContact> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Defaults here match what reset restores; with no member type set, 0 is passed to the view as
   * it is.
   */
  private int memberType = 0;
  private CharSequence topInfo = null;
  private CharSequence bottomInfo = null;
  private String avatar = null;
  private View.OnClickListener clickListener = null;
  
  public SearchedContactModel_() {
    super();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the model is registered first; this enables the
    // validateStateHasNotChangedSinceAdded checks that run before and after binding.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedContact buildView(ViewGroup parent) {
    // The view is created from the parent's context, fills the parent's width and wraps its
    // content height.
    SearchedContact v = new SearchedContact(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchedContact object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchedContact object) {
    super.bind(object);
    // A full bind pushes every field, null values included, so a recycled view keeps no text,
    // avatar or listener from an earlier row.
    object.setMemberType(memberType);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setTopInfo(topInfo);
    object.setBottomInfo(bottomInfo);
  }

  @Override
  public void bind(SearchedContact object, EpoxyModel previousModel) {
    // Only a previous model of this same class can be diffed field by field; anything else falls
    // back to the full bind.
    if (!(previousModel instanceof SearchedContactModel_)) {
      bind(object);
      return;
    }
    SearchedContactModel_ that = (SearchedContactModel_) previousModel;
    super.bind(object);
    if (memberType != that.memberType) {
      object.setMemberType(memberType);
    }
    // Listeners are compared only as null or non-null, as in equals. Old null and new set pushes
    // the listener, but replacing one non-null listener with a different one skips this call.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // Null-safe check: avatar is pushed when exactly one side is null, or when both are non-null
    // and unequal; two nulls skip the call.
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      object.setAvatar(avatar);
    }
    // String compares by content, but a CharSequence type without its own equals compares by
    // identity, so equal text held in two distinct objects of such a type counts as changed and is
    // pushed again.
    if (topInfo != null ? !topInfo.equals(that.topInfo) : that.topInfo != null) {
      object.setTopInfo(topInfo);
    }
    if (bottomInfo != null ? !bottomInfo.equals(that.bottomInfo) : that.bottomInfo != null) {
      object.setBottomInfo(bottomInfo);
    }
  }

  @Override
  public void handlePostBind(SearchedContact object, int position) {
    // The bound listener runs before the second validation, so a listener that calls a setter on
    // this model fails that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

  }

  @Override
  public SearchedContactModel_ onBind(OnModelBoundListener<SearchedContactModel_, SearchedContact> listener) {
    // Each setter calls onMutation first, so a change made after the model was added is detected.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchedContact object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Runs after the unbound listener, so that listener still sees the view's click handler;
    // clearing it leaves a recycled view with no handler from this row.
    object.setClickListener(null);
  }

  @Override
  public SearchedContactModel_ onUnbind(OnModelUnboundListener<SearchedContactModel_, SearchedContact> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedContact object) {
    // The model's own listener is told about the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchedContactModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchedContactModel_, SearchedContact> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchedContact object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchedContactModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchedContactModel_, SearchedContact> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchedContactModel_ memberType(int memberType) {
    onMutation();
    this.memberType = memberType;
    return this;
  }

  public int memberType() {
    return memberType;
  }

  @Override
  public SearchedContactModel_ topInfo(CharSequence topInfo) {
    onMutation();
    this.topInfo = topInfo;
    return this;
  }

  public CharSequence topInfo() {
    return topInfo;
  }

  @Override
  public SearchedContactModel_ bottomInfo(CharSequence bottomInfo) {
    onMutation();
    this.bottomInfo = bottomInfo;
    return this;
  }

  public CharSequence bottomInfo() {
    return bottomInfo;
  }

  @Override
  public SearchedContactModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  @Override
  public SearchedContactModel_ clickListener(
      OnModelClickListener<SearchedContactModel_, SearchedContact> listener) {
    onMutation();
    // A null listener clears the handler; otherwise the model-aware listener is wrapped into a
    // plain View.OnClickListener. Both overloads write the same field, so the later call replaces
    // the earlier one.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public SearchedContactModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public SearchedContactModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchedContactModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchedContactModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchedContactModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchedContactModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchedContactModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchedContactModel_ layout(int layoutRes) {
    // The view comes only from buildView, so layout resources are rejected here and in
    // getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchedContactModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SearchedContactModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchedContactModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchedContactModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SearchedContactModel_ reset() {
    // Restores every field to its declared default, including all four listeners, before the base
    // reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    memberType = 0;
    topInfo = null;
    bottomInfo = null;
    avatar = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchedContactModel_)) return false;
    if (!super.equals(o)) return false;

    SearchedContactModel_ that = (SearchedContactModel_) o;
    // Two models whose listeners differ but are both non-null still count as equal, so a new
    // lambda on each build does not by itself mark the row as changed.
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
    if (memberType != that.memberType) return false;
    if (topInfo != null ? !topInfo.equals(that.topInfo) : that.topInfo != null) return false;
    if (bottomInfo != null ? !bottomInfo.equals(that.bottomInfo) : that.bottomInfo != null) return false;
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 when present and 0 when absent, never its own hash, so
    // models that are equal also hash equally.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // memberType is mixed in directly; with the running result r, a memberType of 2 gives 31 * r +
    // 2.
    result = 31 * result + memberType;
    result = 31 * result + (topInfo != null ? topInfo.hashCode() : 0);
    result = 31 * result + (bottomInfo != null ? bottomInfo.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchedContactModel_{"
        + "memberType_Int=" + memberType
        + ", topInfo_CharSequence=" + topInfo
        + ", bottomInfo_CharSequence=" + bottomInfo
        + ", avatar_String=" + avatar
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the full grid width: with 4 total spans it takes all 4, whatever its
    // position or the item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
