/*
 * Inflates the fragment_input_setting layout and holds final, typed references to its root
 * ScrollView and nine child views, so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind, which finds the children by ID under the root and passes them to
 * the private constructor. bind can also be called on a root that was inflated elsewhere. The
 * references are set once and are not refreshed if the view tree is later replaced.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.ImeSettingItemView;
import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.setting.R;

public final class FragmentInputSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImeSettingItemView autoCapitalizeView;

  @NonNull
  public final ImeSettingItemView chiAssociationView;

  @NonNull
  public final ImeSettingItemView errorCorrectionView;

  @NonNull
  public final SettingItemView goToFuzzyTone;

  @NonNull
  public final ImeSettingItemView keyboardNumberLineView;

  @NonNull
  public final ImeSettingItemView showEmojiView;

  @NonNull
  public final ImeSettingItemView spaceAssociationView;

  @NonNull
  public final ImeSettingItemView swipeUpSymbols;

  @NonNull
  public final TitleBar titleBar;

  private FragmentInputSettingBinding(@NonNull ScrollView rootView,
      @NonNull ImeSettingItemView autoCapitalizeView,
      @NonNull ImeSettingItemView chiAssociationView,
      @NonNull ImeSettingItemView errorCorrectionView,
      @NonNull SettingItemView goToFuzzyTone,
      @NonNull ImeSettingItemView keyboardNumberLineView,
      @NonNull ImeSettingItemView showEmojiView,
      @NonNull ImeSettingItemView spaceAssociationView,
      @NonNull ImeSettingItemView swipeUpSymbols, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.autoCapitalizeView = autoCapitalizeView;
    this.chiAssociationView = chiAssociationView;
    this.errorCorrectionView = errorCorrectionView;
    this.goToFuzzyTone = goToFuzzyTone;
    this.keyboardNumberLineView = keyboardNumberLineView;
    this.showEmojiView = showEmojiView;
    this.spaceAssociationView = spaceAssociationView;
    this.swipeUpSymbols = swipeUpSymbols;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root attributes produce no layout params, and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and then added by hand, which keeps the returned
    // view the layout root; attaching here would make inflate return the parent, which bind cannot
    // use. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_input_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still set
    // to the failed lookup. Later views are not searched, so only the first miss is reported. For
    // example, if autoCapitalizeView and chiAssociationView are found but errorCorrectionView is
    // not, the message ends in the resource name for R.id.errorCorrectionView.
    missingId: {
      id = R.id.autoCapitalizeView;
      ImeSettingItemView autoCapitalizeView = ViewBindings.findChildViewById(rootView, id);
      if (autoCapitalizeView == null) {
        break missingId;
      }

      id = R.id.chiAssociationView;
      ImeSettingItemView chiAssociationView = ViewBindings.findChildViewById(rootView, id);
      if (chiAssociationView == null) {
        break missingId;
      }

      id = R.id.errorCorrectionView;
      ImeSettingItemView errorCorrectionView = ViewBindings.findChildViewById(rootView, id);
      if (errorCorrectionView == null) {
        break missingId;
      }

      id = R.id.goToFuzzyTone;
      SettingItemView goToFuzzyTone = ViewBindings.findChildViewById(rootView, id);
      if (goToFuzzyTone == null) {
        break missingId;
      }

      id = R.id.keyboardNumberLineView;
      ImeSettingItemView keyboardNumberLineView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardNumberLineView == null) {
        break missingId;
      }

      id = R.id.showEmojiView;
      ImeSettingItemView showEmojiView = ViewBindings.findChildViewById(rootView, id);
      if (showEmojiView == null) {
        break missingId;
      }

      id = R.id.spaceAssociationView;
      ImeSettingItemView spaceAssociationView = ViewBindings.findChildViewById(rootView, id);
      if (spaceAssociationView == null) {
        break missingId;
      }

      id = R.id.swipeUpSymbols;
      ImeSettingItemView swipeUpSymbols = ViewBindings.findChildViewById(rootView, id);
      if (swipeUpSymbols == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type fails here with
      // ClassCastException, even after every child was found.
      return new FragmentInputSettingBinding((ScrollView) rootView, autoCapitalizeView,
          chiAssociationView, errorCorrectionView, goToFuzzyTone, keyboardNumberLineView,
          showEmojiView, spaceAssociationView, swipeUpSymbols, titleBar);
    }
    // getResourceName gives the package:type/entry form of the ID for the message, and throws
    // Resources.NotFoundException itself if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
