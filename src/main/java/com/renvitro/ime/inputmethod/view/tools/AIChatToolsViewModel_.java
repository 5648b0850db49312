package com.renvitro.ime.inputmethod.view.tools;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.data.persistent.proto.AIChatAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not edit.
 *
 * @see com.renvitro.ime.inputmethod.view.tools.AIChatToolsViewModelBuilder
 */
public class AIChatToolsViewModel_ extends EpoxyModel<AIChatToolsView> implements GeneratedModel<AIChatToolsView>, AIChatToolsViewModelBuilder {
  private OnModelBoundListener<AIChatToolsViewModel_, AIChatToolsView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<AIChatToolsViewModel_, AIChatToolsView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<AIChatToolsViewModel_, AIChatToolsView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<AIChatToolsViewModel_, AIChatToolsView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  private boolean aiMessageIsLoading_Boolean = false;

  private List<AIChatAction> actions_List = null;

  private Function1<? super String, Unit> askAIChatClickListener_Function1 = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public AIChatToolsView buildView(ViewGroup parent) {
    AIChatToolsView v = new AIChatToolsView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final AIChatToolsView object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(AIChatToolsView object) {
    super.bind(object);
    object.setActions(actions_List);
    object.setAskAIChatClickListener(askAIChatClickListener_Function1);
    object.setAiMessageIsLoading(aiMessageIsLoading_Boolean);
  }

  @Override
  public void bind(AIChatToolsView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof AIChatToolsViewModel_)) {
      bind(object);
      return;
    }
    AIChatToolsViewModel_ that = (AIChatToolsViewModel_) previousModel;
    super.bind(object);
    if ((actions_List != null ? !actions_List.equals(that.actions_List) : that.actions_List != null)) {
      object.setActions(actions_List);
    }
    if ((askAIChatClickListener_Function1 == null) != (that.askAIChatClickListener_Function1 == null)) {
      object.setAskAIChatClickListener(askAIChatClickListener_Function1);
    }
    if (aiMessageIsLoading_Boolean != that.aiMessageIsLoading_Boolean) {
      object.setAiMessageIsLoading(aiMessageIsLoading_Boolean);
    }
  }

  @Override
  public void handlePostBind(final AIChatToolsView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public AIChatToolsViewModel_ onBind(
      OnModelBoundListener<AIChatToolsViewModel_, AIChatToolsView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(AIChatToolsView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setAskAIChatClickListener(null);
  }

  @Override
  public AIChatToolsViewModel_ onUnbind(
      OnModelUnboundListener<AIChatToolsViewModel_, AIChatToolsView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, AIChatToolsView view) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public AIChatToolsViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AIChatToolsViewModel_, AIChatToolsView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, AIChatToolsView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public AIChatToolsViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<AIChatToolsViewModel_, AIChatToolsView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public AIChatToolsViewModel_ aiMessageIsLoading(boolean aiMessageIsLoading) {
    onMutation();
    this.aiMessageIsLoading_Boolean = aiMessageIsLoading;
    return this;
  }

  public boolean aiMessageIsLoading() {
    return aiMessageIsLoading_Boolean;
  }

  @Override
  public AIChatToolsViewModel_ actions(List<AIChatAction> actions) {
    onMutation();
    this.actions_List = actions;
    return this;
  }

  public List<AIChatAction> actions() {
    return actions_List;
  }

  @Override
  public AIChatToolsViewModel_ askAIChatClickListener(
      Function1<? super String, Unit> askAIChatClickListener) {
    onMutation();
    this.askAIChatClickListener_Function1 = askAIChatClickListener;
    return this;
  }

  public Function1<? super String, Unit> askAIChatClickListener() {
    return askAIChatClickListener_Function1;
  }

  @Override
  public AIChatToolsViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public AIChatToolsViewModel_ spanSizeOverride(
      com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public AIChatToolsViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public AIChatToolsViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public AIChatToolsViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    aiMessageIsLoading_Boolean = false;
    actions_List = null;
    askAIChatClickListener_Function1 = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AIChatToolsViewModel_)) return false;
    if (!super.equals(o)) return false;
    AIChatToolsViewModel_ that = (AIChatToolsViewModel_) o;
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
    if (aiMessageIsLoading_Boolean != that.aiMessageIsLoading_Boolean) {
      return false;
    }
    if ((actions_List != null ? !actions_List.equals(that.actions_List) : that.actions_List != null)) {
      return false;
    }
    if ((askAIChatClickListener_Function1 == null) != (that.askAIChatClickListener_Function1 == null)) {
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
    result = 31 * result + (aiMessageIsLoading_Boolean ? 1 : 0);
    result = 31 * result + (actions_List != null ? actions_List.hashCode() : 0);
    result = 31 * result + (askAIChatClickListener_Function1 != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AIChatToolsViewModel_{"
        + "aiMessageIsLoading_Boolean=" + aiMessageIsLoading_Boolean
        + ", actions_List=" + actions_List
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
