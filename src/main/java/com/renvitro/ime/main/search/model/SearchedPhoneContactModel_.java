/*
 * Describes one full-width row in an Epoxy list whose view, a SearchedPhoneContact, is created in
 * code rather than inflated, and which carries top text, bottom text, an avatar string and a click
 * listener. A controller fills these through chainable setters, and every property setter calls
 * onMutation before it writes its field. addTo then records the model's state, and handlePreBind
 * and handlePostBind check that the state has not changed around binding. Binding pushes the
 * fields into the view, either all at once or, given the previous model, only the fields that
 * differ. equals and hashCode drive both the diffing and those checks.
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

public class SearchedPhoneContactModel_ extends EpoxyModel<SearchedPhoneContact> implements GeneratedModel<SearchedPhoneContact>, SearchedPhoneContactModelBuilder {
  /**
   * Optional callbacks set through onBind, onUnbind and the two onVisibility setters. equals and
   * hashCode look only at whether each one is set, not at which instance it is.
   */
  private OnModelBoundListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelBoundListener;

  private OnModelUnboundListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelVisibilityChangedListener;

  /**
   * View content. Null is allowed and is passed to the view as null when the model is bound.
   */
  private CharSequence topInfo_CharSequence = null;

  private CharSequence bottomInfo_CharSequence = null;

  private String avatar_String = null;

  /**
   * Holds either a listener given directly or a WrappedEpoxyModelClickListener around a
   * model-aware one. unbind clears it from the view.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedPhoneContact buildView(ViewGroup parent) {
    // Creates the view in code with the parent's context. It fills the parent's width and wraps
    // its own height, which matches getSpanSize taking every span.
    SearchedPhoneContact v = new SearchedPhoneContact(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchedPhoneContact object, int position) {
    // Fails if a setter changed the model after addTo and before this bind, since the controller's
    // diff would no longer match what is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchedPhoneContact object) {
    super.bind(object);
    // The full bind pushes every field, nulls included, so a recycled view keeps nothing from the
    // model it showed before.
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setTopInfo(topInfo_CharSequence);
    object.setBottomInfo(bottomInfo_CharSequence);
  }

  @Override
  public void bind(SearchedPhoneContact object, EpoxyModel previousModel) {
    // A previous model of another type cannot be diffed field by field, so the full bind is used
    // instead.
    if (!(previousModel instanceof SearchedPhoneContactModel_)) {
      bind(object);
      return;
    }
    SearchedPhoneContactModel_ that = (SearchedPhoneContactModel_) previousModel;
    super.bind(object);
    // Only a change between having and not having a listener triggers the update. Two different
    // non-null listeners count as the same here, which is the rule equals uses.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(this.clickListener_OnClickListener);
    }
    // Null-safe comparison. For example, a previous avatar "a" and a current "a" skip setAvatar,
    // while a previous null and a current "a" call it.
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      object.setTopInfo(topInfo_CharSequence);
    }
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      object.setBottomInfo(bottomInfo_CharSequence);
    }
  }

  @Override
  public void handlePostBind(SearchedPhoneContact object, int position) {
    // Runs the bound callback first, then checks that neither that callback nor bind changed the
    // model.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SearchedPhoneContactModel_ onBind(OnModelBoundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SearchedPhoneContact object) {
    // The unbound callback sees the view before its click listener is removed. Clearing the
    // listener afterwards keeps a recycled view from firing this model's listener.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  @Override
  public SearchedPhoneContactModel_ onUnbind(
      OnModelUnboundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedPhoneContact object) {
    // The model's own callback runs before the base class handles the new visibility state.
    // onVisibilityChanged below keeps the same order.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchedPhoneContactModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, SearchedPhoneContact object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public SearchedPhoneContactModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ topInfo(CharSequence topInfo) {
    onMutation();
    this.topInfo_CharSequence = topInfo;
    return this;
  }

  public CharSequence topInfo() {
    return topInfo_CharSequence;
  }

  @Override
  public SearchedPhoneContactModel_ bottomInfo(CharSequence bottomInfo) {
    onMutation();
    this.bottomInfo_CharSequence = bottomInfo;
    return this;
  }

  public CharSequence bottomInfo() {
    return bottomInfo_CharSequence;
  }

  @Override
  public SearchedPhoneContactModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public SearchedPhoneContactModel_ clickListener(
      OnModelClickListener<SearchedPhoneContactModel_, SearchedPhoneContact> clickListener) {
    onMutation();
    // A null model-aware listener clears the field rather than wrapping null. Otherwise the
    // wrapper adapts it to a plain View.OnClickListener.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public SearchedPhoneContactModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource can never be set. This method and
    // getDefaultLayout always throw.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchedPhoneContactModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchedPhoneContactModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  @SuppressWarnings("unchecked")
  public SearchedPhoneContactModel_ reset() {
    // Returns every field of this class to its initial null, then lets the base class reset its
    // own state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    this.topInfo_CharSequence = null;
    this.bottomInfo_CharSequence = null;
    this.avatar_String = null;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchedPhoneContactModel_)) {
      return false;
    }
    // Base fields are compared first, so models that differ there never reach the field checks.
    if (!super.equals(o)) {
      return false;
    }
    SearchedPhoneContactModel_ that = (SearchedPhoneContactModel_) o;
    // Listeners are compared by presence only. This lets a controller pass a new lambda on each
    // build without the model counting as changed.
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
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      return false;
    }
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0, and the text and avatar add their own hashes. For
    // example, two models that differ only in their non-null click listeners hash the same, as
    // equals requires.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (topInfo_CharSequence != null ? topInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (bottomInfo_CharSequence != null ? bottomInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks other than the click listener are left out of the text.
    return "SearchedPhoneContactModel_{" +
        "topInfo_CharSequence=" + topInfo_CharSequence +
        ", bottomInfo_CharSequence=" + bottomInfo_CharSequence +
        ", avatar_String=" + avatar_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the full span count makes the row take the whole width in a grid, whatever its
    // position or the item count.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
