/*
 * Describes one image item for an Epoxy list and copies its image path, image count and click
 * listener into an ImageContent view created in code at full parent size. Setters each call
 * onMutation and return the model for chaining. addTo then requires that imagePath was given,
 * which bit 0 of a BitSet records. On a rebind, bind with a previous model sends only changed
 * values to the view. unbind clears the view's click listener. equals and hashCode count listeners
 * only by whether they are set.
 */
package com.renvitro.ime.inputmethod.view.popup;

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

import java.util.BitSet;

/**
 * Epoxy model that builds and binds a programmatically created {@link ImageContent} view.
 */
public class ImageContentModel_ extends EpoxyModel<ImageContent> implements GeneratedModel<ImageContent>, ImageContentModelBuilder {
  private OnModelBoundListener<ImageContentModel_, ImageContent> onModelBoundListener;

  private OnModelUnboundListener<ImageContentModel_, ImageContent> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<ImageContentModel_, ImageContent> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<ImageContentModel_, ImageContent> onModelVisibilityChangedListener;

    /**
     * Bit 0 records that imagePath was set; reset clears it. No other bit is set here.
     */
    private final BitSet assignedAttributes = new BitSet(2);

  private String imagePath;

  /**
   * The defaults are an imageCount of 0 and no click listener.
   */
  private int imageCount = 0;

  private View.OnClickListener clickListener = null;

  @Override
  public ImageContent buildView(ViewGroup parent) {
    ImageContent imageContent = new ImageContent(parent.getContext());
    imageContent.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return imageContent;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // After the model is added, a missing image path stops the controller's build with
    // IllegalStateException.
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setImagePath");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ImageContent object,
      final int position) {
    // Catches a setter called between addTo and this bind, using the state Epoxy recorded in
    // addWithDebugValidation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ImageContent object) {
    super.bind(object);
    // A full bind sets the click listener first, then the path and the count.
    object.setClickListener(clickListener);
    object.setImagePath(imagePath);
    object.setImageCount(imageCount);
  }

  @Override
  public void bind(ImageContent object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ImageContentModel_)) {
      bind(object);
      return;
    }
    ImageContentModel_ that = (ImageContentModel_) previousModel;
    super.bind(object);
        // The listener goes to the view again only when it changes from unset to set or back.
        // Replacing one non-null listener with another leaves the view's current one in place.
        if (((clickListener== null) != (that.clickListener== null))) {
      object.setClickListener(clickListener);
    }
    // For example, path "a" over "a" skips setImagePath, while "b" over "a" calls it; a null on
    // either side is compared without dereferencing it.
    if ((imagePath != null ? !imagePath.equals(that.imagePath) : that.imagePath != null)) {
      object.setImagePath(imagePath);
    }
    // A count of 3 over 3 is skipped; 3 over 0 calls setImageCount(3).
    if (imageCount != that.imageCount) {
      object.setImageCount(imageCount);
    }
  }

  @Override
  public void handlePostBind(final ImageContent object, int position) {
    // The bound listener runs after the view has its values. The state check that follows catches
    // a setter called from within the bind or that listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public ImageContentModel_ onBind(
      OnModelBoundListener<ImageContentModel_, ImageContent> listener) {
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(ImageContent object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // The view's click listener is cleared after the unbound listener runs, so a view that is
    // reused keeps no callback from this item.
    object.setClickListener(null);
  }

  public ImageContentModel_ onUnbind(
      OnModelUnboundListener<ImageContentModel_, ImageContent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ImageContent object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ImageContentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ImageContentModel_, ImageContent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ImageContent object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public ImageContentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ImageContentModel_, ImageContent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  public String imagePath() {
    return imagePath;
  }

  @Override
  public ImageContentModel_ imagePath(String imagePath) {
    // A null path is refused before bit 0 is set, so addTo still fails unless a valid path
    // follows.
    if (imagePath == null) {
      throw new IllegalArgumentException("imagePath cannot be null");
    }
    this.assignedAttributes.set(0);
    onMutation();
    this.imagePath = imagePath;
    return this;
  }

  public int imageCount() {
    return imageCount;
  }

  @Override
  public ImageContentModel_ imageCount(int imageCount) {
    // Any int is accepted; nothing here checks the range of imageCount.
    onMutation();
    this.imageCount = imageCount;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  public ImageContentModel_ clickListener(
      OnModelClickListener<ImageContentModel_, ImageContent> listener) {
    onMutation();
    // A null callback clears the listener. Any other callback is wrapped in
    // WrappedEpoxyModelClickListener so it can be stored as a plain View.OnClickListener.
    if (listener == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public ImageContentModel_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the item take a full row of a grid layout.
    return totalSpanCount;
  }

  @Override
  public ImageContentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ImageContentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ImageContentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ImageContentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ImageContentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ImageContentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ImageContentModel_ layout(int layoutRes) {
    // The view is built in code by buildView, so a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ImageContentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ImageContentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ImageContentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ImageContentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ImageContentModel_ reset() {
    // Drops every listener, clears the path bit and restores the defaults, so imagePath must be
    // set again before the next addTo.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    imagePath = null;
    imageCount = 0;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ImageContentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ImageContentModel_ that = (ImageContentModel_) o;
    // Listeners compare only by whether they are set, so a new non-null listener in place of an
    // old one doesn't make the models unequal.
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
    if ((imagePath != null ? !imagePath.equals(that.imagePath) : that.imagePath != null)) {
      return false;
    }
    if (imageCount != that.imageCount) {
      return false;
    }
    // Click listeners also compare by whether they are set, matching how bind with a previous
    // model treats them.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term mirrors a check in equals, with listeners as 1 or 0, so equal models get equal
    // hashes.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
    result = 31 * result + imageCount;
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The text shows path, count and click listener; the other listeners are left out.
    return "ImageContentModel_{" +
        "imagePath_String=" + imagePath +
        ", imageCount_Int=" + imageCount +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }
}
