/*
 * Returns a fixed, fully qualified class name as a string constant.
 */
package app.telrotra.viewmodel;

public final class PinterestBoardViewModelName {

  public static String getClassName() {
    return "me.draviza.latergramme.mvvm.telrotra.viewmodel.PinterestBoardViewModel";
  }

}
