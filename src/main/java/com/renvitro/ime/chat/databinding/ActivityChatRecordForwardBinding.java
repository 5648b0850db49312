/*
 * Binds the activity_chat_record_forward layout, a ConstraintLayout root around one
 * FragmentContainerView with ID nav_host. Inflation goes through the inflate overloads into bind,
 * and bind turns the root into a typed binding, with navHost as the only child field. If nav_host
 * cannot be found, bind throws a NullPointerException that carries the resource name of that ID.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;

public final class ActivityChatRecordForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHost;

  private ActivityChatRecordForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRecordForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated detached, gets no parent layout parameters, and must be
    // added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRecordForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the binding be built first; the caller's flag then decides
    // whether the root is added to parent.
    View root = inflater.inflate(R.layout.activity_chat_record_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRecordForwardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.nav_host;
      // The result is null when no view with this ID exists under the root, and that case leaves
      // the block.
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout, otherwise this cast throws.
      return new ActivityChatRecordForwardBinding((ConstraintLayout) rootView, navHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
