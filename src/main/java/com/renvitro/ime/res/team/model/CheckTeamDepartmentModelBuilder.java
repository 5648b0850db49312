/*
 * Declares the chainable setters for one department row in an Epoxy list. They cover ids, the
 * bind, unbind and visibility callbacks, display values and two click handlers.
 * CheckTeamDepartmentModel_ implements every method by storing the value on itself and returning
 * itself, so calls can be strung together on one instance.
 */
package com.renvitro.ime.res.team.model;

import android.view.View;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.renvitro.ime.res.team.SwitcherCheckState;

@EpoxyBuildScope
public interface CheckTeamDepartmentModelBuilder {

  /**
   * The six id overloads all end up in the EpoxyModel superclass, which forms the row's stable id
   * from whichever keys or numbers are passed.
   */
  CheckTeamDepartmentModelBuilder id(CharSequence key);

  CheckTeamDepartmentModelBuilder id(CharSequence key, long id);

  CheckTeamDepartmentModelBuilder id(CharSequence key, CharSequence... otherKeys);

  CheckTeamDepartmentModelBuilder id(Number... ids);

  CheckTeamDepartmentModelBuilder id(long id);

  CheckTeamDepartmentModelBuilder id(long id, long id2);

  CheckTeamDepartmentModelBuilder onBind(
      OnModelBoundListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener);

  CheckTeamDepartmentModelBuilder onUnbind(
      OnModelUnboundListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener);

  CheckTeamDepartmentModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener);

  CheckTeamDepartmentModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<CheckTeamDepartmentModel_, CheckTeamDepartment> listener);

  /**
   * Required: the implementation rejects null here, and addTo throws IllegalStateException if this
   * was never called.
   */
  CheckTeamDepartmentModelBuilder title(String title);

  CheckTeamDepartmentModelBuilder count(int count);

  CheckTeamDepartmentModelBuilder checkCount(int checkCount);

  CheckTeamDepartmentModelBuilder checkState(SwitcherCheckState checkState);

  CheckTeamDepartmentModelBuilder showDivider(boolean showDivider);

  /**
   * If never called, binding uses the view's no-argument setArrowMarginEnd instead of a number, so
   * passing 0 here is not the same as leaving it unset.
   */
  CheckTeamDepartmentModelBuilder arrowMarginEnd(int arrowMarginEnd);

  /**
   * Each handler has two forms: a model-aware listener that gets wrapped into a
   * View.OnClickListener, or a plain listener stored as given; null passed to either form clears
   * that handler.
   */
  CheckTeamDepartmentModelBuilder checkListener(
      OnModelClickListener<CheckTeamDepartmentModel_, CheckTeamDepartment> checkListener);

  CheckTeamDepartmentModelBuilder checkListener(View.OnClickListener checkListener);

  CheckTeamDepartmentModelBuilder clickListener(
      OnModelClickListener<CheckTeamDepartmentModel_, CheckTeamDepartment> clickListener);

  CheckTeamDepartmentModelBuilder clickListener(View.OnClickListener clickListener);

  CheckTeamDepartmentModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
