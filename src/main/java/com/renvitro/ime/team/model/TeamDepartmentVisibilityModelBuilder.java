/*
 * Declares the chained setters a caller uses to build a department-visibility row model: each
 * returns the builder, so calls can be strung together. It offers six id overloads, a boolean flag
 * and a click listener. The lifecycle hooks are typed to TeamDepartmentVisibilityModel_ and
 * TeamDepartmentVisibility, so callbacks receive the concrete model and view.
 */
package com.renvitro.ime.team.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Epoxy's build-scope marker keeps Kotlin builder lambdas from calling an outer builder's methods
 * by accident.
 */
@EpoxyBuildScope
public interface TeamDepartmentVisibilityModelBuilder {
  TeamDepartmentVisibilityModelBuilder id(long id);

  TeamDepartmentVisibilityModelBuilder id(long id1, long id2);

  TeamDepartmentVisibilityModelBuilder id(CharSequence key);

  TeamDepartmentVisibilityModelBuilder id(CharSequence key1, long id1);

  /**
   * The first key is required and any number of further keys may follow it.
   */
  TeamDepartmentVisibilityModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  TeamDepartmentVisibilityModelBuilder id(Number... ids);

  TeamDepartmentVisibilityModelBuilder departmentVisibility(boolean departmentVisibility);

  /**
   * The model-aware form receives the model and view on click; the overload below takes a plain
   * View.OnClickListener.
   */
  TeamDepartmentVisibilityModelBuilder departmentVisibilityListener(
      OnModelClickListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> departmentVisibilityListener);

  TeamDepartmentVisibilityModelBuilder departmentVisibilityListener(
      View.OnClickListener departmentVisibilityListener);

  TeamDepartmentVisibilityModelBuilder spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TeamDepartmentVisibilityModelBuilder onBind(
      OnModelBoundListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelBoundListener);

  TeamDepartmentVisibilityModelBuilder onUnbind(
      OnModelUnboundListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelUnboundListener);

  TeamDepartmentVisibilityModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelVisibilityStateChangedListener);

  TeamDepartmentVisibilityModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<TeamDepartmentVisibilityModel_, TeamDepartmentVisibility> onModelVisibilityChangedListener);
}
