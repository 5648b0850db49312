/*
 * Binds the create-department dialog layout and exposes an editable name field and a description
 * text. Both inflate overloads end in bind. bind requires both IDs under the root and throws
 * NullPointerException naming the first one that is absent.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.team.R;

public final class DialogCreateTeamDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvDesc;

  private DialogCreateTeamDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etName, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTeamDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateTeamDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach, so the parent only supplies layout parameters. The root
    // is added by hand when attachToParent is true, and bind then runs the lookups.
    View root = inflater.inflate(R.layout.dialog_create_team_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateTeamDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // et_name is checked before tv_desc. id always holds the ID currently being searched, so if
    // both are missing, the exception names et_name.
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails with
      // ClassCastException rather than the missing-ID error.
      return new DialogCreateTeamDepartmentBinding((LinearLayout) rootView, etName, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
