/*
 * Holds the data for one system-message row in an Epoxy list: a required title, required content
 * text and an optional long-click listener, all applied to a SystemMessageItem view that the model
 * builds in code. Each setter calls onMutation before storing its value, and the two required
 * setters also mark a bit in a bit set. addTo checks those bits when the model joins a controller
 * and throws if title or content was never set. Binding either pushes every value to the view or,
 * given the previously bound model, only those that differ. equals and hashCode cover the title,
 * the content and whether each listener is present, which is how changes to the model are
 * detected.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class SystemMessageItemModel_ extends EpoxyModel<SystemMessageItem> implements GeneratedModel<SystemMessageItem>, SystemMessageItemModelBuilder {
  private OnModelBoundListener<SystemMessageItemModel_, SystemMessageItem> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SystemMessageItemModel_, SystemMessageItem> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SystemMessageItemModel_, SystemMessageItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<SystemMessageItemModel_, SystemMessageItem> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that title(String) succeeded and bit 1 that content(String) did. reset() clears
   * both bits.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private String title_String;
  private String content_String;
  /**
   * Starts as null, and bind passes that null straight to the view, so a row without a listener
   * gets setOnLongClick(null).
   */
  private View.OnLongClickListener onLongClick_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Content is checked before title, so a model missing both fails with the setContent message.
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public SystemMessageItem buildView(ViewGroup parent) {
    SystemMessageItem view = new SystemMessageItem(parent.getContext());
    // Rows span the parent's full width, and their height follows their content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, final SystemMessageItem viewToBind,
      final int position) {
    // Compares the model's current state with its state when added, so any change made after addTo
    // is reported together with the adapter position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void bind(final SystemMessageItem viewToBind) {
    super.bind(viewToBind);
    // Order on a full bind is long-click listener, then content, then title.
    viewToBind.setOnLongClick(onLongClick_OnLongClickListener);
    viewToBind.setContent(content_String);
    viewToBind.setTitle(title_String);
  }

  @Override
  public void bind(final SystemMessageItem viewToBind, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another class cannot be diffed field by field, so every property is
    // rebound.
    if (!(previouslyBoundModel instanceof SystemMessageItemModel_)) {
      bind(viewToBind);
      return;
    }
    SystemMessageItemModel_ that = (SystemMessageItemModel_) previouslyBoundModel;
    super.bind(viewToBind);
    // Listeners are compared only by whether they are null. Replacing one non-null listener with
    // another therefore leaves the view holding the old one until a full bind or an unbind.
    if ((onLongClick_OnLongClickListener == null) != (that.onLongClick_OnLongClickListener == null)) {
      viewToBind.setOnLongClick(onLongClick_OnLongClickListener);
    }
    // Null-safe string comparison. The old "Hi" and the new "Hi" skip setContent, while null to
    // "Hi" or "Hi" to null calls it.
    if (content_String != null ? !content_String.equals(that.content_String) : that.content_String != null) {
      viewToBind.setContent(content_String);
    }
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) {
      viewToBind.setTitle(title_String);
    }
  }

  @Override
  public void handlePostBind(final SystemMessageItem object, final int position) {
    // The bound listener runs before the check below, so a model change made inside that listener
    // is caught and reported.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SystemMessageItemModel_ onBind(
      OnModelBoundListener<SystemMessageItemModel_, SystemMessageItem> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SystemMessageItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the long click after the unbound listener has run, so a recycled view does not keep
    // firing this model's listener.
    object.setOnLongClick(null);
  }

  @Override
  public SystemMessageItemModel_ onUnbind(
      OnModelUnboundListener<SystemMessageItemModel_, SystemMessageItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SystemMessageItem object) {
    // The caller's listener is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // Same order as the state callback: the listener runs first, then the base class.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SystemMessageItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SystemMessageItemModel_, SystemMessageItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, SystemMessageItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SystemMessageItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SystemMessageItemModel_, SystemMessageItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SystemMessageItemModel_ title(String title) {
    // Null is rejected before the bit is set, so a failed call leaves title still counted as
    // unassigned for addTo.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.title_String = title;
    return this;
  }

  public String title() {
    return title_String;
  }

  @Override
  public SystemMessageItemModel_ content(String content) {
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    // Marks content as assigned. Setting it again to the same text still calls onMutation.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.content_String = content;
    return this;
  }

  public String content() {
    return content_String;
  }

  @Override
  public SystemMessageItemModel_ onLongClick(
      OnModelLongClickListener<SystemMessageItemModel_, SystemMessageItem> listener) {
    onMutation();
    // A model-aware listener is wrapped so it can act as a plain View.OnLongClickListener. Null
    // clears the field instead of wrapping.
    if (listener == null) {
      onLongClick_OnLongClickListener = null;
      } else {
         onLongClick_OnLongClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }


  @Override
  public SystemMessageItemModel_ onLongClick(View.OnLongClickListener listener) {
    onMutation();
    // Stored as given, unlike the model-aware overload above, which wraps its listener first.
    onLongClick_OnLongClickListener = listener;
    return this;
  }

  public View.OnLongClickListener onLongClick() {
    return onLongClick_OnLongClickListener;
  }

  @Override
  public SystemMessageItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SystemMessageItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SystemMessageItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SystemMessageItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SystemMessageItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SystemMessageItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SystemMessageItemModel_ layout(int layoutRes) {
    // The view always comes from buildView, so a layout resource has nothing to inflate and is
    // refused.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SystemMessageItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SystemMessageItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SystemMessageItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SystemMessageItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, so in a grid each system message fills its whole row.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // Reached only if the base class asks for a layout, which this programmatic model never
    // supplies.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SystemMessageItemModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // After a reset both required bits are clear, so addTo throws until title and content are set
    // again.
    assignedAttributes_epoxyGeneratedModel.clear();
    title_String = null;
    content_String = null;
    onLongClick_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SystemMessageItemModel_)) return false;
    // Base-class state such as the id is compared first, and only then the fields of this model.
    if (!super.equals(o)) return false;
    SystemMessageItemModel_ that = (SystemMessageItemModel_) o;
    // Each listener counts only by whether it is present, matching the bind diff above and the
    // hash below.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // Text fields are compared by value with null-safe equals, so two models with an equal title
    // and equal content can be equal.
    if (title_String != null ? !title_String.equals(that.title_String) : that.title_String != null) return false;
    if (content_String != null ? !content_String.equals(that.content_String) : that.content_String != null) return false;
    if ((onLongClick_OnLongClickListener == null) != (that.onLongClick_OnLongClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, so models whose listeners differ only in identity get equal
    // hashes, in line with equals.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Standard 31-multiplier fold over the strings. An unset title or content adds 0 at its step.
    result = 31 * result + (title_String != null ? title_String.hashCode() : 0);
    result = 31 * result + (content_String != null ? content_String.hashCode() : 0);
    result = 31 * result + (onLongClick_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Shows only the title, content and long-click listener. The four model listeners are left
    // out, and the base class's text is appended last.
    return "SystemMessageItemModel_{"
        + "title_String=" + title_String
        + ", content_String=" + content_String
        + ", onLongClick_OnLongClickListener=" + onLongClick_OnLongClickListener
        + "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }

}
