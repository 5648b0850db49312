/*
 * Describes one contact row for an Epoxy list whose view, LocalContactItem, is built in code
 * rather than inflated from a layout. The model holds the row's name, phone, avatar, tag and
 * friend flag plus two click listeners; bind pushes them onto the view and unbind clears the
 * listeners again. Every setter calls onMutation before storing, so a change made after the model
 * was added to a controller can be caught by the checks in handlePreBind and handlePostBind.
 * equals and hashCode use the data values but only the presence of each listener, and the diffing
 * bind overload uses the same rule to decide which view setters to call again.
 */
package com.renvitro.ime.res.contact.model;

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

public class LocalContactItemModel_ extends EpoxyModel<LocalContactItem> implements GeneratedModel<LocalContactItem>, LocalContactItemModelBuilder {
  /**
   * Optional lifecycle and visibility callbacks, invoked from handlePostBind, unbind and the two
   * visibility methods; null means no callback is called.
   */
  private OnModelBoundListener<LocalContactItemModel_, LocalContactItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<LocalContactItemModel_, LocalContactItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<LocalContactItemModel_, LocalContactItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<LocalContactItemModel_, LocalContactItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These initial values are the same ones reset() restores.
   */
  private boolean isFriend_Boolean = false;
  private CharSequence name_CharSequence = null;
  private CharSequence phone_CharSequence = null;
  private String avatar_String = null;
  private String tag_String = null;
  private android.view.View.OnClickListener clickListener_OnClickListener = null;
  private android.view.View.OnClickListener addClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base call adds the model to the controller; addWithDebugValidation then ties the model
    // to the checks made later in handlePreBind and handlePostBind.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public LocalContactItem buildView(ViewGroup parent) {
    LocalContactItem v = new LocalContactItem(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height makes each row fill the list's width and size
    // its height to its content; MarginLayoutParams lets margins be applied to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final LocalContactItem object,
      final int position) {
    // Runs before any setter reaches the view, so a model changed between being added and being
    // bound fails here with this message instead of showing stale data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(LocalContactItem object) {
    super.bind(object);
    // Full bind: every property is pushed unconditionally, which is what the diffing overload
    // falls back to when it has nothing comparable.
    object.setName(name_CharSequence);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setAddClickListener(addClickListener_OnClickListener);
    object.setPhone(phone_CharSequence);
    object.setTag(tag_String);
    object.setIsFriend(isFriend_Boolean);
  }

  @Override
  public void bind(LocalContactItem object, EpoxyModel previousModel) {
    // A previous model of another class has no matching fields to compare, so the full bind is
    // used.
    if (!(previousModel instanceof LocalContactItemModel_)) {
      bind(object);
      return;
    }
    LocalContactItemModel_ that = (LocalContactItemModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: previous "Ann" and new "Ann" skips setName, while null against "Ann"
    // in either direction calls it, so the view is touched only when the text really differs.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    // Listeners are compared only by whether they are set
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      // When both old and new listeners are non-null, the view keeps the listener object from the
      // earlier bind.
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((addClickListener_OnClickListener == null) != (that.addClickListener_OnClickListener == null)) {
      object.setAddClickListener(addClickListener_OnClickListener);
    }
    if ((phone_CharSequence != null ? !phone_CharSequence.equals(that.phone_CharSequence) : that.phone_CharSequence != null)) {
      object.setPhone(phone_CharSequence);
    }
    if ((tag_String != null ? !tag_String.equals(that.tag_String) : that.tag_String != null)) {
      object.setTag(tag_String);
    }
    // Primitive flag, so it is compared directly with no null handling.
    if (isFriend_Boolean != that.isFriend_Boolean) {
      object.setIsFriend(isFriend_Boolean);
    }
  }

  @Override
  public void handlePostBind(final LocalContactItem object, final int position) {
    // The bound callback runs before the check below, so a callback that mutates this model makes
    // that check fail.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public LocalContactItemModel_ onBind(
      OnModelBoundListener<LocalContactItemModel_, LocalContactItem> listener) {
    // onMutation runs before the assignment; the same ordering is used by every setter in this
    // class.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(LocalContactItem object) {
    super.unbind(object);
    // The unbind callback sees the view before its listeners are cleared below.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Dropping both listeners keeps a recycled view from invoking handlers that belong to this
    // model after it is reused for another row.
    object.setClickListener(null);
    object.setAddClickListener(null);
  }

  @Override
  public LocalContactItemModel_ onUnbind(
      OnModelUnboundListener<LocalContactItemModel_, LocalContactItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final LocalContactItem object) {
    // The user callback runs before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public LocalContactItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<LocalContactItemModel_, LocalContactItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleTop, int visibleBottom, final LocalContactItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleTop, visibleBottom, object);
  }

  @Override
  public LocalContactItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<LocalContactItemModel_, LocalContactItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public LocalContactItemModel_ isFriend(boolean isFriend) {
    onMutation();
    this.isFriend_Boolean = isFriend;
    return this;
  }

  /**
   * Plain getter; unlike the setter it does not call onMutation.
   */
  public boolean isFriend() {
    return this.isFriend_Boolean;
  }

  @Override
  public LocalContactItemModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return this.name_CharSequence;
  }

  @Override
  public LocalContactItemModel_ phone(CharSequence phone) {
    onMutation();
    this.phone_CharSequence = phone;
    return this;
  }

  public CharSequence phone() {
    return this.phone_CharSequence;
  }

  @Override
  public LocalContactItemModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return this.avatar_String;
  }

  @Override
  public LocalContactItemModel_ tag(String tag) {
    onMutation();
    this.tag_String = tag;
    return this;
  }

  public String tag() {
    return this.tag_String;
  }

  @Override
  public LocalContactItemModel_ clickListener(
      OnModelClickListener<LocalContactItemModel_, LocalContactItem> clickListener) {
    onMutation();
    // Null clears the listener; otherwise the model-aware listener is wrapped so that it can be
    // stored in the same View.OnClickListener field as a plain listener.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public LocalContactItemModel_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    // A plain view listener is stored as given, with no wrapping.
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return this.clickListener_OnClickListener;
  }

  @Override
  public LocalContactItemModel_ addClickListener(
      OnModelClickListener<LocalContactItemModel_, LocalContactItem> addClickListener) {
    onMutation();
    if (addClickListener == null) {
      this.addClickListener_OnClickListener = null;
    } else {
      this.addClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(addClickListener);
    }
    return this;
  }

  @Override
  public LocalContactItemModel_ addClickListener(
      android.view.View.OnClickListener addClickListener) {
    onMutation();
    this.addClickListener_OnClickListener = addClickListener;
    return this;
  }

  public android.view.View.OnClickListener addClickListener() {
    return this.addClickListener_OnClickListener;
  }

  @Override
  public LocalContactItemModel_ id(long id) {
    // Each id overload delegates to the base class and returns this class so that chained calls
    // keep access to this model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public LocalContactItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public LocalContactItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public LocalContactItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LocalContactItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public LocalContactItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public LocalContactItemModel_ layout(int layoutRes) {
    // The view comes from buildView, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public LocalContactItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public LocalContactItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public LocalContactItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public LocalContactItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same rule as layout(int): there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public LocalContactItemModel_ reset() {
    // Restores every field to its declared default before the base reset runs, so a reused
    // instance carries no data or callbacks from its previous use.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.isFriend_Boolean = false;
    this.name_CharSequence = null;
    this.phone_CharSequence = null;
    this.avatar_String = null;
    this.tag_String = null;
    this.clickListener_OnClickListener = null;
    this.addClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LocalContactItemModel_)) {
      return false;
    }
    // Base-class state, such as the id, must match before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    LocalContactItemModel_ that = (LocalContactItemModel_) o;
    // Callbacks are compared by presence only, matching hashCode, which adds 1 or 0 for each of
    // them.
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
    if (isFriend_Boolean != that.isFriend_Boolean) {
      return false;
    }
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((phone_CharSequence != null ? !phone_CharSequence.equals(that.phone_CharSequence) : that.phone_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((tag_String != null ? !tag_String.equals(that.tag_String) : that.tag_String != null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((addClickListener_OnClickListener == null) != (that.addClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field is folded in as result = 31 * result + value with int overflow wrapping; for
    // example, with base hash h, only isFriend true and everything else null, the result is
    // h*31^11 + 31^6.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (isFriend_Boolean ? 1 : 0);
    // Null text contributes 0, the same as a field whose hashCode is 0.
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (phone_CharSequence != null ? phone_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (tag_String != null ? tag_String.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (addClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle and visibility callbacks are left out of this text; the base class
    // description is appended after the closing brace.
    return "LocalContactItemModel_{" +
        "isFriend_Boolean=" + isFriend_Boolean +
        ", name_CharSequence=" + name_CharSequence +
        ", phone_CharSequence=" + phone_CharSequence +
        ", avatar_String=" + avatar_String +
        ", tag_String=" + tag_String +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        ", addClickListener_OnClickListener=" + addClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the full span count, so in a grid each contact row takes a whole row whatever
    // its position or the item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // The same view type, 0, is returned for every instance regardless of its data.
    return 0;
  }
}
