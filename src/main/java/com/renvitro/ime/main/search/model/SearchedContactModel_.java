/*
 * Describes one full-width list row for a searched contact in an Epoxy list. The model holds a
 * member type, two text lines, an avatar string and a click listener, builds a SearchedContact
 * view in code, and copies those fields onto the view when it is bound. Every setter calls
 * onMutation before writing and returns the model, so calls can be chained. The diffing bind
 * pushes only the fields that differ from the previous model, and equals and hashCode cover the
 * same fields so the controller can tell when a row changed.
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

public class SearchedContactModel_ extends EpoxyModel<SearchedContact> implements GeneratedModel<SearchedContact>, SearchedContactModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two visibility setters; equals and
   * hashCode look only at whether each one is null, not at which listener it is.
   */
  private OnModelBoundListener<SearchedContactModel_, SearchedContact> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SearchedContactModel_, SearchedContact> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SearchedContactModel_, SearchedContact> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SearchedContactModel_, SearchedContact> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * These defaults are what reset restores: memberType 0 and null for the texts, avatar and
   * listener, which bind passes to the view unchanged.
   */
  private int memberType = 0;

  private CharSequence topInfo = null;

  private CharSequence bottomInfo = null;

  private String avatar = null;

  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adding with debug validation lets handlePreBind and handlePostBind compare the model against
    // its state at add time.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedContact buildView(ViewGroup parent) {
    SearchedContact v = new SearchedContact(parent.getContext());
    // Width fills the parent and height wraps the content; MarginLayoutParams lets margins be
    // applied to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchedContact object, final int position) {
    // Throws if a setter ran after addTo, because the diff was computed from the earlier values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchedContact object) {
    super.bind(object);
    // Every field is pushed here, nulls included, so a recycled view never keeps another row's
    // data.
    object.setMemberType(memberType);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setTopInfo(topInfo);
    object.setBottomInfo(bottomInfo);
  }

  @Override
  public void bind(SearchedContact object, EpoxyModel previousModel) {
    // A previous model of another class can't be compared field by field, so everything is pushed.
    if (!(previousModel instanceof SearchedContactModel_)) {
      bind(object);
      return;
    }
    SearchedContactModel_ that = (SearchedContactModel_) previousModel;
    super.bind(object);
    if (memberType != that.memberType) {
      object.setMemberType(memberType);
    }
    // The listener is set again only when it goes from null to non-null or back; two different
    // non-null listeners count as equal here, the same rule equals uses.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // Null-safe comparison: push when exactly one side is null, or when both are set and differ.
    // For example, previous "a" and current null gives that.avatar != null, so setAvatar(null)
    // runs.
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      object.setAvatar(avatar);
    }
    if (topInfo != null ? !topInfo.equals(that.topInfo) : that.topInfo != null) {
      object.setTopInfo(topInfo);
    }
    if (bottomInfo != null ? !bottomInfo.equals(that.bottomInfo) : that.bottomInfo != null) {
      object.setBottomInfo(bottomInfo);
    }
  }

  @Override
  public void handlePostBind(final SearchedContact object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchedContactModel_ onBind(
      OnModelBoundListener<SearchedContactModel_, SearchedContact> listener) {
    // onMutation comes first in each setter so Epoxy can reject changes to a model already added
    // to a controller.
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
    // Clears the view's listener so a recycled view keeps no click handler from this row; the
    // other fields stay until the next bind overwrites them.
    object.setClickListener(null);

  }

  @Override
  public SearchedContactModel_ onUnbind(
      OnModelUnboundListener<SearchedContactModel_, SearchedContact> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedContact object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The user callback runs before the base handling, for both visibility events.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchedContactModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedContactModel_, SearchedContact> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchedContact object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchedContactModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedContactModel_, SearchedContact> listener) {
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
      OnModelClickListener<SearchedContactModel_, SearchedContact> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // Adapts the model-aware listener to a plain View.OnClickListener, so one field and one view
      // setter serve both overloads.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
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

  /**
   * The id overloads forward to EpoxyModel but return this type, so chains keep access to the
   * contact setters.
   */
  public SearchedContactModel_ id(long id) {
    super.id(id);
    return this;
  }

  public SearchedContactModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public SearchedContactModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  public SearchedContactModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public SearchedContactModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  public SearchedContactModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  public SearchedContactModel_ layout(int layoutRes) {
    // Rows are built in code by buildView, so a layout resource can't be used and this always
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public SearchedContactModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  public SearchedContactModel_ show() {
    super.show();
    return this;
  }

  public SearchedContactModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  public SearchedContactModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public SearchedContactModel_ reset() {
    // Every field goes back to its declared default before the base reset, so a reused model
    // carries nothing over from its last use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.memberType = 0;
    this.topInfo = null;
    this.bottomInfo = null;
    this.avatar = null;
    this.clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchedContactModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchedContactModel_ that = (SearchedContactModel_) o;
    // Listeners take part in equality only by presence, so swapping one non-null listener for
    // another leaves the models equal.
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
    if (memberType != that.memberType) {
      return false;
    }
    if (topInfo != null ? !topInfo.equals(that.topInfo) : that.topInfo != null) {
      return false;
    }
    if (bottomInfo != null ? !bottomInfo.equals(that.bottomInfo) : that.bottomInfo != null) {
      return false;
    }
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0 by presence, matching equals. For example, with a base hash of 0
    // and only the bound listener set, result goes 1, 31, 961, 29791 over these four steps; int
    // overflow wraps silently.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + memberType;
    result = 31 * result + (topInfo != null ? topInfo.hashCode() : 0);
    result = 31 * result + (bottomInfo != null ? bottomInfo.hashCode() : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text fields go through string concatenation, so null prints as "null", and the base
    // model's description follows the closing brace.
    return "SearchedContactModel_{" +
        "memberType_Int=" + memberType +
        ", topInfo_CharSequence=" + topInfo +
        ", bottomInfo_CharSequence=" + bottomInfo +
        ", avatar_String=" + avatar +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the full span count, so it spans the whole grid width; a callback
    // passed to spanSizeOverride takes precedence in Epoxy.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Zero tells Epoxy to assign a view type per model class, since getDefaultLayout can't supply
    // a layout id.
    return 0;
  }
}
