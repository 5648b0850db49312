/*
 * Describes one row of a list as an Epoxy model that builds a RecentContactable view in code and
 * pushes a Contactable, a colour triple and an optional click listener into it. Each setter calls
 * onMutation before storing its value, so Epoxy can detect changes made after the model was added.
 * The data setters also mark a bit in assignedAttributes_epoxyGeneratedModel, and addTo uses those
 * bits to reject rows that lack contactable or colors. Binding sets every property on a fresh
 * view, or only the ones that differ when a previous model of the same class is given. The
 * optional bound, unbound and visibility listeners run around the base-class callbacks, and
 * equals/hashCode drive Epoxy's diffing.
 */
package com.renvitro.ime.inputmethod.view.contact.model;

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
import com.renvitro.ime.data.contactable.entity.Contactable;

import java.util.BitSet;

import kotlin.Triple;

public class RecentContactableModel_ extends EpoxyModel<RecentContactable> implements GeneratedModel<RecentContactable>, RecentContactableModelBuilder {
  private OnModelBoundListener<RecentContactableModel_, RecentContactable> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<RecentContactableModel_, RecentContactable> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<RecentContactableModel_, RecentContactable> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<RecentContactableModel_, RecentContactable> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that contactable was assigned and bit 1 that colors was; addTo reads these bits
   * and reset clears them, while the click listener has no bit because it is optional.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private Contactable contactable_Contactable;

  private Triple<Integer, Integer, Integer> colors_Triple;

  private View.OnClickListener clickListener_OnClickListener;

  /**
   * Validation runs after the base registration, so a row missing contactable or colors fails with
   * IllegalStateException as soon as the controller adds it, not later at bind time.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setContactable");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setColors");
    }
  }

  /**
   * The view is built in code with full parent width and wrap-content height, which is why
   * layout() and getDefaultLayout() throw instead of supplying a resource.
   */
  @Override
  public RecentContactable buildView(ViewGroup parent) {
    RecentContactable recentContactable = new RecentContactable(parent.getContext());
    recentContactable.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return recentContactable;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RecentContactable recentContactable,
      int position) {
    // Compares the model's current state with the state captured when it was added, so a setter
    // called after addTo surfaces here, before any view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * A full bind pushes all three properties, including a null click listener, so a recycled view
   * never keeps values from another row.
   */
  @Override
  public void bind(RecentContactable recentContactable) {
    super.bind(recentContactable);
    recentContactable.setClickListener(clickListener_OnClickListener);
    recentContactable.setContactable(contactable_Contactable);
    recentContactable.setColors(colors_Triple);
  }

  /**
   * Used when Epoxy has the previously bound model for this view; only changed properties are
   * pushed, which avoids redundant work on the view.
   */
  @Override
  public void bind(RecentContactable recentContactable, EpoxyModel previousModel) {
    // A previous model of another class says nothing about the view's state, so the full bind is
    // used instead.
    if (!(previousModel instanceof RecentContactableModel_)) {
      bind(recentContactable);
      return;
    }
    RecentContactableModel_ that = (RecentContactableModel_) previousModel;
    super.bind(recentContactable);

    // The listener is compared only by whether it is null, matching equals; when both models hold
    // one, the view keeps the listener it already has.
    if ((this.clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      recentContactable.setClickListener(clickListener_OnClickListener);
    }
    // Null-safe value comparison: both null skips the call, one null pushes the new value, and two
    // unequal objects push the new one.
    if (this.contactable_Contactable != null ? !this.contactable_Contactable.equals(that.contactable_Contactable) : that.contactable_Contactable != null) {
      recentContactable.setContactable(contactable_Contactable);
    }
    if (this.colors_Triple != null ? !this.colors_Triple.equals(that.colors_Triple) : that.colors_Triple != null) {
      recentContactable.setColors(colors_Triple);
    }
  }

  @Override
  public void handlePostBind(RecentContactable object, int position) {
    // The bound listener runs after the view has received its data, and the check that follows
    // catches a listener that mutates the model during the bind.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public RecentContactableModel_ onBind(
      OnModelBoundListener<RecentContactableModel_, RecentContactable> listener) {
    // onMutation runs before the field changes, so a model that is already added is rejected while
    // it still holds its old state.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(RecentContactable object) {
    // The unbound listener is notified first, then the view's click listener is cleared so a
    // recycled or detached view does not keep calling into this row.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setClickListener(null);
  }

  public RecentContactableModel_ onUnbind(
      OnModelUnboundListener<RecentContactableModel_, RecentContactable> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RecentContactable object) {
    // The user listener sees the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RecentContactableModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<RecentContactableModel_, RecentContactable> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RecentContactable object) {
    // Forwards all four measurements unchanged, with the view passed as the second argument, ahead
    // of the base-class handling.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public RecentContactableModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<RecentContactableModel_, RecentContactable> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Required and non-null: a null argument throws here, and a model that never calls this method
   * fails in addTo.
   */
  public RecentContactableModel_ contactable(Contactable contactable) {
    if (contactable == null) {
      throw new IllegalArgumentException("contactable cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.contactable_Contactable = contactable;
    return this;
  }

  public Contactable contactable() {
    return contactable_Contactable;
  }

  /**
   * The triple is compared with equals during diffing and binding, so a new triple holding the
   * same three integers causes no rebind.
   */
  public RecentContactableModel_ colors(Triple<Integer, Integer, Integer> colors) {
    if (colors == null) {
      throw new IllegalArgumentException("colors cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.colors_Triple = colors;
    return this;
  }

  public Triple<Integer, Integer, Integer> colors() {
    return colors_Triple;
  }

  @SuppressWarnings({"unchecked", "UnusedParameters"})
  public RecentContactableModel_ clickListener(
      OnModelClickListener<RecentContactableModel_, RecentContactable> clickListener) {
    // Adapts a listener that receives the model and the view into a plain View.OnClickListener;
    // passing null removes the listener.
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public RecentContactableModel_ clickListener(
      @androidx.annotation.Nullable View.OnClickListener clickListener) {
    // Stored as given, with null allowed; the row then has no click handling once it is bound.
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * Each id overload forwards to the base class and returns this type, so chained calls keep
   * access to the row-specific setters.
   */
  @Override
  public RecentContactableModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecentContactableModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public RecentContactableModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public RecentContactableModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RecentContactableModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public RecentContactableModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public RecentContactableModel_ layout(int layoutRes) {
    // No layout resource exists for this row, so switching to one fails at once instead of
    // producing a view without data.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public RecentContactableModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public RecentContactableModel_ show() {
    super.show();
    return this;
  }

  @Override
  public RecentContactableModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public RecentContactableModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears listeners, assignment bits and data before the base reset, so the model would need
   * contactable and colors again before addTo succeeds.
   */
  @Override
  public RecentContactableModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    contactable_Contactable = null;
    colors_Triple = null;
    clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RecentContactableModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecentContactableModel_ that = (RecentContactableModel_) o;
    // Listeners only count by presence; for example, two rows with equal contactable and colors
    // and different non-null bound listeners are equal, so swapping listeners alone never triggers
    // a rebind.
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
    if (contactable_Contactable != null ? !contactable_Contactable.equals(that.contactable_Contactable) : that.contactable_Contactable != null) {
      return false;
    }
    if (colors_Triple != null ? !colors_Triple.equals(that.colors_Triple) : that.colors_Triple != null) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each listener adds 1 or 0 to the hash, and the data fields add their own hashes, keeping
    // hashCode consistent with equals; with every field null, the result is 31^7 times the base
    // hash.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (contactable_Contactable != null ? contactable_Contactable.hashCode() : 0);
    result = 31 * result + (colors_Triple != null ? colors_Triple.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the data fields and the click listener, then appends the base model's
    // description.
    return "RecentContactableModel_{" +
        "contactable_Contactable=" + contactable_Contactable +
        ", colors_Triple=" + colors_Triple +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
