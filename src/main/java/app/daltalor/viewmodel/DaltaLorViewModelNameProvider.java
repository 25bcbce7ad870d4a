/*
 * Supplies that class name through the Factory interface, and each call passes it through a
 * not-null check before returning it.
 */
package app.daltalor.viewmodel;

import app.inject.Factory;
import dagger.internal.Preconditions;

public final class DaltaLorViewModelNameProvider implements Factory<String> {

  public static String getClassName() {
    return Preconditions
        .checkNotNull(
            DaltaLorViewModelName.getClassName()
        );
  }

  @Override
  public String get() {
    return getClassName();
  }

}
