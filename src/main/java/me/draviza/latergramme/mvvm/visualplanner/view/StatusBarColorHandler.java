/*
 * Lets an implementer receive a status bar color passed as an int.
 */
package me.draviza.latergramme.mvvm.visualplanner.view;

public interface StatusBarColorHandler {
  void setStatusBarColor(int color);
}
