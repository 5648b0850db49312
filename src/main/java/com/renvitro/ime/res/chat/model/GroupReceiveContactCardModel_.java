/*
 * Holds the values for one contact-card row in a group chat and applies them to a
 * GroupReceiveContactCard view for an Epoxy controller. Callers chain the setters, and each setter
 * calls onMutation before it writes. They then add the model to a controller, where addTo insists
 * that cardName and index were set. When a row is shown, buildView creates the view in code, and
 * bind copies the values, either all of them or, against a previous model of this class, only
 * those that changed. unbind detaches the four view listeners, and equals and hashCode cover the
 * same fields so the controller can tell which rows changed.
 */
package com.renvitro.ime.res.chat.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

public class GroupReceiveContactCardModel_ extends EpoxyModel<GroupReceiveContactCard> implements GeneratedModel<GroupReceiveContactCard>, GroupReceiveContactCardModelBuilder {
  /**
   * Bit 2 marks cardName as assigned and bit 6 marks index. No other bit is set anywhere in this
   * class, and reset clears them all.
   */
  private final BitSet assignedAttributes = new BitSet(12);
  /**
   * Model-level callbacks are set through onBind, onUnbind and the two visibility methods. equals
   * and hashCode count only whether each one is null, not which object it is.
   */
  private OnModelBoundListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Any CharSequence is accepted. Comparisons use its equals, so the same text held in two
   * different CharSequence types may count as a change.
   */
  private CharSequence name_CharSequence = null;

  private String avatar_String = null;

  /**
   * Required, with no default. cardName rejects null, so after a successful addTo this stays
   * non-null until reset.
   */
  private String cardName_String;

  private String cardAvatar_String = null;

  private int cardMemberType_Int = 0;

  private String hostApp_String = null;

  /**
   * Required in the same way as cardName: index rejects null and addTo checks that it was
   * assigned.
   */
  private String index_String;

  private boolean needSendReceipt_Boolean = false;

  /**
   * The four view listeners are passed to the view as stored. The OnModel overloads store a
   * wrapper so the callback also receives this model, the view and the row position.
   */
  private View.OnClickListener avatarListener_OnClickListener = null;

  private View.OnLongClickListener avatarLongListener_OnLongClickListener = null;

  private View.OnClickListener clickListener_OnClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // The required-field checks run only after the base add and the debug validation. A missing
    // value therefore surfaces during the controller's build, with index checked before cardName.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Bit 6 is set only by index(String), so a model that never called it, or was reset
    // afterwards, throws here.
    if (!assignedAttributes.get(6)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
    if (!assignedAttributes.get(2)) {
      throw new IllegalStateException("A value is required for setCardName");
    }
  }

  @Override
  public GroupReceiveContactCard buildView(ViewGroup parent) {
    // The view is constructed in code rather than inflated, which is why layout and
    // getDefaultLayout both throw.
    GroupReceiveContactCard v = new GroupReceiveContactCard(parent.getContext());
    // The row takes the full parent width and its content height. MarginLayoutParams lets the
    // parent apply margins to the row.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GroupReceiveContactCard view,
      final int position) {
    // Compares the current state with the state recorded at addTo, so a setter called after the
    // model was added is reported here along with the row position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupReceiveContactCard view) {
    // Full bind: all twelve values are pushed, nulls included, so a recycled view keeps nothing
    // from an earlier row.
    super.bind(view);
    view.setName(name_CharSequence);
    view.setClickListener(clickListener_OnClickListener);
    view.setAvatar(avatar_String);
    view.setIndex(index_String);
    view.setNeedSendReceipt(needSendReceipt_Boolean);
    view.setLongClickListener(longClickListener_OnLongClickListener);
    view.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    view.setCardAvatar(cardAvatar_String);
    view.setCardMemberType(cardMemberType_Int);
    view.setHostApp(hostApp_String);
    view.setAvatarListener(avatarListener_OnClickListener);
    view.setCardName(cardName_String);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void bind(GroupReceiveContactCard view, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so every value is set.
    if (!(previousModel instanceof GroupReceiveContactCardModel_)) {
      bind(view);
      return;
    }
    GroupReceiveContactCardModel_ that = (GroupReceiveContactCardModel_) previousModel;
    // From here on, each view setter runs only when its value differs from the previous model's.
    // For example, if name changes from "A" to "B" while index stays "3", setName runs but
    // setIndex does not.
    super.bind(view);
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      view.setName(name_CharSequence);
    }
    // Listeners are compared by presence only, as in equals. Going from null to non-null, or back,
    // calls the setter; a change between two non-null listeners does not call it here.
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      view.setClickListener(clickListener_OnClickListener);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      view.setAvatar(avatar_String);
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      view.setIndex(index_String);
    }
    // Primitives are compared directly, so switching from false to true calls setNeedSendReceipt.
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      view.setNeedSendReceipt(needSendReceipt_Boolean);
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      view.setLongClickListener(longClickListener_OnLongClickListener);
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      view.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    if ((cardAvatar_String != null ? !cardAvatar_String.equals(that.cardAvatar_String) : that.cardAvatar_String != null)) {
      view.setCardAvatar(cardAvatar_String);
    }
    if (cardMemberType_Int != that.cardMemberType_Int) {
      view.setCardMemberType(cardMemberType_Int);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      view.setHostApp(hostApp_String);
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      view.setAvatarListener(avatarListener_OnClickListener);
    }
    if ((cardName_String != null ? !cardName_String.equals(that.cardName_String) : that.cardName_String != null)) {
      view.setCardName(cardName_String);
    }
  }

  @Override
  public void handlePostBind(GroupReceiveContactCard object, int position) {
    // The bound callback runs with the view already fully bound and before the second state check.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Catches setters called during bind or from the bound callback, because the model must stay
    // as it was when added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public GroupReceiveContactCardModel_ onBind(
      OnModelBoundListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener) {
    // onMutation runs before the assignment, so the base class can react to a change of an already
    // added model before any field is written.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  @Override
  public void unbind(GroupReceiveContactCard view) {
    // The unbound callback runs before the view listeners are cleared, so it still sees them
    // attached.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Clearing the four listeners stops a recycled view from calling this row's handlers. The data
    // values stay until the next bind overwrites them.
    view.setAvatarListener(null);
    view.setAvatarLongListener(null);
    view.setClickListener(null);
    view.setLongClickListener(null);
  }

  @Override
  public GroupReceiveContactCardModel_ onUnbind(
      OnModelUnboundListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceiveContactCard view) {
    // The callback is told of the new state before the base model handles it.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public GroupReceiveContactCardModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupReceiveContactCard view) {
    // The callback receives the visible percentages and pixel sizes before the base model handles
    // them.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public GroupReceiveContactCardModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  public GroupReceiveContactCardModel_ name(CharSequence name) {
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  /**
   * Optional: null is accepted and passed to setAvatar as it is.
   */
  public GroupReceiveContactCardModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  public GroupReceiveContactCardModel_ cardName(String cardName) {
    // Null is refused before the bit is set, so a failed call leaves cardName unassigned and addTo
    // still throws.
    if (cardName == null) {
      throw new IllegalArgumentException("cardName cannot be null");
    }
    assignedAttributes.set(2);
    onMutation();
    this.cardName_String = cardName;
    return this;
  }

  public String cardName() {
    return cardName_String;
  }

  public GroupReceiveContactCardModel_ cardAvatar(String cardAvatar) {
    onMutation();
    this.cardAvatar_String = cardAvatar;
    return this;
  }

  public String cardAvatar() {
    return cardAvatar_String;
  }

  public GroupReceiveContactCardModel_ cardMemberType(int cardMemberType) {
    onMutation();
    this.cardMemberType_Int = cardMemberType;
    return this;
  }

  public int cardMemberType() {
    return cardMemberType_Int;
  }

  public GroupReceiveContactCardModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  public GroupReceiveContactCardModel_ index(String index) {
    // Like cardName, a null index throws before bit 6 is set.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    assignedAttributes.set(6);
    onMutation();
    this.index_String = index;
    return this;
  }

  public String index() {
    return index_String;
  }

  public GroupReceiveContactCardModel_ needSendReceipt(boolean needSendReceipt) {
    onMutation();
    this.needSendReceipt_Boolean = needSendReceipt;
    return this;
  }

  public boolean needSendReceipt() {
    return needSendReceipt_Boolean;
  }

  /**
   * Null clears the listener. Otherwise the model-aware callback is wrapped into a
   * View.OnClickListener, the only form that is stored.
   */
  public GroupReceiveContactCardModel_ avatarListener(
      OnModelClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> avatarListener) {
    onMutation();
    if (avatarListener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  /**
   * Stores the plain listener unchanged. Whichever overload was called last wins, since both write
   * the same field.
   */
  public GroupReceiveContactCardModel_ avatarListener(View.OnClickListener avatarListener) {
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  /**
   * Same pattern as avatarListener, but it stores a View.OnLongClickListener.
   */
  public GroupReceiveContactCardModel_ avatarLongListener(
      OnModelLongClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  public GroupReceiveContactCardModel_ avatarLongListener(
      View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  /**
   * Sets the row's click listener with the same null and wrapping rules as avatarListener.
   */
  public GroupReceiveContactCardModel_ clickListener(
      OnModelClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener_OnClickListener = null;
    } else {
      this.clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  public GroupReceiveContactCardModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public View.OnClickListener clickListener() {
    return clickListener_OnClickListener;
  }

  /**
   * Sets the row's long-click listener with the same null and wrapping rules as
   * avatarLongListener.
   */
  public GroupReceiveContactCardModel_ longClickListener(
      OnModelLongClickListener<GroupReceiveContactCardModel_, GroupReceiveContactCard> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  public GroupReceiveContactCardModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  /**
   * Each id overload calls the base version and returns this class, so chained calls keep this
   * model's own setters.
   */
  @Override
  public GroupReceiveContactCardModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ layout(int layoutRes) {
    // Views come only from buildView, so a layout resource can never apply.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupReceiveContactCardModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceiveContactCardModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Every row takes all spans, so in a grid of 4 spans the row uses 4 and fills the full width.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public GroupReceiveContactCardModel_ reset() {
    // Returns the model to its constructed state and also clears assignedAttributes. cardName and
    // index must therefore be set again before addTo succeeds.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes.clear();
    name_CharSequence = null;
    avatar_String = null;
    cardName_String = null;
    cardAvatar_String = null;
    cardMemberType_Int = 0;
    hostApp_String = null;
    index_String = null;
    needSendReceipt_Boolean = false;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    clickListener_OnClickListener = null;
    longClickListener_OnLongClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GroupReceiveContactCardModel_)) {
      return false;
    }
    // The base model's equals is checked before any field of this class.
    if (!super.equals(o)) {
      return false;
    }
    GroupReceiveContactCardModel_ that = (GroupReceiveContactCardModel_) o;
    // Listeners compare by presence only, so two models that differ only in which non-null
    // listener they hold are equal. This matches the diffing bind.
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
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      return false;
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      return false;
    }
    if ((cardName_String != null ? !cardName_String.equals(that.cardName_String) : that.cardName_String != null)) {
      return false;
    }
    if ((cardAvatar_String != null ? !cardAvatar_String.equals(that.cardAvatar_String) : that.cardAvatar_String != null)) {
      return false;
    }
    if (cardMemberType_Int != that.cardMemberType_Int) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if ((index_String != null ? !index_String.equals(that.index_String) : that.index_String != null)) {
      return false;
    }
    if (needSendReceipt_Boolean != that.needSendReceipt_Boolean) {
      return false;
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      return false;
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      return false;
    }
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the fields in the same order as equals, using the usual multiplier of 31 and int
    // overflow. For example, from base hash h, four absent model callbacks give h*31^4 before the
    // name term is added.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (cardName_String != null ? cardName_String.hashCode() : 0);
    result = 31 * result + (cardAvatar_String != null ? cardAvatar_String.hashCode() : 0);
    result = 31 * result + cardMemberType_Int;
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (index_String != null ? index_String.hashCode() : 0);
    result = 31 * result + (needSendReceipt_Boolean ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the twelve row values followed by the base model's string. The four model-level
    // callbacks are not included.
    return "GroupReceiveContactCardModel_{" +
        "name_CharSequence=" + name_CharSequence +
        ", avatar_String=" + avatar_String +
        ", cardName_String=" + cardName_String +
        ", cardAvatar_String=" + cardAvatar_String +
        ", cardMemberType_Int=" + cardMemberType_Int +
        ", hostApp_String=" + hostApp_String +
        ", index_String=" + index_String +
        ", needSendReceipt_Boolean=" + needSendReceipt_Boolean +
        ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
        ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
        ", clickListener_OnClickListener=" + clickListener_OnClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        "}" + super.toString();
  }
}
