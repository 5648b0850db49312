/*
 * Describes one searched-group row for an Epoxy-driven list and builds its SearchedGroup view in
 * code, holding two text lines, an avatar string, a member count, a group type and a click
 * listener. Fluent setters call onMutation and then store a value. bind copies every value onto
 * the view, while the two-argument bind pushes only those that differ from the previously bound
 * model. The controller calls addTo, then handlePreBind, bind, handlePostBind and later unbind,
 * and the validation calls check that no setter ran in between. equals and hashCode cover the same
 * fields, so diffing can tell when a row must be rebound.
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

/**
 * Generated file. Do not modify! 
 */
public class SearchedGroupModel_ extends EpoxyModel<SearchedGroup>
    implements GeneratedModel<SearchedGroup>, SearchedGroupModelBuilder {
  /**
   * Optional callbacks fired from handlePostBind, unbind and the two visibility hooks; equals and
   * hashCode look only at whether each is null, so swapping one non-null listener for another does
   * not count as a change.
   */
  private OnModelBoundListener<SearchedGroupModel_, SearchedGroup> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchedGroupModel_, SearchedGroup> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchedGroupModel_, SearchedGroup> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Row values pushed onto the view in bind; these defaults are the same ones reset restores.
   */
  private CharSequence topInfo_CharSequence = null;
  private CharSequence bottomInfo_CharSequence = null;
  private int memberCount_Int = 0;
  private String avatar_String = null;
  private int groupType_Int = 0;
  /**
   * Holds either a plain View listener or a WrappedEpoxyModelClickListener built by
   * clickListener(OnModelClickListener); unbind clears it from the view.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Recording the model here lets the later validateStateHasNotChangedSinceAdded calls detect
    // setters run after the model was added.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedGroup buildView(ViewGroup parent) {
    SearchedGroup v = new SearchedGroup(parent.getContext());
    // Width fills the parent and height wraps the content, so each result spans the whole row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SearchedGroup object, final int position) {
    // Runs before bind, so a setter called after addTo is reported instead of silently binding
    // changed data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchedGroup object) {
    super.bind(object);
    // A full bind sets all six values, with no comparison against earlier state.
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setTopInfo(topInfo_CharSequence);
    object.setGroupType(groupType_Int);
    object.setBottomInfo(bottomInfo_CharSequence);
    object.setMemberCount(memberCount_Int);
  }

  @Override
  public void bind(SearchedGroup object, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff against, so every value is
    // set.
    if (!(previousModel instanceof SearchedGroupModel_)) {
      bind(object);
      return;
    }
    SearchedGroupModel_ that = (SearchedGroupModel_) previousModel;
    super.bind(object);
    // Only a switch between null and non-null pushes the listener, matching how equals compares
    // it; one non-null listener replacing another is not pushed here.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    // Null-aware comparison: avatar "x" against a previous "x" skips the call, while null against
    // "x" sets null on the view.
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      object.setTopInfo(topInfo_CharSequence);
    }
    if (groupType_Int != that.groupType_Int) {
      object.setGroupType(groupType_Int);
    }
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      object.setBottomInfo(bottomInfo_CharSequence);
    }
    if (memberCount_Int != that.memberCount_Int) {
      object.setMemberCount(memberCount_Int);
    }
  }

  @Override
  public void handlePostBind(SearchedGroup object, int position) {
    // The bound listener runs before the second validation, so a setter called from inside it is
    // caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SearchedGroupModel_ onBind(
      OnModelBoundListener<SearchedGroupModel_, SearchedGroup> listener) {
    // Every setter calls onMutation before storing, which lets Epoxy reject edits to a model
    // already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchedGroup object) {
    super.unbind(object);
    // The unbound listener still sees the view with its click listener attached; clearing it
    // afterwards keeps a recycled view from carrying this model's callback.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  public SearchedGroupModel_ onUnbind(
      OnModelUnboundListener<SearchedGroupModel_, SearchedGroup> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedGroup object) {
    // The listener is told first, then the base model handles the same visibility change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SearchedGroupModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedGroupModel_, SearchedGroup> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchedGroup object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SearchedGroupModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedGroupModel_, SearchedGroup> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Getters return the stored value as is and do not call onMutation.
   */
  public SearchedGroupModel_ topInfo(CharSequence topInfo) {
    onMutation();
    this.topInfo_CharSequence = topInfo;
    return this;
  }

  public CharSequence topInfo() {
    return topInfo_CharSequence;
  }

  public SearchedGroupModel_ bottomInfo(CharSequence bottomInfo) {
    onMutation();
    this.bottomInfo_CharSequence = bottomInfo;
    return this;
  }

  public CharSequence bottomInfo() {
    return bottomInfo_CharSequence;
  }

  /**
   * Stored as a plain int with no range check, so zero or negative counts pass straight to the
   * view.
   */
  public SearchedGroupModel_ memberCount(int memberCount) {
    onMutation();
    this.memberCount_Int = memberCount;
    return this;
  }

  public int memberCount() {
    return memberCount_Int;
  }

  public SearchedGroupModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  public SearchedGroupModel_ groupType(int groupType) {
    onMutation();
    this.groupType_Int = groupType;
    return this;
  }

  public int groupType() {
    return groupType_Int;
  }

  /**
   * An epoxy model click listener that will be wrapped in a View click listener.
   */
  public SearchedGroupModel_ clickListener(
      OnModelClickListener<SearchedGroupModel_, SearchedGroup> clickListener) {
    // A null model listener clears the stored one; otherwise it is wrapped so the view receives a
    // plain View.OnClickListener that reports this model and its view to the callback.
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);;
    }
    return this;
  }

  @Override
  public SearchedGroupModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public SearchedGroupModel_ id(long id) {
    // The id overloads only delegate to EpoxyModel and return this typed as SearchedGroupModel_,
    // so chaining keeps the model's own setters.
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

  @Override
  public SearchedGroupModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource cannot apply and this always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
}

  @Override
  public SearchedGroupModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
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
    // Throws for the same reason as layout, since buildView creates every view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SearchedGroupModel_ reset() {
    // Every field goes back to its declared default before super.reset clears the base model's
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    topInfo_CharSequence = null;
    bottomInfo_CharSequence = null;
    memberCount_Int = 0;
    avatar_String = null;
    groupType_Int = 0;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchedGroupModel_)) return false;
    // The base comparison runs first and covers the model's own state, such as its id.
    if (!super.equals(o)) return false;
    SearchedGroupModel_ that = (SearchedGroupModel_) o;
    // Listeners are compared by nullness only, as in the two-argument bind.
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
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      return false;
    }
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      return false;
    }
    if (memberCount_Int != that.memberCount_Int) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if (groupType_Int != that.groupType_Int) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field, with listeners adding 1 when set and 0
    // when null; a base hash of 7 with the bound listener set gives 31*7+1 = 218 after this step.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (topInfo_CharSequence != null ? topInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (bottomInfo_CharSequence != null ? bottomInfo_CharSequence.hashCode() : 0);
    result = 31 * result + memberCount_Int;
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + groupType_Int;
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four bound, unbound and visibility listeners are left out; the base model's text is
    // appended at the end.
    return "SearchedGroupModel_{"
        + "topInfo_CharSequence=" + topInfo_CharSequence
        + ", bottomInfo_CharSequence=" + bottomInfo_CharSequence
        + ", memberCount_Int=" + memberCount_Int
        + ", avatar_String=" + avatar_String
        + ", groupType_Int=" + groupType_Int
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning spanCount makes the row take every span in a grid, for example all 3 spans when
    // spanCount is 3.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // Returns the fixed view type 0 for this model.
    return 0;
  }
}
