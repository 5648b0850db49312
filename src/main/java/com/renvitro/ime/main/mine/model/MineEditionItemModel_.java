/*
 * Describes one full-width list row for an Epoxy-driven RecyclerView, holding the values an
 * edition row view shows: an edition, a personal plan name, an expiration number and an action
 * click listener. Callers set values through chained setters, each of which calls onMutation so
 * that changes made after the model is added to a controller are caught. addTo then checks that
 * edition and personal plan name were supplied. On bind the values are pushed into a
 * MineEditionItem view, either all of them or only those that differ from a previous model of this
 * type, and handlePostBind finishes with setEditionInfo. equals and hashCode compare values, but
 * compare listeners only by whether they are present.
 */
package com.renvitro.ime.main.mine.model;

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

public class MineEditionItemModel_ extends EpoxyModel<MineEditionItem> implements GeneratedModel<MineEditionItem>, MineEditionItemModelBuilder {
  private OnModelBoundListener<MineEditionItemModel_, MineEditionItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MineEditionItemModel_, MineEditionItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MineEditionItemModel_, MineEditionItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MineEditionItemModel_, MineEditionItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Records which required attributes have been set: bit 0 for edition and bit 1 for personal plan
   * name, both read by addTo and cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(4);

  private MineEditionItem.Edition edition_Edition;

  private String personalPlanName_String;

  /**
   * Defaults to 0 when never set; expiration has no assigned bit, so addTo does not require it.
   */
  private long expiration_Long;

  /**
   * Null means no listener. unbind clears whatever is on the view, whatever this holds.
   */
  private View.OnClickListener actionClickListener_OnClickListener;

  public MineEditionItemModel_() {
    super();
    this.expiration_Long = 0L;
    this.actionClickListener_OnClickListener = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    // Registers with the controller first, then rejects the model if edition or personalPlanName
    // was never called. After reset both must be set again before this passes.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setEdition");
    }
    if (!assignedAttributes_epoxyGeneratedModel.get(1)) {
      throw new IllegalStateException("A value is required for setPersonalPlanName");
    }
  }

  @Override
  public MineEditionItem buildView(ViewGroup parent) {
    MineEditionItem view = new MineEditionItem(parent.getContext());
    // Spans the full list width and sizes its height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final MineEditionItem object,
      final int position) {
    // Throws if any setter ran after the model was added to the controller, because the list diff
    // was computed from the earlier values.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MineEditionItem object) {
    super.bind(object);
    // Full bind: pushes every value to the view, regardless of what the view showed before.
    object.setActionClickListener(actionClickListener_OnClickListener);
    object.setEdition(edition_Edition);
    object.setPersonalPlanName(personalPlanName_String);
    object.setExpiration(expiration_Long);
  }

  @Override
  public void bind(MineEditionItem object, EpoxyModel previousModel) {
    // Partial bind needs a previous model of this exact type to compare against; otherwise it
    // falls back to the full bind.
    if (!(previousModel instanceof MineEditionItemModel_)) {
      bind(object);
      return;
    }
    MineEditionItemModel_ that = (MineEditionItemModel_) previousModel;
    super.bind(object);
    // The listener is compared only as null versus non-null, matching equals. Replacing one
    // non-null listener with another therefore does not re-set it on the view here.
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
      object.setActionClickListener(actionClickListener_OnClickListener);
    }
    // Null-safe comparison: if the edition equals the previous model's edition, setEdition is
    // skipped.
    if (edition_Edition != null ? !edition_Edition.equals(that.edition_Edition) : that.edition_Edition != null) {
      object.setEdition(edition_Edition);
    }
    if (personalPlanName_String != null ? !personalPlanName_String.equals(that.personalPlanName_String) : that.personalPlanName_String != null) {
      object.setPersonalPlanName(personalPlanName_String);
    }
    // For example, previous 0 and current 0 skips the call, while previous 0 and current 5 calls
    // setExpiration(5).
    if (expiration_Long != that.expiration_Long) {
      object.setExpiration(expiration_Long);
    }
  }

  @Override
  public void handlePostBind(MineEditionItem object, int position) {
    // The bound listener runs first. A second check then ensures that neither the bind nor the
    // listener changed the model.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after all setters on both full and partial binds, so it sees the final values.
    object.setEditionInfo();
  }

  @Override
  public MineEditionItemModel_ onBind(
      OnModelBoundListener<MineEditionItemModel_, MineEditionItem> listener) {
    // Listener setters also call onMutation before assigning, so they are rejected once the model
    // has been added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MineEditionItem object) {
    // After notifying the unbound listener, the view's click listener is set to null, so a reused
    // view holds no listener from this model until the next bind.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setActionClickListener(null);
  }

  @Override
  public MineEditionItemModel_ onUnbind(
      OnModelUnboundListener<MineEditionItemModel_, MineEditionItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MineEditionItem object) {
    // The registered listener is notified before the base class handles the change; the same order
    // applies to onVisibilityChanged below.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MineEditionItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MineEditionItemModel_, MineEditionItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MineEditionItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MineEditionItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MineEditionItemModel_, MineEditionItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MineEditionItemModel_ edition(MineEditionItem.Edition edition) {
    // Null is rejected, so edition can be null only if it was never set or after reset, and addTo
    // catches both cases.
    if (edition == null) {
      throw new IllegalArgumentException("edition cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.edition_Edition = edition;
    return this;
  }

  public MineEditionItem.Edition edition() {
    return edition_Edition;
  }

  @Override
  public MineEditionItemModel_ personalPlanName(String personalPlanName) {
    if (personalPlanName == null) {
      throw new IllegalArgumentException("personalPlanName cannot be null");
    }
    // Like edition, a null name throws before bit 1 is set or any state changes.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.personalPlanName_String = personalPlanName;
    return this;
  }

  public String personalPlanName() {
    return personalPlanName_String;
  }

  @Override
  public MineEditionItemModel_ expiration(long expiration) {
    // Accepts any long, including 0, and records no assigned bit.
    onMutation();
    this.expiration_Long = expiration;
    return this;
  }

  public long expiration() {
    return expiration_Long;
  }

  @Override
  public MineEditionItemModel_ actionClickListener(
      OnModelClickListener<MineEditionItemModel_, MineEditionItem> actionClickListener) {
    onMutation();
    if (actionClickListener == null) {
      this.actionClickListener_OnClickListener = null;
    } else {
      // Wrapped into a View.OnClickListener so the view takes it the same way as the plain
      // overload. Each call makes a new wrapper, which is why equality only checks presence.
      this.actionClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(actionClickListener);
    }
    return this;
  }

  @Override
  public MineEditionItemModel_ actionClickListener(View.OnClickListener actionClickListener) {
    onMutation();
    this.actionClickListener_OnClickListener = actionClickListener;
    return this;
  }

  public View.OnClickListener actionClickListener() {
    return actionClickListener_OnClickListener;
  }

  @Override
  public MineEditionItemModel_ id(long id) {
    // These id overloads only narrow the return type to this class so chained calls keep access to
    // its setters.
    super.id(id);
    return this;
  }

  @Override
  public MineEditionItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MineEditionItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MineEditionItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MineEditionItemModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public MineEditionItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MineEditionItemModel_ layout(int layoutRes) {
    // Views are built in code by buildView, so layout resources are refused here and in
    // getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MineEditionItemModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public MineEditionItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MineEditionItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MineEditionItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MineEditionItemModel_ reset() {
    // Returns every field to its constructor default and clears the assigned bits, so edition and
    // personalPlanName must be set again before addTo.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    this.edition_Edition = null;
    this.personalPlanName_String = null;
    this.expiration_Long = 0L;
    this.actionClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MineEditionItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MineEditionItemModel_ that = (MineEditionItemModel_) o;
    // Listeners are compared by presence only, so two models with different non-null listeners
    // still count as equal.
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
    if (edition_Edition != null ? !edition_Edition.equals(that.edition_Edition) : that.edition_Edition != null) {
      return false;
    }
    if (personalPlanName_String != null ? !personalPlanName_String.equals(that.personalPlanName_String) : that.personalPlanName_String != null) {
      return false;
    }
    if (expiration_Long != that.expiration_Long) {
      return false;
    }
    if ((actionClickListener_OnClickListener == null) != (that.actionClickListener_OnClickListener == null)) {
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
    result = 31 * result + (edition_Edition != null ? edition_Edition.hashCode() : 0);
    result = 31 * result + (personalPlanName_String != null ? personalPlanName_String.hashCode() : 0);
    // Folds the 64-bit value into an int: expiration 1L<<32 gives (1L<<32)^1, which casts to 1.
    result = 31 * result + (int) (expiration_Long ^ (expiration_Long >>> 32));
    result = 31 * result + (actionClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MineEditionItemModel_{" +
        "edition_Edition=" + edition_Edition +
        ", personalPlanName_String=" + personalPlanName_String +
        ", expiration_Long=" + expiration_Long +
        ", actionClickListener_OnClickListener=" + actionClickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full row in a grid: with 3 total spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
