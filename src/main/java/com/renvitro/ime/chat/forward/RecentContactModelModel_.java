/*
 * Describes one recent-contact item for an Epoxy RecyclerView. It holds a name, an avatar string
 * and a click listener, creates a RecentContactModel view in code, and copies those values into
 * the view when it is bound. Every data and listener setter calls onMutation before assigning, so
 * Epoxy can catch changes made after the model was added to a controller. When a previous model is
 * available, binding updates only the fields that differ. equals and hashCode decide when Epoxy
 * treats two models as the same and skips a rebind. Optional bound, unbound and visibility
 * listeners are called at the matching steps of the view's lifecycle.
 */
package com.renvitro.ime.chat.forward;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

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

public class RecentContactModelModel_ extends EpoxyModel<RecentContactModel> implements GeneratedModel<RecentContactModel>, RecentContactModelModelBuilder {
  /**
   * Each of the four lifecycle listeners is optional and is called only when non-null. equals and
   * hashCode check only whether each one is set, never which instance it is.
   */
  private OnModelBoundListener<RecentContactModelModel_, RecentContactModel> onModelBoundListener_Listener_Layout;

  private OnModelUnboundListener<RecentContactModelModel_, RecentContactModel> onModelUnboundListener_Listener_Layout;

  private OnModelVisibilityStateChangedListener<RecentContactModelModel_, RecentContactModel> onModelVisibilityStateChangedListener_Listener_Layout;

  private OnModelVisibilityChangedListener<RecentContactModelModel_, RecentContactModel> onModelVisibilityChangedListener_Listener_Layout;

  private String avatar_String = null;

  private String name_String = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public RecentContactModelModel_ avatar(@Nullable String value) {
    // Calling onMutation before the assignment lets Epoxy's validation report a change to a model
    // that is already added to a controller, instead of letting it silently alter a bound item.
    onMutation();
    this.avatar_String = value;
    return this;
  }

  @Nullable
  public String avatar() {
    return avatar_String;
  }

  @Override
  public RecentContactModelModel_ name(@Nullable String value) {
    onMutation();
    this.name_String = value;
    return this;
  }

  @Nullable
  public String name() {
    return name_String;
  }

  @Override
  public RecentContactModelModel_ clickListener(@Nullable OnModelClickListener<RecentContactModelModel_, RecentContactModel> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public RecentContactModelModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The state recorded here is what handlePreBind and handlePostBind later compare against to
    // detect changes made after adding.
    addWithDebugValidation(controller);
  }

  /**
   * This and the other id, spanSizeOverride, show and hide overrides only delegate to the base
   * class and narrow the return type, so builder chains keep this class's type.
   */
  @Override
  public RecentContactModelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecentContactModelModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RecentContactModelModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RecentContactModelModel_ id(@Nullable CharSequence key1) {
    super.id(key1);
    return this;
  }

  @Override
  public RecentContactModelModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RecentContactModelModel_ id(@Nullable CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public RecentContactModelModel_ layout(@LayoutRes int _value) {
    // The view is always created in code by buildView, so a layout resource cannot be used. This
    // method and getDefaultLayout reject one outright.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public RecentContactModelModel_ spanSizeOverride(
      @Nullable SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public RecentContactModelModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecentContactModelModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecentContactModelModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Takes a single span in a grid, so several tiles can share a row.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return 1;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public RecentContactModelModel_ onBind(
      OnModelBoundListener<RecentContactModelModel_, RecentContactModel> listener) {
    onMutation();
    this.onModelBoundListener_Listener_Layout = listener;
    return this;
  }

  @Override
  public RecentContactModelModel_ onUnbind(
      OnModelUnboundListener<RecentContactModelModel_, RecentContactModel> listener) {
    onMutation();
    this.onModelUnboundListener_Listener_Layout = listener;
    return this;
  }

  @Override
  public RecentContactModelModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecentContactModelModel_, RecentContactModel> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_Listener_Layout = listener;
    return this;
  }

  @Override
  public RecentContactModelModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecentContactModelModel_, RecentContactModel> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_Listener_Layout = listener;
    return this;
  }

  @Override
  public RecentContactModelModel_ reset() {
    // Every field of this class is cleared before the base reset runs. A reused model therefore
    // starts from nulls with no listeners attached.
    this.onModelBoundListener_Listener_Layout = null;
    this.onModelUnboundListener_Listener_Layout = null;
    this.onModelVisibilityStateChangedListener_Listener_Layout = null;
    this.onModelVisibilityChangedListener_Listener_Layout = null;
    this.avatar_String = null;
    this.name_String = null;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public void unbind(RecentContactModel object) {
    // The unbound listener still sees the view with its click listener attached. The listener is
    // cleared only afterwards, so a recycled view cannot fire a click for a model it no longer
    // shows.
    super.unbind(object);
    if (onModelUnboundListener_Listener_Layout != null) {
      onModelUnboundListener_Listener_Layout.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RecentContactModel object) {
    // The caller's listener runs before the base class handles the same visibility event. The same
    // order is used in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_Listener_Layout != null) {
      onModelVisibilityStateChangedListener_Listener_Layout.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentContactModel object) {
    if (onModelVisibilityChangedListener_Listener_Layout != null) {
      onModelVisibilityChangedListener_Listener_Layout.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void handlePostBind(final RecentContactModel object, int position) {
    // The bound listener runs before validation. If that listener changes this model, the check
    // below reports the change as happening during the bind call.
    if (onModelBoundListener_Listener_Layout != null) {
      onModelBoundListener_Listener_Layout.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RecentContactModel object,
      final int position) {
    // Runs before bind, so any setter called between addTo and binding is reported before the view
    // shows stale or changed data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(RecentContactModel object) {
    // A full bind sets all three view properties unconditionally, including null values that clear
    // whatever a recycled view showed before.
    super.bind(object);
    object.setName(name_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
  }

  @Override
  public void bind(RecentContactModel object, EpoxyModel previousModel) {
    // Epoxy may pass a previous model of a different class. In that case no field-by-field
    // comparison is possible, so the method falls back to a full bind.
    if (!(previousModel instanceof RecentContactModelModel_)) {
      bind(object);
      return;
    }
    RecentContactModelModel_ that = (RecentContactModelModel_) previousModel;
    super.bind(object);
    // This is a null-safe comparison: two nulls count as equal and setName is skipped. For
    // example, a previous name "A" and a current name "A" leave the view untouched, while "A" and
    // null trigger setName(null).
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      object.setName(name_String);
    }
    // The click listener is compared only by nullness, matching equals. It is reassigned only when
    // one side is null and the other is not, so two different non-null listeners leave the view's
    // current one in place.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      object.setAvatar(avatar_String);
    }
  }

  @Override
  public RecentContactModel buildView(ViewGroup parent) {
    // The view must set its own layout params in its constructor. If it does not, a
    // NullPointerException is thrown here rather than letting the view be laid out without them.
    RecentContactModel v = new RecentContactModel(parent.getContext());
    if (v.getLayoutParams() == null) {
      throw new NullPointerException("Layout params is required to be set for Size.MANUAL");
    }
    return v;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecentContactModelModel_)) return false;
    if (!super.equals(o)) return false;
    RecentContactModelModel_ that = (RecentContactModelModel_) o;
    if ((onModelBoundListener_Listener_Layout == null) != (that.onModelBoundListener_Listener_Layout == null)) {
      return false;
    }
    if ((onModelUnboundListener_Listener_Layout == null) != (that.onModelUnboundListener_Listener_Layout == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_Listener_Layout == null) != (that.onModelVisibilityStateChangedListener_Listener_Layout == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_Listener_Layout == null) != (that.onModelVisibilityChangedListener_Listener_Layout == null)) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in with the usual 31 multiplier, and listeners add only 1 or 0. For
    // example, with a base hash h and every field null, the result is h·31⁷. Setting just the name
    // adds its hash, giving h·31⁷ + name.hashCode()·31.
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_Listener_Layout != null ? 1 : 0);
    _result = 31 * _result + (onModelUnboundListener_Listener_Layout != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityStateChangedListener_Listener_Layout != null ? 1 : 0);
    _result = 31 * _result + (onModelVisibilityChangedListener_Listener_Layout != null ? 1 : 0);
    _result = 31 * _result + (avatar_String != null ? avatar_String.hashCode() : 0);
    _result = 31 * _result + (name_String != null ? name_String.hashCode() : 0);
    _result = 31 * _result + (clickListener_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Lists the three data fields and then appends the base class's string after the closing
    // brace. Listeners other than the click listener are not shown.
    StringBuilder sb = new StringBuilder("RecentContactModelModel_{");
    sb.append("avatar_String=");
    sb.append(avatar_String);
    sb.append(", ");
    sb.append("name_String=");
    sb.append(name_String);
    sb.append(", ");
    sb.append("clickListener_OnClickListener=");
    sb.append(clickListener_OnClickListener);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }
}
