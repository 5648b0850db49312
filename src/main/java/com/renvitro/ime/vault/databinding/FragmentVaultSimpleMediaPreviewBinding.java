/*
 * Gives typed access to the media preview layout's root, its FrameLayout container and its title
 * bar. Both inflate overloads end in bind, which fetches the two children by id in order and
 * throws for the first one absent. Only then is the object built, with the root cast to
 * LinearLayout.
 */
package com.renvitro.ime.vault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.vault.R;

public final class FragmentVaultSimpleMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TitleBar titleBar;

  private FragmentVaultSimpleMediaPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout previewContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.previewContainer = previewContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVaultSimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root carries no layout params from a container, and the
    // caller adds getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVaultSimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vault_simple_media_preview, parent, false);
    // Adding here, rather than letting the inflater attach, keeps the returned view the inflated
    // root. A null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaultSimpleMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result leaves the block through break.
    missingId: {
      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentVaultSimpleMediaPreviewBinding((LinearLayout) rootView, previewContainer,
          titleBar);
    }
    // Reached only through a break; id then holds preview_container or title_bar, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
