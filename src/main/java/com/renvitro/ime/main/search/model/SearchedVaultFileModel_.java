/*
 * Describes one row of a search result list as an Epoxy model. The row data is two text lines
 * (topInfo and bottomInfo), a folder flag, an int dirType and a click listener. The model builds a
 * full-width SearchedVaultFile view in code and copies these values onto it when it binds. Each
 * setter calls onMutation and returns this, so calls can be chained. equals and hashCode give
 * Epoxy what it needs to diff rows, and a bind against the previous model pushes only the values
 * that changed. During a bind, handlePreBind runs first, then bind, then handlePostBind, which
 * calls setTypeIcon after all values are set.
 */
package com.renvitro.ime.main.search.model;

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

public class SearchedVaultFileModel_ extends EpoxyModel<SearchedVaultFile>
    implements GeneratedModel<SearchedVaultFile>, SearchedVaultFileModelBuilder {
  /**
   * The four lifecycle listeners stay null until onBind, onUnbind or the visibility setters assign
   * them. equals and hashCode look only at whether each one is null, never at which listener it
   * is.
   */
  private OnModelBoundListener<SearchedVaultFileModel_, SearchedVaultFile> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SearchedVaultFileModel_, SearchedVaultFile> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SearchedVaultFileModel_, SearchedVaultFile> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SearchedVaultFileModel_, SearchedVaultFile> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * These initial values are the same ones reset() restores, so a reset model compares equal to a
   * new one with the same id.
   */
  private CharSequence bottomInfo_CharSequence = null;
  private boolean folder_Boolean = false;
  private int dirType_Int = 0;
  private CharSequence topInfo_CharSequence = null;
  /**
   * Holds either a plain View.OnClickListener or a WrappedEpoxyModelClickListener built by the
   * overload that takes an OnModelClickListener.
   */
  private View.OnClickListener clickListener_OnClickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo attaches the model to the controller before addWithDebugValidation runs on it.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SearchedVaultFile buildView(ViewGroup parent) {
    // The view is built in code rather than inflated from a layout resource, which is why layout()
    // and getDefaultLayout() throw.
    SearchedVaultFile v = new SearchedVaultFile(parent.getContext());
    // The row fills the parent's width, and its height follows its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchedVaultFile object, int position) {
    // Fails if any setter ran after the model was added to the controller and before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Full bind that pushes all five values. It is used for a first bind and for the fallback when
   * the previous model is of another class.
   */
  @Override
  public void bind(SearchedVaultFile object) {
    super.bind(object);
    object.setClickListener(clickListener_OnClickListener);
    object.setFolder(folder_Boolean);
    object.setTopInfo(topInfo_CharSequence);
    object.setDirType(dirType_Int);
    object.setBottomInfo(bottomInfo_CharSequence);
  }

  @Override
  public void bind(SearchedVaultFile object, EpoxyModel previousModel) {
    // Without a previous model of the same class there is nothing to diff against, so every value
    // is set.
    if (!(previousModel instanceof SearchedVaultFileModel_)) {
      bind(object);
      return;
    }
    SearchedVaultFileModel_ that = (SearchedVaultFileModel_) previousModel;
    super.bind(object);
    // Only a change in whether a listener is present triggers setClickListener. For example, if
    // the previous model held listener A and this one holds B, the view keeps A.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if (folder_Boolean != that.folder_Boolean) {
      object.setFolder(folder_Boolean);
    }
    // This is a null-safe text comparison. If both values are null, nothing is set. If the
    // previous value was "a" and the new one is null, setTopInfo(null) is called.
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      object.setTopInfo(topInfo_CharSequence);
    }
    if (dirType_Int != that.dirType_Int) {
      object.setDirType(dirType_Int);
    }
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      object.setBottomInfo(bottomInfo_CharSequence);
    }
  }

  @Override
  public void handlePostBind(SearchedVaultFile object, int position) {
    // The bound listener runs first. The state check that follows then also catches changes the
    // listener makes to the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // setTypeIcon runs after each bind, full or partial, so it can use the folder and dirType
    // values already on the view.
    object.setTypeIcon();
  }

  @Override
  public SearchedVaultFileModel_ onBind(OnModelBoundListener<SearchedVaultFileModel_, SearchedVaultFile> listener) {
    // onMutation runs before each field write so that a model already added to the controller is
    // checked before it is changed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SearchedVaultFile object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the click listener so a recycled view keeps no handler from this model.
    object.setClickListener(null);
  }

  @Override
  public SearchedVaultFileModel_ onUnbind(OnModelUnboundListener<SearchedVaultFileModel_, SearchedVaultFile> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchedVaultFile object) {
    // The model's own listener is called before the superclass handler.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SearchedVaultFileModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SearchedVaultFileModel_, SearchedVaultFile> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SearchedVaultFile object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SearchedVaultFileModel_ onVisibilityChanged(OnModelVisibilityChangedListener<SearchedVaultFileModel_, SearchedVaultFile> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SearchedVaultFileModel_ bottomInfo(CharSequence bottomInfo) {
    // Each value setter follows the same pattern: onMutation, store the value, return this for
    // chaining. A changed value takes part in the next equals comparison.
    onMutation();
    this.bottomInfo_CharSequence = bottomInfo;
    return this;
  }

  public CharSequence bottomInfo() {
    return bottomInfo_CharSequence;
  }

  @Override
  public SearchedVaultFileModel_ folder(boolean folder) {
    onMutation();
    this.folder_Boolean = folder;
    return this;
  }

  public boolean folder() {
    return folder_Boolean;
  }

  @Override
  public SearchedVaultFileModel_ dirType(int dirType) {
    onMutation();
    this.dirType_Int = dirType;
    return this;
  }

  public int dirType() {
    return dirType_Int;
  }

  @Override
  public SearchedVaultFileModel_ topInfo(CharSequence topInfo) {
    onMutation();
    this.topInfo_CharSequence = topInfo;
    return this;
  }

  public CharSequence topInfo() {
    return topInfo_CharSequence;
  }

  @Override
  public SearchedVaultFileModel_ clickListener(
      OnModelClickListener<SearchedVaultFileModel_, SearchedVaultFile> clickListener) {
    onMutation();
    // null clears the listener. Any other listener is wrapped so it can be stored as a plain
    // View.OnClickListener.
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public SearchedVaultFileModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    // Stored as given, without wrapping.
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public SearchedVaultFileModel_ id(long id) {
    // Each id overload hands the work to EpoxyModel and returns this typed as
    // SearchedVaultFileModel_, so chaining keeps the concrete type.
    super.id(id);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ layout(int layoutRes) {
    // A view built in code has no layout resource, so this setter always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SearchedVaultFileModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SearchedVaultFileModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SearchedVaultFileModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Throws for the same reason as layout(), since buildView creates the view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SearchedVaultFileModel_ reset() {
    // Clears every listener and value back to its declared default, then lets EpoxyModel reset its
    // own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    bottomInfo_CharSequence = null;
    folder_Boolean = false;
    dirType_Int = 0;
    topInfo_CharSequence = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchedVaultFileModel_)) return false;
    // The superclass state is compared first, then each field in turn. The first difference found
    // returns false.
    if (!super.equals(o)) return false;
    SearchedVaultFileModel_ that = (SearchedVaultFileModel_) o;
    // Only whether a listener is present counts here, so two models with different non-null
    // listeners can still be equal.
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
    // Text fields are compared with equals, and null equals only null.
    if (bottomInfo_CharSequence != null ? !bottomInfo_CharSequence.equals(that.bottomInfo_CharSequence) : that.bottomInfo_CharSequence != null) {
      return false;
    }
    if (folder_Boolean != that.folder_Boolean) {
      return false;
    }
    if (dirType_Int != that.dirType_Int) {
      return false;
    }
    if (topInfo_CharSequence != null ? !topInfo_CharSequence.equals(that.topInfo_CharSequence) : that.topInfo_CharSequence != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same fields that equals checks, so equal models give equal hashes. Each
    // listener adds 1 or 0. For example, a folder row adds 1 at its step before the result is
    // multiplied by 31 again.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (bottomInfo_CharSequence != null ? bottomInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (folder_Boolean ? 1 : 0);
    // The int is added as it stands, and any overflow wraps around.
    result = 31 * result + dirType_Int;
    result = 31 * result + (topInfo_CharSequence != null ? topInfo_CharSequence.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the click listener is printed. The four lifecycle listeners are left out.
    return "SearchedVaultFileModel_{" +
        "bottomInfo_CharSequence=" + bottomInfo_CharSequence +
        ", folder_Boolean=" + folder_Boolean +
        ", dirType_Int=" + dirType_Int +
        ", topInfo_CharSequence=" + topInfo_CharSequence +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returns the full span count, so each row takes a whole line of a grid. With a span count of
    // 3, this returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Every instance returns 0.
    return 0;
  }
}
