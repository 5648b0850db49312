/*
 * Holds the state of one full-width department row for an Epoxy list and pushes it into a
 * ManageTeamDepartment view that is built in code. A controller sets fields through chained
 * setters and then adds the model. Epoxy later builds the view, binds the fields into it and calls
 * updateUI. Every setter and listener setter calls onMutation first, and the pre-bind and
 * post-bind checks compare the model against its state at add time. Given a previous model of this
 * class, bind pushes only the fields that differ. Equality and hashing use field values but only
 * the presence of each listener.
 */
package com.renvitro.ime.team.model;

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
import com.renvitro.ime.res.team.SwitcherCheckState;

import java.util.BitSet;
import java.util.Map;

public class ManageTeamDepartmentModel_ extends EpoxyModel<ManageTeamDepartment> implements GeneratedModel<ManageTeamDepartment>, ManageTeamDepartmentModelBuilder {
  private OnModelBoundListener<ManageTeamDepartmentModel_, ManageTeamDepartment> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<ManageTeamDepartmentModel_, ManageTeamDepartment> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<ManageTeamDepartmentModel_, ManageTeamDepartment> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<ManageTeamDepartmentModel_, ManageTeamDepartment> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Only bit 0 is ever set or read here: title(String) sets it, addTo checks it and reset clears
   * it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(6);

  private String title;
  /**
   * These defaults match the values reset() restores, so a reset model is the same as a fresh one.
   */
  private int count = 0;
  private boolean showDivider = false;
  private long departId = 0L;
  private Map<Long, SwitcherCheckState> checkStateMap = null;
  private View.OnClickListener checkClickListener = null;


  @Override
  public void addTo(EpoxyController controller) {
    // The model is handed to the controller before the title check runs. A missing title therefore
    // throws only after super.addTo and the debug validation have run.
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public ManageTeamDepartment buildView(ViewGroup parent) {
    ManageTeamDepartment v = new ManageTeamDepartment(parent.getContext());
    // MATCH_PARENT width with WRAP_CONTENT height makes the row span the list while sizing to its
    // content. The view is created in code, which is why layout() and getDefaultLayout() throw.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ManageTeamDepartment object, final int position) {
    // This throws if a setter ran after the model was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ManageTeamDepartment object) {
    super.bind(object);
    // All six values are pushed unconditionally here. updateUI is not called in this method;
    // handlePostBind calls it once after binding.
    object.showDivider(showDivider);
    object.setCheckStateMap(checkStateMap);
    object.setCheckClickListener(checkClickListener);
    object.setTitle(title);
    object.setDepartId(departId);
    object.setCount(count);
  }

  @Override
  public void bind(ManageTeamDepartment object, EpoxyModel previousModel) {
    // A null or different-class previous model gives nothing to diff against, so every field is
    // bound.
    if (!(previousModel instanceof ManageTeamDepartmentModel_)) {
      bind(object);
      return;
    }
    ManageTeamDepartmentModel_ that = (ManageTeamDepartmentModel_) previousModel;
    super.bind(object);
    if (showDivider != that.showDivider) {
      object.showDivider(showDivider);
    }
    // This is a null-safe comparison: null against null pushes nothing, and null against a map, or
    // two unequal maps, pushes the new map.
    if ((checkStateMap != null ? !checkStateMap.equals(that.checkStateMap) : that.checkStateMap != null)) {
      object.setCheckStateMap(checkStateMap);
    }
    // The listener is compared by presence alone, the same rule equals and hashCode use. Going
    // from null to non-null or back pushes it, and other cases do not.
    if (((checkClickListener == null) != (that.checkClickListener == null))) {
      object.setCheckClickListener(checkClickListener);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title);
    }
    if (departId != that.departId) {
      object.setDepartId(departId);
    }
    if (count != that.count) {
      object.setCount(count);
    }
  }

  @Override
  public void handlePostBind(ManageTeamDepartment object, int position) {
    // The bound listener runs before the second validation, so a listener that changes this model
    // makes it throw. updateUI runs last, after every setter and the listener.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    object.updateUI();
  }

  @Override
  public ManageTeamDepartmentModel_ onBind(OnModelBoundListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ManageTeamDepartment object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing the listener leaves a recycled view without a handler that still refers to this
    // model's callback.
    object.setCheckClickListener(null);
  }

  @Override
  public ManageTeamDepartmentModel_ onUnbind(OnModelUnboundListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ManageTeamDepartment object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    // The user listener is notified before Epoxy's own handling of the state change.
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ManageTeamDepartmentModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ManageTeamDepartment object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ManageTeamDepartmentModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ManageTeamDepartmentModel_, ManageTeamDepartment> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ title(String title) {
    // Null is rejected before bit 0 is set, so a failed call leaves the title marked as unset.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  public String title() {
    return title;
  }

  @Override
  public ManageTeamDepartmentModel_ count(int count) {
    onMutation();
    this.count = count;
    return this;
  }

  public int count() {
    return count;
  }

  @Override
  public ManageTeamDepartmentModel_ showDivider(boolean showDivider) {
    onMutation();
    this.showDivider = showDivider;
    return this;
  }

  public boolean showDivider() {
    return showDivider;
  }

  @Override
  public ManageTeamDepartmentModel_ departId(long departId) {
    onMutation();
    this.departId = departId;
    return this;
  }

  public long departId() {
    return departId;
  }

  @Override
  public ManageTeamDepartmentModel_ checkStateMap(Map<Long, SwitcherCheckState> checkStateMap) {
    onMutation();
    this.checkStateMap = checkStateMap;
    return this;
  }

  public Map<Long, SwitcherCheckState> checkStateMap() {
    return checkStateMap;
  }

  @Override
  public ManageTeamDepartmentModel_ checkClickListener(OnModelClickListener<ManageTeamDepartmentModel_, ManageTeamDepartment> checkClickListener) {
    onMutation();
    // A model-aware listener is wrapped into a plain View.OnClickListener so bind can hand it
    // straight to the view. Passing null clears it.
    if (checkClickListener == null) {
      this.checkClickListener = null;
    } else {
      this.checkClickListener = new WrappedEpoxyModelClickListener<>(checkClickListener);
    }
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ checkClickListener(View.OnClickListener checkClickListener) {
    onMutation();
    this.checkClickListener = checkClickListener;
    return this;
  }

  public View.OnClickListener checkClickListener() {
    return checkClickListener;
  }

  @Override
  public ManageTeamDepartmentModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ layout(int layoutRes) {
    // Views of this model come only from buildView, so a layout resource cannot be used.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ManageTeamDepartmentModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ManageTeamDepartmentModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes the whole grid row; in a grid of 3 spans it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public ManageTeamDepartmentModel_ reset() {
    // Listeners, the assigned-title bit and every field go back to their declared defaults before
    // the base state is reset.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    title = null;
    count = 0;
    showDivider = false;
    departId = 0L;
    checkStateMap = null;
    checkClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ManageTeamDepartmentModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ManageTeamDepartmentModel_ that = (ManageTeamDepartmentModel_) o;
    // The four hook listeners count only by whether they are set, so two models with different
    // non-null listeners can still be equal.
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
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if (count != that.count) {
      return false;
    }
    if (showDivider != that.showDivider) {
      return false;
    }
    if (departId != that.departId) {
      return false;
    }
    if ((checkStateMap != null ? !checkStateMap.equals(that.checkStateMap) : that.checkStateMap != null)) {
      return false;
    }
    if ((checkClickListener == null) != (that.checkClickListener == null)) {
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
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + count;
    result = 31 * result + (showDivider ? 1 : 0);
    // The long is folded into an int by XOR-ing its high and low halves. For example, departId
    // 0x100000005 gives 1 ^ 5 = 4.
    result = 31 * result + (int) (departId ^ (departId >>> 32));
    result = 31 * result + (checkStateMap != null ? checkStateMap.hashCode() : 0);
    // Like equals, only the listener's presence enters the hash, which keeps equal models with
    // equal hashes.
    result = 31 * result + (checkClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The base model's own string is appended after these fields.
    return "ManageTeamDepartmentModel_{" +
        "title_String=" + title +
        ", count_Int=" + count +
        ", showDivider_Boolean=" + showDivider +
        ", departId_Long=" + departId +
        ", checkStateMap_Map=" + checkStateMap +
        ", checkClickListener_OnClickListener=" + checkClickListener +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Every instance reports view type 0.
    return 0;
  }
}
