/*
 * Describes one received-file row in an Epoxy RecyclerView list. It stores values set through
 * chained setters and copies them onto a GroupReceiveFile view built in code. Each setter calls
 * onMutation before storing. The two required setters, fileName and index, also mark a bit so that
 * addTo can refuse a model that lacks them. On bind the values go to the view, either all of them
 * or only those that differ from the previous model, and unbind detaches the four click listeners.
 * equals and hashCode compare content, but listeners only by whether they are null, and this
 * decides what Epoxy's diff treats as a change.
 */
package com.renvitro.ime.res.chat.model;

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
import com.renvitro.ime.common.utils.InnerFileType;

import java.util.BitSet;

public class GroupReceiveFileModel_ extends EpoxyModel<GroupReceiveFile>
    implements GeneratedModel<GroupReceiveFile>, GroupReceiveFileModelBuilder {
  /**
   * Optional lifecycle callbacks. Each stays null until its on... registration method is called
   * and is cleared again by reset.
   */
  private OnModelBoundListener<GroupReceiveFileModel_, GroupReceiveFile> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceiveFileModel_, GroupReceiveFile> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceiveFileModel_, GroupReceiveFile> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceiveFileModel_, GroupReceiveFile> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required attributes were set. Only bit 2 (fileName) and bit 6 (index) are ever
   * set here. The constructor size is just an initial capacity, since a BitSet grows as needed.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(12);
  /**
   * Optional display values default to null and are passed to the view as they are, null included.
   */
  private CharSequence name_CharSequence = null;
  private String avatar_String = null;
  /**
   * Has no initializer because it is required: it stays null until fileName is called, and addTo
   * throws if that never happens.
   */
  private String fileName_String;
  private String fileSize_String = null;
  private InnerFileType fileType_InnerFileType = null;
  private String hostApp_String = null;
  /**
   * Required in the same way as fileName_String, tracked by bit 6.
   */
  private String index_String;
  private boolean needSendReceipt_boolean = false;
  /**
   * View listeners are stored already adapted to Android types. Model-aware listeners are wrapped
   * when they are set, so bind only ever handles plain View listeners.
   */
  private View.OnClickListener avatarListener_OnClickListener = null;
  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;
  private View.OnClickListener clickListener_OnClickListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The inherited registration and debug validation run first. The required-attribute checks
    // then throw IllegalStateException, so a model missing fileName or index cannot be used. A
    // model that has been reset has cleared bits and must set both values again.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setFileName");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupReceiveFile buildView(ViewGroup parent) {
    // The view is created in code from the parent's context rather than inflated, which is why the
    // layout-related methods below throw.
    GroupReceiveFile v = new GroupReceiveFile(parent.getContext());
    // Spans the full parent width and takes only the height its content needs.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupReceiveFile object,
      final int position) {
    // Catches a setter called after addTo but before the view is bound, when Epoxy's validation is
    // active.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupReceiveFile object) {
    // Full bind: every property, including null values and the boolean, is written to the view.
    // The order of the setter calls is the view's contract and is kept as it is.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setFileName(fileName_String);
    object.setFileType(fileType_InnerFileType);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setFileSize(fileSize_String);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    object.setAvatarListener(avatarListener_OnClickListener);
  }

  @Override
  public void bind(GroupReceiveFile object, EpoxyModel previousModel) {
    // A previous model of another class shares no state worth comparing, so the full bind is used
    // instead of a partial update.
    if (!(previousModel instanceof GroupReceiveFileModel_)) {
      bind(object);
      return;
    }
    GroupReceiveFileModel_ that = (GroupReceiveFileModel_) previousModel;
    super.bind(object);
    // Each value-typed property is compared null-safely. For example, a null name in both models
    // skips setName, and "a" versus null calls it.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    if ((fileName_String != null ? !fileName_String.equals(that.fileName_String) : that.fileName_String != null)) {
      object.setFileName(fileName_String);
    }
    if ((fileType_InnerFileType != null ? !fileType_InnerFileType.equals(that.fileType_InnerFileType) : that.fileType_InnerFileType != null)) {
      object.setFileType(fileType_InnerFileType);
    }
    // Listeners are compared only by null-ness. If a non-null click listener is replaced by
    // another non-null one, setClickListener is not called, so the view keeps the instance from
    // the earlier bind.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((fileSize_String != null ? !fileSize_String.equals(that.fileSize_String) : that.fileSize_String != null)) {
      object.setFileSize(fileSize_String);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    // Primitive field, compared directly. The view is updated only when the flag flips.
    if (needSendReceipt_boolean != that.needSendReceipt_boolean) {
      object.setNeedSendReceipt(needSendReceipt_boolean);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      object.setHostApp(hostApp_String);
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(GroupReceiveFile object, int position) {
    // The bound callback runs before the post-bind check. A change the callback makes to the model
    // is therefore also subject to that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be called when this model is bound to a view.
   * <p>
   * You may clear the listener by setting a null value, or by calling {@link #reset()}
   *
   * @param listener The listener to set, or null to clear the current listener
   * @return This model instance, for chaining multiple calls
   */
  @Override
  public GroupReceiveFileModel_ onBind(
      OnModelBoundListener<GroupReceiveFileModel_, GroupReceiveFile> listener) {
    // onMutation comes before the store. Epoxy can then reject the change if this model has
    // already been added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupReceiveFile object) {
    // The unbound callback still sees the view with its listeners attached, because they are
    // cleared only afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the four listeners stops a recycled view from firing this model's handlers for some
    // other row. The value properties are left alone because the next bind overwrites them.
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  /**
   * Register a listener that will be called when this model is unbound from a view.
   * <p>
   * You may clear the listener by setting a null value, or by calling {@link #reset()}
   *
   * @param listener The listener to set, or null to clear the current listener
   * @return This model instance, for chaining multiple calls
   */
  @Override
  public GroupReceiveFileModel_ onUnbind(
      OnModelUnboundListener<GroupReceiveFileModel_, GroupReceiveFile> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceiveFile object) {
    // The registered listener runs before the inherited handling.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Register a listener that will be called when the visibility state of this model changes.
   * <p>
   * You may clear the listener by setting a null value, or by calling {@link #reset()}
   *
   * @param listener The listener to set, or null to clear the current listener
   * @return This model instance, for chaining multiple calls
   */
  @Override
  public GroupReceiveFileModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveFileModel_, GroupReceiveFile> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GroupReceiveFile object) {
    // Same order as the visibility-state hook: the listener is called first, then the inherited
    // method.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Register a listener that will be called when this model is visible on screen.
   * <p>
   * You may clear the listener by setting a null value, or by calling {@link #reset()}
   *
   * @param listener The listener to set, or null to clear the current listener
   * @return This model instance, for chaining multiple calls
   */
  @Override
  public GroupReceiveFileModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveFileModel_, GroupReceiveFile> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupReceiveFileModel_ name(CharSequence name) {
    // Every optional setter follows the same pattern: mark the mutation, store the value, return
    // this for chaining. Null is accepted and simply clears the value.
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupReceiveFileModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupReceiveFileModel_ fileName(String fileName) {
    // Null is rejected before the bit is set or the field changes, so a failed call leaves the
    // model as it was.
    if (fileName == null) {
      throw new IllegalArgumentException("fileName cannot be null");
    }
    // Marks fileName as supplied, which satisfies the first check in addTo.
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.fileName_String = fileName;
    return this;
  }

  public String fileName() {
    return fileName_String;
  }

  @Override
  public GroupReceiveFileModel_ fileSize(String fileSize) {
    onMutation();
    this.fileSize_String = fileSize;
    return this;
  }

  public String fileSize() {
    return fileSize_String;
  }

  @Override
  public GroupReceiveFileModel_ fileType(InnerFileType fileType) {
    onMutation();
    this.fileType_InnerFileType = fileType;
    return this;
  }

  public InnerFileType fileType() {
    return fileType_InnerFileType;
  }

  @Override
  public GroupReceiveFileModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupReceiveFileModel_ index(String index) {
    // Like fileName, null is refused before any state changes. On success, bit 6 satisfies the
    // second check in addTo.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  @Override
  public GroupReceiveFileModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_boolean;
  }

  @Override
  public GroupReceiveFileModel_ avatarListener(
      OnModelClickListener<GroupReceiveFileModel_, GroupReceiveFile> avatarListener) {
    onMutation();
    // A model-aware listener is wrapped into a View.OnClickListener. A null argument clears the
    // field instead of wrapping null.
    if (avatarListener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  @Override
  public GroupReceiveFileModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    // The plain View overload stores the listener unwrapped. Whichever overload is called last
    // wins, because both write the same field.
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    // Returns the stored View listener, which is the wrapper if the model-aware overload was used.
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupReceiveFileModel_ avatarLongListener(
      OnModelLongClickListener<GroupReceiveFileModel_, GroupReceiveFile> avatarLongListener) {
    onMutation();
    // Same wrap-or-clear rule as avatarListener, adapting to View.OnLongClickListener.
    if (avatarLongListener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @Override
  public GroupReceiveFileModel_ avatarLongListener(
      View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupReceiveFileModel_ clickListener(
      OnModelClickListener<GroupReceiveFileModel_, GroupReceiveFile> clickListener) {
    onMutation();
    // Wrap-or-clear, as for the avatar listeners. This is the listener bound through
    // setClickListener.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public GroupReceiveFileModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public GroupReceiveFileModel_ longClickListener(
      OnModelLongClickListener<GroupReceiveFileModel_, GroupReceiveFile> longClickListener) {
    onMutation();
    // Wrap-or-clear for the long-click listener set on the view by setLongClickListener.
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public GroupReceiveFileModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupReceiveFileModel_ id(long id) {
    // Each id overload only delegates to the inherited id logic and narrows the return type, so
    // chained calls stay on this class.
    super.id(id);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ layout(int layoutRes) {
    // Always throws, because buildView creates the view in code and no layout resource is
    // involved.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupReceiveFileModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Delegates, and returns this class's type for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ show() {
    // show, show(boolean) and hide only delegate and return this for chaining.
    super.show();
    return this;
  }

  @Override
  public GroupReceiveFileModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceiveFileModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Also always throws, for the same reason as layout.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GroupReceiveFileModel_ reset() {
    // Clears the lifecycle callbacks, the required-attribute bits and every property back to its
    // field default before the inherited reset. After this, addTo fails until fileName and index
    // are set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    fileName_String = null;
    fileSize_String = null;
    fileType_InnerFileType = null;
    hostApp_String = null;
    index_String = null;
    // Restores the same default as the field initializer, so a reset model equals a freshly built
    // one of the same id.
    needSendReceipt_boolean = false;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Compares content. The inherited comparison runs before the field checks.
    if (this == o) return true;
    if (!(o instanceof GroupReceiveFileModel_)) return false;
    if (!super.equals(o)) return false;
    GroupReceiveFileModel_ that = (GroupReceiveFileModel_) o;
    // Callbacks and listeners count only by presence: two models whose only difference is which
    // non-null listener they hold compare equal.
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
    // Value properties use null-safe equals, in the same pattern as the partial bind.
    if (name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if (fileName_String != null ? !fileName_String.equals(that.fileName_String) : that.fileName_String != null) {
      return false;
    }
    if (fileSize_String != null ? !fileSize_String.equals(that.fileSize_String) : that.fileSize_String != null) {
      return false;
    }
    if (fileType_InnerFileType != null ? !fileType_InnerFileType.equals(that.fileType_InnerFileType) : that.fileType_InnerFileType != null) {
      return false;
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      return false;
    }
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
      return false;
    }
    if (needSendReceipt_boolean != that.needSendReceipt_boolean) {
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
    // Uses the usual 31-multiplier fold, starting from the inherited hash. It follows equals
    // exactly: listeners add 1 or 0 by presence, so models that are equal under equals hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (fileName_String != null ? fileName_String.hashCode() : 0);
    result = 31 * result + (fileSize_String != null ? fileSize_String.hashCode() : 0);
    result = 31 * result + (fileType_InnerFileType != null ? fileType_InnerFileType.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    // The boolean contributes 1 or 0. For example, a running result r becomes 31*r + 1 when the
    // flag is true.
    result = 31 * result + (needSendReceipt_boolean ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every property, including listener objects, and appends the inherited description
    // after the closing brace.
    return "GroupReceiveFileModel_{"
        + "name_CharSequence=" + name_CharSequence
        + ", avatar_String=" + avatar_String
        + ", fileName_String=" + fileName_String
        + ", fileSize_String=" + fileSize_String
        + ", fileType_InnerFileType=" + fileType_InnerFileType
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_boolean
        + ", avatarListener_OnClickListener=" + avatarListener_OnClickListener
        + ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full count makes each row span the whole grid. For example, with 4 spans each
    // row takes 4, so one file row fills a line.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a type derived from a layout resource, which getDefaultLayout refuses
    // to provide.
    return 0;
  }
}
