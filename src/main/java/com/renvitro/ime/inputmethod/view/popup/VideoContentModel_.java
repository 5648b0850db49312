/*
 * Holds a required video path and an optional click listener for a `VideoContent` view that is
 * built in code, and applies them to that view when Epoxy binds it. Every setter calls
 * `onMutation` and returns `this`, so calls can be chained. `addTo` rejects a model whose path was
 * never set, which it tracks through bit 0 of `assignedAttributes`. The two-argument `bind`
 * compares against the previous model and re-applies only what differs, and `unbind` clears the
 * click listener. `equals` and `hashCode` compare the listeners only by whether they are present
 * and compare the path by value, and Epoxy's diffing relies on these.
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
 * Epoxy model that builds and binds a programmatically created {@link VideoContent} view.
 */
public class VideoContentModel_ extends EpoxyModel<VideoContent> implements GeneratedModel<VideoContent>, VideoContentModelBuilder {
  /**
   * Set through `onBind`. It runs in `handlePostBind` before the post-bind state check, so a
   * change made inside the callback is still caught.
   */
  private OnModelBoundListener<VideoContentModel_, VideoContent> onModelBoundListener;

  private OnModelUnboundListener<VideoContentModel_, VideoContent> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<VideoContentModel_, VideoContent> onModelVisibilityStateChangedListener;

  private OnModelVisibilityChangedListener<VideoContentModel_, VideoContent> onModelVisibilityChangedListener;

  /**
   * Bit 0 records that `videoPath(String)` succeeded. `reset` clears it, after which `addTo` fails
   * again until a path is set.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  private String videoPath;

  /**
   * Holds either a plain listener or a `WrappedEpoxyModelClickListener` built from an
   * `OnModelClickListener`.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public VideoContent buildView(ViewGroup parent) {
    VideoContent videoContent = new VideoContent(parent.getContext());
    // Sets both dimensions to `MATCH_PARENT`, so the view fills whatever space the parent gives
    // it, since no layout resource supplies sizes.
    videoContent.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return videoContent;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The path check comes after the model is already added, so a model without a path still makes
    // the controller's build throw.
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setVideoPath");
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VideoContent object,
      final int position) {
    // Throws if any setter ran between `addTo` and this bind, because the state Epoxy diffed
    // against would no longer match.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(VideoContent object) {
    super.bind(object);
    // A null listener is passed through here too, which removes any listener left on the recycled
    // view.
    object.setClickListener(clickListener);
    object.setVideoPath(videoPath);
  }

  @Override
  public void bind(VideoContent object, EpoxyModel previousModel) {
    // Without a previous model of the same class there is nothing to compare, so every value is
    // applied.
    if (!(previousModel instanceof VideoContentModel_)) {
      bind(object);
      return;
    }
    VideoContentModel_ that = (VideoContentModel_) previousModel;
    super.bind(object);
        // Only whether the listener is null is compared. If both the old and new models have a
        // non-null listener, `setClickListener` is not called and the view keeps the listener it
        // already has.
        if (((clickListener== null) != (that.clickListener== null))) {
      object.setClickListener(clickListener);
    }
    // Null-safe string comparison: an old path "a" and a new path "a" skip the call, while "a"
    // against "b" or null against "a" set the path again.
    if ((videoPath != null ? !videoPath.equals(that.videoPath) : that.videoPath != null)) {
      object.setVideoPath(videoPath);
    }
  }

  @Override
  public void handlePostBind(final VideoContent object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener so that any change made inside that callback is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public VideoContentModel_ onBind(
      OnModelBoundListener<VideoContentModel_, VideoContent> listener) {
    // `onMutation` must run before the field changes so that changing a model already added to a
    // controller is detected.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(VideoContent object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // Clears the listener after the unbound callback so a recycled view holds no reference to this
    // model's listener.
    object.setClickListener(null);
  }

  public VideoContentModel_ onUnbind(
      OnModelUnboundListener<VideoContentModel_, VideoContent> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VideoContent object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The user callback runs before the base implementation for each visibility state change.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public VideoContentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VideoContentModel_, VideoContent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VideoContent object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public VideoContentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VideoContentModel_, VideoContent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  public String videoPath() {
    return videoPath;
  }

  @Override
  public VideoContentModel_ videoPath(String videoPath) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model still counted as
    // lacking a path.
    if (videoPath == null) {
      throw new IllegalArgumentException("videoPath cannot be null");
    }
    this.assignedAttributes.set(0);
    onMutation();
    this.videoPath = videoPath;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  public VideoContentModel_ clickListener(
      OnModelClickListener<VideoContentModel_, VideoContent> listener) {
    onMutation();
    if (listener == null) {
      clickListener = null;
    } else {
      // Wrapping lets the callback receive this model and its view instead of only the clicked
      // `View`.
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public VideoContentModel_ clickListener(android.view.View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The model takes every span, so in a grid it fills a whole row.
    return totalSpanCount;
  }

  @Override
  public VideoContentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VideoContentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VideoContentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public VideoContentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VideoContentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VideoContentModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VideoContentModel_ layout(int layoutRes) {
    // A view built in `buildView` cannot be inflated from a layout resource, so setting one is
    // refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public VideoContentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public VideoContentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VideoContentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VideoContentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as `layout`. No default layout exists for a view built in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public VideoContentModel_ reset() {
    // Returns every field to its initial state, including the assigned-path bit, before the base
    // class resets its own state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    videoPath = null;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VideoContentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VideoContentModel_ that = (VideoContentModel_) o;
    // Listeners compare only by presence, because separately created listener instances are rarely
    // equal and would make every diff report a change.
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
    if ((videoPath != null ? !videoPath.equals(that.videoPath) : that.videoPath != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add 1 or 0 depending on presence, matching `equals`, so equal models always hash
    // alike.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (videoPath != null ? videoPath.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listener fields other than the click listener are left out of the text.
    return "VideoContentModel_{" +
        "videoPath_String=" + videoPath +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }
}
