/*
 * Holds typed references to the contact_add_remark layout, which is a root view plus fifteen
 * children found by id. A caller either calls inflate, which adds the layout's views into a given
 * parent and binds against that parent, or calls bind on a view tree that already contains the
 * layout. bind looks up each child in a fixed order and stops at the first one that is absent,
 * throwing with that id's resource name. An instance therefore exists only when every field is
 * non-null, and getRoot hands back whichever view bind received.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class ContactAddRemarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addContact;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView done;

  /**
   * A ConstraintLayout Group, so setting its visibility changes the visibility of the views it
   * references rather than that of a container of its own.
   */
  @NonNull
  public final Group groupCountryCode;

  @NonNull
  public final EditText input;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final View remarkBkg;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ContactAddRemarkBinding(@NonNull View rootView, @NonNull ImageView addContact,
      @NonNull ImageView clearText, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull TextView done, @NonNull Group groupCountryCode,
      @NonNull EditText input, @NonNull EpoxyRecyclerView recyclerView, @NonNull View remarkBkg,
      @NonNull TextView tvAreaCode, @NonNull TextView tvCancel, @NonNull TextView tvPhone,
      @NonNull TextView tvRemarkLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addContact = addContact;
    this.clearText = clearText;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.done = done;
    this.groupCountryCode = groupCountryCode;
    this.input = input;
    this.recyclerView = recyclerView;
    this.remarkBkg = remarkBkg;
    this.tvAreaCode = tvAreaCode;
    this.tvCancel = tvCancel;
    this.tvPhone = tvPhone;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAddRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent fails here with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. That makes parent, not a
    // newly inflated root, the view bind searches and the view getRoot later returns.
    inflater.inflate(R.layout.contact_add_remark, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactAddRemarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so on break id still names the missing
    // view. For example, if add_contact is found but clear_text is not, the exception names
    // clear_text and no later id is checked.
    missingId: {
      id = R.id.add_contact;
      // findChildViewById searches the descendants of rootView. Its result is cast to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // reaching the null check.
      ImageView addContact = ViewBindings.findChildViewById(rootView, id);
      if (addContact == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.group_country_code;
      Group groupCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCountryCode == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.remark_bkg;
      View remarkBkg = ViewBindings.findChildViewById(rootView, id);
      if (remarkBkg == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views, matching the @NonNull
      // promise on every field.
      return new ContactAddRemarkBinding(rootView, addContact, clearText, divider, divider1,
          divider2, done, groupCountryCode, input, recyclerView, remarkBkg, tvAreaCode, tvCancel,
          tvPhone, tvRemarkLabel, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name such as one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
