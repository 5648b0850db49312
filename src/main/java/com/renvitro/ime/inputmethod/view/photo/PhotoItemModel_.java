/*
 * Holds the data for one PhotoItem cell in an Epoxy list and pushes that data onto the view. A
 * controller adds the model through addTo, and Epoxy then calls buildView to create a PhotoItem in
 * code. Binding then runs handlePreBind, bind and handlePostBind in that order, and the model's
 * fields must not change after it was added, which the state checks around bind enforce. When a
 * view is rebound from an older instance of this model, the two-argument bind calls only the
 * setters whose values differ. equals and hashCode drive Epoxy's diffing: they compare data by
 * value and callbacks only by whether they are set.
 */
package com.renvitro.ime.inputmethod.view.photo;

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

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PhotoItemModel_ extends EpoxyModel<PhotoItem> implements GeneratedModel<PhotoItem>, PhotoItemModelBuilder {
  /**
   * The four lifecycle callbacks are set through onBind, onUnbind, onVisibilityStateChanged and
   * onVisibilityChanged. A null field means nothing is notified for that event.
   */
  private OnModelBoundListener<PhotoItemModel_, PhotoItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PhotoItemModel_, PhotoItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PhotoItemModel_, PhotoItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PhotoItemModel_, PhotoItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * These initial values (null paths, false, 0) are the same ones reset restores. Each setter
   * calls onMutation before writing, so Epoxy can reject changes made after the model was added to
   * a controller.
   */
  private String videoPath_String = null;

  private String photoPath_String = null;

  private boolean isVideo_Boolean = false;

  private long durationInMilli_Long = 0L;

  private int selectedNumber_Int = 0;

  private Function2<? super Integer, ? super Boolean, Unit> checkedChangeListener_Function2 = null;

  /**
   * Both clickListener overloads write this one field. The model-aware overload stores a wrapper,
   * so the getter always returns a View.OnClickListener.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at the moment it is added, so the later validate calls can detect
    // any change to the model's fields.
    addWithDebugValidation(controller);
  }

  @Override
  public PhotoItem buildView(ViewGroup parent) {
    // The view is created in code rather than inflated, which is why layout and getDefaultLayout
    // below throw.
    PhotoItem v = new PhotoItem(parent.getContext());
    // The cell fills the parent's width, and its height follows its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PhotoItem viewToBind,
      final int position) {
    // Runs before any setter touches the view, so a model changed after addTo fails here, before
    // the view shows a state the controller never saw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PhotoItem view) {
    super.bind(view);
    // Every property is pushed, nulls included, because a recycled view may still hold values from
    // another item.
    view.videoPath(videoPath_String);
    view.setClickListener(clickListener_OnClickListener);
    view.photoPath(photoPath_String);
    view.setIsVideo(isVideo_Boolean);
    view.setDurationInMilli(durationInMilli_Long);
    view.setSelectedNumber(selectedNumber_Int);
    view.setCheckedChangeListener(checkedChangeListener_Function2);
  }

  @Override
  public void bind(PhotoItem view, EpoxyModel previousModel) {
    // If the previous model is of another type there are no fields to compare against, so a full
    // bind is done.
    if (!(previousModel instanceof PhotoItemModel_)) {
      bind(view);
      return;
    }
    PhotoItemModel_ that = (PhotoItemModel_) previousModel;
    super.bind(view);
    // This is a null-safe inequality test. For example, an old "a.jpg" and a new "a.jpg" skip the
    // setter, while null against "a.jpg" calls it.
    if ((videoPath_String != null ? !videoPath_String.equals(that.videoPath_String) : that.videoPath_String != null)) {
      view.videoPath(videoPath_String);
    }
    // Listeners are compared only by whether they are set, the same way as in equals, so replacing
    // one non-null listener with another does not reach this setter.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      view.setClickListener(clickListener_OnClickListener);
    }
    if ((photoPath_String != null ? !photoPath_String.equals(that.photoPath_String) : that.photoPath_String != null)) {
      view.photoPath(photoPath_String);
    }
    if (isVideo_Boolean != that.isVideo_Boolean) {
      view.setIsVideo(isVideo_Boolean);
    }
    if (durationInMilli_Long != that.durationInMilli_Long) {
      view.setDurationInMilli(durationInMilli_Long);
    }
    if (selectedNumber_Int != that.selectedNumber_Int) {
      view.setSelectedNumber(selectedNumber_Int);
    }
    if ((checkedChangeListener_Function2 == null) != (that.checkedChangeListener_Function2 == null)) {
      view.setCheckedChangeListener(checkedChangeListener_Function2);
    }
  }

  @Override
  public void handlePostBind(final PhotoItem object, final int position) {
    // The bound listener runs after all view setters, and the second check then catches changes
    // made to the model during bind or inside that listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public PhotoItemModel_ onBind(
      OnModelBoundListener<PhotoItemModel_, PhotoItem> onModelBoundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(PhotoItem view) {
    super.unbind(view);
    // The unbind listener is notified while the view still holds this model's callbacks. The two
    // clears below then stop a recycled view from calling back into this model.
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    view.setCheckedChangeListener(null);
    view.setClickListener(null);
  }

  @Override
  public PhotoItemModel_ onUnbind(
      OnModelUnboundListener<PhotoItemModel_, PhotoItem> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PhotoItem view) {
    // The user callback runs before the base class handles the visibility state. The same order
    // applies in onVisibilityChanged.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public PhotoItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PhotoItemModel_, PhotoItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PhotoItem view) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public PhotoItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PhotoItemModel_, PhotoItem> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public PhotoItemModel_ videoPath(String videoPath) {
    onMutation();
    this.videoPath_String = videoPath;
    return this;
  }

  public String videoPath() {
    return videoPath_String;
  }

  @Override
  public PhotoItemModel_ photoPath(String photoPath) {
    onMutation();
    this.photoPath_String = photoPath;
    return this;
  }

  public String photoPath() {
    return photoPath_String;
  }

  @Override
  public PhotoItemModel_ isVideo(boolean isVideo) {
    onMutation();
    this.isVideo_Boolean = isVideo;
    return this;
  }

  public boolean isVideo() {
    return isVideo_Boolean;
  }

  @Override
  public PhotoItemModel_ durationInMilli(long durationInMilli) {
    onMutation();
    this.durationInMilli_Long = durationInMilli;
    return this;
  }

  public long durationInMilli() {
    return durationInMilli_Long;
  }

  @Override
  public PhotoItemModel_ selectedNumber(int selectedNumber) {
    onMutation();
    this.selectedNumber_Int = selectedNumber;
    return this;
  }

  public int selectedNumber() {
    return selectedNumber_Int;
  }

  @Override
  public PhotoItemModel_ checkedChangeListener(
      Function2<? super Integer, ? super Boolean, Unit> checkedChangeListener) {
    onMutation();
    this.checkedChangeListener_Function2 = checkedChangeListener;
    return this;
  }

  public Function2<? super Integer, ? super Boolean, Unit> checkedChangeListener(
      ) {
    return checkedChangeListener_Function2;
  }

  @Override
  public PhotoItemModel_ clickListener(
      OnModelClickListener<PhotoItemModel_, PhotoItem> clickListener) {
    onMutation();
    // Passing null clears any listener set by either overload. A non-null listener is wrapped so
    // the view can use it as an ordinary click listener.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public PhotoItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * The id overloads only forward to the base class and narrow the return type for chaining. show
   * and hide below do the same.
   */
  @Override
  public PhotoItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PhotoItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PhotoItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PhotoItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PhotoItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PhotoItemModel_ id(CharSequence key1, long id1) {
    super.id(key1, id1);
    return this;
  }

  @Override
  public PhotoItemModel_ layout(int layoutRes) {
    // Views for this model come only from buildView, so setting a layout resource is refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PhotoItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public PhotoItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PhotoItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PhotoItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PhotoItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    videoPath_String = null;
    photoPath_String = null;
    isVideo_Boolean = false;
    durationInMilli_Long = 0L;
    selectedNumber_Int = 0;
    checkedChangeListener_Function2 = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PhotoItemModel_)) {
      return false;
    }
    // The base-class state is compared first, so two models with equal data but different base
    // state are still unequal.
    if (!super.equals(o)) {
      return false;
    }
    PhotoItemModel_ that = (PhotoItemModel_) o;
    // Callbacks count only by presence, so two models that differ only in which non-null listener
    // they hold compare equal. Epoxy therefore treats them as unchanged when diffing.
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
    if ((videoPath_String != null ? !videoPath_String.equals(that.videoPath_String) : that.videoPath_String != null)) {
      return false;
    }
    if ((photoPath_String != null ? !photoPath_String.equals(that.photoPath_String) : that.photoPath_String != null)) {
      return false;
    }
    if (isVideo_Boolean != that.isVideo_Boolean) {
      return false;
    }
    if (durationInMilli_Long != that.durationInMilli_Long) {
      return false;
    }
    if (selectedNumber_Int != that.selectedNumber_Int) {
      return false;
    }
    if ((checkedChangeListener_Function2 == null) != (that.checkedChangeListener_Function2 == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Must stay consistent with equals: listeners add only 1 or 0, and data fields add their
    // values.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (videoPath_String != null ? videoPath_String.hashCode() : 0);
    result = 31 * result + (photoPath_String != null ? photoPath_String.hashCode() : 0);
    result = 31 * result + (isVideo_Boolean ? 1 : 0);
    // Folds the long into an int by XORing its high and low halves. For example, 5000L has a zero
    // high half, so it contributes 5000.
    result = 31 * result + (int) (durationInMilli_Long ^ (durationInMilli_Long >>> 32));
    result = 31 * result + selectedNumber_Int;
    result = 31 * result + (checkedChangeListener_Function2 != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the data fields and the click listener, then appends the base-class text. The
    // checked-change and lifecycle listeners are not included.
    return "PhotoItemModel_{" +
        "videoPath_String=" + videoPath_String +
        ", photoPath_String=" + photoPath_String +
        ", isVideo_Boolean=" + isVideo_Boolean +
        ", durationInMilli_Long=" + durationInMilli_Long +
        ", selectedNumber_Int=" + selectedNumber_Int +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
