/*
 * Describes one list item for an Epoxy-driven RecyclerView: a GroupReceiveImage view built in code
 * and filled from a name, avatar, an image given either as a String or as an ImageBlur, an image
 * count, host app, index, a receipt flag and four click listeners. Chained setters store each
 * value and call onMutation so the library can detect changes made after the model was added.
 * addTo rejects a model whose index was never set, bind pushes every value onto the view, and the
 * two-argument bind pushes only what differs from the previous model. unbind strips the view's
 * listeners, and equals and hashCode decide when a rebind is needed.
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

public class GroupReceiveImageModel_ extends EpoxyModel<GroupReceiveImage>
    implements GeneratedModel<GroupReceiveImage>, GroupReceiveImageModelBuilder {
  /**
   * Optional callbacks fired from handlePostBind, unbind and the two visibility hooks; equals and
   * hashCode count only whether each one is set.
   */
  private OnModelBoundListener<GroupReceiveImageModel_, GroupReceiveImage> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceiveImageModel_, GroupReceiveImage> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceiveImageModel_, GroupReceiveImage> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceiveImageModel_, GroupReceiveImage> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which attributes have been assigned: bit 2 means the image came as a String, bit 3
   * means it came as an ImageBlur, and bit 6 means index was set; no other bit is read or written
   * here.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(12);

  private CharSequence name_CharSequence = null;

  private String avatar_String = null;

  /**
   * At most one of this field and imageBlur_ImageBlur is non-null, because each image setter nulls
   * the other field and flips the matching bit.
   */
  private String imageUrl_String = null;

  private ImageBlur imageBlur_ImageBlur = null;

  private int imageCount_Int = 0;

  private String hostApp_String = null;

  /**
   * Required before addTo succeeds, and the setter rejects null, so after a successful add this is
   * never null.
   */
  private String index_String = null;

  private boolean needSendReceipt_Boolean = false;

  private View.OnClickListener avatarListener_OnClickListener = null;

  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    // Runs the library's own add first, then its debug checks, and only then checks the required
    // index, so a model without an index fails when added rather than when bound.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 6 is set only by index(String), so calling reset() and re-adding without setting the
    // index again throws here.
    if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  @Override
  public GroupReceiveImage buildView(ViewGroup parent) {
    // The view is created in code with no layout resource, so layout params must be attached by
    // hand: full parent width and a height that wraps the content.
    GroupReceiveImage v  = new GroupReceiveImage(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GroupReceiveImage viewToBind, int position) {
    // Compares the model against the state recorded when it was added and fails fast if a setter
    // ran in between, which would leave the diff out of step with what is shown.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupReceiveImage object) {
    super.bind(object);
    // A full bind pushes every attribute, including nulls and false, so a recycled view never
    // keeps a previous item's values.
    object.setName(name_CharSequence);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    object.setAvatarListener(avatarListener_OnClickListener);
    // The bits pick which setImage overload runs: bit 2 sends the String, bit 3 sends the
    // ImageBlur.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      object.setImage(imageUrl_String);
    } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      object.setImage(imageBlur_ImageBlur);
    } else  {
      object.setImage(imageBlur_ImageBlur);
    }
    object.setImageCount(imageCount_Int);
  }

  @Override
  public void bind(GroupReceiveImage object, EpoxyModel previousModel) {
    // Diffing is only meaningful against a model of this same class; anything else falls back to a
    // full bind.
    if (!(previousModel instanceof GroupReceiveImageModel_)) {
      bind(object);
      return;
    }
    GroupReceiveImageModel_ that = (GroupReceiveImageModel_) previousModel;
    super.bind(object);
    // Null-safe inequality test: true when exactly one side is null, or when both are non-null and
    // equals is false; the same pattern is used for every object field below.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      object.setName(name_CharSequence);
    }
    // Listeners are compared only by presence, the same way equals compares them, so the view's
    // listener is replaced only when one side is null and the other is not.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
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
    // Image diffing has three cases. If both models used the same variant, the value is compared;
    // if the variant changed, the new value is always pushed; if neither model set an image,
    // nothing is done.
    if (assignedAttributes_epoxyGeneratedModel.get(2)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(2)) {
        if ((imageUrl_String != null ? !imageUrl_String.equals(that.imageUrl_String) : that.imageUrl_String != null)) {
          object.setImage(imageUrl_String);
        }
      } else {
        // The previous model held an ImageBlur or nothing, so the view's image must be replaced
        // even if the String equals the stale imageUrl_String.
        object.setImage(imageUrl_String);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(3)) {
      if (that.assignedAttributes_epoxyGeneratedModel.get(3)) {
        if ((imageBlur_ImageBlur != null ? !imageBlur_ImageBlur.equals(that.imageBlur_ImageBlur) : that.imageBlur_ImageBlur != null)) {
          object.setImage(imageBlur_ImageBlur);
        }
      } else {
        object.setImage(imageBlur_ImageBlur);
      }
    } else  {
      // This model has no image but the previous one had, so setImage is called with the null
      // ImageBlur to clear the view's image.
      if (that.assignedAttributes_epoxyGeneratedModel.get(2) || that.assignedAttributes_epoxyGeneratedModel.get(3)) {
        object.setImage(imageBlur_ImageBlur);
      }
    }
    // For example, going from 3 images to 4 calls setImageCount(4), while 4 to 4 does nothing.
    if (imageCount_Int != that.imageCount_Int) {
      object.setImageCount(imageCount_Int);
    }
  }

  @Override
  public void handlePostBind(GroupReceiveImage object, int position) {
    // The bound callback runs before the second validation, so a callback that mutates the model
    // is caught by that check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupReceiveImageModel_ onBind(
      OnModelBoundListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    // onMutation runs before the assignment, so a model that has already been added fails before
    // any state changes; the same order is used in every setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupReceiveImage object) {
    super.unbind(object);
    // The user callback still sees the view with its listeners attached, because they are cleared
    // only afterwards.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing all four listeners keeps a recycled view from firing handlers that belong to a
    // model no longer shown.
    object.setAvatarListener(null);
    object.setAvatarLongListener(null);
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public GroupReceiveImageModel_ onUnbind(
      OnModelUnboundListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceiveImage object) {
    // The user callback runs before the library's default handling of the same visibility event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GroupReceiveImageModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupReceiveImage object) {
    // Fraction and pixel values are passed through unchanged to the user callback before the
    // superclass sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GroupReceiveImageModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupReceiveImageModel_ name(CharSequence name) {
    // name is optional; null is allowed and is pushed to the view as null.
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupReceiveImageModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupReceiveImageModel_ image(String image) {
    // Marking the String variant clears the ImageBlur bit and field so that bind and equals see
    // only one image.
    assignedAttributes_epoxyGeneratedModel.set(2);
    assignedAttributes_epoxyGeneratedModel.clear(3);
    imageBlur_ImageBlur = null;

    onMutation();
    this.imageUrl_String = image;
    return this;
  }

  public String imageString() {
    return imageUrl_String;
  }

  @Override
  public GroupReceiveImageModel_ image(ImageBlur image) {
    // Mirror of image(String): the ImageBlur variant wins and the String variant is cleared, so
    // whichever setter was called last decides the image.
    assignedAttributes_epoxyGeneratedModel.set(3);
    assignedAttributes_epoxyGeneratedModel.clear(2);
    imageUrl_String = null;

    onMutation();
    this.imageBlur_ImageBlur = image;
    return this;
  }

  public ImageBlur imageImageBlur() {
    return imageBlur_ImageBlur;
  }

  @Override
  public GroupReceiveImageModel_ imageCount(int imageCount) {
    onMutation();
    this.imageCount_Int = imageCount;
    return this;
  }

  public int imageCount() {
    return imageCount_Int;
  }

  @Override
  public GroupReceiveImageModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupReceiveImageModel_ index(String index) {
    // The null check comes before the bit is set and before onMutation, so a rejected call leaves
    // the model unchanged.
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
  public GroupReceiveImageModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  @Override
  public GroupReceiveImageModel_ avatarListener(
      OnModelClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    // A model-aware listener is wrapped in WrappedEpoxyModelClickListener so it can be stored as a
    // plain View.OnClickListener; passing null clears the listener.
    onMutation();
    if (listener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveImageModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  @Override
  public GroupReceiveImageModel_ avatarLongListener(
      OnModelLongClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    onMutation();
    if (listener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      // The same wrapper class also serves as a View.OnLongClickListener, so one field type covers
      // both kinds of setter.
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveImageModel_ avatarLongListener(
      View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  @Override
  public GroupReceiveImageModel_ clickListener(
      OnModelClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    onMutation();
    if (listener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveImageModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public GroupReceiveImageModel_ longClickListener(
      OnModelLongClickListener<GroupReceiveImageModel_, GroupReceiveImage> listener) {
    onMutation();
    if (listener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public GroupReceiveImageModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  @Override
  public GroupReceiveImageModel_ id(long id) {
    // Each id overload only narrows the return type to this class so chained calls keep the
    // builder methods in reach.
    super.id(id);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ layout(int layoutRes) {
    // The view is always created in buildView, so any layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupReceiveImageModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupReceiveImageModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceiveImageModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public GroupReceiveImageModel_ reset() {
    // Returns every field to its declared default and clears all bits, so index must be set again
    // before the next addTo succeeds.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing the bits makes the model count as having no image, so bind takes the fallback
    // branch and passes a null ImageBlur.
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    imageUrl_String = null;
    imageBlur_ImageBlur = null;
    imageCount_Int = 0;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes the full row: in a grid with 3 spans this returns 3, whatever the
    // position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    // Equality drives the library's diffing. A false result leads to a rebind, so every field that
    // bind pushes is compared here.
    if (o == this) { return true; }
    if (!(o instanceof GroupReceiveImageModel_)) { return false; }
    if (!super.equals(o)) { return false; }
    GroupReceiveImageModel_ that = (GroupReceiveImageModel_) o;
    // Callbacks count only by presence: two models holding different non-null listeners still
    // compare equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) { return false; }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) { return false; }
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) { return false; }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) { return false; }
    // Both image fields are compared directly; because the setters keep them mutually exclusive, a
    // String image never equals an ImageBlur image.
    if ((imageUrl_String != null ? !imageUrl_String.equals(that.imageUrl_String) : that.imageUrl_String != null)) { return false; }
    if ((imageBlur_ImageBlur != null ? !imageBlur_ImageBlur.equals(that.imageBlur_ImageBlur) : that.imageBlur_ImageBlur != null)) { return false; }
    if (imageCount_Int != that.imageCount_Int) { return false; }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) { return false; }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) { return false; }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) { return false; }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) { return false; }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) { return false; }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) { return false; }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) { return false; }
    return true;
  }

  @Override
  public int hashCode() {
    // Built with the usual multiply-by-31 fold in the same field order as equals, so equal models
    // get equal hashes; for example, a partial result of 5 followed by a non-null bound listener
    // becomes 31 × 5 + 1 = 156.
    int result = super.hashCode();
    // Listeners add 1 or 0 by presence, matching how equals compares them.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (imageUrl_String != null ? imageUrl_String.hashCode() : 0);
    result = 31 * result + (imageBlur_ImageBlur != null ? imageBlur_ImageBlur.hashCode() : 0);
    // The int is folded in directly, and an overflow simply wraps, as Java int arithmetic does.
    result = 31 * result + imageCount_Int;
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The two image fields are labelled image_String and image_ImageBlur here, not by their field
    // names, and the superclass's text is appended after the closing brace.
    return "GroupReceiveImageModel_{"
        + "name_CharSequence=" + name_CharSequence
        + ", avatar_String=" + avatar_String
        + ", image_String=" + imageUrl_String
        + ", image_ImageBlur=" + imageBlur_ImageBlur
        + ", imageCount_Int=" + imageCount_Int
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", avatarListener_OnClickListener=" + avatarListener_OnClickListener
        + ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + "}"
        + super.toString();
  }
}
