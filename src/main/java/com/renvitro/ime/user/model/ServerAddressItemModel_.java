/*
 * Describes one full-width list row, a ServerAddressItem view, for an Epoxy controller.
 * Builder-style setters store a server address, a last-login string and three optional listeners,
 * and the bind methods copy them onto the view. A BitSet records which of the two required strings
 * were set, and addTo refuses the model when either is missing. After the model is added, its
 * setters must not be called again, since handlePreBind and handlePostBind check that its state is
 * unchanged. Equality and hashing compare the two strings by value but the listeners only by
 * whether they are present, and bind(view, previousModel) uses the same rule to decide which
 * setters to repeat.
 */
package com.renvitro.ime.user.model;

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
import com.renvitro.ime.user.config.OnEditAddressClickListener;

import java.util.BitSet;

/**
 * Epoxy model for a {@link ServerAddressItem} showing a server address and its last login time.
 */
public class ServerAddressItemModel_
  extends EpoxyModel<ServerAddressItem>
  implements GeneratedModel<ServerAddressItem>, ServerAddressItemModelBuilder
{
  /**
   * Bit 0 is set by serverAddress(String) and bit 1 by lastlogintime(String); addTo reads them and
   * reset clears them.
   */
  private final BitSet assignedAttributes = new BitSet(5);

  private OnModelBoundListener<ServerAddressItemModel_, ServerAddressItem> onModelBoundListener;

  private OnModelUnboundListener<ServerAddressItemModel_, ServerAddressItem> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<ServerAddressItemModel_, ServerAddressItem> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ServerAddressItemModel_, ServerAddressItem> onModelVisibilityChangedListener;

  private String serverAddress;

  private String lastLoginTime;

  /**
   * Holds either a plain listener or a wrapped model-aware one; both overloads write this field,
   * so the later call wins.
   */
  private View.OnClickListener clickListener = null;

  private OnEditAddressClickListener editAddressClickListener = null;

  private View.OnLongClickListener longClickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The lastlogintime check runs first, so a model missing both strings fails with the
    // setLastlogintime message. Both checks run only after super.addTo and addWithDebugValidation
    // have been called.
    if (!assignedAttributes.get(1)) {
      throw new IllegalStateException("A value is required for setLastlogintime");
    }
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setServerAddress");
    }
  }

  @Override
  public ServerAddressItem buildView(ViewGroup parent) {
    // The view is built in code from the parent's context instead of being inflated, which is why
    // layout(int) and getDefaultLayout throw.
    ServerAddressItem v = new ServerAddressItem(parent.getContext());
    // Full width and content height, matching getSpanSize, which gives this row every span of a
    // grid.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ServerAddressItem object,
                            final int position) {
    // Checks that no setter changed the model between addTo and this bind; the message names this
    // stage.
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ServerAddressItem object) {
    super.bind(object);
    // All five values are set unconditionally, including null listeners, so a recycled view drops
    // whatever the last model left on it.
    object.setClickListener(clickListener);
    object.setEditAddressClickListener(editAddressClickListener);
    object.setLongClickListener(longClickListener);
    object.setLastlogintime(lastLoginTime);
    object.setServerAddress(serverAddress);
  }

  @Override
  public void bind(ServerAddressItem object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare against, so every value is set.
    if (!(previousModel instanceof ServerAddressItemModel_)) {
      bind(object);
      return;
    }
    ServerAddressItemModel_ that = (ServerAddressItemModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by being null or not. Swapping one non-null listener for another
    // therefore calls no setter here, the same rule that equals and hashCode use.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if ((editAddressClickListener == null) != (that.editAddressClickListener == null)) {
      object.setEditAddressClickListener(editAddressClickListener);
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      object.setLongClickListener(longClickListener);
    }
    // Null-safe value comparison: "a" followed by "a" skips the setter, while null followed by "a"
    // calls it.
    if (lastLoginTime != null ? !lastLoginTime.equals(that.lastLoginTime) : that.lastLoginTime != null) {
      object.setLastlogintime(lastLoginTime);
    }
    if (serverAddress != null ? !serverAddress.equals(that.serverAddress) : that.serverAddress != null) {
      object.setServerAddress(serverAddress);
    }
  }

  @Override
  public void handlePostBind(ServerAddressItem object, int position) {
    // The bound listener runs before the second check, so a listener that calls a setter on this
    // model makes that check fail.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ServerAddressItemModel_ onBind(
      OnModelBoundListener<ServerAddressItemModel_, ServerAddressItem> listener
      ) {
    // Listener setters also call onMutation, because listeners take part in equals and hashCode.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(ServerAddressItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Only the listeners are cleared on unbind; the address and time text stay on the view until
    // the next bind overwrites them.
    object.setClickListener(null);
    object.setEditAddressClickListener(null);
    object.setLongClickListener(null);
  }

  public ServerAddressItemModel_ onUnbind(OnModelUnboundListener<ServerAddressItemModel_, ServerAddressItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ServerAddressItem object) {
    // The caller's listener sees the new state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ServerAddressItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ServerAddressItemModel_, ServerAddressItem> listener
      ) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ServerAddressItem object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ServerAddressItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ServerAddressItemModel_, ServerAddressItem> listener
      ) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public ServerAddressItemModel_ serverAddress(String serverAddress) {
    // Null is rejected before the bit is set, so a failed call leaves the required flag unset and
    // addTo will still throw.
    if (serverAddress == null) {
      throw new IllegalArgumentException("serverAddress cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.serverAddress = serverAddress;
    return this;
  }

  public String serverAddress() {
    return serverAddress;
  }

  @Override
  public ServerAddressItemModel_ lastlogintime(String lastlogintime) {
    // Same order as serverAddress: the null check comes before bit 1 and the field write.
    if (lastlogintime == null) {
      throw new IllegalArgumentException("lastlogintime cannot be null");
    }
    assignedAttributes.set(1);
    onMutation();
    this.lastLoginTime = lastlogintime;
    return this;
  }

  public String lastlogintime() {
    return lastLoginTime;
  }

  @Override
  public ServerAddressItemModel_ clickListener(
      OnModelClickListener<ServerAddressItemModel_, ServerAddressItem> listener) {
    onMutation();
    // Null clears the field. Otherwise the model-aware listener is wrapped so it can be stored as
    // a plain View.OnClickListener.
    if (listener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  public ServerAddressItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  public ServerAddressItemModel_ editAddressClickListener(
      OnEditAddressClickListener editAddressClickListener) {
    onMutation();
    this.editAddressClickListener = editAddressClickListener;
    return this;
  }

  public OnEditAddressClickListener editAddressClickListener() {
    return editAddressClickListener;
  }

  @Override
  public ServerAddressItemModel_ longClickListener(
      OnModelLongClickListener<ServerAddressItemModel_, ServerAddressItem> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener = null;
    } else {
      // The same wrapper class serves here as a View.OnLongClickListener.
      this.longClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  public ServerAddressItemModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener;
  }

  @Override
  public ServerAddressItemModel_ id(long id) {
    // Each id overload only delegates and returns this as the subclass type, so builder chains
    // keep access to this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public ServerAddressItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ServerAddressItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ServerAddressItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ServerAddressItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ServerAddressItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ServerAddressItemModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource has no place in this model.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ServerAddressItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ServerAddressItemModel_ show() {
    super.show();
    return this;
  }

  @SuppressWarnings("WeakerAccess")
  public ServerAddressItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ServerAddressItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  @SuppressWarnings({
      "PointlessBooleanExpression", "SimplifiableIfStatement"
  })
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ServerAddressItemModel_)) return false;
    if (!super.equals(o)) return false;
    ServerAddressItemModel_ that = (ServerAddressItemModel_) o;
    // Listeners count only by presence. Two models that differ only in which non-null click
    // listener they hold are equal.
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
    // Strings are compared by value, with two nulls counted as equal.
    if (serverAddress != null ? !serverAddress.equals(that.serverAddress) : that.serverAddress != null) {
      return false;
    }
    if (lastLoginTime != null ? !lastLoginTime.equals(that.lastLoginTime) : that.lastLoginTime != null) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((editAddressClickListener == null) != (that.editAddressClickListener == null)) {
      return false;
    }
    if ((longClickListener == null) != (that.longClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step computes result = 31 * result + term, where a listener's term is 1 when set and 0
    // when null. For example, a base hash of 7 with an onBind listener gives 31 * 7 + 1 = 218
    // after this line.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    // String fields add their own hashCode, or 0 when null, so equal strings hash alike, as equals
    // requires.
    result = 31 * result + (serverAddress != null ? serverAddress.hashCode() : 0);
    result = 31 * result + (lastLoginTime != null ? lastLoginTime.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (editAddressClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the two strings and the three view listeners but not the four lifecycle listeners,
    // then appends the base class text.
    return "ServerAddressItemModel_{" +
        "serverAddress_String=" + serverAddress +
        ", lastlogintime_String=" + lastLoginTime +
        ", clickListener_OnClickListener=" + clickListener +
        ", editAddressClickListener_OnEditAddressClickListener=" + editAddressClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener +
        "}" + super.toString();
  }

  @Override
  public ServerAddressItemModel_ reset() {
    // Clearing assignedAttributes means a reused model must be given both strings again before
    // addTo accepts it.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    serverAddress = null;
    lastLoginTime = null;
    clickListener = null;
    editAddressClickListener = null;
    longClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the row fill a whole grid row; with 3 spans per row it takes
    // all 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A constant 0 is returned for every instance of this model.
    return 0;
  }
}
