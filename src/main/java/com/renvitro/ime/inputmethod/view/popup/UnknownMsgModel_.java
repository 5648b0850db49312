/*
 * Describes one list item for an Epoxy controller: an UnknownMsg view built in code that shows an
 * update hint and takes an update click listener. The builder-style setters store the hint as
 * resource or text data, plus the click and lifecycle listeners, and each setter calls onMutation
 * first so the model is not changed after it has been added. On bind the hint is turned into text
 * with the view's own context and pushed onto the view together with the click listener. The
 * two-argument bind compares against the previous model and reapplies only what differs. Unbind
 * clears the click listener. equals and hashCode look only at whether each listener is set, not at
 * which listener it is.
 */
package com.renvitro.ime.inputmethod.view.popup;

import android.content.Context;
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class UnknownMsgModel_ extends EpoxyModel<UnknownMsg> implements GeneratedModel<UnknownMsg>, UnknownMsgModelBuilder {
  private OnModelBoundListener<UnknownMsgModel_, UnknownMsg> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<UnknownMsgModel_, UnknownMsg> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<UnknownMsgModel_, UnknownMsg> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<UnknownMsgModel_, UnknownMsg> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Holds the hint as plain text, a string resource, a formatted resource or a plural resource,
   * and turns it into text only when a Context is supplied; it starts with a null default.
   */
  private StringAttributeData updateHint_StringAttributeData = new StringAttributeData(null);
  private View.OnClickListener updateClickListener_OnClickListener;

  public UnknownMsgModel_() {
    super();
    this.updateClickListener_OnClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Registers the model with the controller's debug checks, which
    // validateStateHasNotChangedSinceAdded in handlePreBind and handlePostBind later compare
    // against.
    addWithDebugValidation(controller);
  }

  @Override
  public UnknownMsg buildView(ViewGroup parent) {
    UnknownMsg v = new UnknownMsg(parent.getContext());
    // -1 is MATCH_PARENT, so the view fills the parent in both width and height.
    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -1);
    v.setLayoutParams(params);
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final UnknownMsg object,
      final int position) {
    // Throws if any setter changed the model after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(UnknownMsg object) {
    super.bind(object);
    object.setUpdateClickListener(updateClickListener_OnClickListener);
    // The view's context is used because resource-based hints cannot become text until a Context
    // is available.
    object.setUpdateHint(updateHint_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(UnknownMsg object, EpoxyModel previousModel) {
    // A null previous model, or one of another class, has nothing to diff against, so a full bind
    // runs instead.
    if (!(previousModel instanceof UnknownMsgModel_)) {
      bind(object);
      return;
    }
    UnknownMsgModel_ that = (UnknownMsgModel_) previousModel;
    super.bind(object);
    // Only the presence of a listener is compared, matching equals. For example, a previous model
    // with a listener and a new one without it leads to setting null; two different non-null
    // listeners lead to no call.
    if ((updateClickListener_OnClickListener == null) != (that.updateClickListener_OnClickListener == null)) {
      object.setUpdateClickListener(updateClickListener_OnClickListener);
    }
    // The hint is reapplied only when its data differs from the previous model's, which avoids
    // needless text updates on rebinds.
    if (updateHint_StringAttributeData != null ? !updateHint_StringAttributeData.equals(that.updateHint_StringAttributeData) : that.updateHint_StringAttributeData != null) {
      object.setUpdateHint(updateHint_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public void handlePostBind(final UnknownMsg object, final int position) {
    // The user callback runs before the second check, so a callback that mutates this model is
    // also reported as a change during bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public UnknownMsgModel_ onBind(
      OnModelBoundListener<UnknownMsgModel_, UnknownMsg> onModelBoundListener) {
    // Guards against changing the model after it has been added to a controller. The same call
    // opens every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  @Override
  public void unbind(UnknownMsg object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener keeps a recycled view from calling back into a model that no longer
    // owns it. The hint is left as is and is replaced on the next bind.
    object.setUpdateClickListener(null);
  }

  @Override
  public UnknownMsgModel_ onUnbind(
      OnModelUnboundListener<UnknownMsgModel_, UnknownMsg> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int newState, UnknownMsg object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user callback runs before the base class handling.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, newState);
    }
    super.onVisibilityStateChanged(newState, object);
  }

  @Override
  public UnknownMsgModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<UnknownMsgModel_, UnknownMsg> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, UnknownMsg object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public UnknownMsgModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<UnknownMsgModel_, UnknownMsg> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  /**
   * Returns the stored hint as text, using the given context for resource-based values.
   */
  public CharSequence getUpdateHint(Context context) {
    return updateHint_StringAttributeData.toString(context);
  }

  @Override
  public UnknownMsgModel_ updateHint(CharSequence updateHint) {
    onMutation();
    this.updateHint_StringAttributeData.setValue(updateHint);
    return this;
  }

  @Override
  public UnknownMsgModel_ updateHint(int updateHintStringRes) {
    onMutation();
    this.updateHint_StringAttributeData.setValue(updateHintStringRes);
    return this;
  }

  @Override
  public UnknownMsgModel_ updateHint(int updateHintStringRes, Object... formatArgs) {
    onMutation();
    this.updateHint_StringAttributeData.setValue(updateHintStringRes, formatArgs);
    return this;
  }

  @Override
  public UnknownMsgModel_ updateHintQuantityRes(int updateHintPluralRes,
      int updateHintQuantity, Object... formatArgs) {
    onMutation();
    this.updateHint_StringAttributeData.setValue(updateHintPluralRes, updateHintQuantity, formatArgs);
    return this;
  }

  @Override
  public UnknownMsgModel_ updateClickListener(
      OnModelClickListener<UnknownMsgModel_, UnknownMsg> updateClickListener) {
    onMutation();
    // A model-aware listener is wrapped so that it can be set as a plain View.OnClickListener;
    // null clears any listener.
    if (updateClickListener == null) {
      this.updateClickListener_OnClickListener = null;
    } else {
      this.updateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(updateClickListener);
    }
    return this;
  }

  @Override
  public UnknownMsgModel_ updateClickListener(View.OnClickListener updateClickListener) {
    onMutation();
    this.updateClickListener_OnClickListener = updateClickListener;
    return this;
  }

  /**
   * Returns the stored listener, which may be the wrapper made by the model-aware setter.
   */
  public View.OnClickListener updateClickListener() {
    return updateClickListener_OnClickListener;
  }

  @Override
  public UnknownMsgModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public UnknownMsgModel_ id(Number... idNumbers) {
    super.id(idNumbers);
    return this;
  }

  @Override
  public UnknownMsgModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public UnknownMsgModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public UnknownMsgModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public UnknownMsgModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public UnknownMsgModel_ layout(int layoutRes) {
    // The view comes from buildView, so a layout resource cannot be used; getDefaultLayout below
    // refuses for the same reason.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public UnknownMsgModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public UnknownMsgModel_ show() {
    super.show();
    return this;
  }

  @Override
  public UnknownMsgModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public UnknownMsgModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span count, so in a grid each item fills the whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public UnknownMsgModel_ reset() {
    // Restores every field to its constructor default before the base class resets its own state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // A fresh holder is created instead of clearing the old one, so the result is the same as a
    // new model.
    this.updateHint_StringAttributeData = new StringAttributeData(null);
    this.updateClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof UnknownMsgModel_)) return false;
    if (!super.equals(o)) return false;
    UnknownMsgModel_ that = (UnknownMsgModel_) o;
    // Listeners take part in equality only by being null or not, so rebuilding a model with a new
    // listener instance does not count as a change.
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
    if (updateHint_StringAttributeData != null ? !updateHint_StringAttributeData.equals(that.updateHint_StringAttributeData) : that.updateHint_StringAttributeData != null) {
      return false;
    }
    if ((updateClickListener_OnClickListener == null) != (that.updateClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds 1 if set and 0 if not, so models that are equal always
    // hash alike.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (updateHint_StringAttributeData != null ? updateHint_StringAttributeData.hashCode() : 0);
    result = 31 * result + (updateClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows the hint data and the click listener, then the base class fields.
    return "UnknownMsgModel_{" +
        "updateHint_StringAttributeData=" + updateHint_StringAttributeData +
        ", updateClickListener_OnClickListener=" + updateClickListener_OnClickListener +
        "}" + super.toString();
  }
}
