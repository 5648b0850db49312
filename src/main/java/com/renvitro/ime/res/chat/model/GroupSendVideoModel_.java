/*
 * Describes one full-width list row that shows a sender name, an avatar, an image, a duration and
 * a message state through a GroupSendVideo view in an Epoxy controller. Callers chain setters to
 * fill the fields and then add the model to a controller. Later, buildView creates the view and
 * bind copies the fields into it. Each data setter calls onMutation before storing, and the
 * pre-bind and post-bind hooks check that the state still matches what was added. A BitSet records
 * which image setter ran last and whether index was given. The diffing bind, equals and hashCode
 * share one rule: values are compared by content, listeners only by whether they are null.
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
import com.renvitro.ime.data.chat.entity.ImageBlur;

import java.util.BitSet;

/**
 * GroupSendVideo is the view type this model builds and binds. GroupSendVideoModelBuilder declares
 * the setter signatures that the overriding methods below implement.
 */
public class GroupSendVideoModel_ extends EpoxyModel<GroupSendVideo>
    implements GeneratedModel<GroupSendVideo>, GroupSendVideoModelBuilder {
  /**
   * The four lifecycle callbacks are optional. Each is stored by its own setter, called at bind,
   * unbind or visibility events, and counted in equals and hashCode only by whether it is null.
   */
  private OnModelBoundListener<GroupSendVideoModel_, GroupSendVideo> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<GroupSendVideoModel_, GroupSendVideo> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<GroupSendVideoModel_, GroupSendVideo> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<GroupSendVideoModel_, GroupSendVideo> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records explicit assignments. Bit 2 means image was last set as a String, bit 3 means it was
   * set as an ImageBlur, and bit 6 means index was given. Only these three of the 14 bits are read
   * or written here, and reset clears all of them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(14);

  private CharSequence name_CharSequence;

  private String avatar_String;

  private String image_String;

  /**
   * Each image setter nulls the other image field, so at most one of image_String and
   * image_ImageBlur holds a value after either setter runs.
   */
  private ImageBlur image_ImageBlur;

  private int duration_Int;

  private String hostApp_String;

  private String index_String;

  private boolean needSendReceipt_Boolean;

  /**
   * Nullable, and passed to the view as is, including null.
   */
  private Integer msgState_Integer;

  private View.OnClickListener avatarListener_OnClickListener;

  private View.OnLongClickListener avatarLongListener_OnLongClickListener;

  private View.OnClickListener clickListener_OnClickListener;

  private View.OnLongClickListener longClickListener_OnLongClickListener;

  private View.OnClickListener taskStateClickListener_OnClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The required-index check follows the base add. A model without an index therefore fails
    // here, at add time, instead of later during binding.
    addWithDebugValidation(controller);
    // Bit 6 is set only by index(String), which rejects null. So this throws whenever index was
    // not called since construction or the last reset.
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupSendVideo buildView(ViewGroup parent) {
    // A fresh view is built in code from the parent's context for each call. MATCH_PARENT width
    // with WRAP_CONTENT height makes the row span the list and size to its content.
    GroupSendVideo view = new GroupSendVideo(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupSendVideo object,
      final int position) {
    // Fails if any setter ran after the model was added, before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupSendVideo object) {
    // The full bind pushes every field, nulls included, so a recycled view keeps nothing from the
    // row it showed before.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setDuration(duration_Int);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setMsgState(msgState_Integer);
    object.setAvatarListener(avatarListener_OnClickListener);
    // The String form is used when bit 2 is set, otherwise the ImageBlur form. When neither bit is
    // set, image_ImageBlur is still null from construction or reset, so the view receives a null
    // ImageBlur.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setImage(image_String);
    } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setImage(image_ImageBlur);
    } else {
      object.setImage(image_ImageBlur);
    }
  }

  @Override
  public void bind(GroupSendVideo object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare against, so this falls back to
    // the full bind.
    if (!(previousModel instanceof GroupSendVideoModel_)) {
      bind(object);
      return;
    }
    GroupSendVideoModel_ that = (GroupSendVideoModel_) previousModel;
    // Calls super.bind directly rather than bind(object), so each field below is pushed only when
    // it differs from the previous model.
    super.bind(object);
    // Null-safe comparison: null against null counts as unchanged, and null against a value counts
    // as changed.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence)
        : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    // Primitive fields are compared with != and pushed only on a difference.
    if (duration_Int != that.duration_Int) {
      object.setDuration(duration_Int);
    }
    // Listeners are compared by nullness alone. The setter runs only when one side is null and the
    // other is not, the same rule that equals applies.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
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
    if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
      object.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      object.setMsgState(msgState_Integer);
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      object.setAvatarListener(avatarListener_OnClickListener);
    }
    // Worked cases: if this model set a String and the previous one set an ImageBlur, the previous
    // bit 2 is clear, so the String is pushed without comparing values. If this model set neither
    // and the previous one set either, the null ImageBlur is pushed to replace the old image. If
    // neither model set one, no image call is made.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (!that.assignedAttributes_epoxyGeneratedModel.get(2) || (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null)) {
        object.setImage(image_String);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (!that.assignedAttributes_epoxyGeneratedModel.get(3) || (image_ImageBlur != null ? !image_ImageBlur.equals(that.image_ImageBlur) : that.image_ImageBlur != null)) {
        object.setImage(image_ImageBlur);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(2) || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setImage(image_ImageBlur);
    }
  }

  @Override
  public void handlePostBind(final GroupSendVideo object, final int position) {
    // The bound callback runs after the view is filled. The check after it catches a callback or
    // bind step that changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupSendVideoModel_ onBind(OnModelBoundListener<GroupSendVideoModel_, GroupSendVideo> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupSendVideo object) {
    super.unbind(object);
    // The unbound callback sees the view while its listeners are still attached, because clearing
    // happens afterwards.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Listener references are removed from the view and the ongoing task animation is stopped, so
    // a detached or recycled view no longer runs this row's handlers or animation.
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
    object.setTaskStateClickListener(null);
    object.stopTaskOngoingAnimation();
  }

  @Override
  public GroupSendVideoModel_ onUnbind(OnModelUnboundListener<GroupSendVideoModel_, GroupSendVideo> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupSendVideo object) {
    // The registered callback fires before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupSendVideoModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupSendVideoModel_, GroupSendVideo> listener) {
    // Storing a lifecycle callback is a mutation too, since equals and hashCode count whether it
    // is set.
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupSendVideo object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      // Passes all four visibility measurements through unchanged, then defers to the base class.
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupSendVideoModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupSendVideoModel_, GroupSendVideo> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupSendVideoModel_ name(CharSequence name) {
    // Every setter calls onMutation before storing and returns this for chaining. Setters other
    // than index accept null.
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  /**
   * Getters return the stored field as is, with null when the setter was never called.
   */
  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupSendVideoModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupSendVideoModel_ image(String image) {
    // Sets bit 2, clears bit 3 and nulls the ImageBlur, so the last image setter decides the form
    // used by bind. For example, image(blur) followed by image("a") binds the String "a".
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    image_ImageBlur = null;
    onMutation();
    this.image_String = image;
    return this;
  }

  /**
   * Named imageString because image has two typed setters. Returns null after image(ImageBlur)
   * runs.
   */
  public String imageString() {
    return image_String;
  }

  @Override
  public GroupSendVideoModel_ image(ImageBlur image) {
    // Mirrors the String overload: bit 3 on, bit 2 off, the String nulled.
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    image_String = null;
    onMutation();
    this.image_ImageBlur = image;
    return this;
  }

  public ImageBlur imageImageBlur() {
    return image_ImageBlur;
  }

  @Override
  public GroupSendVideoModel_ duration(int duration) {
    onMutation();
    this.duration_Int = duration;
    return this;
  }

  public int duration() {
    return duration_Int;
  }

  @Override
  public GroupSendVideoModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupSendVideoModel_ index(String index) {
    // The null check runs before bit 6 is set, so a rejected call leaves the bit and the old value
    // as they were.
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
  public GroupSendVideoModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public GroupSendVideoModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  @Override
  public GroupSendVideoModel_ avatarListener(
      OnModelClickListener<GroupSendVideoModel_, GroupSendVideo> avatarListener) {
    onMutation();
    // Null clears the listener. Otherwise the model-aware listener is wrapped in
    // WrappedEpoxyModelClickListener so it fits the plain View.OnClickListener field that is
    // handed to the view.
    if (avatarListener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  @Override
  public GroupSendVideoModel_ avatarListener(View.OnClickListener avatarListener) {
    // The plain View listener is stored as given, replacing any wrapped listener set through the
    // other overload.
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupSendVideoModel_ avatarLongListener(
      OnModelLongClickListener<GroupSendVideoModel_, GroupSendVideo> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      // Wraps the model-aware long-click listener so it can be stored as a
      // View.OnLongClickListener.
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @Override
  public GroupSendVideoModel_ avatarLongListener(View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupSendVideoModel_ clickListener(
      OnModelClickListener<GroupSendVideoModel_, GroupSendVideo> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public GroupSendVideoModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public GroupSendVideoModel_ longClickListener(
      OnModelLongClickListener<GroupSendVideoModel_, GroupSendVideo> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public GroupSendVideoModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupSendVideoModel_ taskStateClickListener(
      OnModelClickListener<GroupSendVideoModel_, GroupSendVideo> taskStateClickListener) {
    onMutation();
    if (taskStateClickListener == null) {
      this.taskStateClickListener_OnClickListener = null;
    } else {
      this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
    }
    return this;
  }

  @Override
  public GroupSendVideoModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener_OnClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener_OnClickListener;
  }

  @Override
  public GroupSendVideoModel_ id(long id) {
    // The id overloads only delegate to the base model and narrow the return type so chaining
    // keeps this class.
    super.id(id);
    return this;
  }

  @Override
  public GroupSendVideoModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupSendVideoModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GroupSendVideoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupSendVideoModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GroupSendVideoModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GroupSendVideoModel_ layout(int arg0) {
    // The view is created in code by buildView, so a layout resource has no place here and this
    // always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupSendVideoModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupSendVideoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupSendVideoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupSendVideoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Always throws for the same reason as layout(int).
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GroupSendVideoModel_ reset() {
    // Clears the four lifecycle callbacks, every attribute bit and every field before the base
    // class resets its own state. After a reset, index must be set again before addTo succeeds.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    image_String = null;
    image_ImageBlur = null;
    duration_Int = 0;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    msgState_Integer = null;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    taskStateClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupSendVideoModel_)) return false;
    // The base model's own fields are compared first.
    if (!super.equals(o)) return false;
    GroupSendVideoModel_ that = (GroupSendVideoModel_) o;
    // Callbacks and listeners count only by presence, matching the 1 or 0 that hashCode adds for
    // them, so models that are equal also hash alike.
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
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence)
        : that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    // The attribute bits are not part of equality. A model after image((String) null) and one with
    // no image call both have two null image fields and compare equal.
    if ((image_String != null ? !image_String.equals(that.image_String) : that.image_String != null)) {
      return false;
    }
    if ((image_ImageBlur != null ? !image_ImageBlur.equals(that.image_ImageBlur) : that.image_ImageBlur != null)) {
      return false;
    }
    if (duration_Int != that.duration_Int) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      return false;
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      return false;
    }
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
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
    if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A 31-multiplier fold seeded with the base hash, where int overflow wraps. For example, with
    // only a bound callback set, this step yields 31 times the base hash plus 1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (image_String != null ? image_String.hashCode() : 0);
    result = 31 * result + (image_ImageBlur != null ? image_ImageBlur.hashCode() : 0);
    // The duration is added as its raw int value.
    result = 31 * result + duration_Int;
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Includes the data fields and View listeners but not the lifecycle callbacks or attribute
    // bits. The base model's text follows the closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("GroupSendVideoModel_{");
    sb.append("name_CharSequence=").append(name_CharSequence);
    sb.append(", ");
    sb.append("avatar_String=").append(avatar_String);
    sb.append(", ");
    sb.append("image_String=").append(image_String);
    sb.append(", ");
    sb.append("image_ImageBlur=").append(image_ImageBlur);
    sb.append(", ");
    sb.append("duration_Int=").append(duration_Int);
    sb.append(", ");
    sb.append("hostApp_String=").append(hostApp_String);
    sb.append(", ");
    sb.append("index_String=").append(index_String);
    sb.append(", ");
    sb.append("needSendReceipt_Boolean=").append(needSendReceipt_Boolean);
    sb.append(", ");
    sb.append("msgState_Integer=").append(msgState_Integer);
    sb.append(", ");
    sb.append("avatarListener_OnClickListener=").append(avatarListener_OnClickListener);
    sb.append(", ");
    sb.append("avatarLongListener_OnLongClickListener=").append(avatarLongListener_OnLongClickListener);
    sb.append(", ");
    sb.append("clickListener_OnClickListener=").append(clickListener_OnClickListener);
    sb.append(", ");
    sb.append("longClickListener_OnLongClickListener=").append(longClickListener_OnLongClickListener);
    sb.append(", ");
    sb.append("taskStateClickListener_OnClickListener=").append(taskStateClickListener_OnClickListener);
    sb.append("}");
    sb.append(super.toString());
    return sb.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count for every position and item count, so in a grid the row always
    // takes a full line.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns the same type value 0 for every instance instead of a layout resource id, which this
    // class does not have.
    return 0;
  }
}
