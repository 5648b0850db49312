/*
 * Holds the display state for one conversation row and pushes it onto a ContactableLastChatRecord
 * view, which is built in code rather than from a layout. Builder-style setters each call
 * onMutation() and then store a value. bind copies every value onto the view, and unbind resets
 * the two click listeners on it. equals and hashCode cover every property but judge listeners only
 * by whether they are set. Under Epoxy's validation, validateStateHasNotChangedSinceAdded compares
 * hashCode with the value recorded at addTo, so a change made after adding, or during bind, is
 * reported.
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
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.renvitro.ime.data.cross.file.FileType;

/**
 * Epoxy model for a ContactableLastChatRecord row, built in code. After the properties are set on the view, bind runs
 * its setupContent() and then its setup(), which read them.
 */
public class ContactableLastChatRecordModel_ extends EpoxyModel<ContactableLastChatRecord> implements GeneratedModel<ContactableLastChatRecord>, ContactableLastChatRecordModelBuilder {
  /**
   * Optional hooks for bind, unbind and visibility events, each set through its own setter; only
   * whether each is null counts toward equals and hashCode.
   */
  private OnModelBoundListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * name and badgeText accept plain text, a string resource, a formatted resource or a plural, and
   * are resolved against the view's context at bind time. name starts as empty text and badgeText
   * as null, so an unset badge reaches the view as null.
   */
  private final StringAttributeData name_StringAttributeData = new StringAttributeData("");

  private final StringAttributeData badgeText_StringAttributeData = new StringAttributeData((CharSequence) null);
  /**
   * Plain properties are passed to the view unchanged in bind. The defaults here are what the view
   * gets when a setter is never called, for example fileType TEXT and unreadMsgCount 0.
   */
  private String time_String = null;
  private CharSequence content_CharSequence = null;
  private String avatar_String = null;
  private int bkgRes_Int = 0;
  private CharSequence draft_CharSequence = null;
  private boolean atMeUnread_Boolean = false;
  /**
   * No range is enforced on the count, so a negative value reaches the view as given.
   */
  private int unreadMsgCount_Int = 0;
  private boolean muteImMsg_Boolean = false;
  private int contactType_Int = 0;
  private FileType fileType_FileType = FileType.TEXT;
  private boolean encryptTask_Boolean = false;
  /**
   * msgState is a boxed Integer, so null is a distinct value that reaches the view as null.
   */
  private Integer msgState_Integer = null;
  private boolean group_Boolean = false;
  private String senderName_String = null;
  private boolean snapMsg_Boolean = false;

  /**
   * View listeners, either given directly or wrapped from an OnModelClickListener by the
   * clickListener and longClickListener setters.
   */
  private View.OnClickListener clickListener_OnClickListener = null;

  private View.OnLongClickListener longClickListener_OnLongClickListener = null;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo adds the model, and addWithDebugValidation then records its state so later
    // checks can detect a change.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ContactableLastChatRecord buildView(ViewGroup parent) {
    // Each row view is created from the parent's context, with no inflation.
    ContactableLastChatRecord v = new ContactableLastChatRecord(parent.getContext());
    // Full width and wrapped height, set before the view is attached.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  protected int getDefaultLayout() {
    // Rows are built in buildView, so there is no layout resource and asking for one is an error.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // 0 leaves the view type to Epoxy, which then assigns one per model class.
    return 0;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, ContactableLastChatRecord data, final int position) {
    // Under Epoxy's validation, this fails when a setter changed the model after addTo. The check
    // compares hashCode, so replacing one non-null listener with another does not trip it.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void bind(ContactableLastChatRecord object) {
    super.bind(object);
    // StringAttributeData.toString resolves the stored text, string resource or plural with the
    // view's context.
    object.setName(name_StringAttributeData.toString(object.getContext()));
    object.setBadgeText(badgeText_StringAttributeData.toString(object.getContext()));
    object.setTime(time_String);
    object.setContent(content_CharSequence);
    object.setAvatar(avatar_String);
    object.setBkgRes(bkgRes_Int);
    object.setDraft(draft_CharSequence);
    object.setAtMeUnread(atMeUnread_Boolean);
    object.setUnreadMsgCount(unreadMsgCount_Int);
    object.setMuteImMsg(muteImMsg_Boolean);
    object.setContactType(contactType_Int);
    object.setFileType(fileType_FileType);
    object.setEncryptTask(encryptTask_Boolean);
    object.setMsgState(msgState_Integer);
    object.setGroup(group_Boolean);
    object.setSenderName(senderName_String);
    object.setSnapMsg(snapMsg_Boolean);
    // Listeners are set on every bind, null included, so a row bound without a listener drops the
    // one left on the view by its previous row.
    object.setClickListener(clickListener_OnClickListener);
    object.setLongClickListener(longClickListener_OnLongClickListener);
    object.setupContent();
    object.setup();
  }

  @Override
  public void bind(ContactableLastChatRecord object, EpoxyModel previousModel) {
    // Every property feeds setupContent() and setup(), so the row is bound afresh.
    bind(object);
  }

  @Override
  public void handlePostBind(final ContactableLastChatRecord object, int position) {
    // The bound hook runs after bind, so it sees the view with all properties applied.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    // A second check catches a model altered from inside bind or inside the bound hook.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public ContactableLastChatRecordModel_ onBind(OnModelBoundListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener) {
    // Calls onMutation() first, as every setter does, so Epoxy can reject changes to a model
    // already added.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ContactableLastChatRecord object) {
    // The unbound hook runs before the listeners are cleared, so it still sees them on the view.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Clearing both listeners keeps a recycled view from firing this row's handlers.
    object.setClickListener(null);
    object.setLongClickListener(null);
  }

  @Override
  public ContactableLastChatRecordModel_ onUnbind(OnModelUnboundListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, ContactableLastChatRecord object) {
    // The listener hears the new state before Epoxy's base handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ContactableLastChatRecordModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, ContactableLastChatRecord object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ContactableLastChatRecordModel_ onVisibilityChanged(OnModelVisibilityChangedListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The four name setters write into one StringAttributeData, so the last call wins: name("A")
   * followed by name(someRes) shows the resource.
   */
  @Override
  public ContactableLastChatRecordModel_ name(CharSequence name) {
    onMutation();
    name_StringAttributeData.setValue(name);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ name(int stringRes) {
    onMutation();
    name_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ name(int stringRes, Object... formatArgs) {
    onMutation();
    name_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  /**
   * Plural form: the quantity picks the plural and formatArgs fill it; both are resolved only at
   * bind.
   */
  @Override
  public ContactableLastChatRecordModel_ nameQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    onMutation();
    name_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * The badgeText setters follow the same last-call-wins rule as name, using one holder whose
   * default is null.
   */
  @Override
  public ContactableLastChatRecordModel_ badgeText(CharSequence badgeText) {
    onMutation();
    badgeText_StringAttributeData.setValue(badgeText);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ badgeText(int stringRes) {
    onMutation();
    badgeText_StringAttributeData.setValue(stringRes);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ badgeText(int stringRes, Object... formatArgs) {
    onMutation();
    badgeText_StringAttributeData.setValue(stringRes, formatArgs);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ badgeTextQuantityRes(int pluralRes, int quantity, Object... formatArgs) {
    onMutation();
    badgeText_StringAttributeData.setValue(pluralRes, quantity, formatArgs);
    return this;
  }

  /**
   * Each plain setter stores the value as given, null included, and the matching no-argument
   * method returns it.
   */
  @Override
  public ContactableLastChatRecordModel_ time(String time) {
    onMutation();
    this.time_String = time;
    return this;
  }

  public String time() {
    return time_String;
  }

  @Override
  public ContactableLastChatRecordModel_ content(CharSequence content) {
    onMutation();
    this.content_CharSequence = content;
    return this;
  }

  public CharSequence content() {
    return content_CharSequence;
  }

  @Override
  public ContactableLastChatRecordModel_ avatar(String avatar) {
    onMutation();
    this.avatar_String = avatar;
    return this;
  }

  public String avatar() {
    return avatar_String;
  }

  @Override
  public ContactableLastChatRecordModel_ bkgRes(int bkgRes) {
    onMutation();
    this.bkgRes_Int = bkgRes;
    return this;
  }

  public int bkgRes() {
    return bkgRes_Int;
  }

  @Override
  public ContactableLastChatRecordModel_ draft(CharSequence draft) {
    onMutation();
    this.draft_CharSequence = draft;
    return this;
  }

  public CharSequence draft() {
    return draft_CharSequence;
  }

  @Override
  public ContactableLastChatRecordModel_ atMeUnread(boolean atMeUnread) {
    onMutation();
    this.atMeUnread_Boolean = atMeUnread;
    return this;
  }

  public boolean atMeUnread() {
    return atMeUnread_Boolean;
  }

  @Override
  public ContactableLastChatRecordModel_ unreadMsgCount(int unreadMsgCount) {
    onMutation();
    this.unreadMsgCount_Int = unreadMsgCount;
    return this;
  }

  public int unreadMsgCount() {
    return unreadMsgCount_Int;
  }

  @Override
  public ContactableLastChatRecordModel_ muteImMsg(boolean muteImMsg) {
    onMutation();
    this.muteImMsg_Boolean = muteImMsg;
    return this;
  }

  public boolean muteImMsg() {
    return muteImMsg_Boolean;
  }

  @Override
  public ContactableLastChatRecordModel_ contactType(int contactType) {
    onMutation();
    this.contactType_Int = contactType;
    return this;
  }

  public int contactType() {
    return contactType_Int;
  }

  /**
   * A null fileType is stored as well; hashCode guards against it, and equals compares enum
   * constants by identity.
   */
  @Override
  public ContactableLastChatRecordModel_ fileType(FileType fileType) {
    onMutation();
    this.fileType_FileType = fileType;
    return this;
  }

  public FileType fileType() {
    return fileType_FileType;
  }

  @Override
  public ContactableLastChatRecordModel_ encryptTask(boolean encryptTask) {
    onMutation();
    this.encryptTask_Boolean = encryptTask;
    return this;
  }

  public boolean encryptTask() {
    return encryptTask_Boolean;
  }

  /**
   * Passing null clears the state, and equals treats two nulls as equal.
   */
  @Override
  public ContactableLastChatRecordModel_ msgState(Integer msgState) {
    onMutation();
    this.msgState_Integer = msgState;
    return this;
  }

  public Integer msgState() {
    return msgState_Integer;
  }

  @Override
  public ContactableLastChatRecordModel_ group(boolean group) {
    onMutation();
    this.group_Boolean = group;
    return this;
  }

  public boolean group() {
    return group_Boolean;
  }

  @Override
  public ContactableLastChatRecordModel_ senderName(String senderName) {
    onMutation();
    this.senderName_String = senderName;
    return this;
  }

  public String senderName() {
    return senderName_String;
  }

  @Override
  public ContactableLastChatRecordModel_ snapMsg(boolean snapMsg) {
    onMutation();
    this.snapMsg_Boolean = snapMsg;
    return this;
  }

  public boolean snapMsg() {
    return snapMsg_Boolean;
  }

  @Override
  public ContactableLastChatRecordModel_ clickListener(OnModelClickListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener) {
    onMutation();
    // The model-aware listener is wrapped into a View.OnClickListener, while null clears the field
    // instead of being wrapped.
    clickListener_OnClickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ longClickListener(OnModelLongClickListener<ContactableLastChatRecordModel_, ContactableLastChatRecord> listener) {
    onMutation();
    // The same wrapper type serves long clicks, so both setters store a plain view listener.
    longClickListener_OnLongClickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ longClickListener(View.OnLongClickListener longClickListener) {
    onMutation();
    this.longClickListener_OnLongClickListener = longClickListener;
    return this;
  }

  /**
   * The id overrides forward to EpoxyModel and return this class, so chained calls keep the
   * concrete type.
   */
  @Override
  public ContactableLastChatRecordModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ id(Number... ids) {
    // The base model combines the varargs ids into one long id.
    super.id(ids);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  /**
   * The base model hashes a string key into a long id, so two distinct keys could in rare cases
   * collide.
   */
  @Override
  public ContactableLastChatRecordModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ layout(int layoutRes) {
    // Always throws, because the row has no layout resource to choose.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ContactableLastChatRecordModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ show(boolean show) {
    // show(false) hides the row while keeping the model in the list.
    super.show(show);
    return this;
  }

  @Override
  public ContactableLastChatRecordModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Equality drives Epoxy's diffing, so two models that compare equal leave the bound row
   * untouched.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ContactableLastChatRecordModel_)) return false;
    if (!super.equals(o)) return false;
    ContactableLastChatRecordModel_ that = (ContactableLastChatRecordModel_) o;
    // Listeners count only by presence: two models with different non-null handlers compare equal
    // here.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) return false;
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) return false;
    // The text holders compare their stored value or resource, not the resolved text.
    if (!name_StringAttributeData.equals(that.name_StringAttributeData)) return false;
    if (!badgeText_StringAttributeData.equals(that.badgeText_StringAttributeData)) return false;
    if ((time_String != null ? !time_String.equals(that.time_String) : that.time_String != null)) return false;
    // CharSequence equality is type-specific: a String "hi" and a StringBuilder holding "hi" are
    // unequal, so the row would rebind.
    if ((content_CharSequence != null ? !content_CharSequence.equals(that.content_CharSequence) : that.content_CharSequence != null)) return false;
    if ((avatar_String != null ? !avatar_String.equals(that.avatar_String) : that.avatar_String != null)) return false;
    // bkgRes is an int resource id compared numerically, and 0 is its default.
    if (bkgRes_Int != that.bkgRes_Int) return false;
    if ((draft_CharSequence != null ? !draft_CharSequence.equals(that.draft_CharSequence) : that.draft_CharSequence != null)) return false;
    if (atMeUnread_Boolean != that.atMeUnread_Boolean) return false;
    if (unreadMsgCount_Int != that.unreadMsgCount_Int) return false;
    if (muteImMsg_Boolean != that.muteImMsg_Boolean) return false;
    if (contactType_Int != that.contactType_Int) return false;
    // Enum constants are compared by reference.
    if (fileType_FileType != that.fileType_FileType) return false;
    if (encryptTask_Boolean != that.encryptTask_Boolean) return false;
    if ((msgState_Integer != null ? !msgState_Integer.equals(that.msgState_Integer) : that.msgState_Integer != null)) return false;
    if (group_Boolean != that.group_Boolean) return false;
    if ((senderName_String != null ? !senderName_String.equals(that.senderName_String) : that.senderName_String != null)) return false;
    if (snapMsg_Boolean != that.snapMsg_Boolean) return false;
    if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) return false;
    return (longClickListener_OnLongClickListener == null) == (that.longClickListener_OnLongClickListener == null);
  }

  @Override
  public int hashCode() {
    // The hash mirrors equals field by field, adding 1 or 0 for each listener's presence, so equal
    // models hash alike.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + name_StringAttributeData.hashCode();
    result = 31 * result + badgeText_StringAttributeData.hashCode();
    result = 31 * result + (time_String != null ? time_String.hashCode() : 0);
    result = 31 * result + (content_CharSequence != null ? content_CharSequence.hashCode() : 0);
    result = 31 * result + (avatar_String != null ? avatar_String.hashCode() : 0);
    // Ints and booleans feed in directly: with result r and unreadMsgCount 3, the step yields 31·r
    // + 3.
    result = 31 * result + bkgRes_Int;
    result = 31 * result + (draft_CharSequence != null ? draft_CharSequence.hashCode() : 0);
    result = 31 * result + (atMeUnread_Boolean ? 1 : 0);
    result = 31 * result + unreadMsgCount_Int;
    result = 31 * result + (muteImMsg_Boolean ? 1 : 0);
    result = 31 * result + contactType_Int;
    result = 31 * result + (fileType_FileType != null ? fileType_FileType.hashCode() : 0);
    result = 31 * result + (encryptTask_Boolean ? 1 : 0);
    result = 31 * result + (msgState_Integer != null ? msgState_Integer.hashCode() : 0);
    result = 31 * result + (group_Boolean ? 1 : 0);
    result = 31 * result + (senderName_String != null ? senderName_String.hashCode() : 0);
    result = 31 * result + (snapMsg_Boolean ? 1 : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (longClickListener_OnLongClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only the plain properties; name, badgeText and the listeners are left out, and the
    // base model's text follows.
    return "ContactableLastChatRecordModel_{"
        + "time_String=" + time_String
        + ", content_CharSequence=" + content_CharSequence
        + ", avatar_String=" + avatar_String
        + ", bkgRes_Int=" + bkgRes_Int
        + ", draft_CharSequence=" + draft_CharSequence
        + ", atMeUnread_Boolean=" + atMeUnread_Boolean
        + ", unreadMsgCount_Int=" + unreadMsgCount_Int
        + ", muteImMsg_Boolean=" + muteImMsg_Boolean
        + ", contactType_Int=" + contactType_Int
        + ", fileType_FileType=" + fileType_FileType
        + ", encryptTask_Boolean=" + encryptTask_Boolean
        + ", msgState_Integer=" + msgState_Integer
        + ", group_Boolean=" + group_Boolean
        + ", senderName_String=" + senderName_String
        + ", snapMsg_Boolean=" + snapMsg_Boolean
        + "}"
        + super.toString();
  }
}
