/*
 * Gives typed access to the six views of the send_to_contactable_bottom layout: a bottom area and
 * line, an encrypt button with its text, a ContactableView and a send-to text. inflate attaches
 * the layout into the caller's parent and binds that parent, so the parent is the root returned by
 * getRoot. bind resolves the ids in alphabetical order and throws on the first one that is
 * missing. The bottom_area, btn_encrypt and tv_encrypt ids also appear in SelectLocalPhotoBinding.
 * Each bind searches only its own root, so the two bindings do not share views.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.ContactableView;

public final class SendToContactableBottomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomArea;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout btnEncrypt;

  @NonNull
  public final ContactableView contactable;

  @NonNull
  public final TextView tvEncrypt;

  @NonNull
  public final TextView tvSendTo;

  private SendToContactableBottomBinding(@NonNull View rootView, @NonNull View bottomArea,
      @NonNull View bottomLine, @NonNull FrameLayout btnEncrypt,
      @NonNull ContactableView contactable, @NonNull TextView tvEncrypt,
      @NonNull TextView tvSendTo) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.bottomLine = bottomLine;
    this.btnEncrypt = btnEncrypt;
    this.contactable = contactable;
    this.tvEncrypt = tvEncrypt;
    this.tvSendTo = tvSendTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SendToContactableBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent"; without a parent there is no container
    // to place the views in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the layout's views into parent and ignores the returned view, because bind
    // works on parent directly.
    inflater.inflate(R.layout.send_to_contactable_bottom, parent);
    return bind(parent);
  }

  /**
   * Finds bottom_area, bottom_line, btn_encrypt, contactable, tv_encrypt and tv_send_to in that
   * order. Only a full set of six produces a binding.
   */
  @NonNull
  public static SendToContactableBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup jumps to the error path with id left on that view. For example, a missing
    // contactable is reported even when tv_encrypt and tv_send_to are also absent, because those
    // are never looked up.
    missingId: {
      id = R.id.bottom_area;
      View bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_encrypt;
      FrameLayout btnEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnEncrypt == null) {
        break missingId;
      }

      id = R.id.contactable;
      // The contactable view is assigned to a ContactableView, so a view of another type under
      // that id throws a ClassCastException.
      ContactableView contactable = ViewBindings.findChildViewById(rootView, id);
      if (contactable == null) {
        break missingId;
      }

      id = R.id.tv_encrypt;
      TextView tvEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (tvEncrypt == null) {
        break missingId;
      }

      id = R.id.tv_send_to;
      TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTo == null) {
        break missingId;
      }

      return new SendToContactableBottomBinding(rootView, bottomArea, bottomLine, btnEncrypt,
          contactable, tvEncrypt, tvSendTo);
    }
    // This builds the error text from the failing id's resource name, in "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
