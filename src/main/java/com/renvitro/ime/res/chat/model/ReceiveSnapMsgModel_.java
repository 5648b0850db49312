/*
 * Describes one received-message row for an Epoxy list, backed by a ReceiveSnapMsg view that is
 * built in code rather than inflated from a layout. Callers chain the setters to fill nine
 * attributes: name, avatar, group flag, file type, host app and four click listeners. Every setter
 * calls onMutation before storing its value, and addTo refuses the model unless type was set. bind
 * pushes the values into the view; given a previous model of the same class, it pushes only what
 * differs. Text-like values are compared with equals, while listeners are compared only by whether
 * they are null, and equals and hashCode use the same rule.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.airbnb.epoxy.VisibilityState;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.data.cross.file.FileType;

import java.util.BitSet;

public class ReceiveSnapMsgModel_ extends EpoxyModel<ReceiveSnapMsg> implements GeneratedModel<ReceiveSnapMsg>, ReceiveSnapMsgModelBuilder {
  private OnModelBoundListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required attributes have been assigned. The shown code uses only index 3, which
   * type(...) sets, addTo checks and reset clears.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(9);
  private CharSequence name_CharSequence = null;

  private String avatar_String = null;

  private boolean isGroup_Boolean = false;

  /**
   * Unlike the other attributes this has no default and must be supplied through type(...), which
   * rejects null.
   */
  private FileType type_FileType;

  private String hostApp_String = null;

  /**
   * Each listener field holds a plain View listener. The model-aware overloads below wrap their
   * argument so that it fits the same field.
   */
  private View.OnClickListener avatarListener_OnClickListener = null;

  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after the model has been handed to the controller. For example, a chain of
    // name("A").isGroup(true) with no type(...) call throws here.
    if (!assignedAttributes_epoxyGeneratedModel.get(3)) {
      throw new IllegalStateException("A value is required for setType");
    }
  }


  /**
   * Creates the row view directly from the parent's Context. It spans the full parent width and
   * wraps its content height, because layout() and getDefaultLayout() both throw.
   */
  public ReceiveSnapMsg buildView(ViewGroup parent) {
    ReceiveSnapMsg v_epoxyGeneratedModel = new ReceiveSnapMsg(parent.getContext());
    v_epoxyGeneratedModel.setLayoutParams( new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v_epoxyGeneratedModel;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ReceiveSnapMsg v,
      final int position) {
    // Reports an error with this message if a setter changed the model after addTo but before this
    // bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ReceiveSnapMsg object) {
    super.bind(object);
    // A full bind pushes every attribute, including nulls and false, so a recycled view keeps
    // nothing from the row it showed before.
    object.setName(name_CharSequence);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setIsGroup(isGroup_Boolean);
    object.setType(type_FileType);
    object.setHostApp(hostApp_String);
    object.setAvatarListener(avatarListener_OnClickListener);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public void bind(final ReceiveSnapMsg object, EpoxyModel previousModel) {
    // Falls back to a full bind when there is no earlier model of this class to diff against; a
    // null previousModel also fails instanceof and lands here.
    if (!(previousModel instanceof ReceiveSnapMsgModel_)) {
      bind(object);
      return;
    }
    ReceiveSnapMsgModel_ that = (ReceiveSnapMsgModel_) previousModel;
    super.bind(object);
    // Null-safe comparison. Previous "Ann" and current "Ann" skips the call, while previous "Ann"
    // and current null calls setName(null).
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) :that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    // Listeners are compared only by nullness. Going from null to a listener, or back, calls the
    // setter, but replacing one non-null listener with another does not.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) :that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    // The group flag is a primitive, so plain inequality decides whether the view is updated.
    if (isGroup_Boolean != that.isGroup_Boolean) {
      object.setIsGroup(isGroup_Boolean);
    }
    // FileType equality follows FileType.equals, and the field may be null only if type(...) was
    // never called.
    if ((type_FileType != null ? !type_FileType.equals(that.type_FileType) :that.type_FileType != null)) {
      object.setType(type_FileType);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) :that.hostApp_String != null)) {
      object.setHostApp(hostApp_String);
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(final ReceiveSnapMsg object, int position) {
    // The bound callback runs before the second validation, so a change the callback makes to the
    // model is reported with the message below.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ReceiveSnapMsgModel_ onBind(
      OnModelBoundListener<ReceiveSnapMsgModel_, ReceiveSnapMsg>  listener) {
    // Registering a lifecycle callback counts as a mutation, like any attribute setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ReceiveSnapMsg object) {
    // After the unbound callback, only the four click listeners are cleared on the view. Name,
    // avatar, type, host app and group flag stay until the next bind overwrites them.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public ReceiveSnapMsgModel_ onUnbind(
      OnModelUnboundListener<ReceiveSnapMsgModel_, ReceiveSnapMsg>  listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(@VisibilityState.Visibility int visibilityState,
      ReceiveSnapMsg object) {
    // The user callback gets the model, the view and the state before the base class handles the
    // change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ReceiveSnapMsgModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ReceiveSnapMsgModel_, ReceiveSnapMsg>  listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ReceiveSnapMsg object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // The percentages and pixel sizes pass through unchanged, in the order the callback declares
      // them.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ReceiveSnapMsgModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ReceiveSnapMsgModel_, ReceiveSnapMsg>  listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ name(CharSequence name) {
    // Setters do no validation apart from type's, accept null where the type allows, and return
    // this for chaining.
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  @Nullable
  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public ReceiveSnapMsgModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  @Nullable
  public String avatar() {
    return avatar_String;
  }

  @Override
  public ReceiveSnapMsgModel_ isGroup(boolean isGroup) {
    onMutation();
    this.isGroup_Boolean = isGroup;
    return this;
  }

  public boolean isGroup() {
    return isGroup_Boolean;
  }

  @Override
  public ReceiveSnapMsgModel_ type(@NonNull FileType type) {
    // Rejects null before bit 3 is set, so a failed call leaves the requirement unmet and addTo
    // still throws.
    if (type == null) {
      throw new IllegalArgumentException("type cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(3);
    onMutation();
    this.type_FileType = type;
    return this;
  }

  @Nullable
  public FileType type() {
    return type_FileType;
  }

  @Override
  public ReceiveSnapMsgModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  @Nullable
  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public ReceiveSnapMsgModel_ avatarListener(
      @Nullable OnModelClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> avatarListener) {
    onMutation();
    // Passing null clears the listener. Otherwise the model-aware callback is wrapped in
    // WrappedEpoxyModelClickListener so it can sit in the same View.OnClickListener field.
    if (avatarListener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ avatarListener(@Nullable View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  @Nullable
  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public ReceiveSnapMsgModel_ avatarLongListener(
      @Nullable OnModelLongClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      // The same wrapper class adapts long-click callbacks to View.OnLongClickListener.
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ avatarLongListener(
      @Nullable View.OnLongClickListener avatarLongListener) {
    // A plain long-click listener is stored as given, replacing any wrapped one.
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  @Nullable
  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public ReceiveSnapMsgModel_ clickListener(
      @Nullable OnModelClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      // The row's main click listener follows the same null-or-wrap rule as the avatar listener.
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ clickListener(@Nullable View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  @Nullable
  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public ReceiveSnapMsgModel_ longClickListener(
      @Nullable OnModelLongClickListener<ReceiveSnapMsgModel_, ReceiveSnapMsg> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      // The main long-click listener likewise shares one field between its two overloads.
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ longClickListener(
      @Nullable View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  @Nullable
  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public ReceiveSnapMsgModel_ id(long id) {
    // Each id overload delegates to the base class and narrows the return type, so a chain can go
    // on to this model's own setters.
    super.id(id);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ id(@Nullable CharSequence key, @NonNull CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ id(@Nullable CharSequence key1, long id) {
    super.id(key1, id);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ layout(@LayoutRes int layoutRes) {
    // No layout resource can be used because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ReceiveSnapMsgModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Delegates to the base class and returns this so the chain keeps this model's type.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ show() {
    // show and hide delegate visibility to the base class and return this for chaining.
    super.show();
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReceiveSnapMsgModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole row width of a grid. For example, with totalSpanCount 4 it
    // returns 4 whatever the position or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public ReceiveSnapMsgModel_ reset() {
    // Clears every callback, attribute and the assigned-attribute bits, so type(...) must be
    // called again before the next addTo; the base state is reset last.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    isGroup_Boolean = false;
    type_FileType = null;
    hostApp_String = null;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ReceiveSnapMsgModel_)) return false;
    // The base comparison runs first and covers state held by EpoxyModel, such as the id.
    if (!super.equals(o)) return false;
    ReceiveSnapMsgModel_ that = (ReceiveSnapMsgModel_) o;
    // The four lifecycle callbacks also count only by presence, so adding or removing one changes
    // equality.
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
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) :that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) :that.avatar_String != null)) {
      return false;
    }
    if (isGroup_Boolean != that.isGroup_Boolean) {
      return false;
    }
    if ((type_FileType != null ? !type_FileType.equals(that.type_FileType) :that.type_FileType != null)) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) :that.hostApp_String != null)) {
      return false;
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      return false;
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so that equal models hash alike. Each listener adds 1 or 0 and each value
    // adds its own hash, combined with the usual factor of 31. For example, with base hash h and
    // only the bound listener set, the first step gives 31h + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    // The boolean contributes 1 for true and 0 for false, matching the primitive comparison in
    // equals.
    result = 31 * result + (isGroup_Boolean ? 1 : 0);
    result = 31 * result + (type_FileType != null ? type_FileType.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the nine attributes, leaves out the four lifecycle callbacks, and appends the base
    // class's text after the closing brace.
    return "ReceiveSnapMsgModel_{" +
        "name_CharSequence=" + name_CharSequence +
        ", avatar_String=" + avatar_String +
        ", isGroup_Boolean=" + isGroup_Boolean +
        ", type_FileType=" + type_FileType +
        ", hostApp_String=" + hostApp_String +
        ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
        ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }
}
