/*
 * Epoxy model that builds a DecryptPopupSnapMsg view in code and pushes four attributes onto it: a
 * required file type, a hint text and a look text, and a look click listener. Each text can come
 * from a CharSequence, a string resource with optional format args, or a plurals resource. Setters
 * call onMutation and return this so calls can chain, and addTo rejects a model whose file type
 * was never set. Binding applies every attribute, or, when given the previous model, only those
 * that differ. equals and hashCode compare the file type and texts by value but listeners only by
 * presence, and that comparison decides whether Epoxy rebinds.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.data.cross.file.FileType;

import java.util.BitSet;

public class DecryptPopupSnapMsgModel_ extends EpoxyModel<DecryptPopupSnapMsg> implements GeneratedModel<DecryptPopupSnapMsg>, DecryptPopupSnapMsgModelBuilder {
  private OnModelBoundListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required attributes have been set. Only bit 0 (file type) is used: fileType(...)
   * sets it, addTo checks it and reset clears it. The 4 is only an initial capacity.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);
  private FileType fileType_FileType;
  /**
   * Both texts start with a null default. reset replaces them with new instances instead of
   * clearing the existing ones.
   */
  private StringAttributeData snapMsgHint_StringAttributeData = new StringAttributeData(null);
  private StringAttributeData lookText_StringAttributeData = new StringAttributeData(null);
  private View.OnClickListener lookClickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required check runs after the model has been added, so a model without a file type
    // throws IllegalStateException from addTo, long before any bind could meet a null file type.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setFileType");
    }
  }

  @Override
  public DecryptPopupSnapMsg buildView(ViewGroup parent) {
    DecryptPopupSnapMsg view = new DecryptPopupSnapMsg(parent.getContext());
    // The view is created in code and fills its parent in both directions, which is why layout()
    // and getDefaultLayout() refuse layout resources.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final DecryptPopupSnapMsg object, final int position) {
    // Fails if the model's state changed after addTo recorded it, so mutating a model after
    // handing it to the controller is caught before it reaches a view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(DecryptPopupSnapMsg object) {
    super.bind(object);
    // The listener is set first, then the file type and the texts. Texts are resolved with the
    // view's own context at bind time, so resource ids and format args turn into strings only
    // here.
    object.setLookClickListener(lookClickListener_OnClickListener);
    object.setFileType(fileType_FileType);
    object.setLookText(lookText_StringAttributeData.toString(object.getContext()));
    object.setSnapMsgHint(snapMsgHint_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(DecryptPopupSnapMsg object, EpoxyModel previousModel) {
    // A previous model of another type gives no basis for a diff, so everything is applied.
    if (!(previousModel instanceof DecryptPopupSnapMsgModel_)) {
      bind(object);
      return;
    }
    DecryptPopupSnapMsgModel_ that = (DecryptPopupSnapMsgModel_) previousModel;
    super.bind(object);
    // Listeners are compared only by whether they are null, matching equals. If the old model had
    // listener A and the new one has B, both are non-null, so the view keeps A.
    if ((lookClickListener_OnClickListener == null) != (that.lookClickListener_OnClickListener == null)) {
      object.setLookClickListener(lookClickListener_OnClickListener);
    }
    // The file type and both texts are compared by equals, and only changed values are pushed to
    // the view.
    if (fileType_FileType != null ? !fileType_FileType.equals(that.fileType_FileType) : that.fileType_FileType != null) {
      object.setFileType(fileType_FileType);
    }
    if (lookText_StringAttributeData != null ? !lookText_StringAttributeData.equals(that.lookText_StringAttributeData) : that.lookText_StringAttributeData != null) {
      object.setLookText(lookText_StringAttributeData.toString(object.getContext()));
    }
    if (snapMsgHint_StringAttributeData != null ? !snapMsgHint_StringAttributeData.equals(that.snapMsgHint_StringAttributeData) : that.snapMsgHint_StringAttributeData != null) {
      object.setSnapMsgHint(snapMsgHint_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(DecryptPopupSnapMsg object, int position) {
    // The bound listener runs after bind with the adapter position. The validation that follows
    // also catches changes the listener makes to this model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public DecryptPopupSnapMsgModel_ onBind(
      OnModelBoundListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelBoundListener_epoxyGeneratedModel) {
    // onMutation runs before the field changes, so the base model can reject edits to a model that
    // is already in use. The same pattern applies to every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(DecryptPopupSnapMsg object) {
    // The unbound listener is notified first. The click listener is then removed from the view so
    // that a recycled view cannot fire this model's click.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setLookClickListener(null);
  }

  @Override
  public DecryptPopupSnapMsgModel_ onUnbind(
      OnModelUnboundListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DecryptPopupSnapMsg object) {
    // The user listener is called before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public DecryptPopupSnapMsgModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, DecryptPopupSnapMsg object) {
    // The listener receives both the percentage and the pixel sizes of the visible area.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public DecryptPopupSnapMsgModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  public DecryptPopupSnapMsgModel_ fileType(FileType fileType) {
    // Null is refused here, so once bit 0 is set, the file type read by bind is non-null.
    if (fileType == null) {
      throw new IllegalArgumentException("fileType cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.fileType_FileType = fileType;
    return this;
  }

  public FileType fileType() {
    return fileType_FileType;
  }

  /**
   * The text is resolved against the caller's context on every call and is not cached.
   */
  public CharSequence getSnapMsgHint(Context context) {
    return snapMsgHint_StringAttributeData.toString(context);
  }

  public DecryptPopupSnapMsgModel_ snapMsgHint(CharSequence snapMsgHint) {
    onMutation();
    this.snapMsgHint_StringAttributeData.setValue(snapMsgHint);
    return this;
  }

  public DecryptPopupSnapMsgModel_ snapMsgHint(@StringRes int stringRes) {
    onMutation();
    this.snapMsgHint_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * The format args are stored with the resource id and only applied when the text is resolved
   * against a context.
   */
  public DecryptPopupSnapMsgModel_ snapMsgHint(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.snapMsgHint_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * The quantity selects the plural form, and the format args fill that form when it is resolved.
   */
  public DecryptPopupSnapMsgModel_ snapMsgHintQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.snapMsgHint_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Resolves the look text against the given context, the same way bind does.
   */
  public CharSequence getLookText(Context context) {
    return lookText_StringAttributeData.toString(context);
  }

  public DecryptPopupSnapMsgModel_ lookText(CharSequence lookText) {
    onMutation();
    this.lookText_StringAttributeData.setValue(lookText);
    return this;
  }

  public DecryptPopupSnapMsgModel_ lookText(@StringRes int stringRes) {
    onMutation();
    this.lookText_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Stores the resource id and its format args together, so both count in equals and in the
   * diffing bind.
   */
  public DecryptPopupSnapMsgModel_ lookText(@StringRes int stringRes, Object... formatArgs) {
    onMutation();
    this.lookText_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  public DecryptPopupSnapMsgModel_ lookTextQuantityRes(@PluralsRes int pluralRes, int quantity,
      Object... formatArgs) {
    onMutation();
    this.lookText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  public DecryptPopupSnapMsgModel_ lookClickListener(
      OnModelClickListener<DecryptPopupSnapMsgModel_, DecryptPopupSnapMsg> lookClickListener) {
    onMutation();
    // A model-aware listener is wrapped so it receives this model and its view on click. Passing
    // null clears any previous listener.
    if (lookClickListener == null) {
      this.lookClickListener_OnClickListener = null;
    } else {
      this.lookClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(lookClickListener);
    }
    return this;
  }

  public DecryptPopupSnapMsgModel_ lookClickListener(
      @Nullable View.OnClickListener lookClickListener) {
    onMutation();
    // A plain View.OnClickListener is stored as given, replacing any wrapped listener.
    this.lookClickListener_OnClickListener = lookClickListener;
    return this;
  }

  public View.OnClickListener lookClickListener() {
    return lookClickListener_OnClickListener;
  }

  @Override
  public DecryptPopupSnapMsgModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ id(@Nullable CharSequence key1, @Nullable CharSequence... key2s) {
    super.id(key1, key2s);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public DecryptPopupSnapMsgModel_ spanSizeOverride(
      @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ show() {
    super.show();
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public DecryptPopupSnapMsgModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the item take a full row in a grid layout.
    return totalSpanCount;
  }

  // The default would resolve the layout, which is unsupported for programmatic views.
  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public DecryptPopupSnapMsgModel_ reset() {
    // Clears all listeners and the required bit and resets the fields to their defaults. A reset
    // model therefore fails addTo until fileType is set again.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.fileType_FileType = null;
    this.snapMsgHint_StringAttributeData = new StringAttributeData(null);
    this.lookText_StringAttributeData = new StringAttributeData(null);
    this.lookClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DecryptPopupSnapMsgModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DecryptPopupSnapMsgModel_ that = (DecryptPopupSnapMsgModel_) o;
    // Listeners count only by presence, because two different listener instances would otherwise
    // make every rebuilt model unequal and force a rebind.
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
    // The file type and texts are compared by value, so a changed resource id, format arg or text
    // string makes the models unequal.
    if (fileType_FileType != null ? !fileType_FileType.equals(that.fileType_FileType) : that.fileType_FileType != null) {
      return false;
    }
    if (snapMsgHint_StringAttributeData != null ? !snapMsgHint_StringAttributeData.equals(that.snapMsgHint_StringAttributeData) : that.snapMsgHint_StringAttributeData != null) {
      return false;
    }
    if (lookText_StringAttributeData != null ? !lookText_StringAttributeData.equals(that.lookText_StringAttributeData) : that.lookText_StringAttributeData != null) {
      return false;
    }
    if ((lookClickListener_OnClickListener == null) != (that.lookClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so equal models hash alike: each listener contributes 1 when
    // present and 0 when absent, and each value field contributes its own hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (fileType_FileType != null ? fileType_FileType.hashCode() : 0);
    result = 31 * result + (snapMsgHint_StringAttributeData != null ? snapMsgHint_StringAttributeData.hashCode() : 0);
    result = 31 * result + (lookText_StringAttributeData != null ? lookText_StringAttributeData.hashCode() : 0);
    result = 31 * result + (lookClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lifecycle listeners are left out, while the base model's description is appended after the
    // closing brace.
    return "DecryptPopupSnapMsgModel_{"
        + "fileType_FileType=" + fileType_FileType
        + ", snapMsgHint_StringAttributeData=" + snapMsgHint_StringAttributeData
        + ", lookText_StringAttributeData=" + lookText_StringAttributeData
        + ", lookClickListener_OnClickListener=" + lookClickListener_OnClickListener
        + "}"
        + super.toString();
  }
}
