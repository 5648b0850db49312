/*
 * Describes one received video message row for a chat list and drives the GroupReceiveVideo view
 * that shows it. Chained setters store the sender name, avatar, a preview image given either as a
 * URL or as an ImageBlur, the duration, the host app, a required index, a receipt flag and four
 * click handlers. Each setter calls onMutation first. addTo enforces the required index. The bind
 * methods copy stored values onto a view built in code, either in full or only where they differ
 * from a previous model. unbind detaches the click handlers. A BitSet shared by the setters, bind,
 * addTo and reset records which image form is in use and whether index was set. equals and
 * hashCode compare listeners only by whether they are present.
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
 * Epoxy model for GroupReceiveVideo. The builder interface supplies the chained setter contract,
 * and every setter returns this same instance so calls can be chained.
 */
public class GroupReceiveVideoModel_ extends EpoxyModel<GroupReceiveVideo> implements GeneratedModel<GroupReceiveVideo>, GroupReceiveVideoModelBuilder {
  private OnModelBoundListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceiveVideoModel_, GroupReceiveVideo> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * One bit per attribute in declaration order, but only three bits are ever touched: 2 means
   * image(String) was the last image setter, 3 means image(ImageBlur) was, and 6 means index was
   * set. Bits 2 and 3 are never both set, because each image setter clears the other bit.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(12);

  private CharSequence name_CharSequence = null;
  private String avatar_String = null;
  private String imageUrl_String = null;
  private ImageBlur imageBlur_ImageBlur = null;
  private int duration_int = 0;
  private String hostApp_String = null;
  private boolean needSendReceipt_boolean = false;
  /**
   * Has no default and must be set before addTo, because addTo checks bit 6 and throws without it.
   */
  private java.lang.String index_String;
  /**
   * The four listener fields take part in equals, hashCode and diff binding only through whether
   * they are null.
   */
  private View.OnClickListener avatarListener_OnClickListener = null;
  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;
  private View.OnClickListener clickListener_OnClickListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add happens first, then the debug validation, and only after that the
    // required-index check. A model without an index therefore fails with an IllegalStateException
    // from addTo.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupReceiveVideo buildView(ViewGroup parent) {
    // The row view is created in code rather than inflated. It gets full parent width and
    // wrap-content height, and the MarginLayoutParams type lets margins be applied to it later.
    GroupReceiveVideo view = new GroupReceiveVideo(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GroupReceiveVideo object, int position) {
    // Fails if any setter changed this model after it was added to the controller and before this
    // bind, which catches mutation of a model the controller already holds.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupReceiveVideo object) {
    // A full bind pushes every stored value onto the view, so nothing from an earlier use of a
    // recycled view survives except what the setters themselves leave.
    super.bind(object);
    object.setName(name_CharSequence);
    object.setDuration(duration_int);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    object.setAvatarListener(avatarListener_OnClickListener);
    // Picks the image overload from the bits, not the field values. For example, image("u")
    // followed by image(blur) leaves bit 3 set and the URL nulled, so setImage(ImageBlur) receives
    // blur. When neither setter ran, the ImageBlur field is still null, and that null is passed.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setImage(imageUrl_String);
    } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setImage(imageBlur_ImageBlur);
    } else {
      object.setImage(imageBlur_ImageBlur);
    }
  }

  @Override
  public void bind(GroupReceiveVideo object, EpoxyModel previousModel) {
    // A previous model of a different class gives no safe basis for comparison, so the view is
    // fully rebound.
    if (!(previousModel instanceof GroupReceiveVideoModel_)) {
      bind(object);
      return;
    }
    GroupReceiveVideoModel_ that = (GroupReceiveVideoModel_) previousModel;
    // From here on, each setter on the view is called only when the value differs from the
    // previous model's, which spares a recycled view redundant updates. Strings and the name use
    // null-aware equals, and primitives use !=.
    super.bind(object);
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    if (duration_int != that.duration_int) {
      object.setDuration(duration_int);
    }
    // Listeners are compared by presence only. Going from null to non-null, or the reverse, calls
    // the setter, while replacing one non-null listener with another does not.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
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
    // Image diff for the URL form: the setter is called when the previous model did not use the
    // URL form or held a different URL. For example, previous used blur and this model uses "a",
    // so previous bit 2 is false and setImage("a") runs.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (!that.assignedAttributes_epoxyGeneratedModel.get(2)
          || (imageUrl_String != null ? !imageUrl_String.equals(that.imageUrl_String) : that.imageUrl_String != null)) {
        object.setImage(imageUrl_String);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (!that.assignedAttributes_epoxyGeneratedModel.get(3)
          || (imageBlur_ImageBlur != null ? !imageBlur_ImageBlur.equals(that.imageBlur_ImageBlur) : that.imageBlur_ImageBlur != null)) {
        object.setImage(imageBlur_ImageBlur);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(2) || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
      // The previous model used at least one of the setImage methods that we now never use, so we need to reset to the defaults
      object.setImage(imageBlur_ImageBlur);
    }
  }

  @Override
  public void handlePostBind(GroupReceiveVideo object, int position) {
    // The bound listener runs after the view has its values, and receives the adapter position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Validation runs after the listener, so a listener that calls a setter on this model is
    // reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupReceiveVideoModel_ onBind(OnModelBoundListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    // onMutation comes before the store, so Epoxy can reject the change if this model is already
    // held by a controller. Every setter below follows the same order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupReceiveVideo object) {
    super.unbind(object);
    // The unbound listener sees the view before its click handlers are removed.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears all four handlers so a recycled view cannot fire callbacks tied to this model. Text,
    // image and other values stay on the view until the next bind overwrites them.
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public GroupReceiveVideoModel_ onUnbind(OnModelUnboundListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceiveVideo object) {
    // The model's own listener is notified before the base class handles the visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupReceiveVideoModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GroupReceiveVideo object) {
    // The listener gets both the visible fractions and the visible pixel sizes, followed by the
    // base class handling.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupReceiveVideoModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupReceiveVideoModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupReceiveVideoModel_ image(String url) {
    // Switches to the URL form. It sets bit 2, clears bit 3 and drops any ImageBlur, so equals,
    // hashCode and bind see only the URL.
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    imageBlur_ImageBlur = null;
    onMutation();
    this.imageUrl_String = url;
    return this;
  }

  public String imageString() {
    return imageUrl_String;
  }

  @Override
  public GroupReceiveVideoModel_ image(ImageBlur imageBlur) {
    // Mirror of the URL setter: it selects the ImageBlur form, clears bit 2 and nulls the URL.
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    imageUrl_String = null;
    onMutation();
    this.imageBlur_ImageBlur = imageBlur;
    return this;
  }

  public ImageBlur imageImageBlur() {
    return imageBlur_ImageBlur;
  }

  @Override
  public GroupReceiveVideoModel_ duration(int duration) {
    onMutation();
    this.duration_int = duration;
    return this;
  }

  public int duration() {
    return duration_int;
  }

  @Override
  public GroupReceiveVideoModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupReceiveVideoModel_ index(String index) {
    // The null check comes before bit 6 is set, so a rejected call leaves the index unset and
    // addTo will still throw.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(6);
    onMutation();
    this.index_String = index;
    return this;
  }

  public java.lang.String index() {
    return index_String;
  }

  @Override
  public GroupReceiveVideoModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_boolean;
  }

  @Override
  public GroupReceiveVideoModel_ avatarListener(OnModelClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    if (listener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      // A model-aware click listener is wrapped into a plain View.OnClickListener and stored in
      // the same field that the View overload writes. Passing null clears the field.
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ avatarListener(View.OnClickListener listener) {
    onMutation();
    this.avatarListener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupReceiveVideoModel_ avatarLongListener(OnModelLongClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    if (listener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      // The same wrapper type also serves as a View.OnLongClickListener for the model-aware
      // long-click overloads.
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ avatarLongListener(View.OnLongClickListener listener) {
    onMutation();
    // The plain View overload stores the listener as given, replacing any wrapped one.
    this.avatarLongListener_OnLongClickListener = listener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupReceiveVideoModel_ clickListener(OnModelClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ clickListener(View.OnClickListener listener) {
    onMutation();
    this.clickListener_OnClickListener = listener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public GroupReceiveVideoModel_ longClickListener(OnModelLongClickListener<GroupReceiveVideoModel_, GroupReceiveVideo> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ longClickListener(View.OnLongClickListener listener) {
    onMutation();
    this.longClickListener_OnLongClickListener = listener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupReceiveVideoModel_ id(long id) {
    // All id overloads hand off to the base class and only narrow the return type, so id calls can
    // sit inside a setter chain.
    super.id(id);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ layout(int viewHolderLayout) {
    // There is no layout resource for this view because buildView constructs it in code. Setting a
    // layout is therefore always rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupReceiveVideoModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceiveVideoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // This throws for the same reason as layout: the view is never inflated from a resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the whole span count, so in a grid layout this row always fills a full row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public GroupReceiveVideoModel_ reset() {
    // Puts every field and every attribute bit back to its initial value, and calls super.reset
    // last. After a reset, index must be set again before addTo can succeed.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    imageUrl_String = null;
    imageBlur_ImageBlur = null;
    duration_int = 0;
    hostApp_String = null;
    index_String = null;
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
    if (o == this) {
      return true;
    }
    if (!(o instanceof GroupReceiveVideoModel_)) {
      return false;
    }
    // The base comparison (id and other base state) must match before any field here is compared.
    if (!super.equals(o)) {
      return false;
    }
    GroupReceiveVideoModel_ that = (GroupReceiveVideoModel_) o;
    // Listeners count only by null or non-null, so two models holding different lambdas compare
    // equal and are not treated as changed.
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
    if (name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null) {
      return false;
    }
    if (avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null) {
      return false;
    }
    if (imageUrl_String != null ? !imageUrl_String.equals(that.imageUrl_String) : that.imageUrl_String != null) {
      return false;
    }
    // Both image fields are compared directly, and the setters null the unused one, so the active
    // form decides the outcome.
    if (imageBlur_ImageBlur != null ? !imageBlur_ImageBlur.equals(that.imageBlur_ImageBlur) : that.imageBlur_ImageBlur != null) {
      return false;
    }
    if (duration_int != that.duration_int) {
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
    // Built field by field with the usual multiplier 31, in the same order as equals. Each
    // listener adds 1 if present and 0 if not, which keeps the hash consistent with the
    // presence-only comparison in equals.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (imageUrl_String != null ? imageUrl_String.hashCode() : 0);
    result = 31 * result + (imageBlur_ImageBlur != null ? imageBlur_ImageBlur.hashCode() : 0);
    result = 31 * result + duration_int;
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_boolean ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Labels the image fields image_String and image_ImageBlur rather than by their field names,
    // and appends the base description at the end.
    return "GroupReceiveVideoModel_{" +
        "name_CharSequence=" + name_CharSequence +
        ", avatar_String=" + avatar_String +
        ", image_String=" + imageUrl_String +
        ", image_ImageBlur=" + imageBlur_ImageBlur +
        ", duration_Int=" + duration_int +
        ", hostApp_String=" + hostApp_String +
        ", index_String=" + index_String +
        ", needSendReceipt_Boolean=" + needSendReceipt_boolean +
        ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
        ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }
}
