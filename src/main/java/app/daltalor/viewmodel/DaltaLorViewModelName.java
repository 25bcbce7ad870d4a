/*
 * Returns a fixed, fully qualified class name as a string constant.
 */
package app.daltalor.viewmodel;

public final class DaltaLorViewModelName {

  public static String getClassName() {
    return "me.draviza.latergramme.mvvm.sytaro.daltalor.vm.DaltaLorVM";
  }

}
