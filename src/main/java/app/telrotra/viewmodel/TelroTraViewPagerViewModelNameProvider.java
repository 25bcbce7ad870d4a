/*
 * Supplies that class name through the Factory interface, and each call passes it through a
 * not-null check before returning it.
 */
package app.telrotra.viewmodel;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class TelroTraViewPagerViewModelNameProvider implements Factory<String> {

  public static String getClassName() {
    return Preconditions
        .checkNotNull(
            TelroTraViewPagerViewModelName.getClassName()
        );
  }

  @Override
  public String get() {
    return getClassName();
  }

}
