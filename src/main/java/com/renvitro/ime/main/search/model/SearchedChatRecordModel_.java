/*
 * An Epoxy model for one full-width chat-record search result, built on a SearchedChatRecord view
 * created in code. Setters store the text, avatar, type codes and listeners, and all but the id,
 * show and hide calls first run onMutation so Epoxy can report changes made after the model was
 * added. bind copies the stored values onto the view; the two-argument bind copies only those that
 * differ from the previously bound model. Listener hooks run around binding, unbinding and
 * visibility changes, and equals and hashCode compare whether each listener is set rather than
 * which one, so a fresh lambda on every rebuild does not count as a change.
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

/**
 * Implements its own builder interface, so chained setter calls keep returning this concrete type.
 */
public class SearchedChatRecordModel_ extends EpoxyModel<SearchedChatRecord> implements GeneratedModel<SearchedChatRecord>, SearchedChatRecordModelBuilder {
  /**
   * These four listeners are called from handlePostBind, unbind and the two visibility callbacks;
   * only whether each is null feeds into equals and hashCode.
   */
  private OnModelBoundListener<SearchedChatRecordModel_, SearchedChatRecord> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchedChatRecordModel_, SearchedChatRecord> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchedChatRecordModel_, SearchedChatRecord> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchedChatRecordModel_, SearchedChatRecord> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These initial values are the same ones reset() restores, so a reset model binds nulls and
   * zeros.
   */
  private CharSequence topInfo_CharSequence = null;
  private CharSequence bottomInfo_CharSequence = null;
  private String avatar_String = null;
  private int contactType_int = 0;
  private int groupType_int = 0;
  /**
   * Holds either a listener passed in directly or a wrapper around an OnModelClickListener; bind
   * hands it to the view and unbind clears it from the view.
   */
  private View.OnClickListener clickListener_View_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // After super.addTo registers the model, this lets the controller's validation compare the
    // model's state again at bind time.
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedChatRecord buildView(ViewGroup parent) {
    SearchedChatRecord v = new SearchedChatRecord(parent.getContext());
    // Full parent width with content height makes the record fill the row of the list;
    // MarginLayoutParams leaves room for margins to be set later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchedChatRecord object, final int position) {
    // Runs before any value reaches the view, so a setter call made after addTo fails here with
    // this message instead of binding stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SearchedChatRecord object) {
    super.bind(object);
    // Every property is pushed, nulls included, so a recycled view drops whatever the model
    // previously bound to it had set.
    object.setContactType(contactType_int);
    object.setClickListener(clickListener_View_OnClickListener);
    object.setAvatar(avatar_String);
    object.setTopInfo(topInfo_CharSequence);
    object.setGroupType(groupType_int);
    object.setBottomInfo(bottomInfo_CharSequence);
  }

  @Override
  public void bind(SearchedChatRecord object, EpoxyModel previousModel) {
    // A model of another class gives nothing to compare against, so the full bind sets every
    // value.
    if (!(previousModel instanceof SearchedChatRecordModel_)) {
      bind(object);
      return;
    }
    SearchedChatRecordModel_ that = (SearchedChatRecordModel_) previousModel;
    super.bind(object);
    if (contactType_int != that.contactType_int) {
      object.setContactType(contactType_int);
    }
    // Only a switch between null and non-null re-sets the listener; replacing listener A with a
    // different non-null B leaves A on the view, in line with equals, which also checks presence
    // only.
    if ((clickListener_View_OnClickListener == null) != (that.clickListener_View_OnClickListener == null)) {
      object.setClickListener(clickListener_View_OnClickListener);
    }
    // Null-safe comparison: null against null skips the call, while null against a previous "x"
    // sets null on the view.
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      object.setTopInfo(topInfo_CharSequence);
    }
    if (groupType_int != that.groupType_int) {
      object.setGroupType(groupType_int);
    }
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      object.setBottomInfo(bottomInfo_CharSequence);
    }
  }

  @Override
  public void handlePostBind(final SearchedChatRecord object, final int position) {
    // The bound listener runs first, so the following check also catches setters it calls during
    // binding; setContactableIdentity runs last, after all properties from bind are on the view.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.setContactableIdentity();
  }

  @Override
  public SearchedChatRecordModel_ onBind(
      OnModelBoundListener<SearchedChatRecordModel_, SearchedChatRecord> onModelBoundListener) {
    // onMutation comes before the assignment so Epoxy's check for changes after adding sees this
    // call.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(SearchedChatRecord object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the view's click listener stops a recycled view from running this model's handler
    // while it shows another item.
    object.setClickListener(null);
  }

  @Override
  public SearchedChatRecordModel_ onUnbind(
      OnModelUnboundListener<SearchedChatRecordModel_, SearchedChatRecord> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedChatRecord object) {
    // The user listener sees the new state before the superclass handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchedChatRecordModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedChatRecordModel_, SearchedChatRecord> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchedChatRecord object) {
    // Same order as the state callback: user listener first, then the superclass.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchedChatRecordModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedChatRecordModel_, SearchedChatRecord> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  @Override
  public SearchedChatRecordModel_ topInfo(CharSequence topInfo) {
    onMutation();
    this.topInfo_CharSequence = topInfo;
    return this;
  }

  public CharSequence topInfo() {
    return topInfo_CharSequence;
  }

  @Override
  public SearchedChatRecordModel_ bottomInfo(CharSequence bottomInfo) {
    onMutation();
    this.bottomInfo_CharSequence = bottomInfo;
    return this;
  }

  public CharSequence bottomInfo() {
    return bottomInfo_CharSequence;
  }

  @Override
  public SearchedChatRecordModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public SearchedChatRecordModel_ contactType(int contactType) {
    onMutation();
    this.contactType_int = contactType;
    return this;
  }

  public int contactType() {
    return contactType_int;
  }

  @Override
  public SearchedChatRecordModel_ groupType(int groupType) {
    onMutation();
    this.groupType_int = groupType;
    return this;
  }

  public int groupType() {
    return groupType_int;
  }

  @Override
  public SearchedChatRecordModel_ clickListener(
      OnModelClickListener<SearchedChatRecordModel_, SearchedChatRecord> clickListener) {
    onMutation();
    // A null model-click listener clears the field; otherwise it is wrapped as a
    // View.OnClickListener, so the view only ever receives that one listener type.
    if (clickListener == null) {
      this.clickListener_View_OnClickListener = null;
    } else {
      this.clickListener_View_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SearchedChatRecordModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Stored as given; a later call to either clickListener overload replaces this value.
    this.clickListener_View_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_View_OnClickListener;
  }

  @Override
  public SearchedChatRecordModel_ id(long id) {
    // The id overloads delegate to the superclass and only narrow the return type so chains keep
    // access to this class's setters.
    super.id(id);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ layout(int layoutRes) {
    // The view is always built in buildView, so any layout resource is rejected with an exception.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchedChatRecordModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchedChatRecordModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchedChatRecordModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No default layout exists for the same reason; any call throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SearchedChatRecordModel_ reset() {
    // Fields are cleared before super.reset so a reused model starts from the same defaults as the
    // field initializers.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.topInfo_CharSequence = null;
    this.bottomInfo_CharSequence = null;
    this.avatar_String = null;
    this.contactType_int = 0;
    this.groupType_int = 0;
    this.clickListener_View_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchedChatRecordModel_)) return false;
    // The superclass comparison (id and its own state) must match before the fields of this class
    // are checked.
    if (!super.equals(o)) return false;
    SearchedChatRecordModel_ that = (SearchedChatRecordModel_) o;
    // Listeners count only by presence: two models with different non-null onBind listeners still
    // compare equal, so the diff does not rebind for them.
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
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    // The type codes are compared by value, so changing either one makes the models unequal and
    // triggers a rebind.
    if (contactType_int != that.contactType_int) {
      return false;
    }
    if (groupType_int != that.groupType_int) {
      return false;
    }
    // The click listener is compared by presence, like the other listeners.
    if ((clickListener_View_OnClickListener == null) != (that.clickListener_View_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals term for term: each step multiplies by 31 and adds the next term, where a
    // listener adds 1 if set and 0 if not. Starting from h, an onBind listener gives 31h+1, then a
    // missing onUnbind listener gives 961h+31.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (topInfo_CharSequence != null ? topInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (bottomInfo_CharSequence != null ? bottomInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + contactType_int;
    result = 31 * result + groupType_int;
    result = 31 * result + (clickListener_View_OnClickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Lists the properties and the click listener but leaves out the four lifecycle listeners,
    // then appends the superclass's text.
    return "SearchedChatRecordModel_{" +
        "topInfo_CharSequence=" + topInfo_CharSequence +
        ", bottomInfo_CharSequence=" + bottomInfo_CharSequence +
        ", avatar_String=" + avatar_String +
        ", contactType_Int=" + contactType_int +
        ", groupType_Int=" + groupType_int +
        ", clickListener_OnClickListener=" + clickListener_View_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full count at every position, so in a grid the record takes the whole row; with
    // 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a value taken from the layout, since getDefaultLayout throws.
    return 0;
  }
}
