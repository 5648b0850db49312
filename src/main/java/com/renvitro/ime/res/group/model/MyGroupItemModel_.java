/*
 * Describes one group row for an Epoxy RecyclerView controller and pushes its data onto a
 * MyGroupItem view that is built in code. The data is name, avatar, arrow flag, member count,
 * group type, group state and click listener. Each chainable setter calls onMutation before
 * changing a field, and only the name is required, which is tracked in a bitset checked by addTo.
 * On rebind against a previous model of this class, only properties that differ are set on the
 * view. equals, hashCode and the partial bind compare data by value but listeners only by whether
 * they are present.
 */
package com.renvitro.ime.res.group.model;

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

/**
 * Serves as the model and also implements the builder interface, so every setter returns this for
 * chaining.
 */
public class MyGroupItemModel_ extends EpoxyModel<MyGroupItem> implements GeneratedModel<MyGroupItem>, MyGroupItemModelBuilder {
  private OnModelBoundListener<MyGroupItemModel_, MyGroupItem> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<MyGroupItemModel_, MyGroupItem> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<MyGroupItemModel_, MyGroupItem> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<MyGroupItemModel_, MyGroupItem> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 records that name(String) was called, and addTo reads only that bit. reset clears the
   * set, so a reused model must be named again.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);

  /**
   * Has no default and stays null until name(String) succeeds.
   */
  private String name_String;

  private String avatar_String = null;

  private boolean isArrowVisible_Boolean = false;

  private int memberCount_Int = 0;

  private int groupType_Int = 0;

  private int groupState_Int = 0;

  private View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added and validated first, so a missing name raises IllegalStateException from
    // inside the controller's build.
    addWithDebugValidation(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
  }

  @Override
  public MyGroupItem buildView(ViewGroup parent) {
    MyGroupItem v = new MyGroupItem(parent.getContext());
    // Full width and content height; MarginLayoutParams lets the parent apply margins to each row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, MyGroupItem object, int position) {
    // Compares the model's current state with the state recorded when it was added, so a setter
    // called after addTo throws here before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(MyGroupItem object) {
    super.bind(object);
    // Every property is set, null avatar and null listener included, so a recycled view keeps no
    // value from the row it showed before.
    object.setName(name_String);
    object.setClickListener(clickListener_OnClickListener);
    object.setAvatar(avatar_String);
    object.setGroupState(groupState_Int);
    object.setGroupType(groupType_Int);
    object.setMemberCount(memberCount_Int);
    object.isArrowVisible(isArrowVisible_Boolean);
  }

  @Override
  public void bind(MyGroupItem object, EpoxyModel previousModel) {
    // A previous model of another class says nothing about what the view shows, so a full bind is
    // done.
    if (!(previousModel instanceof MyGroupItemModel_)) {
      bind(object);
      return;
    }
    MyGroupItemModel_ that = (MyGroupItemModel_) previousModel;
    super.bind(object);
    // Null-safe comparison, for example "A" against null counts as changed and the view is
    // updated.
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      object.setName(name_String);
    }
    // Listeners are compared only by presence, which matches equals, so the view is updated when a
    // listener is added or removed.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      object.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      object.setAvatar(avatar_String);
    }
    if (groupState_Int != that.groupState_Int) {
      object.setGroupState(groupState_Int);
    }
    if (groupType_Int != that.groupType_Int) {
      object.setGroupType(groupType_Int);
    }
    if (memberCount_Int != that.memberCount_Int) {
      object.setMemberCount(memberCount_Int);
    }
    if (isArrowVisible_Boolean != that.isArrowVisible_Boolean) {
      object.isArrowVisible(isArrowVisible_Boolean);
    }
  }

  @Override
  public void handlePostBind(MyGroupItem object, int position) {
    // The user's bound listener sees the view after all properties are applied, and the check that
    // follows catches any model changes made inside it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public MyGroupItemModel_ onBind(
      OnModelBoundListener<MyGroupItemModel_, MyGroupItem> listener) {
    // onMutation comes before the assignment so the base class sees the model before its state
    // changes, and the same order is used by every setter below.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(MyGroupItem object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clears the view's click handler so a detached or recycled view cannot fire this row's
    // handler.
    object.setClickListener(null);
  }

  @Override
  public MyGroupItemModel_ onUnbind(
      OnModelUnboundListener<MyGroupItemModel_, MyGroupItem> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, MyGroupItem object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The user listener runs before the base class handles the same visibility event.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public MyGroupItemModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<MyGroupItemModel_, MyGroupItem> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, MyGroupItem object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public MyGroupItemModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<MyGroupItemModel_, MyGroupItem> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public MyGroupItemModel_ name(String name) {
    // Null is rejected before bit 0 is set, so a failed call leaves the model unnamed and addTo
    // still throws.
    if (name == null) {
      throw new IllegalArgumentException("name cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.name_String = name;
    return this;
  }

  public String name() {
    return name_String;
  }

  @Override
  public MyGroupItemModel_ avatar(String avatar) {
    // Null is allowed and is also the default, and bind passes it to the view unchanged.
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public MyGroupItemModel_ isArrowVisible(boolean isArrowVisible) {
    onMutation();
    this.isArrowVisible_Boolean = isArrowVisible;
    return this;
  }

  public boolean isArrowVisible() {
    return isArrowVisible_Boolean;
  }

  @Override
  public MyGroupItemModel_ memberCount(int memberCount) {
    onMutation();
    this.memberCount_Int = memberCount;
    return this;
  }

  public int memberCount() {
    return memberCount_Int;
  }

  @Override
  public MyGroupItemModel_ groupType(int groupType) {
    onMutation();
    this.groupType_Int = groupType;
    return this;
  }

  public int groupType() {
    return groupType_Int;
  }

  @Override
  public MyGroupItemModel_ groupState(int groupState) {
    onMutation();
    this.groupState_Int = groupState;
    return this;
  }

  public int groupState() {
    return groupState_Int;
  }

  @Override
  public MyGroupItemModel_ clickListener(
      OnModelClickListener<MyGroupItemModel_, MyGroupItem> listener) {
    onMutation();
    // A null listener removes the click handler. Otherwise the model-level listener is wrapped
    // into a View.OnClickListener so the view can call it.
    if (listener == null) {
      clickListener_OnClickListener = null;
    } else {
      clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public MyGroupItemModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  @Override
  public MyGroupItemModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MyGroupItemModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public MyGroupItemModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public MyGroupItemModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MyGroupItemModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public MyGroupItemModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public MyGroupItemModel_ layout(int l) {
    // The view is created in buildView, not inflated, so layout resources are rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public MyGroupItemModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public MyGroupItemModel_ show() {
    super.show();
    return this;
  }

  @Override
  public MyGroupItemModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public MyGroupItemModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    // Every instance reports the same view type, so views of this model can be recycled for one
    // another.
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout(int): there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public MyGroupItemModel_ reset() {
    // Returns every field to its declared default and drops all four listeners, so the model can
    // be rebuilt from scratch.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    // Clearing bit 0 means name must be set again before the next addTo.
    this.assignedAttributes_epoxyGeneratedModel.clear();
    this.name_String = null;
    this.avatar_String = null;
    this.isArrowVisible_Boolean = false;
    this.memberCount_Int = 0;
    this.groupType_Int = 0;
    this.groupState_Int = 0;
    this.clickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof MyGroupItemModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MyGroupItemModel_ that = (MyGroupItemModel_) o;
    // Listeners count only by presence, so two models that differ only in listener instances
    // compare equal and diffing does not rebind them.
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
    // Null-safe comparison: two null names are equal, and null against "A" is not.
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if (isArrowVisible_Boolean != that.isArrowVisible_Boolean) {
      return false;
    }
    if (memberCount_Int != that.memberCount_Int) {
      return false;
    }
    if (groupType_Int != that.groupType_Int) {
      return false;
    }
    if (groupState_Int != that.groupState_Int) {
      return false;
    }
    // The click listener follows the same presence-only rule as the model listeners above.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields and the same presence-only rule for listeners as equals, so equal
    // models hash equally.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Each step multiplies by 31 and adds the field's share. For example, a null name adds 0, and
    // memberCount 3 adds 3 at its step.
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    // A visible arrow adds 1 at this step and a hidden one adds 0.
    result = 31 * result + (isArrowVisible_Boolean ? 1 : 0);
    result = 31 * result + memberCount_Int;
    result = 31 * result + groupType_Int;
    result = 31 * result + groupState_Int;
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the data fields and the click listener but none of the four model listeners, then
    // appends the base class's text.
    return "MyGroupItemModel_{" +
        "name_String=" + name_String +
        ", avatar_String=" + avatar_String +
        ", isArrowVisible_Boolean=" + isArrowVisible_Boolean +
        ", memberCount_Int=" + memberCount_Int +
        ", groupType_Int=" + groupType_Int +
        ", groupState_Int=" + groupState_Int +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the full row in a grid; with 3 spans it returns 3, so each group occupies its
    // own line.
    return totalSpanCount;
  }
}
