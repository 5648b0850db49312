/*
 * Describes one row of file content for an Epoxy list and applies it to a FileContent view that it
 * builds in code rather than from a layout resource. Callers chain setters (fileName and fileType
 * are required, fileSize and the click listener are optional), then addTo registers the model with
 * a controller. The controller later calls bind or the diffing bind to push the values into the
 * view, and unbind to detach the click listener. Every setter calls onMutation, and equals and
 * hashCode cover every field, so Epoxy can diff models and spot changes made after the model was
 * added.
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
import com.renvitro.ime.common.utils.InnerFileType;

import java.util.BitSet;

public class FileContentModel_ extends EpoxyModel<FileContent>
    implements GeneratedModel<FileContent>, FileContentModelBuilder {
  private OnModelBoundListener<FileContentModel_, FileContent> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<FileContentModel_, FileContent> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<FileContentModel_, FileContent> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<FileContentModel_, FileContent> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that fileName was set and bit 1 records that fileType was set; addTo checks
   * these bits and reset clears them.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  private String fileName;

  private InnerFileType fileType;

  /**
   * Defaults to 0 when fileSize is never called, and reset restores that default.
   */
  private long fileSize_Long = 0;

  /**
   * Holds either the listener passed in directly or a wrapper around an OnModelClickListener; null
   * means the view gets no click handler.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after the model is registered, so a missing fileName or fileType throws instead of
    // letting a row bind with null values.
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setFileName");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setFileType");
    }
  }

  @Override
  public FileContent buildView(ViewGroup parent) {
    FileContent v = new FileContent(parent.getContext());
    // The row fills its parent in both directions.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder lastParentHolder, final FileContent object,
      final int position) {
    // Before binding, checks that the model's state, as captured by hashCode, still matches the
    // state recorded when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(FileContent object) {
    super.bind(object);
    object.setFileName(fileName);
    object.setFileType(fileType);
    object.setClickListener(clickListener_OnClickListener);
    object.setFileSize(fileSize_Long);
  }

  @Override
  public void bind(FileContent object, EpoxyModel previousModel) {
    // With no comparable previous model, falls back to a full bind of all four properties.
    if (!(previousModel instanceof FileContentModel_)) {
      bind(object);
      return;
    }
    FileContentModel_ that = (FileContentModel_) previousModel;
    super.bind(object);
    // The view setter is called only when the value differs from the previous model. For example,
    // a previous name "a.txt" and a current "a.txt" leave the view alone, but "b.txt" triggers
    // setFileName.
    if ((fileName == null) != (that.fileName == null)) {
      object.setFileName(fileName);
    } else if (fileName != null) {
      if (!fileName.equals(that.fileName)) {
        object.setFileName(fileName);
      }
    }
    if ((fileType == null) != (that.fileType == null)) {
      object.setFileType(fileType);
    } else if (fileType != null) {
      if (!fileType.equals(that.fileType)) {
        object.setFileType(fileType);
      }
    }
    // Listeners are compared only for null versus non-null, the same as in equals, so replacing
    // one non-null listener with another does not call setClickListener here.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (fileSize_Long != that.fileSize_Long) {
      object.setFileSize(fileSize_Long);
    }
  }

  @Override
  public void handlePostBind(final FileContent object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during binding trips
    // this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public FileContentModel_ onBind(
      OnModelBoundListener<FileContentModel_, FileContent> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(FileContent object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's listener so a recycled view does not keep a reference to this model's
    // callback.
    object.setClickListener( null);
  }

  @Override
  public FileContentModel_ onUnbind(
      OnModelUnboundListener<FileContentModel_, FileContent> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, FileContent object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Calls the user listener before the superclass handler.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public FileContentModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<FileContentModel_, FileContent> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FileContent object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public FileContentModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<FileContentModel_, FileContent> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public FileContentModel_ fileName(String fileName) {
    // A null value throws before bit 0 is set, so a rejected call leaves the required-value check
    // in addTo still failing.
    if (fileName == null) {
      throw new IllegalArgumentException("fileName cannot be null");
    }
    // Marks the value as supplied before onMutation runs and the field is stored.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.fileName = fileName;
    return this;
  }

  public String fileName() {
    return this.fileName;
  }

  @Override
  public FileContentModel_ fileType(InnerFileType fileType) {
    if (fileType == null) {
      throw new IllegalArgumentException("fileType cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.fileType = fileType;
    return this;
  }

  public InnerFileType fileType() {
    return this.fileType;
  }

  @Override
  public FileContentModel_ fileSize(long fileSize) {
    onMutation();
    this.fileSize_Long = fileSize;
    return this;
  }

  public long fileSize() {
    return this.fileSize_Long;
  }

  @Override
  public FileContentModel_ clickListener(
      OnModelClickListener<FileContentModel_, FileContent> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      // The wrapper lets the callback receive the model and view along with the click; a null
      // argument clears any earlier listener instead of wrapping.
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public FileContentModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return this.clickListener_OnClickListener;
  }

  @Override
  public FileContentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FileContentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public FileContentModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public FileContentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FileContentModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public FileContentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public FileContentModel_ layout(int layoutRes) {
    // Views come from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public FileContentModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public FileContentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public FileContentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public FileContentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public FileContentModel_ reset() {
    // Returns the model to its initial state: all four listeners, the click listener, fileSize at
    // 0 and the required-value bits all cleared. After this, addTo throws again until fileName and
    // fileType are set.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.fileName = null;
    this.fileType = null;
    this.fileSize_Long = 0;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always returns the full span count, so each row takes a whole grid row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // The constant 0 is the view type this model reports to the adapter.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof FileContentModel_)) return false;
    if (!super.equals(o)) return false;
    FileContentModel_ that = (FileContentModel_) o;
    // Listeners count toward equality only by whether they are present, so two models with
    // different non-null listeners still compare equal.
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
    if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null) {
      return false;
    }
    if (fileType != null ? !fileType.equals(that.fileType) : that.fileType != null) {
      return false;
    }
    if(fileSize_Long != that.fileSize_Long) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
    result = 31 * result + (fileType != null ? fileType.hashCode() : 0);
    // Folds the 64-bit size into an int by XORing its high and low halves. For example, 5 gives 5
    // ^ 0 = 5, while 0x100000001 gives 0x100000000, which truncates to 0.
    result = 31 * result + (int) (fileSize_Long ^ (fileSize_Long >>> 32));
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The labels use the suffixed names, not the bare field names.
    return "FileContentModel_{" +
        "fileName_String=" + fileName +
        ", fileType_InnerFileType=" + fileType +
        ", fileSize_Long=" + fileSize_Long +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }
}
