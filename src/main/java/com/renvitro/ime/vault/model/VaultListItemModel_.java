/*
 * Describes one row of a vault list as an Epoxy model whose view is a VaultListItem built in code
 * at full width. Callers fill it through chained setters, and each setter calls onMutation so the
 * base class can catch changes made after the model was added to a controller. addTo refuses the
 * model unless name and checkState were set. Binding pushes the attributes to the view, either all
 * of them or, when a previous model of this class is given, only the ones that differ;
 * handlePostBind then has the view set its type icon and its size-or-count. equals and hashCode
 * cover the same attributes but compare listeners only by whether they are present.
 */
package com.renvitro.ime.vault.model;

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
 * Generated file. Do not modify! 
 */
public class VaultListItemModel_ extends EpoxyModel<VaultListItem>
    implements GeneratedModel<VaultListItem>, VaultListItemModelBuilder {
  private OnModelBoundListener<VaultListItemModel_, VaultListItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<VaultListItemModel_, VaultListItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<VaultListItemModel_, VaultListItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<VaultListItemModel_, VaultListItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Marks which required attributes have been given: bit 5 for checkState and bit 6 for name. No
   * other bit is set in this class, and reset clears the set.
   */
  private final BitSet assignedAttributes = new BitSet(9);

  private CharSequence createTime;
  private boolean folder;
  private int dirType;
  private int fileCount;
  private long fileSize;
  private CheckState checkState;
  private CharSequence name;
  private View.OnClickListener clickListener;
  private View.OnClickListener checkClickListener;

  /**
   * name and checkState keep their null defaults here, so a new model fails addTo until both
   * setters have run.
   */
  public VaultListItemModel_() {
    this.createTime = null;
    this.folder = false;
    this.dirType = 0;
    this.fileCount = 0;
    this.fileSize = 0;
    this.clickListener = null;
    this.checkClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // These checks run after the base addTo and the debug validation. A model missing both values
    // reports setName, because that check comes first.
    if (!assignedAttributes.get(6)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!assignedAttributes.get(5)) {
      throw new IllegalStateException("A value is required for setCheckState");
    }
  }

  @Override
  public VaultListItem buildView(ViewGroup parent) {
    VaultListItem v = new VaultListItem(parent.getContext());
    // The width fills the parent and the height wraps the content; the margin-capable params type
    // lets the view's margins take effect.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final VaultListItem object,
      final int position) {
    // Throws if any setter ran after the model was added, since a diff taken at add time would no
    // longer match what is about to be bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(VaultListItem object) {
    // A full bind sets all nine attributes every time, null listeners included, so a recycled view
    // keeps nothing from its previous row.
    super.bind(object);
    object.setName(name);
    object.setClickListener(clickListener);
    object.setFileSize(fileSize);
    object.setCheckClickListener(checkClickListener);
    object.setFolder(folder);
    object.setCreateTime(createTime);
    object.setDirType(dirType);
    object.setCheckState(checkState);
    object.setFileCount(fileCount);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(VaultListItem object, EpoxyModel previousModel) {
    // A null previous model or one of another class fails instanceof, so the view gets a full bind
    // instead of a partial one.
    if (!(previousModel instanceof VaultListItemModel_)) {
      bind(object);
      return;
    }
    VaultListItemModel_ that = (VaultListItemModel_) previousModel;
    super.bind(object);
    // This null-safe test calls the setter when exactly one side is null, or when both are
    // non-null and unequal. For example, a name that changes from "a" to "b" is pushed to the
    // view, while "a" to "a" is skipped.
    if ((name == null) != (that.name == null) || (name != null && !name.equals(that.name))) {
      object.setName(name);
    }
    // Listeners are compared only by presence, as in equals. Replacing one non-null listener with
    // another does not call the setter here, while adding or removing a listener does.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (fileSize != that.fileSize) {
      object.setFileSize(fileSize);
    }
    if ((checkClickListener == null) != (that.checkClickListener == null)) {
      object.setCheckClickListener(checkClickListener);
    }
    if (folder != that.folder) {
      object.setFolder(folder);
    }
    if ((createTime == null) != (that.createTime == null) || (createTime != null && !createTime.equals(that.createTime))) {
      object.setCreateTime(createTime);
    }
    if (dirType != that.dirType) {
      object.setDirType(dirType);
    }
    if ((checkState == null) != (that.checkState == null) || (checkState != null && !checkState.equals(that.checkState))) {
      object.setCheckState(checkState);
    }
    if (fileCount != that.fileCount) {
      object.setFileCount(fileCount);
    }
  }

  @Override
  public void handlePostBind(final VaultListItem object, final int position) {
    // The bound listener runs before the second validation, so a listener that changes this model
    // makes that validation throw.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // These two calls come after every attribute setter, in either bind path, so whatever they
    // read from the view already reflects this model's values.
    object.setTypeIcon();
    object.setSizeOrCount();
  }

  public VaultListItemModel_ onBind(
      OnModelBoundListener<VaultListItemModel_, VaultListItem> listener) {
    // Lets the base class reject the change if the model is already frozen in a built list; the
    // same call precedes every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(VaultListItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Listeners are dropped on unbind so that a recycled view cannot fire a click for a row it no
    // longer shows.
    object.setClickListener(null);
    object.setCheckClickListener(null);
  }

  public VaultListItemModel_ onUnbind(
      OnModelUnboundListener<VaultListItemModel_, VaultListItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, VaultListItem object) {
    // The registered listener is told before the base class handles the same visibility event.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public VaultListItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<VaultListItemModel_, VaultListItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, VaultListItem object) {
    // As with visibility state, the listener receives the model, the view and the four
    // measurements before the base class sees them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public VaultListItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<VaultListItemModel_, VaultListItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public VaultListItemModel_ createTime(CharSequence createTime) {
    onMutation();
    this.createTime = createTime;
    return this;
  }

  public CharSequence createTime() {
    return createTime;
  }

  public VaultListItemModel_ folder(boolean folder) {
    onMutation();
    this.folder = folder;
    return this;
  }

  public boolean folder() {
    return folder;
  }

  public VaultListItemModel_ dirType(int dirType) {
    onMutation();
    this.dirType = dirType;
    return this;
  }

  public int dirType() {
    return dirType;
  }

  public VaultListItemModel_ fileCount(int fileCount) {
    onMutation();
    this.fileCount = fileCount;
    return this;
  }

  public int fileCount() {
    return fileCount;
  }

  public VaultListItemModel_ fileSize(long fileSize) {
    onMutation();
    this.fileSize = fileSize;
    return this;
  }

  public long fileSize() {
    return fileSize;
  }

  public VaultListItemModel_ checkState(CheckState checkState) {
    // Null is rejected before bit 5 is set, so a set bit always means a real check state was
    // supplied.
    if (checkState == null) {
      throw new IllegalArgumentException("checkState cannot be null");
    }
    assignedAttributes.set(5);
    onMutation();
    this.checkState = checkState;
    return this;
  }

  public CheckState checkState() {
    return checkState;
  }

  public VaultListItemModel_ name(CharSequence name) {
    // Null is rejected before bit 6 is set, so addTo only passes with an actual name.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    assignedAttributes.set(6);
    onMutation();
    this.name = name;
    return this;
  }

  public CharSequence name() {
    return name;
  }

  @Override
  public VaultListItemModel_ clickListener(
      OnModelClickListener<VaultListItemModel_, VaultListItem> clickListener) {
    onMutation();
    // Passing null clears the listener. Any other listener is wrapped so that it receives this
    // model and the bound view when the row is clicked.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public VaultListItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener;
  }

  @Override
  public VaultListItemModel_ checkClickListener(
      OnModelClickListener<VaultListItemModel_, VaultListItem> checkClickListener) {
    onMutation();
    // The same wrapping is used for the check control's listener; null clears it.
    if (checkClickListener == null) {
      this.checkClickListener = null;
    } else {
      this.checkClickListener = new WrappedEpoxyModelClickListener<>(checkClickListener);
    }
    return this;
  }

  @Override
  public VaultListItemModel_ checkClickListener(View.OnClickListener checkClickListener) {
    // A plain View listener is stored as given, with no wrapping.
    onMutation();
    this.checkClickListener = checkClickListener;
    return this;
  }

  public View.OnClickListener checkClickListener() {
    return checkClickListener;
  }

  @Override
  public VaultListItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public VaultListItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public VaultListItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public VaultListItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public VaultListItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public VaultListItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // There is no layout resource because buildView creates the view in code, so both the
    // default-layout path and the layout setter throw.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public VaultListItemModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public VaultListItemModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public VaultListItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public VaultListItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public VaultListItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public VaultListItemModel_ reset() {
    // All four callback listeners, the required-attribute bits and every attribute go back to
    // their initial state, name and checkState included, before the base class resets its own
    // state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    this.createTime = null;
    this.folder = false;
    this.dirType = 0;
    this.fileCount = 0;
    this.fileSize = 0;
    this.checkState = null;
    this.name = null;
    this.clickListener = null;
    this.checkClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VaultListItemModel_)) {
      return false;
    }
    // The base class comparison runs first, and only after it passes are this model's fields
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    VaultListItemModel_ that = (VaultListItemModel_) o;
    // Callback listeners count only by presence. Two models that differ only in which non-null
    // listener objects they hold are equal.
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
    // Text and state attributes use the same null-safe equality as the partial bind, so the fields
    // that decide equality also decide what the partial bind updates.
    if ((createTime == null) != (that.createTime == null) || (createTime != null && !createTime.equals(that.createTime))) {
      return false;
    }
    if (folder != that.folder) {
      return false;
    }
    if (dirType != that.dirType) {
      return false;
    }
    if (fileCount != that.fileCount) {
      return false;
    }
    if (fileSize != that.fileSize) {
      return false;
    }
    if ((checkState == null) != (that.checkState == null) || (checkState != null && !checkState.equals(that.checkState))) {
      return false;
    }
    if ((name == null) != (that.name == null) || (name != null && !name.equals(that.name))) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    if ((checkClickListener == null) != (that.checkClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0, matching the presence-only test in equals. New listener
    // objects made on each build therefore leave the hash unchanged.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
    result = 31 * result + (folder ? 1 : 0);
    result = 31 * result + dirType;
    result = 31 * result + fileCount;
    // The 64-bit size is folded into an int by XOR of its high and low halves. For example,
    // fileSize 5 gives 5, and fileSize 4294967296 (2^32) gives 1.
    result = 31 * result + (int) (fileSize ^ (fileSize >>> 32));
    result = 31 * result + (checkState != null ? checkState.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (checkClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the nine attributes and then appends the base class's own string.
    return "VaultListItemModel_{"
        + "createTime_CharSequence=" + createTime
        + ", folder_Boolean=" + folder
        + ", dirType_Int=" + dirType
        + ", fileCount_Int=" + fileCount
        + ", fileSize_Long=" + fileSize
        + ", checkState_CheckState=" + checkState
        + ", name_CharSequence=" + name
        + ", clickListener_OnClickListener=" + clickListener
        + ", checkClickListener_OnClickListener=" + checkClickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span. With a total span count of 3, any position returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
