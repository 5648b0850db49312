/*
 * Describes one full-width InnerRv row for an Epoxy controller. Chained setters store
 * carousel-style settings (colour, padding, spacing, child models, sizing) and record in a BitSet
 * which ones were set. The bind methods then push those settings onto an InnerRv that is built in
 * code. The three padding setters exclude each other, and so do the two sizing setters, so the
 * last call in each group wins. A model list must be set before addTo, and the model must not
 * change from addTo until binding ends; rebinding after another InnerRvModel_ reapplies only the
 * values that differ.
 */
package com.renvitro.ime.res.common.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class InnerRvModel_ extends EpoxyModel<InnerRv> implements GeneratedModel<InnerRv>, InnerRvModelBuilder {
  private OnModelBoundListener<InnerRvModel_, InnerRv> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<InnerRvModel_, InnerRv> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<InnerRvModel_, InnerRv> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<InnerRvModel_, InnerRv> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Flags for attributes set explicitly, by index: 2 itemSpacing, 3 models, 4 padding, 6
   * numViewsToShowOnScreen, 7 initialPrefetchItemCount, 8 paddingRes, 9 paddingDp. The other
   * indices are never set here, so canOverScroll, bkgColor and hasFixedSize are always applied
   * from their field values.
   */
  private final BitSet assignedAttributes = new BitSet(10);

  private boolean canOverScroll = false;

  private int bkgColor = 0;

  private int itemSpacing = 0;

  private List<? extends EpoxyModel<?>> models;

  private Carousel.Padding padding = null;

  private boolean hasFixedSize = false;

  private float numViewsToShowOnScreen = 0F;

  private int initialPrefetchItemCount = 0;

  private int paddingRes = 0;

  /**
   * -1 is the unset value. reset and the other two padding setters restore it, and bind still
   * passes it to setPaddingDp when no padding variant was chosen.
   */
  private int paddingDp = -1;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked after registering, which makes a model list mandatory. An empty list passes, because
    // models() only refuses null.
    if (!assignedAttributes.get(3)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public InnerRv buildView(ViewGroup parent) {
    InnerRv v = new InnerRv(parent.getContext());
    // Fills the parent in both directions, and getSpanSize also claims every span, so the row
    // spans the full width in grid layouts.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final InnerRv object, final int position) {
    // Catches setters called between addTo and this bind; handlePostBind repeats the check after
    // bind and the bound listener have run.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(InnerRv object) {
    super.bind(object);
    object.bkgColor(bkgColor);
    // Uses whichever padding variant was set last. With none set, paddingDp's default -1 is sent,
    // so the view always receives exactly one padding call.
    if (assignedAttributes.get(4)) {
      object.setPadding(padding);
    } else if (assignedAttributes.get(8)) {
      object.setPaddingRes(paddingRes);
    } else if (assignedAttributes.get(9)) {
      object.setPaddingDp(paddingDp);
    } else {
      object.setPaddingDp(paddingDp);
    }
    object.setHasFixedSize(hasFixedSize);
    // With no explicit spacing, the view's no-argument setItemSpacing chooses the value.
    if (assignedAttributes.get(2)) {
      object.setItemSpacing(itemSpacing);
    } else {
      object.setItemSpacing();
    }
    // Only one sizing mode is applied. With neither set, numViewsToShowOnScreen's default 0 is
    // passed.
    if (assignedAttributes.get(6)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    } else if (assignedAttributes.get(7)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    object.setModels(models);
    object.canOverScroll(canOverScroll);
  }

  @Override
  public void bind(InnerRv object, EpoxyModel previousModel) {
    // A previous model of another type has no comparable fields, so it falls back to a full bind.
    if (!(previousModel instanceof InnerRvModel_)) {
      bind(object);
      return;
    }
    InnerRvModel_ that = (InnerRvModel_) previousModel;
    super.bind(object);
    if (bkgColor != that.bkgColor) {
      object.bkgColor(bkgColor);
    }
    // Each exclusive group reapplies a value if the chosen variant's value changed, or if this
    // model uses the default while the previous one had set a variant. Example: the previous model
    // used paddingRes and this one calls paddingDp(8). Bit 9 is set and that.paddingDp is -1,
    // which differs from 8, so setPaddingDp(8) runs.
    if (assignedAttributes.get(4)) {
      if (that.assignedAttributes.get(4)) {
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
          object.setPadding(padding);
        }
      } else {
        object.setPadding(padding);
      }
    } else if (assignedAttributes.get(8)) {
      if (paddingRes != that.paddingRes) {
        object.setPaddingRes(paddingRes);
      }
    } else if (assignedAttributes.get(9)) {
      if (paddingDp != that.paddingDp) {
        object.setPaddingDp(paddingDp);
      }
    } else if (that.assignedAttributes.get(4) || that.assignedAttributes.get(8) || that.assignedAttributes.get(9)) {
      object.setPaddingDp(paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
    }
    if (assignedAttributes.get(2)) {
      if (itemSpacing != that.itemSpacing) {
        object.setItemSpacing(itemSpacing);
      }
    } else if (that.assignedAttributes.get(2)) {
      object.setItemSpacing();
    }
    if (assignedAttributes.get(6)) {
      // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, the same test
      // that equals uses.
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      }
    } else if (assignedAttributes.get(7)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
      }
    } else if (that.assignedAttributes.get(6) || that.assignedAttributes.get(7)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    // List.equals compares the child models in order, so a new but equal list does not reset the
    // view's models.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
    if (canOverScroll != that.canOverScroll) {
      object.canOverScroll(canOverScroll);
    }
  }

  @Override
  public void handlePostBind(final InnerRv object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that mutates this model is also caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public InnerRvModel_ onBind(OnModelBoundListener<InnerRvModel_, InnerRv> listener) {
    // Setting a listener counts as a mutation. equals and hashCode only look at whether each
    // listener is present.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(InnerRv object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // The view is cleared only after the unbound listener has seen it in its bound state.
    object.clear();
  }

  @Override
  public InnerRvModel_ onUnbind(OnModelUnboundListener<InnerRvModel_, InnerRv> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final InnerRv object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public InnerRvModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<InnerRvModel_, InnerRv> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final InnerRv object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public InnerRvModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<InnerRvModel_, InnerRv> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public InnerRvModel_ canOverScroll(boolean canOverScroll) {
    onMutation();
    this.canOverScroll = canOverScroll;
    return this;
  }

  public boolean canOverScroll() {
    return canOverScroll;
  }

  @Override
  public InnerRvModel_ bkgColor(int bkgColor) {
    onMutation();
    this.bkgColor = bkgColor;
    return this;
  }

  public int bkgColor() {
    return bkgColor;
  }

  @Override
  public InnerRvModel_ itemSpacing(int itemSpacing) {
    // Marks the spacing as explicit, so bind uses this value instead of the view's default.
    assignedAttributes.set(2);
    onMutation();
    this.itemSpacing = itemSpacing;
    return this;
  }

  public int itemSpacing() {
    return itemSpacing;
  }

  @Override
  public InnerRvModel_ models(List<? extends EpoxyModel<?>> models) {
    // Refusing null means that bit 3, which addTo requires, always stands for a real list.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes.set(3);
    onMutation();
    this.models = models;
    return this;
  }

  public List<? extends EpoxyModel<?>> models() {
    return models;
  }

  @Override
  public InnerRvModel_ padding(Carousel.Padding padding) {
    // Choosing this variant clears the other two flags and resets their fields to defaults. This
    // keeps stale values from an abandoned variant out of equals, hashCode and the rebind diff.
    assignedAttributes.set(4);
    assignedAttributes.clear(8);
    paddingRes = 0;
    assignedAttributes.clear(9);
    paddingDp = -1;
    onMutation();
    this.padding = padding;
    return this;
  }

  public Carousel.Padding paddingPadding() {
    return padding;
  }

  @Override
  public InnerRvModel_ hasFixedSize(boolean hasFixedSize) {
    onMutation();
    this.hasFixedSize = hasFixedSize;
    return this;
  }

  public boolean hasFixedSize() {
    return hasFixedSize;
  }

  @Override
  public InnerRvModel_ numViewsToShowOnScreen(float numViewsToShowOnScreen) {
    // Sizing modes exclude each other, so the prefetch flag and its value are reset here.
    assignedAttributes.set(6);
    assignedAttributes.clear(7);
    initialPrefetchItemCount = 0;
    onMutation();
    this.numViewsToShowOnScreen = numViewsToShowOnScreen;
    return this;
  }

  public float numViewsToShowOnScreenFloat() {
    return numViewsToShowOnScreen;
  }

  @Override
  public InnerRvModel_ initialPrefetchItemCount(int initialPrefetchItemCount) {
    assignedAttributes.set(7);
    // Clears the other sizing mode, and resets its value to 0 so equals ignores it.
    assignedAttributes.clear(6);
    numViewsToShowOnScreen = 0;
    onMutation();
    this.initialPrefetchItemCount = initialPrefetchItemCount;
    return this;
  }

  public int initialPrefetchItemCountInt() {
    return initialPrefetchItemCount;
  }

  @Override
  public InnerRvModel_ paddingRes(int paddingRes) {
    // Same exclusion as padding(): the Padding object and paddingDp go back to null and -1.
    assignedAttributes.set(8);
    assignedAttributes.clear(4);
    padding = null;
    assignedAttributes.clear(9);
    paddingDp = -1;
    onMutation();
    this.paddingRes = paddingRes;
    return this;
  }

  public int paddingResInt() {
    return paddingRes;
  }

  @Override
  public InnerRvModel_ paddingDp(int paddingDp) {
    // The Padding object and paddingRes go back to null and 0, so only this variant affects
    // equality.
    assignedAttributes.set(9);
    assignedAttributes.clear(4);
    padding = null;
    assignedAttributes.clear(8);
    paddingRes = 0;
    onMutation();
    this.paddingDp = paddingDp;
    return this;
  }

  public int paddingDpInt() {
    return paddingDp;
  }

  @Override
  protected int getDefaultLayout() {
    // The view comes from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public InnerRvModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public InnerRvModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public InnerRvModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public InnerRvModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public InnerRvModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public InnerRvModel_ id(Number... _epoxyIdHashCodeIds) {
    super.id(_epoxyIdHashCodeIds);
    return this;
  }

  @Override
  public InnerRvModel_ layout(int arg0) {
    // Layout cannot change, because the view is built in code by buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public InnerRvModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public InnerRvModel_ show() {
    super.show();
    return this;
  }

  @Override
  public InnerRvModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public InnerRvModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public InnerRvModel_ reset() {
    // Restores every field to its declared default and clears all flags, so after a reset addTo
    // again requires models().
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    canOverScroll = false;
    bkgColor = 0;
    itemSpacing = 0;
    models = null;
    padding = null;
    hasFixedSize = false;
    numViewsToShowOnScreen = 0F;
    initialPrefetchItemCount = 0;
    paddingRes = 0;
    paddingDp = -1;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof InnerRvModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    InnerRvModel_ that = (InnerRvModel_) o;
    // Listeners are compared only by whether they are present, so two models with different
    // listener instances can still be equal.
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
    if (canOverScroll != that.canOverScroll) {
      return false;
    }
    if (bkgColor != that.bkgColor) {
      return false;
    }
    if (itemSpacing != that.itemSpacing) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
      return false;
    }
    if (hasFixedSize != that.hasFixedSize) {
      return false;
    }
    // Uses Float.compare, so NaN equals itself here, in line with the bind diff.
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
      return false;
    }
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
      return false;
    }
    if (paddingRes != that.paddingRes) {
      return false;
    }
    return paddingDp == that.paddingDp;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (canOverScroll ? 1 : 0);
    result = 31 * result + bkgColor;
    result = 31 * result + itemSpacing;
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (padding != null ? padding.hashCode() : 0);
    result = 31 * result + (hasFixedSize ? 1 : 0);
    // Both 0.0F and floatToIntBits(0F) give 0. -0.0F has different bits and hashes differently,
    // which matches Float.compare in equals.
    result = 31 * result + (numViewsToShowOnScreen != 0.0F ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    return result;
  }

  @Override
  public String toString() {
    return "InnerRvModel_{"
        + "canOverScroll_Boolean=" + canOverScroll
        + ", bkgColor_Int=" + bkgColor
        + ", itemSpacing_Int=" + itemSpacing
        + ", models_List=" + models
        + ", padding_Padding=" + padding
        + ", hasFixedSize_Boolean=" + hasFixedSize
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
        + ", paddingRes_Int=" + paddingRes
        + ", paddingDp_Int=" + paddingDp
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full span count, so the row occupies a whole line in a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
