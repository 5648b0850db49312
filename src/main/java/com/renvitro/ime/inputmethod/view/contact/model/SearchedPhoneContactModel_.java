/*
 * Describes one searched phone contact row for an Epoxy list and binds it to a
 * SearchedPhoneContact view built in code, with no layout resource. Setters record top and bottom
 * info, avatar, an already-added flag and two click listeners, and each setter calls onMutation
 * first. bind copies the stored values onto the view. The two-argument bind compares against the
 * previous model and pushes only the values that differ. equals and hashCode use the same values,
 * comparing listeners only by whether they are set, so Epoxy can tell when a row changed.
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
 * Model and builder in one object: the setters return this for chaining, and the no-argument
 * getters read back what was stored.
 */
public class SearchedPhoneContactModel_ extends EpoxyModel<SearchedPhoneContact> implements GeneratedModel<SearchedPhoneContact>, SearchedPhoneContactModelBuilder {
  /**
   * Optional lifecycle callbacks, each set once through its own on* method and called with this
   * model and the bound view.
   */
  private OnModelBoundListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Row values held until bind; null text and avatar and a false flag are the defaults that reset
   * restores.
   */
  private CharSequence topInfo_CharSequence = null;
  private CharSequence bottomInfo_CharSequence = null;
  private boolean isAlreadyAdded_Boolean = false;
  private String avatar_String = null;
  private View.OnClickListener addClickListener_OnClickListener = null;
  private View.OnClickListener clickListener_OnClickListener = null;

  /**
   * After the base class adds the model, addWithDebugValidation records its state so later binds
   * can detect changes made after adding.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Each row fills the parent's width and is as tall as its content. MarginLayoutParams is used so
   * that parent margins can still be applied.
   */
  @Override
  public SearchedPhoneContact buildView(ViewGroup parent) {
    SearchedPhoneContact v = new SearchedPhoneContact(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Runs before any value is pushed, so a model edited after being added is reported before the
   * view shows stale data.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SearchedPhoneContact object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Sets all six values on every call, whatever the view held before, so a recycled view from
   * another row is fully overwritten.
   */
  @Override
  public void bind(SearchedPhoneContact object) {
    super.bind(object);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setTopInfo(topInfo_CharSequence);
    object.setAddClickListener(addClickListener_OnClickListener);
    object.setBottomInfo(bottomInfo_CharSequence);
    object.isAlreadyAdded(isAlreadyAdded_Boolean);
  }

  /**
   * Updates the view only where this model differs from the previous one, which saves work when a
   * row is rebound with almost the same data.
   */
  @Override
  public void bind(SearchedPhoneContact object, EpoxyModel previousModel) {
    // The previous model is of another type or is null, so nothing can be compared and a full bind
    // is done.
    if (!(previousModel instanceof SearchedPhoneContactModel_)) {
      bind(object);
      return;
    }
    SearchedPhoneContactModel_ that = (SearchedPhoneContactModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by whether they are null. A model that replaces one non-null
    // listener with another does not trigger this call.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    // Null-safe string compare: with "a" before and "a" now nothing is set, and with null before
    // and "a" now setAvatar("a") runs.
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null)) {
      object.setTopInfo(topInfo_CharSequence);
    }
    if ((addClickListener_OnClickListener == null) != (that.addClickListener_OnClickListener == null)) {
      object.setAddClickListener(addClickListener_OnClickListener);
    }
    if ((bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null)) {
      object.setBottomInfo(bottomInfo_CharSequence);
    }
    if (isAlreadyAdded_Boolean != that.isAlreadyAdded_Boolean) {
      object.isAlreadyAdded(isAlreadyAdded_Boolean);
    }
  }

  /**
   * The bound listener runs before the second state check, so a listener that edits this model is
   * caught by that check.
   */
  @Override
  public void handlePostBind(SearchedPhoneContact object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * onMutation runs before the field changes, so a model already added to a controller is flagged
   * instead of changing silently.
   */
  @Override
  public SearchedPhoneContactModel_ onBind(
      OnModelBoundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The unbound listener is called first. Then both click listeners are cleared from the view, so
   * a recycled view does not keep callbacks for this row.
   */
  @Override
  public void unbind(SearchedPhoneContact object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setAddClickListener(null);
    object.setClickListener(null);
  }

  @Override
  public SearchedPhoneContactModel_ onUnbind(
      OnModelUnboundListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The model's listener is called before the base class handling.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedPhoneContact object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchedPhoneContactModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The raw visibility numbers are passed through unchanged, with the view, to the optional
   * listener and then to the base class.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchedPhoneContact object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchedPhoneContactModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SearchedPhoneContactModel_, SearchedPhoneContact> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each value setter follows the same pattern: call onMutation, store the value, return this.
   */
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

  /**
   * Overloaded name: this one stores the flag, the one without arguments reads it, and bind passes
   * the flag to the view's own isAlreadyAdded.
   */
  @Override
  public SearchedPhoneContactModel_ isAlreadyAdded(boolean isAlreadyAdded) {
    onMutation();
    this.isAlreadyAdded_Boolean = isAlreadyAdded;
    return this;
  }

  public boolean isAlreadyAdded() {
    return isAlreadyAdded_Boolean;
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

  /**
   * A model-aware listener is wrapped in a plain View.OnClickListener so bind can hand it to the
   * view. Null clears the stored listener rather than wrapping null.
   */
  @Override
  public SearchedPhoneContactModel_ addClickListener(
      OnModelClickListener<SearchedPhoneContactModel_, SearchedPhoneContact> addClickListener) {
    onMutation();
    if (addClickListener == null) {
       this.addClickListener_OnClickListener = null;
    } else {
      this.addClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(addClickListener);
    }
    return this;
  }

  /**
   * A plain listener is stored as given and replaces any wrapped one set earlier.
   */
  @Override
  public SearchedPhoneContactModel_ addClickListener(View.OnClickListener addClickListener) {
    onMutation();
    this.addClickListener_OnClickListener = addClickListener;
    return this;
  }

  public View.OnClickListener addClickListener() {
    return addClickListener_OnClickListener;
  }

  /**
   * Same wrapping as addClickListener, for the row's main click.
   */
  @Override
  public SearchedPhoneContactModel_ clickListener(
      OnModelClickListener<SearchedPhoneContactModel_, SearchedPhoneContact> clickListener) {
    onMutation();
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

  /**
   * The id overloads only narrow the return type to this class, so chains can continue with the
   * row setters.
   */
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

  /**
   * Always throws, since buildView creates the view in code and there is no layout resource to
   * change.
   */
  @Override
  public SearchedPhoneContactModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchedPhoneContactModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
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

  /**
   * Returns the same view type, 0, for every instance of this model.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Always throws, for the same reason as layout(int).
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Returns every field to its declared default before the base class resets, so a reused model
   * starts from the same state as a new one.
   */
  @Override
  public SearchedPhoneContactModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    topInfo_CharSequence = null;
    bottomInfo_CharSequence = null;
    isAlreadyAdded_Boolean = false;
    avatar_String = null;
    addClickListener_OnClickListener = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Lifecycle and click listeners count only by whether they are set. Two models with different
   * non-null listeners but the same text, avatar and flag are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchedPhoneContactModel_)) return false;
    if (!super.equals(o)) return false;
    SearchedPhoneContactModel_ that = (SearchedPhoneContactModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) return false;
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) return false;
    if (isAlreadyAdded_Boolean != that.isAlreadyAdded_Boolean) return false;
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) return false;
    if ((addClickListener_OnClickListener == null) != (that.addClickListener_OnClickListener == null)) return false;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false;
    return true;
  }

  /**
   * Same fields and rules as equals, so equal models hash alike. With everything unset or false,
   * each step adds 0, and the result is super.hashCode() times 31 ten times.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (topInfo_CharSequence != null ? topInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (bottomInfo_CharSequence != null ? bottomInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (isAlreadyAdded_Boolean ? 1 : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (addClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Lists the row values and the two click listeners. The four lifecycle listeners are left out.
   */
  @Override
  public String toString() {
    return "SearchedPhoneContactModel_{"
        + "topInfo_CharSequence=" + topInfo_CharSequence
        + ", bottomInfo_CharSequence=" + bottomInfo_CharSequence
        + ", isAlreadyAdded_Boolean=" + isAlreadyAdded_Boolean
        + ", avatar_String=" + avatar_String
        + ", addClickListener_OnClickListener=" + addClickListener_OnClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  /**
   * Returns spanCount, so in a grid each row takes the full width, whatever its position or the
   * item count.
   */
  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }
}
