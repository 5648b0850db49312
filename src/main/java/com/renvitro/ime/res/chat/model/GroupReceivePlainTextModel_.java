/*
 * Holds the display attributes for one GroupReceivePlainText row in an Epoxy list, builds that
 * view in code, and pushes the attributes onto it when bound. Callers chain the setters, must set
 * plainText, then add the model to an EpoxyController. From then on the model must not change:
 * handlePreBind and handlePostBind compare its state with what it held when added. When a view is
 * rebound from an earlier model of this class, only attributes that differ are set again.
 * Listeners and the contact provider count only by whether they are null, in equals, hashCode and
 * that rebind diff alike.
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
import com.renvitro.ime.common.view.mention.ContactShownInfoProvider;

import java.util.BitSet;

/**
 * The type argument is the view class itself, and the builder interface lets every setter return
 * this model for chaining.
 */
public class GroupReceivePlainTextModel_ extends EpoxyModel<GroupReceivePlainText>
    implements GeneratedModel<GroupReceivePlainText>, GroupReceivePlainTextModelBuilder {
  /**
   * Optional callback run from handlePostBind after attributes are on the view; equals and
   * hashCode look only at whether it is set.
   */
  private OnModelBoundListener<GroupReceivePlainTextModel_, GroupReceivePlainText> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GroupReceivePlainTextModel_, GroupReceivePlainText> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GroupReceivePlainTextModel_, GroupReceivePlainText> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GroupReceivePlainTextModel_, GroupReceivePlainText> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Tracks which required attributes were assigned; only index 2, the plainText attribute, is ever
   * set or checked, in plainText(CharSequence) and addTo. The initial size matches the twelve
   * attribute fields below.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(12);
  private CharSequence name_CharSequence;
  private String avatar_String;
  private CharSequence plainText_CharSequence;
  private String hostApp_String;
  /**
   * snapMsg and encrypt are primitives, so they default to false and reset restores false, not
   * null.
   */
  private boolean snapMsg_Boolean;
  private boolean encrypt_Boolean;
  /**
   * Boxed so it may be null; it is compared with equals, never with ==.
   */
  private Integer msgState_Integer;
  private ContactShownInfoProvider contactShownInfoProvider_ContactShownInfoProvider;
  /**
   * Listener fields hold plain view listeners whether they came from a View listener directly or
   * from a wrapped model listener.
   */
  private View.OnClickListener avatarListener_OnClickListener;
  private View.OnLongClickListener avatarLongListener_OnLongClickListener;
  private View.OnLongClickListener longClickListener_OnLongClickListener;
  private View.OnClickListener taskStateClickListener_OnClickListener;

  @Override
  public void addTo(EpoxyController controller) {
    // The base add runs first, then the debug-time validation; only after both is the required
    // plainText checked.
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A model given only a name and avatar, with plainText never called, fails here; reset also
    // clears the flag, so plainText must be set again after a reset.
    if (!assignedAttributes_epoxyGeneratedModel.get(2)) {
      throw new IllegalStateException("A value is required for setPlainText");
    }
  }

  @Override
  public GroupReceivePlainText buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, which is why the layout methods below throw.
    GroupReceivePlainText view = new GroupReceivePlainText(parent.getContext());
    // Rows fill the parent's width and size their height to content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, GroupReceivePlainText view, int position) {
    // Fires when a setter ran between addTo and this bind, because the model's state no longer
    // matches the snapshot taken when it was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(GroupReceivePlainText view) {
    super.bind(view);
    // A full bind sets all twelve attributes unconditionally; null name, avatar, hostApp and
    // msgState are passed to the view as null.
    view.setName(name_CharSequence);
    view.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    view.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
    view.setEncrypt(encrypt_Boolean);
    view.setAvatar(avatar_String);
    view.setLongClickListener(longClickListener_OnLongClickListener);
    view.setMsgState(msgState_Integer);
    view.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    view.setPlainText(plainText_CharSequence);
    view.setHostApp(hostApp_String);
    view.setSnapMsg(snapMsg_Boolean);
    view.setAvatarListener(avatarListener_OnClickListener);
  }

  @Override
  public void bind(GroupReceivePlainText view, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed field by field, so the view gets a full
    // bind.
    if (!(previousModel instanceof GroupReceivePlainTextModel_)) {
      bind(view);
      return;
    }
    GroupReceivePlainTextModel_ that = (GroupReceivePlainTextModel_) previousModel;
    super.bind(view);
    // Null-safe comparison: previous "Ann" and current "Ann" skips the call, previous null and
    // current "Ann" sets it, both null skips it.
    if ((name_CharSequence != null ? !name_CharSequence.equals(that.name_CharSequence) : that.name_CharSequence != null)) {
      view.setName(name_CharSequence);
    }
    // Only a change in null-ness triggers a call; if both models hold different non-null
    // listeners, the view keeps the one it already has.
    if (((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null))) {
      view.setTaskStateClickListener(taskStateClickListener_OnClickListener);
    }
    if (((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null))) {
      view.setContactShownInfoProvider(contactShownInfoProvider_ContactShownInfoProvider);
    }
    // Primitive flags compare directly, so false to true is the only kind of change that reaches
    // the view.
    if (encrypt_Boolean != that.encrypt_Boolean) {
      view.setEncrypt(encrypt_Boolean);
    }
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) {
      view.setAvatar(avatar_String);
    }
    if (((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null))) {
      view.setLongClickListener(longClickListener_OnLongClickListener);
    }
    // Integer.equals compares values, so a previous state of 3 and a current state of 3 in
    // separate Integer objects skips the call.
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      view.setMsgState(msgState_Integer);
    }
    if (((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null))) {
      view.setAvatarLongListener(avatarLongListener_OnLongClickListener);
    }
    if ((plainText_CharSequence != null ? !plainText_CharSequence.equals(that.plainText_CharSequence) : that.plainText_CharSequence != null)) {
      view.setPlainText(plainText_CharSequence);
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      view.setHostApp(hostApp_String);
    }
    if (snapMsg_Boolean != that.snapMsg_Boolean) {
      view.setSnapMsg(snapMsg_Boolean);
    }
    if (((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null))) {
      view.setAvatarListener(avatarListener_OnClickListener);
    }
  }

  @Override
  public void handlePostBind(GroupReceivePlainText object, int position) {
    // The bound callback runs after all attributes are on the view, so it sees the finished row
    // for this position.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // Checked after the callback, so a setter called on this model from inside bind or the bound
    // callback is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Register a listener that will be triggered when this model is bound to a view in an epoxy list
   */
  public GroupReceivePlainTextModel_ onBind(OnModelBoundListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener) {
    // onMutation runs before the field changes, letting the base model flag a change made after
    // the model was added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GroupReceivePlainText view) {
    // The unbound callback runs before anything is cleared, so it still sees the view with this
    // model's handlers attached.
    super.unbind(view);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
    }
    // Clears the provider and every view listener so the reused view does not keep this model's
    // handlers; the text, avatar and flags are left and are overwritten by the next bind.
    view.setContactShownInfoProvider(null);
    view.setAvatarListener(null);
    view.setAvatarLongListener(null);
    view.setLongClickListener(null);
    view.setTaskStateClickListener(null);
    // Any ongoing task animation is stopped so it does not continue on a view that may next show
    // another message.
    view.stopTaskOngoingAnimation();
  }

  /**
   * Register a listener that will be triggered when this model is unbound from a view in an epoxy list
   */
  public GroupReceivePlainTextModel_ onUnbind(
      OnModelUnboundListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, GroupReceivePlainText view) {
    // The caller's listener is told before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * Register a listener that will be triggered when this model visibility state changes
   */
  public GroupReceivePlainTextModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, GroupReceivePlainText view) {
    // Reports the percentages and pixel sizes unchanged to the caller's listener, then to the base
    // class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  /**
   * Register a listener that will be triggered when this model visibility changes
   */
  public GroupReceivePlainTextModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GroupReceivePlainTextModel_, GroupReceivePlainText> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ name(CharSequence name) {
    // Unlike plainText, name accepts null and marks no required flag.
    onMutation();
    this.name_CharSequence = name;
    return this;
  }

  public CharSequence name() {
    return name_CharSequence;
  }

  @Override
  public GroupReceivePlainTextModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public GroupReceivePlainTextModel_ plainText(CharSequence plainText) {
    // plainText is the one attribute that rejects null, and setting it satisfies the check in
    // addTo.
    if (plainText == null) {
      throw new IllegalArgumentException("plainText cannot be null");
    }
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.plainText_CharSequence = plainText;
    return this;
  }

  public CharSequence plainText() {
    return plainText_CharSequence;
  }

  @Override
  public GroupReceivePlainTextModel_ hostApp(String hostApp) {
    onMutation();
    this.hostApp_String = hostApp;
    return this;
  }

  public String hostApp() {
    return hostApp_String;
  }

  @Override
  public GroupReceivePlainTextModel_ snapMsg(boolean snapMsg) {
    onMutation();
    this.snapMsg_Boolean = snapMsg;
    return this;
  }

  public boolean snapMsg() {
    return snapMsg_Boolean;
  }

  @Override
  public GroupReceivePlainTextModel_ encrypt(boolean encrypt) {
    onMutation();
    this.encrypt_Boolean = encrypt;
    return this;
  }

  public boolean encrypt() {
    return encrypt_Boolean;
  }

  @Override
  public GroupReceivePlainTextModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  @Override
  public GroupReceivePlainTextModel_ contactShownInfoProvider(
      ContactShownInfoProvider contactShownInfoProvider) {
    onMutation();
    this.contactShownInfoProvider_ContactShownInfoProvider = contactShownInfoProvider;
    return this;
  }

  public ContactShownInfoProvider contactShownInfoProvider() {
    return contactShownInfoProvider_ContactShownInfoProvider;
  }

  /**
   * add a click listener
   */
  public GroupReceivePlainTextModel_ avatarListener(
      OnModelClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> avatarListener) {
    onMutation();
    // A null model listener clears the field; otherwise it is wrapped into a View listener so the
    // callback receives this model and its view.
    if (avatarListener == null) {
      this.avatarListener_OnClickListener = null;
    } else {
      this.avatarListener_OnClickListener = new WrappedEpoxyModelClickListener<>(avatarListener);
    }
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ avatarListener(View.OnClickListener avatarListener) {
    // This overload stores the listener as given, with no wrapping.
    onMutation();
    this.avatarListener_OnClickListener = avatarListener;
    return this;
  }

  public View.OnClickListener avatarListener() {
    return avatarListener_OnClickListener;
  }

  /**
   * add a long click listener
   */
  public GroupReceivePlainTextModel_ avatarLongListener(
      OnModelLongClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> avatarLongListener) {
    onMutation();
    if (avatarLongListener == null) {
      this.avatarLongListener_OnLongClickListener = null;
    } else {
      // Long-click model listeners are wrapped the same way as click listeners, so one wrapper
      // type serves both.
      this.avatarLongListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(avatarLongListener);
    }
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ avatarLongListener(
      View.OnLongClickListener avatarLongListener) {
    onMutation();
    this.avatarLongListener_OnLongClickListener = avatarLongListener;
    return this;
  }

  public View.OnLongClickListener avatarLongListener() {
    return avatarLongListener_OnLongClickListener;
  }

  /**
   * add a long click listener
   */
  public GroupReceivePlainTextModel_ longClickListener(
      OnModelLongClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> longClickListener) {
    onMutation();
    if (longClickListener == null) {
      this.longClickListener_OnLongClickListener = null;
    } else {
      this.longClickListener_OnLongClickListener = new WrappedEpoxyModelClickListener<>(longClickListener);
    }
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ longClickListener(
      View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  public View.OnLongClickListener longClickListener() {
    return longClickListener_OnLongClickListener;
  }

  /**
   * add a click listener
   */
  public GroupReceivePlainTextModel_ taskStateClickListener(
      OnModelClickListener<GroupReceivePlainTextModel_, GroupReceivePlainText> taskStateClickListener) {
    onMutation();
    if (taskStateClickListener == null) {
      this.taskStateClickListener_OnClickListener = null;
    } else {
      this.taskStateClickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(taskStateClickListener);
    }
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ taskStateClickListener(View.OnClickListener taskStateClickListener) {
    onMutation();
    this.taskStateClickListener_OnClickListener = taskStateClickListener;
    return this;
  }

  public View.OnClickListener taskStateClickListener() {
    return taskStateClickListener_OnClickListener;
  }

  @Override
  public GroupReceivePlainTextModel_ id(long id) {
    // The id overloads only forward to the base class and narrow the return type so chaining keeps
    // this model's setters.
    super.id(id);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ layout(int arg0) {
    // Layout resources cannot apply because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GroupReceivePlainTextModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback arg0) {
    // Forwards the callback and narrows the return type; getSpanSize below does not consult it.
    super.spanSizeOverride(arg0);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GroupReceivePlainTextModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // No default layout exists; buildView supplies the view instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Each row spans the full width: with four spans per row, this returns 4 whatever the position
    // or item count.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public GroupReceivePlainTextModel_ reset() {
    // Clears the four model listeners, the required flag and every attribute, then the base state,
    // leaving the model as if newly created.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    name_CharSequence = null;
    avatar_String = null;
    plainText_CharSequence = null;
    hostApp_String = null;
    snapMsg_Boolean = false;
    encrypt_Boolean = false;
    msgState_Integer = null;
    contactShownInfoProvider_ContactShownInfoProvider = null;
    avatarListener_OnClickListener = null;
    avatarLongListener_OnLongClickListener = null;
    longClickListener_OnLongClickListener = null;
    taskStateClickListener_OnClickListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    // Same instance is equal at once; another class is never equal.
    if (o == this) return true;
    if (!(o instanceof GroupReceivePlainTextModel_)) return false;
    // The base comparison covers state held by EpoxyModel, such as the id, before the attributes
    // here are compared.
    if (!super.equals(o)) return false;
    GroupReceivePlainTextModel_ that = (GroupReceivePlainTextModel_) o;
    // Model listeners compare by presence only, matching hashCode and the rebind diff.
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
    // Compared with the CharSequence's own equals, so whether two texts match depends on the
    // classes that hold them.
    if ((plainText_CharSequence != null ? !plainText_CharSequence.equals(that.plainText_CharSequence) : that.plainText_CharSequence != null)) {
      return false;
    }
    if ((hostApp_String != null ? !hostApp_String.equals(that.hostApp_String) : that.hostApp_String != null)) {
      return false;
    }
    if (snapMsg_Boolean != that.snapMsg_Boolean) {
      return false;
    }
    if (encrypt_Boolean != that.encrypt_Boolean) {
      return false;
    }
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) {
      return false;
    }
    // Like the listeners, the provider counts only by presence, so two models with different
    // providers can still be equal.
    if ((contactShownInfoProvider_ContactShownInfoProvider == null) != (that.contactShownInfoProvider_ContactShownInfoProvider == null)) {
      return false;
    }
    if ((avatarListener_OnClickListener == null) != (that.avatarListener_OnClickListener == null)) {
      return false;
    }
    if ((avatarLongListener_OnLongClickListener == null) != (that.avatarLongListener_OnLongClickListener == null)) {
      return false;
    }
    if ((longClickListener_OnLongClickListener == null) != (that.longClickListener_OnLongClickListener == null)) {
      return false;
    }
    if ((taskStateClickListener_OnClickListener == null) != (that.taskStateClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and folds in each field with multiplier 31; presence-only fields
    // add 1 or 0. Two models that differ only in having an avatar click listener differ by 31 to
    // the third power, 29791, because three more terms follow that field.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (name_CharSequence != null ? name_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    result = 31 * result + (plainText_CharSequence != null ? plainText_CharSequence.hashCode() : 0);
    result = 31 * result + (hostApp_String != null ? hostApp_String.hashCode() : 0);
    result = 31 * result + (snapMsg_Boolean ? 1 : 0);
    result = 31 * result + (encrypt_Boolean ? 1 : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (contactShownInfoProvider_ContactShownInfoProvider != null ? 1 : 0);
    result = 31 * result + (avatarListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (avatarLongListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    result = 31 * result + (taskStateClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute, but not the four model-level listeners, and appends the base
    // description after the closing brace.
    return "GroupReceivePlainTextModel_{" +
        "name_CharSequence=" + name_CharSequence +
        ", avatar_String=" + avatar_String +
        ", plainText_CharSequence=" + plainText_CharSequence +
        ", hostApp_String=" + hostApp_String +
        ", snapMsg_Boolean=" + snapMsg_Boolean +
        ", encrypt_Boolean=" + encrypt_Boolean +
        ", msgState_Integer=" + msgState_Integer +
        ", contactShownInfoProvider_ContactShownInfoProvider=" + contactShownInfoProvider_ContactShownInfoProvider +
        ", avatarListener_OnClickListener=" + avatarListener_OnClickListener +
        ", avatarLongListener_OnLongClickListener=" + avatarLongListener_OnLongClickListener +
        ", longClickListener_OnLongClickListener=" + longClickListener_OnLongClickListener +
        ", taskStateClickListener_OnClickListener=" + taskStateClickListener_OnClickListener +
        "}" + super.toString();
  }
}
