package com.renvitro.ime.inputmethod.view.setting;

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
import java.util.List;

/**
 * Epoxy model that builds a SettingLevel1Item in code and binds its items and padding. Bit 0 is
 * models (required), bit 1 paddingDp.
 */
public class SettingLevel1ItemModel_ extends EpoxyModel<SettingLevel1Item> implements GeneratedModel<SettingLevel1Item>, SettingLevel1ItemModelBuilder {
  private OnModelBoundListener<SettingLevel1ItemModel_, SettingLevel1Item> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SettingLevel1ItemModel_, SettingLevel1Item> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SettingLevel1ItemModel_, SettingLevel1Item> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SettingLevel1ItemModel_, SettingLevel1Item> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private final BitSet assignedAttributes = new BitSet(2);

  private List<? extends EpoxyModel<?>> models;

  private int paddingDp = -1;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public SettingLevel1Item buildView(ViewGroup parent) {
    SettingLevel1Item v = new SettingLevel1Item(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SettingLevel1Item object, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(SettingLevel1Item object) {
    super.bind(object);
    object.setPaddingDp(paddingDp);
    object.setModels(models);
  }

  @Override
  public void bind(SettingLevel1Item object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SettingLevel1ItemModel_)) {
      bind(object);
      return;
    }
    SettingLevel1ItemModel_ that = (SettingLevel1ItemModel_) previousModel;
    super.bind(object);
    if (paddingDp != that.paddingDp) {
      object.setPaddingDp(paddingDp);
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public void handlePostBind(final SettingLevel1Item object, final int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SettingLevel1ItemModel_ onBind(OnModelBoundListener<SettingLevel1ItemModel_, SettingLevel1Item> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SettingLevel1Item object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.clear();
  }

  @Override
  public SettingLevel1ItemModel_ onUnbind(OnModelUnboundListener<SettingLevel1ItemModel_, SettingLevel1Item> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SettingLevel1Item object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SettingLevel1ItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SettingLevel1ItemModel_, SettingLevel1Item> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SettingLevel1Item object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SettingLevel1ItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SettingLevel1ItemModel_, SettingLevel1Item> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ models(List<? extends EpoxyModel<?>> models) {
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedAttributes.set(0);
    onMutation();
    this.models = models;
    return this;
  }

  public List<? extends EpoxyModel<?>> models() {
    return models;
  }

  @Override
  public SettingLevel1ItemModel_ paddingDp(int paddingDp) {
    assignedAttributes.set(1);
    onMutation();
    this.paddingDp = paddingDp;
    return this;
  }

  public int paddingDpInt() {
    return paddingDp;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SettingLevel1ItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ id(Number... _epoxyIdHashCodeIds) {
    super.id(_epoxyIdHashCodeIds);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ layout(int arg0) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SettingLevel1ItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public SettingLevel1ItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    models = null;
    paddingDp = -1;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SettingLevel1ItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SettingLevel1ItemModel_ that = (SettingLevel1ItemModel_) o;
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
    if (models != null ? !models.equals(that.models) : that.models != null) {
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
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + paddingDp;
    return result;
  }

  @Override
  public String toString() {
    return "SettingLevel1ItemModel_{"
        + "models_List=" + models
        + ", paddingDp_Int=" + paddingDp
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
