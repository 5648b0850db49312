/*
 * Holds the price, promotion and selection attributes for one PriceItem row and pushes them into a
 * PriceItem view that it builds in code. Callers chain the attribute setters, and each one calls
 * onMutation before it stores its value. addTo then requires that the three formatted string
 * attributes were set. When Epoxy binds, bind either pushes every attribute or, given the previous
 * model, only those that changed. handlePostBind then has the view do its own follow-up work.
 * equals and hashCode cover the same attributes, so the controller can tell which rows changed;
 * listeners count only by whether they are null.
 */
package com.renvitro.ime.res.plan.model;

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

public class PriceItemModel_ extends EpoxyModel<PriceItem> implements GeneratedModel<PriceItem>, PriceItemModelBuilder {
  /**
   * The four lifecycle listeners are optional. They take part in equals and hashCode only through
   * whether they are null, so swapping one non-null listener for another leaves the model equal.
   */
  private OnModelBoundListener<PriceItemModel_, PriceItem> onModelBoundListener;
  private OnModelUnboundListener<PriceItemModel_, PriceItem> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<PriceItemModel_, PriceItem> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<PriceItemModel_, PriceItem> onModelVisibilityChangedListener;

  /**
   * Each bit index matches an attribute's place in the field list below, from duration at 0 to
   * clickListener at 10. Only bits 4 (currencySymbol), 7 (iapFormatPrice) and 8
   * (originalIapFormatPrice) are ever set or checked.
   */
  private final BitSet assignedAttributes = new BitSet(11);
  private int duration = 0;
  private boolean promote = false;
  private int promoteFrequency = 0;
  private long promoteRemainTime = 0L;
  private String currencySymbol;
  private int price = 0;
  private int originalPrice = 0;
  private String iapFormatPrice;
  private String originalIapFormatPrice;
  private boolean checked = false;
  /**
   * Holds either a plain listener or an OnModelClickListener wrapped by the second clickListener
   * setter; null means the view gets no listener.
   */
  private View.OnClickListener clickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, and the required-attribute checks come after it. A missing string
    // therefore throws IllegalStateException only once the add has already been attempted.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A required string counts as assigned only when its setter was called, since the setters
    // reject null. After reset the bits are cleared, so the strings must be set again before the
    // next add.
    if (!assignedAttributes.get(4)) {
      throw new IllegalStateException("A value is required for setCurrencySymbol");
    }
    if (!assignedAttributes.get(7)) {
      throw new IllegalStateException("A value is required for setIapFormatPrice");
    }
    if (!assignedAttributes.get(8)) {
      throw new IllegalStateException("A value is required for setOriginalIapFormatPrice");
    }
  }

  @Override
  public PriceItem buildView(ViewGroup parent) {
    PriceItem view = new PriceItem(parent.getContext());
    // The view is created in code rather than inflated, sized to wrap its content in width and to
    // fill its parent's height.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final PriceItem data,
      final int position) {
    // Epoxy checks that the model's state still matches what it recorded at add time, and throws
    // with this message if any attribute was changed after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(PriceItem object) {
    // A full bind pushes all eleven attributes whatever their values. It is used for a first bind
    // or when the previous model is of another type.
    super.bind(object);
    object.setDuration(duration);
    object.setClickListener(clickListener);
    object.setOriginalPrice(originalPrice);
    object.setCurrencySymbol(currencySymbol);
    object.setIapFormatPrice(iapFormatPrice);
    object.setPromoteRemainTime(promoteRemainTime);
    object.setPromoteFrequency(promoteFrequency);
    object.setChecked(checked);
    object.setOriginalIapFormatPrice(originalIapFormatPrice);
    object.setPrice(price);
    object.setPromote(promote);
  }

  @Override
  public void bind(PriceItem object, EpoxyModel previousModel) {
    // When the previous model is not a PriceItemModel_, there is nothing to diff against, so the
    // full bind runs instead.
    if (!(previousModel instanceof PriceItemModel_)) {
      bind(object);
      return;
    }
    PriceItemModel_ that = (PriceItemModel_) previousModel;
    // Each attribute below is pushed only if it differs from the previous model's value, so a view
    // reused for an unchanged row gets no setter calls.
    super.bind(object);
    if (duration != that.duration) {
      object.setDuration(duration);
    }
    // The click listener counts as changed only when it goes between null and non-null. Replacing
    // one non-null listener with another makes no call here.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    if (originalPrice != that.originalPrice) {
      object.setOriginalPrice(originalPrice);
    }
    // The comparison handles null on either side. "$" against "$" makes no call, while "$" against
    // null or null against "$" pushes the new value.
    if (currencySymbol != null ? !currencySymbol.equals(that.currencySymbol) : that.currencySymbol != null) {
      object.setCurrencySymbol(currencySymbol);
    }
    if (iapFormatPrice != null ? !iapFormatPrice.equals(that.iapFormatPrice) : that.iapFormatPrice != null) {
      object.setIapFormatPrice(iapFormatPrice);
    }
    if (promoteRemainTime != that.promoteRemainTime) {
      object.setPromoteRemainTime(promoteRemainTime);
    }
    if (promoteFrequency != that.promoteFrequency) {
      object.setPromoteFrequency(promoteFrequency);
    }
    if (checked != that.checked) {
      object.setChecked(checked);
    }
    if (originalIapFormatPrice != null ? !originalIapFormatPrice.equals(that.originalIapFormatPrice) : that.originalIapFormatPrice != null) {
      object.setOriginalIapFormatPrice(originalIapFormatPrice);
    }
    if (price != that.price) {
      object.setPrice(price);
    }
    if (promote != that.promote) {
      object.setPromote(promote);
    }
  }

  @Override
  public void handlePostBind(PriceItem object, int position) {
    // The bound listener runs before the check that the model was not changed, so a listener that
    // mutates the model makes this bind throw.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // These four no-argument calls on the view run on every bind, full or diffed. They come after
    // bind has pushed the changed attributes into the view.
    object.setPromoteFrequency();
    object.setPromoteRemainDays();
    object.setPrices();
    object.setViewSize();
  }

  @Override
  public PriceItemModel_ onBind(
      OnModelBoundListener<PriceItemModel_, PriceItem> listener) {
    // Like every attribute and listener setter here, this calls onMutation first, so Epoxy can
    // reject the change if the model is already in use.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(PriceItem object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    // The click listener is cleared on unbind, so a recycled view no longer holds this model's
    // listener.
    object.setClickListener(null);
  }

  @Override
  public PriceItemModel_ onUnbind(
      OnModelUnboundListener<PriceItemModel_, PriceItem> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, PriceItem object) {
    // Any registered listener is notified before the base model handles the new state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public PriceItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<PriceItemModel_, PriceItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, PriceItem object) {
    // Passes the visible fractions and pixel sizes through unchanged, first to the listener and
    // then to the base model.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public PriceItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<PriceItemModel_, PriceItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public PriceItemModel_ duration(int duration) {
    onMutation();
    this.duration = duration;
    return this;
  }

  public int duration() {
    return duration;
  }

  @Override
  public PriceItemModel_ promote(boolean promote) {
    onMutation();
    this.promote = promote;
    return this;
  }

  public boolean promote() {
    return promote;
  }

  @Override
  public PriceItemModel_ promoteFrequency(int promoteFrequency) {
    onMutation();
    this.promoteFrequency = promoteFrequency;
    return this;
  }

  public int promoteFrequency() {
    return promoteFrequency;
  }

  @Override
  public PriceItemModel_ promoteRemainTime(long promoteRemainTime) {
    onMutation();
    this.promoteRemainTime = promoteRemainTime;
    return this;
  }

  public long promoteRemainTime() {
    return promoteRemainTime;
  }

  @Override
  public PriceItemModel_ currencySymbol(String currencySymbol) {
    // Null is rejected before the assigned bit is set, so a failed call leaves the attribute
    // counted as unassigned.
    if (currencySymbol == null) {
      throw new IllegalArgumentException("currencySymbol cannot be null");
    }
    assignedAttributes.set(4);
    onMutation();
    this.currencySymbol = currencySymbol;
    return this;
  }

  public String currencySymbol() {
    return currencySymbol;
  }

  @Override
  public PriceItemModel_ price(int price) {
    onMutation();
    this.price = price;
    return this;
  }

  public int price() {
    return price;
  }

  @Override
  public PriceItemModel_ originalPrice(int originalPrice) {
    onMutation();
    this.originalPrice = originalPrice;
    return this;
  }

  public int originalPrice() {
    return originalPrice;
  }

  @Override
  public PriceItemModel_ iapFormatPrice(String iapFormatPrice) {
    if (iapFormatPrice == null) {
      throw new IllegalArgumentException("iapFormatPrice cannot be null");
    }
    // Records that this required attribute was set, which addTo checks.
    assignedAttributes.set(7);
    onMutation();
    this.iapFormatPrice = iapFormatPrice;
    return this;
  }

  public String iapFormatPrice() {
    return iapFormatPrice;
  }

  @Override
  public PriceItemModel_ originalIapFormatPrice(String originalIapFormatPrice) {
    if (originalIapFormatPrice == null) {
      throw new IllegalArgumentException("originalIapFormatPrice cannot be null");
    }
    // This is the third required attribute; its bit is checked in addTo.
    assignedAttributes.set(8);
    onMutation();
    this.originalIapFormatPrice = originalIapFormatPrice;
    return this;
  }

  public String originalIapFormatPrice() {
    return originalIapFormatPrice;
  }

  @Override
  public PriceItemModel_ checked(boolean checked) {
    onMutation();
    this.checked = checked;
    return this;
  }

  public boolean checked() {
    return checked;
  }

  @Override
  public PriceItemModel_ clickListener(
      @androidx.annotation.Nullable OnModelClickListener<PriceItemModel_, PriceItem> clickListener) {
    onMutation();
    // A model-aware listener is wrapped so it can be stored and handed to the view as a plain
    // View.OnClickListener. Passing null clears any listener set before.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public PriceItemModel_ clickListener(
      @androidx.annotation.Nullable android.view.View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public android.view.View.OnClickListener clickListener() {
    return clickListener;
  }

  /**
   * Each id overload forwards to the base model and returns this model typed as PriceItemModel_,
   * so chaining stays in this builder.
   */
  @Override
  public PriceItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PriceItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public PriceItemModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public PriceItemModel_ id(@androidx.annotation.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PriceItemModel_ id(@androidx.annotation.Nullable CharSequence key,
      @androidx.annotation.Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public PriceItemModel_ id(@androidx.annotation.Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public PriceItemModel_ layout(@androidx.annotation.LayoutRes int arg0) {
    // Layout resources can't be used because buildView creates the view directly, so any call
    // throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public PriceItemModel_ spanSizeOverride(@androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public PriceItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public PriceItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public PriceItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public PriceItemModel_ reset() {
    // Clears every listener, attribute and assigned bit back to the field defaults before the base
    // reset. Any reuse must therefore set the three required strings again.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    duration = 0;
    promote = false;
    promoteFrequency = 0;
    promoteRemainTime = 0L;
    currencySymbol = null;
    price = 0;
    originalPrice = 0;
    iapFormatPrice = null;
    originalIapFormatPrice = null;
    checked = false;
    clickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PriceItemModel_)) {
      return false;
    }
    // Base-model equality is checked before any attribute here.
    if (!super.equals(o)) {
      return false;
    }
    PriceItemModel_ that = (PriceItemModel_) o;
    // Listeners are compared only by null-ness, which matches the way hashCode counts them as 1 or
    // 0.
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if (duration != that.duration) {
      return false;
    }
    if (promote != that.promote) {
      return false;
    }
    if (promoteFrequency != that.promoteFrequency) {
      return false;
    }
    if (promoteRemainTime != that.promoteRemainTime) {
      return false;
    }
    if (currencySymbol != null ? !currencySymbol.equals(that.currencySymbol) : that.currencySymbol != null) {
      return false;
    }
    if (price != that.price) {
      return false;
    }
    if (originalPrice != that.originalPrice) {
      return false;
    }
    if (iapFormatPrice != null ? !iapFormatPrice.equals(that.iapFormatPrice) : that.iapFormatPrice != null) {
      return false;
    }
    if (originalIapFormatPrice != null ? !originalIapFormatPrice.equals(that.originalIapFormatPrice) : that.originalIapFormatPrice != null) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each term multiplies the running value by 31 and adds one field, in the same order as the
    // fields are compared in equals. Booleans and non-null listeners add 1, and null strings add
    // 0.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + duration;
    result = 31 * result + (promote ? 1 : 0);
    result = 31 * result + promoteFrequency;
    // The long is folded into an int by XOR-ing its high and low 32-bit halves. For a value of (1L
    // << 32) + 5 the halves are 1 and 5, so this term adds 4.
    result = 31 * result + (int) (promoteRemainTime ^ (promoteRemainTime >>> 32));
    result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
    result = 31 * result + price;
    result = 31 * result + originalPrice;
    result = 31 * result + (iapFormatPrice != null ? iapFormatPrice.hashCode() : 0);
    result = 31 * result + (originalIapFormatPrice != null ? originalIapFormatPrice.hashCode() : 0);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the eleven attributes, including the click listener object, then appends the base
    // model's text; the four lifecycle listeners are left out.
    return "PriceItemModel_{"
        + "duration_Int=" + duration
        + ", promote_Boolean=" + promote
        + ", promoteFrequency_Int=" + promoteFrequency
        + ", promoteRemainTime_Long=" + promoteRemainTime
        + ", currencySymbol_String=" + currencySymbol
        + ", price_Int=" + price
        + ", originalPrice_Int=" + originalPrice
        + ", iapFormatPrice_String=" + iapFormatPrice
        + ", originalIapFormatPrice_String=" + originalIapFormatPrice
        + ", checked_Boolean=" + checked
        + ", clickListener_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes each row take a whole line in a grid layout.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
