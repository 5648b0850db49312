/*
 * Holds typed references to the fragment_change_launcher_icon layout: an ImageView, a
 * RecyclerView, a TitleBar and a TextView under a LinearLayout root. Both inflate methods end in
 * bind, which looks up the four views in a fixed order and throws a NullPointerException naming
 * the first missing ID.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentChangeLauncherIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAppName;

  /**
   * Private; each parameter is stored in the field of the same name, and instances come only from
   * bind.
   */
  private FragmentChangeLauncherIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeLauncherIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeLauncherIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; adding to the parent is done only by the check below.
    View root = inflater.inflate(R.layout.fragment_change_launcher_icon, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeLauncherIconBinding bind(@NonNull View rootView) {
    // Keeps the current ID so the code after the labelled block can name the view that was not
    // found.
    int id;
    missingId: {
      // Order decides the message: with iv_icon and title_bar both missing, only iv_icon is
      // reported.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The generic lookup result is cast to TitleBar on assignment, so a view of another class
      // under title_bar throws ClassCastException.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentChangeLauncherIconBinding((LinearLayout) rootView, ivIcon, recyclerView,
          titleBar, tvAppName);
    }
    // Turns the int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
