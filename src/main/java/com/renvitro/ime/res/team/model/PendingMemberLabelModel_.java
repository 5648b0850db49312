/*
 * Describes one PendingMemberLabel row for an Epoxy-driven list. Callers chain label(...) and the
 * optional listener setters, then call addTo on a controller, which throws if no label was ever
 * set. The view is built in code with full-width, wrap-content params, and bind copies the label
 * onto it; the two-argument bind skips setLabel when the previous model held equal text. The label
 * and listener setters call onMutation before writing, so handlePreBind and handlePostBind can
 * detect changes made after the model was added. equals and hashCode compare the label text and
 * only the presence of each listener, which is what Epoxy's diffing sees.
 */
package com.renvitro.ime.res.team.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

public class PendingMemberLabelModel_ extends EpoxyModel<PendingMemberLabel>
    implements GeneratedModel<PendingMemberLabel>, PendingMemberLabelModelBuilder {
  private OnModelBoundListener<PendingMemberLabelModel_, PendingMemberLabel> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<PendingMemberLabelModel_, PendingMemberLabel> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<PendingMemberLabelModel_, PendingMemberLabel> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<PendingMemberLabelModel_, PendingMemberLabel> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that label(...) was called; addTo reads it to enforce the required label, and
   * reset clears it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  /**
   * Stays null until label(...) is called, which refuses null, or again after reset.
   */
  private String label_String;

  @Override
  public void addTo(EpoxyController controller) {
    // The superclass add runs before the label check, so the IllegalStateException below is thrown
    // after the model has already been handed to the controller.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
  }

  @Override
  public PendingMemberLabel buildView(ViewGroup parent) {
    // Built from the parent's context with no layout resource; the margin params give full parent
    // width and content height.
    PendingMemberLabel view = new PendingMemberLabel(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    );
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PendingMemberLabel object,
                            final int position) {
    // Epoxy's validation throws with this message if onMutation recorded a change after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(final PendingMemberLabel object) {
    super.bind(object);
    // Always pushes the label, even when the view already shows the same text.
    object.setLabel(label_String);
  }

  @Override
  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  public void bind(final PendingMemberLabel object, EpoxyModel previousModel) {
    // A null or differently typed previous model fails instanceof, so the full bind runs instead
    // of the diff.
    if (!(previousModel instanceof PendingMemberLabelModel_)) {
      bind(object);
      return;
    }
    PendingMemberLabelModel_ that = (PendingMemberLabelModel_) previousModel;
    super.bind(object);
    // Previous null and new "Invited" differ in nullness, so setLabel runs; previous "Pending" and
    // new "Pending" reach the equals test and setLabel is skipped.
    if ((label_String == null) != (that.label_String == null)) {
      object.setLabel(label_String);
    } else if ((label_String != null && !label_String.equals(that.label_String))) {
      object.setLabel(label_String);
    }
  }

  @Override
  public void handlePostBind(final PendingMemberLabel object, int position) {
    // The listener runs before the validation, so a listener that mutates this model triggers the
    // "changed during the bind call" error.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public PendingMemberLabelModel_ onBind(
      OnModelBoundListener<PendingMemberLabelModel_, PendingMemberLabel> listener) {
    // onMutation runs before the write so a change made after the model was added is caught.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(PendingMemberLabel object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public PendingMemberLabelModel_ onUnbind(
      OnModelUnboundListener<PendingMemberLabelModel_, PendingMemberLabel> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
                                       PendingMemberLabel object) {
    // Registered listener is notified before the superclass handles the state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public PendingMemberLabelModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PendingMemberLabelModel_, PendingMemberLabel> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PendingMemberLabel object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public PendingMemberLabelModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PendingMemberLabelModel_, PendingMemberLabel> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * A null label throws before the bit or field changes, leaving the model as it was.
   */
  public PendingMemberLabelModel_ label(String label) {
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.label_String = label;
    return this;
  }

  /**
   * Returns null until label(...) has been called, and again after reset.
   */
  public String label() {
    return label_String;
  }

  @Override
  public PendingMemberLabelModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PendingMemberLabelModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PendingMemberLabelModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PendingMemberLabelModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PendingMemberLabelModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    label_String = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PendingMemberLabelModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PendingMemberLabelModel_ that = (PendingMemberLabelModel_) o;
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
    if ((label_String == null) != (that.label_String == null)) {
      return false;
    }
    // Label text is compared by value.
    if (label_String != null ? !label_String.equals(that.label_String) : that.label_String != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: each listener adds 1 or 0 and the label adds its hash; with superclass hash
    // h, no listeners and label "A" (hash 65), the result is 28629151h + 65.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (label_String != null ? label_String.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the label, followed by the superclass's own text.
    return "PendingMemberLabelModel_{"
        + "label_String=" + label_String
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }

  // Programmatic views have no layout resource, so a fixed view type is used
  @Override
  protected int getViewType() {
    return 0;
  }
}
