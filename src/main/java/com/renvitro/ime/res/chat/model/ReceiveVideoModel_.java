/*
 * Describes one received-video row in an Epoxy RecyclerView list and pushes its values onto a
 * ReceiveVideo view that it builds in code rather than from a layout resource. Callers fill it
 * through chained setters, each of which calls onMutation, and then add it to an EpoxyController.
 * addTo refuses a model whose index was never set. A BitSet records which optional values were
 * assigned, so bind can choose between the two image overloads. bind either pushes every value or,
 * given the previously bound model, only the values that differ. equals and hashCode use the same
 * field comparison, matching listeners only by whether they are null.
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

public class ReceiveVideoModel_ extends EpoxyModel<ReceiveVideo> implements GeneratedModel<ReceiveVideo>, ReceiveVideoModelBuilder {
  private OnModelBoundListener<ReceiveVideoModel_, ReceiveVideo> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ReceiveVideoModel_, ReceiveVideo> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ReceiveVideoModel_, ReceiveVideo> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ReceiveVideoModel_, ReceiveVideo> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bits read in this class: 0 means the image was given as a String, 1 means it was given as an
   * ImageBlur, and 4 means index was set. The two image bits are never both set, because each
   * image setter clears the other and reset clears all of them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(8);
  private String image_String = null;
  private ImageBlur imageBlur_ImageBlur = null;
  private int duration_Int = 0;
  private String hostApp_String = null;
  private String index_String = null;
  private boolean needSendReceipt_Boolean = false;
  private View.OnClickListener clickListener_OnClickListener = null;
  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  /**
   * The base addTo and debug validation run before the index check. A model without an index
   * therefore fails with IllegalStateException after it has already been handed to the controller.
   * reset also clears bit 4, so a reused model must set index again.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(4)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
  }

  /**
   * Builds the view in code with full parent width and a height that wraps its content, using
   * MarginLayoutParams so margins can be applied to it.
   */
  @Override
  public ReceiveVideo buildView(ViewGroup parent) {
    ReceiveVideo imageView = new ReceiveVideo(parent.getContext());
    imageView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return imageView;
  }

  /**
   * Runs before bind and checks that no setter changed the model since it was added to the
   * controller; the given message is used if that check fails.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, ReceiveVideo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind with no earlier model to compare against: every value is pushed, including null
   * listeners and a null hostApp.
   */
  @Override
  public void bind(ReceiveVideo object) {
    super.bind(object);
    object.setDuration(duration_Int);
    object.setClickListener(clickListener_OnClickListener);
    object.setIndex(index_String);
    object.setNeedSendReceipt(needSendReceipt_Boolean);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setHostApp(hostApp_String);
    // Picks the image overload from the assigned bits. When neither bit is set, the ImageBlur
    // field is still null, so the view receives a null ImageBlur.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      object.setImage(image_String);
    } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      object.setImage(imageBlur_ImageBlur);
    } else {
      object.setImage(imageBlur_ImageBlur);
    }
  }

  /**
   * Partial rebind, used when the view already shows another model: a value is pushed only when it
   * differs from that model's value. A previous model of another class falls back to the full
   * bind.
   */
  @Override
  public void bind(ReceiveVideo object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ReceiveVideoModel_)) {
      bind(object);
      return;
    }
    ReceiveVideoModel_ that = (ReceiveVideoModel_) previousModel;
    super.bind(object);
    if (duration_Int != that.duration_Int) {
      object.setDuration(duration_Int);
    }
    // Listeners are compared only by nullness. Replacing one non-null listener with another
    // non-null listener does not call setClickListener here, and the same holds for the long-click
    // listener below.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
      object.setIndex(index_String);
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      object.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      object.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      object.setHostApp(hostApp_String);
    }
    // Example: the previous model used the String "a" and this one uses ImageBlur b. Bit 0 is
    // clear, and bit 1 is set here but not on the previous model, so setImage(b) runs. If neither
    // model set an image, no image call is made at all.
    if (assignedAttributes_epoxyGeneratedModel.get(0)) {
      if (!that.assignedAttributes_epoxyGeneratedModel.get(0) || (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null)) {
      object.setImage(image_String);
      }
    } else if (assignedAttributes_epoxyGeneratedModel.get(1)) {
      if (!that.assignedAttributes_epoxyGeneratedModel.get(1) || (imageBlur_ImageBlur != null ? !imageBlur_ImageBlur.equals(that.imageBlur_ImageBlur) : that.imageBlur_ImageBlur != null)) {
      object.setImage(imageBlur_ImageBlur);
      }
    } else if (that.assignedAttributes_epoxyGeneratedModel.get(0)
                || that.assignedAttributes_epoxyGeneratedModel.get(1)) {
      object.setImage(imageBlur_ImageBlur);
    }
  }

  /**
   * The bound listener runs before the check, so a listener that changes the model makes the check
   * report the during-bind message.
   */
  @Override
  public void handlePostBind(ReceiveVideo object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Like every setter here, this calls onMutation before storing, which lets the base class reject
   * a change to a model already added to a controller. Passing null removes the listener.
   */
  public ReceiveVideoModel_ onBind(OnModelBoundListener<ReceiveVideoModel_, ReceiveVideo> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * After the unbound callback runs, both view listeners are set to null, so the view keeps no
   * click handlers from this model.
   */
  @Override
  public void unbind(ReceiveVideo object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  public ReceiveVideoModel_ onUnbind(OnModelUnboundListener<ReceiveVideoModel_, ReceiveVideo> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The model's own listener sees the new visibility state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      ReceiveVideo object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ReceiveVideoModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ReceiveVideoModel_, ReceiveVideo> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * As with the state callback, the listener gets the visible percentages and pixel sizes before
   * the base class does.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ReceiveVideo object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ReceiveVideoModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ReceiveVideoModel_, ReceiveVideo> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Choosing the String form clears bit 1 and the ImageBlur field, so only the last image setter
   * called decides what bind shows.
   */
  public ReceiveVideoModel_ image(String image) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    assignedAttributes_epoxyGeneratedModel.clear(1);
    this.imageBlur_ImageBlur = null;
    onMutation();
    this.image_String = image;
    return this;
  }

  public String imageString() {
    return image_String;
  }

  /**
   * Mirror of the String form: sets bit 1, clears bit 0 and drops any String image.
   */
  public ReceiveVideoModel_ image(ImageBlur image) {
    assignedAttributes_epoxyGeneratedModel.set(1);
    assignedAttributes_epoxyGeneratedModel.clear(0);
    this.image_String = null;
    onMutation();
    this.imageBlur_ImageBlur = image;
    return this;
  }

  public ImageBlur imageImageBlur() {
    return imageBlur_ImageBlur;
  }

  public ReceiveVideoModel_ duration(int duration) {
    onMutation();
    this.duration_Int = duration;
    return this;
  }

  public int duration() {
    return duration_Int;
  }

  public ReceiveVideoModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  /**
   * index is the only required value. null is rejected with IllegalArgumentException, and setting
   * bit 4 is what lets addTo pass.
   */
  public ReceiveVideoModel_ index(String index) {
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(4);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  public ReceiveVideoModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  /**
   * Wraps the model-aware callback in WrappedEpoxyModelClickListener, which turns a plain view
   * click into a call that carries this model, the view and the adapter position. null clears the
   * listener.
   */
  public ReceiveVideoModel_ clickListener(
      OnModelClickListener<ReceiveVideoModel_, ReceiveVideo> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * The plain listener is stored as given, replacing any wrapped listener set earlier.
   */
  @Override
  public ReceiveVideoModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * Same wrapping as the click setter, applied to long clicks; null clears the stored listener.
   */
  public ReceiveVideoModel_ longClickListener(
      OnModelLongClickListener<ReceiveVideoModel_, ReceiveVideo> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public ReceiveVideoModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  /**
   * The id overloads forward to the base class and return this type, so a chain can continue with
   * this class's setters.
   */
  public ReceiveVideoModel_ id(long id) {
    super.id(id);
    return this;
  }

  public ReceiveVideoModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public ReceiveVideoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  public ReceiveVideoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public ReceiveVideoModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  public ReceiveVideoModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Layout resources are refused because buildView creates the view directly; any call throws.
   */
  @Override
  public ReceiveVideoModel_ layout(int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  public ReceiveVideoModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback b) {
    super.spanSizeOverride(b);
    return this;
  }

  @Override
  public ReceiveVideoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ReceiveVideoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ReceiveVideoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Always spans the whole row: with totalSpanCount 3 at any position, the result is 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Every instance reports the same view type, 0.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Returns the model to its starting state. All bits, including the required index bit, are
   * cleared along with the values and listeners before the base reset runs.
   */
  @Override
  public ReceiveVideoModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    image_String = null;
    imageBlur_ImageBlur = null;
    duration_Int = 0;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  /**
   * Two models are equal only when every value matches. Listeners count only as null or not null,
   * so swapping one non-null listener for another leaves the models equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ReceiveVideoModel_)) return false;
    if (!super.equals(o)) return false;

    ReceiveVideoModel_ that = (ReceiveVideoModel_) o;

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
    if (image_String != null ? !image_String.equals(that.image_String) : that.image_String != null) {
      return false;
    }
    if (imageBlur_ImageBlur != null ? !imageBlur_ImageBlur.equals(that.imageBlur_ImageBlur) : that.imageBlur_ImageBlur != null) {
      return false;
    }
    if (duration_Int != that.duration_Int) {
      return false;
    }
    if (hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null) {
      return false;
    }
    if (index_String != null ? !index_String.equals(that.index_String) : that.index_String != null) {
      return false;
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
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

  /**
   * Keeps the equals contract by hashing each listener as 1 or 0 and mixing fields with the
   * multiply-by-31 chain. For example, turning needSendReceipt from false to true adds 1 at that
   * step. The two later steps multiply that by 31 twice, so the final hash changes by 961, modulo
   * int overflow.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (image_String != null ? image_String.hashCode() : 0);
    result = 31 * result + (imageBlur_ImageBlur != null ? imageBlur_ImageBlur.hashCode() : 0);
    result = 31 * result + duration_Int;
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * The ImageBlur field is labelled image_ImageBlur in the output, and the base class text is
   * appended after the closing brace.
   */
  @Override
  public String toString() {
    return "ReceiveVideoModel_{"
        + "image_String=" + image_String
        + ", image_ImageBlur=" + imageBlur_ImageBlur
        + ", duration_Int=" + duration_Int
        + ", hostApp_String=" + hostApp_String
        + ", index_String=" + index_String
        + ", needSendReceipt_Boolean=" + needSendReceipt_Boolean
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener
        + "}"
        + super.toString();
  }
}
