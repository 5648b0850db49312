/*
 * Holds typed references to the dialog_call_user layout: two text buttons, a RadioGroup and three
 * RadioButtons, under a LinearLayout root. Both inflate methods finish in bind, which finds each
 * view by ID in a fixed order and either returns a fully filled binding or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.setting.R;

public final class DialogCallUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadioGroup groupSelect;

  @NonNull
  public final RadioButton itemAll;

  @NonNull
  public final RadioButton itemContact;

  @NonNull
  public final RadioButton itemNone;

  /**
   * Private, so a binding exists only once all six child views were found.
   */
  private DialogCallUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull RadioGroup groupSelect, @NonNull RadioButton itemAll,
      @NonNull RadioButton itemContact, @NonNull RadioButton itemNone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.groupSelect = groupSelect;
    this.itemAll = itemAll;
    this.itemContact = itemContact;
    this.itemNone = itemNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies the layout params
    // type for the root.
    View root = inflater.inflate(R.layout.dialog_call_user, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallUserBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labelled block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The group is looked up before its buttons; each lookup searches beneath the root as a
      // whole, so a button nested in the group is still found by its own ID.
      id = R.id.group_select;
      RadioGroup groupSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupSelect == null) {
        break missingId;
      }

      id = R.id.item_all;
      RadioButton itemAll = ViewBindings.findChildViewById(rootView, id);
      if (itemAll == null) {
        break missingId;
      }

      id = R.id.item_contact;
      RadioButton itemContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContact == null) {
        break missingId;
      }

      id = R.id.item_none;
      RadioButton itemNone = ViewBindings.findChildViewById(rootView, id);
      if (itemNone == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is of another
      // type.
      return new DialogCallUserBinding((LinearLayout) rootView, btnCancel, btnConfirm, groupSelect,
          itemAll, itemContact, itemNone);
    }
    // The int ID left in id is turned into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
