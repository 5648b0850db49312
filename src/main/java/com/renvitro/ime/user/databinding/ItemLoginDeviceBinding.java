/*
 * Binds the item_login_device layout to typed fields, so callers can reach its guideline,
 * device-type icon and five text views without looking them up. Both inflate overloads build a
 * view tree and pass it to bind. bind finds each child by id in a fixed order and builds the
 * instance only when all seven are present. The root stays private behind getRoot, while the child
 * fields are final and public, set once in the private constructor.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class ItemLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final AppCompatImageView ivDeviceType;

  @NonNull
  public final AppCompatTextView tvCurrentDevice;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvLoginTime;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvSystem;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemLoginDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull AppCompatImageView ivDeviceType, @NonNull AppCompatTextView tvCurrentDevice,
      @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvLoginTime,
      @NonNull AppCompatTextView tvLogout, @NonNull AppCompatTextView tvSystem) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.ivDeviceType = ivDeviceType;
    this.tvCurrentDevice = tvCurrentDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvLoginTime = tvLoginTime;
    this.tvLogout = tvLogout;
    this.tvSystem = tvSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent and
    // leaves the attach to the check below. parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.item_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break carries it out of the block. If tvDeviceName
    // and every later view are absent, the first three lookups succeed, id holds
    // R.id.tvDeviceName, and only that view is reported.
    missingId: {
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.ivDeviceType;
      AppCompatImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.tvCurrentDevice;
      AppCompatTextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvLoginTime;
      AppCompatTextView tvLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvSystem;
      AppCompatTextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null. The cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemLoginDeviceBinding((ConstraintLayout) rootView, glEnd, ivDeviceType,
          tvCurrentDevice, tvDeviceName, tvLoginTime, tvLogout, tvSystem);
    }
    // Turns the numeric id into its resource name, so the exception names the missing view instead
    // of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
