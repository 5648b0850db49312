/*
 * Binds the fragment_connection_faq layout, whose only required child is the tv_service_phone text
 * view, to its LinearLayout root. inflate builds the tree and passes it to bind, which returns the
 * binding or throws NullPointerException naming the missing id.
 */
package com.renvitro.ime.deploy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.deploy.R;

public final class FragmentConnectionFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvServicePhone;

  private FragmentConnectionFaqBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvServicePhone) {
    this.rootView = rootView;
    this.tvServicePhone = tvServicePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectionFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectionFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument keeps root detached even when there is a parent, which still
    // supplies layout params; attachToParent decides the addView below.
    View root = inflater.inflate(R.layout.fragment_connection_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectionFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_service_phone;
      TextView tvServicePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvServicePhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new FragmentConnectionFaqBinding((LinearLayout) rootView, tvServicePhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
