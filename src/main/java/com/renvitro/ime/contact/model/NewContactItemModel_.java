/*
 * Describes one full-width contact row for an Epoxy list and builds a NewContactItem view in code
 * for it. A controller creates the model, sets its fields through chained setters and adds it with
 * addTo. On each bind the model pushes its values and listeners onto the view. When the previous
 * model for the same view is of this type, only the values that differ are pushed. Every setter
 * calls onMutation first, and the hash of the model's state is checked before and after binding,
 * so the model must not change once it has been added.
 */
package com.renvitro.ime.contact.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

/**
 * The unchecked warnings come from the generic listener fields and the raw EpoxyModel in the
 * diffing bind.
 */
@SuppressWarnings("unchecked")
public class NewContactItemModel_ extends EpoxyModel<NewContactItem>
    implements GeneratedModel<NewContactItem>, NewContactItemModelBuilder {
  /**
   * Optional lifecycle callbacks, each called only when set; equals and hashCode count only
   * whether each one is set, not which one it is.
   */
  private OnModelBoundListener<NewContactItemModel_, NewContactItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<NewContactItemModel_, NewContactItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<NewContactItemModel_, NewContactItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<NewContactItemModel_, NewContactItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Row data copied onto the view on bind; avatar and name take part in equality by value, and
   * isAdded by its boolean value.
   */
  private String avatar;
  private CharSequence name;
  private boolean isAdded;
  /**
   * View listeners, either passed in directly or wrapped from a model-aware listener; equality
   * counts only whether each one is set.
   */
  private View.OnClickListener actionClickListener;
  private View.OnClickListener clickListener;
  private View.OnLongClickListener longClickListener;

  /**
   * These starting values match what reset restores, so a new model and a reset model are equal in
   * every field this class declares.
   */
  public NewContactItemModel_() {
    super();
    this.avatar = null;
    this.name = null;
    this.isAdded = false;
    this.actionClickListener = null;
    this.clickListener = null;
    this.longClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The base call attaches the model to the controller; the debug validation then records the
    // state so that later changes can be detected.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public NewContactItem buildView(ViewGroup parent) {
    NewContactItem view = new NewContactItem(parent.getContext());
    // The row always fills the parent's width, and its height comes from the view's own content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final NewContactItem object, final int position) {
    // Throws if any field counted in hashCode was changed after the model was added, which catches
    // setters called outside the controller's build step.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(NewContactItem object) {
    // A full bind with no earlier state sets all six values, so a view that was recycled from
    // another row is fully overwritten.
    super.bind(object);
    object.setName(name);
    object.setClickListener(clickListener);
    object.setAvatar(avatar);
    object.setLongClickListener(longClickListener);
    object.setActionClickListener(actionClickListener);
    object.setIsAdded(isAdded);
  }

  @Override
  public void bind(NewContactItem object, EpoxyModel previousModel) {
    // A null previous model, or one of another type, cannot be compared field by field, so all
    // values are set as in a full bind.
    if (!(previousModel instanceof NewContactItemModel_)) {
      bind(object);
      return;
    }
    NewContactItemModel_ that = (NewContactItemModel_) previousModel;
    super.bind(object);
    // Null-safe value check: a null and a non-null name count as different, and two nulls count as
    // the same, so setName is not called.
    if ((name != null ? !name.equals(that.name) : that.name != null)) {
      object.setName(name);
    }
    // Listeners are compared only on whether each is set, the same way as in equals. If both
    // models have a listener, the view keeps the listener it already has.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((avatar != null ? !avatar.equals(that.avatar) : that.avatar != null)) {
      object.setAvatar(avatar);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      object.setActionClickListener(actionClickListener);
    }
    if (isAdded != that.isAdded) {
      object.setIsAdded(isAdded);
    }
  }

  @Override
  public void handlePostBind(NewContactItem object, int position) {
    // The bound callback runs after bind has set every value on the view, so it sees the view in
    // its final state.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check catches a model that changed itself during bind, for example from inside the
    // bound callback.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public NewContactItemModel_ onBind(
      OnModelBoundListener<NewContactItemModel_, NewContactItem> listener) {
    // onMutation runs before each assignment so that a change made after the model was added is
    // reported to Epoxy.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(NewContactItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Only the listeners are cleared, so a recycled view does not keep the previous model's
    // callbacks; text, avatar and the added flag are left as they are because the next bind sets
    // them again.
    object.setActionClickListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public NewContactItemModel_ onUnbind(
      OnModelUnboundListener<NewContactItemModel_, NewContactItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, NewContactItem object) {
    // The model's own listener runs before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public NewContactItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<NewContactItemModel_, NewContactItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, NewContactItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public NewContactItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<NewContactItemModel_, NewContactItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public NewContactItemModel_ avatar(String avatar) {
    // Every setter follows the same pattern: record the mutation, store the value, and return this
    // so calls can be chained.
    onMutation();
    this.avatar = avatar;
    return this;
  }

  public String avatar() {
    return avatar;
  }

  @Override
  public NewContactItemModel_ name(CharSequence name) {
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  @Override
  public NewContactItemModel_ isAdded(boolean isAdded) {
    onMutation();
    this.isAdded = isAdded;
    return this;
  }

  public boolean isAdded() {
    return isAdded;
  }

  @Override
  public NewContactItemModel_ actionClickListener(
      OnModelClickListener<NewContactItemModel_, NewContactItem> actionClickListener) {
    onMutation();
    // A null listener clears the field. A non-null one is wrapped so that a view click calls it
    // with this model and the bound view.
    if (actionClickListener == null) {
      this.actionClickListener = null;
    } else {
      this.actionClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
    }
    return this;
  }

  @Override
  public NewContactItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    onMutation();
    this.actionClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener;
  }

  @Override
  public NewContactItemModel_ clickListener(
      OnModelClickListener<NewContactItemModel_, NewContactItem> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public NewContactItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public NewContactItemModel_ longClickListener(
      OnModelLongClickListener<NewContactItemModel_, NewContactItem> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener = null;
    } else {
      this.longClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public NewContactItemModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  /**
   * The id overloads only call the base class, but return this concrete type so that the row's own
   * setters can follow in a chain.
   */
  @Override
  public NewContactItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public NewContactItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public NewContactItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public NewContactItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public NewContactItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public NewContactItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public NewContactItemModel_ layout(int layoutRes) {
    // The view is always built in code by buildView, so a layout resource can't be used and
    // setting one always fails.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public NewContactItemModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public NewContactItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public NewContactItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public NewContactItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public NewContactItemModel_ reset() {
    // Clears every field back to its constructor value, including the four lifecycle callbacks,
    // before the base class resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.avatar = null;
    this.name = null;
    this.isAdded = false;
    this.actionClickListener = null;
    this.clickListener = null;
    this.longClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NewContactItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    NewContactItemModel_ that = (NewContactItemModel_) o;
    // The four callbacks and the three view listeners count only by whether they are set, so
    // swapping one non-null listener for another leaves two models equal.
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
    if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) {
      return false;
    }
    if (name != null ? !name.equals(that.name) : that.name != null) {
      return false;
    }
    if (isAdded != that.isAdded) {
      return false;
    }
    if ((actionClickListener == null) != (that.actionClickListener == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The hash uses the same fields as equals, with each listener giving 1 when set and 0 when
    // not. For example, two models that differ only in isAdded get hashes 31^3 = 29791 apart,
    // because three more steps follow that term.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (isAdded ? 1 : 0);
    result = 31 * result + (actionClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle callbacks are left out; the base class's text is added after the closing
    // brace.
    return "NewContactItemModel_{"
        + "avatar_String=" + avatar
        + ", name_CharSequence=" + name
        + ", isAdded_Boolean=" + isAdded
        + ", actionClickListener_OnClickListener=" + actionClickListener
        + ", clickListener_OnClickListener=" + clickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the row fill a whole grid line, for example all 3 spans
    // when the grid has 3 columns.
    return totalSpanCount;
  }
}
