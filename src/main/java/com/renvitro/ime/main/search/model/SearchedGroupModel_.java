/*
 * Describes one group row in a search result as an Epoxy model. It holds two info texts, an avatar
 * string, a member count, a group type and a click listener, builds a full-width SearchedGroup
 * view in code, and copies those values into the view on bind. Each setter calls onMutation before
 * writing and returns the model so calls can be chained. Optional listeners run around bind,
 * unbind and visibility events. A diffed bind and equals/hashCode compare the same properties, so
 * the controller can tell which rows need rebinding.
 */
package com.renvitro.ime.main.search.model;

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

public class SearchedGroupModel_ extends EpoxyModel<SearchedGroup> implements GeneratedModel<SearchedGroup>, SearchedGroupModelBuilder {
  private OnModelBoundListener<SearchedGroupModel_, SearchedGroup> onModelBoundListener;

  private OnModelUnboundListener<SearchedGroupModel_, SearchedGroup> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityChangedListener;

  /**
   * Properties pushed into the view; the initial null and 0 values are also what reset restores.
   */
  private CharSequence topInfo = null;

  private CharSequence bottomInfo = null;

  private int memberCount = 0;

  private String avatar = null;

  private int groupType = 0;

  /**
   * Holds either a plain listener or a wrapped OnModelClickListener. Only whether it is null
   * counts in equals, hashCode and the diffed bind.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after the model is added, so the validate calls in handlePreBind and handlePostBind
    // have a state to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedGroup buildView(ViewGroup parent) {
    SearchedGroup v = new SearchedGroup(parent.getContext());
    // Fills the parent's width and wraps the content height. MarginLayoutParams lets margins set
    // on the row take effect.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SearchedGroup viewToBind,
      final int position) {
    // Fails with this message if a setter changed the model after it was added but before this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchedGroup object) {
    super.bind(object);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setTopInfo(topInfo);
    object.setGroupType(groupType);
    object.setBottomInfo(bottomInfo);
    object.setMemberCount(memberCount);
  }

  @Override
  public void bind(SearchedGroup object, EpoxyModel previousModel) {
    // A null previous model also fails instanceof, so the first bind or a type change falls back
    // to a full bind.
    if (!(previousModel instanceof SearchedGroupModel_)) {
      bind(object);
      return;
    }
    SearchedGroupModel_ that = (SearchedGroupModel_) previousModel;
    super.bind(object);
    // Only a switch between null and non-null calls the setter. Replacing one non-null listener
    // with another leaves the view's listener untouched.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // A null-safe comparison: a null and a non-null value count as different, and two nulls count
    // as equal. For example, going from "a.png" to null calls setAvatar(null).
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      object.setAvatar(avatar);
    }
    if (topInfo != null ? !topInfo.equals(that.topInfo) : that.topInfo != null) {
      object.setTopInfo(topInfo);
    }
    if (groupType != that.groupType) {
      object.setGroupType(groupType);
    }
    if (bottomInfo != null ? !bottomInfo.equals(that.bottomInfo) : that.bottomInfo != null) {
      object.setBottomInfo(bottomInfo);
    }
    if (memberCount != that.memberCount) {
      object.setMemberCount(memberCount);
    }
  }

  @Override
  public void handlePostBind(SearchedGroup object, int position) {
    // The bound listener runs after the properties are set. The check that follows then covers
    // changes made by bind or by the listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SearchedGroupModel_ onBind(
      OnModelBoundListener<SearchedGroupModel_, SearchedGroup> listener) {
    // Listener setters follow the same pattern as the property setters: onMutation first, then
    // write, then return this.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SearchedGroup object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the click listener so a recycled view does not keep calling this model's handler.
    object.setClickListener(null);
  }

  @Override
  public SearchedGroupModel_ onUnbind(
      OnModelUnboundListener<SearchedGroupModel_, SearchedGroup> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedGroup object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The model's own listener is notified before the base class handles the event.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SearchedGroupModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedGroupModel_, SearchedGroup> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchedGroup object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SearchedGroupModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedGroupModel_, SearchedGroup> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  public SearchedGroupModel_ topInfo(CharSequence topInfo) {
    onMutation();
    this.topInfo = topInfo;
    return this;
  }

  public CharSequence topInfo() {
    return topInfo;
  }

  public SearchedGroupModel_ bottomInfo(CharSequence bottomInfo) {
    onMutation();
    this.bottomInfo = bottomInfo;
    return this;
  }

  public CharSequence bottomInfo() {
    return bottomInfo;
  }

  public SearchedGroupModel_ memberCount(int memberCount) {
    onMutation();
    this.memberCount = memberCount;
    return this;
  }

  public int memberCount() {
    return memberCount;
  }

  public SearchedGroupModel_ avatar(String avatar) {
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  public SearchedGroupModel_ groupType(int groupType) {
    onMutation();
    this.groupType = groupType;
    return this;
  }

  public int groupType() {
    return groupType;
  }

  /**
   * Adapts a model-aware listener to a View.OnClickListener by wrapping it. Passing null clears
   * any listener.
   */
  public SearchedGroupModel_ clickListener(
      OnModelClickListener<SearchedGroupModel_, SearchedGroup> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public SearchedGroupModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * The id overloads only narrow the return type to this class so chains can continue; the ids
   * themselves are handled by the base class.
   */
  @Override
  public SearchedGroupModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchedGroupModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchedGroupModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchedGroupModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchedGroupModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchedGroupModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * The view is always created by buildView, so asking for a layout resource throws.
   */
  @Override
  public SearchedGroupModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchedGroupModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SearchedGroupModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchedGroupModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchedGroupModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Restores every field to its declared default, including the four event listeners, before the
   * base class resets its own state.
   */
  @Override
  public SearchedGroupModel_ reset() {
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    topInfo = null;
    bottomInfo = null;
    memberCount = 0;
    avatar = null;
    groupType = 0;
    clickListener = null;
    super.reset();
    return this;
  }

  /**
   * Listeners are compared only by whether they are present. Two models that differ only in which
   * non-null click listener they hold are therefore equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SearchedGroupModel_)) return false;
    if (!super.equals(o)) return false;

    SearchedGroupModel_ that = (SearchedGroupModel_) o;

    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) return false;
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) return false;
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) return false;
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) return false;
    if (topInfo != null ? !topInfo.equals(that.topInfo) : that.topInfo != null) return false;
    if (bottomInfo != null ? !bottomInfo.equals(that.bottomInfo) : that.bottomInfo != null) return false;
    if (memberCount != that.memberCount) return false;
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
    if (groupType != that.groupType) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0, so models that are equal get equal hashes. For
    // example, with only a bound listener set, that step turns result r into 31·r+1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (topInfo != null ? topInfo.hashCode() : 0);
    result = 31 * result + (bottomInfo != null ? bottomInfo.hashCode() : 0);
    result = 31 * result + memberCount;
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + groupType;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four event listeners are left out. The click listener appears through its own toString.
    return "SearchedGroupModel_{" +
        "topInfo_CharSequence=" + topInfo +
        ", bottomInfo_CharSequence=" + bottomInfo +
        ", memberCount_Int=" + memberCount +
        ", avatar_String=" + avatar +
        ", groupType_Int=" + groupType +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  /**
   * The row always takes every span, for example all 3 in a 3-column grid.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
