/*
 * Re-exports 57 view ids as constants: eight named views, a numbered run of slot ids and a
 * thumbnail, each field equal to the id of the same name.
 */
package app;

import me.draviza.latergramme.R;

/** View ids that the binding classes and screens look up, each pointing at its R.id value. */
public final class ViewIds {
  /**
   * Each field equals the id of the same name, so looking a view up by ViewIds.divider or by
   * R.id.divider finds the same view.
   */
  public static final int divider = R.id.divider;
  public static final int frame = R.id.frame;
  public static final int guideline = R.id.guideline;
  public static final int icon = R.id.icon;
  public static final int imageView = R.id.imageView;
  public static final int primaryTitle = R.id.primaryTitle;
  public static final int rootView = R.id.rootView;
  public static final int scrollAnimator = R.id.scrollAnimator;
  /**
   * slot01 through slot47 follow without a gap, each slotNN field holding R.id.slotNN; a new slot
   * field needs a matching id to compile.
   */
  public static final int slot01 = R.id.slot01;
  public static final int slot02 = R.id.slot02;
  public static final int slot03 = R.id.slot03;
  public static final int slot04 = R.id.slot04;
  public static final int slot05 = R.id.slot05;
  public static final int slot06 = R.id.slot06;
  public static final int slot07 = R.id.slot07;
  public static final int slot08 = R.id.slot08;
  public static final int slot09 = R.id.slot09;
  public static final int slot10 = R.id.slot10;
  public static final int slot11 = R.id.slot11;
  public static final int slot12 = R.id.slot12;
  public static final int slot13 = R.id.slot13;
  public static final int slot14 = R.id.slot14;
  public static final int slot15 = R.id.slot15;
  public static final int slot16 = R.id.slot16;
  public static final int slot17 = R.id.slot17;
  public static final int slot18 = R.id.slot18;
  public static final int slot19 = R.id.slot19;
  public static final int slot20 = R.id.slot20;
  public static final int slot21 = R.id.slot21;
  public static final int slot22 = R.id.slot22;
  public static final int slot23 = R.id.slot23;
  public static final int slot24 = R.id.slot24;
  public static final int slot25 = R.id.slot25;
  public static final int slot26 = R.id.slot26;
  public static final int slot27 = R.id.slot27;
  public static final int slot28 = R.id.slot28;
  public static final int slot29 = R.id.slot29;
  public static final int slot30 = R.id.slot30;
  public static final int slot31 = R.id.slot31;
  public static final int slot32 = R.id.slot32;
  public static final int slot33 = R.id.slot33;
  public static final int slot34 = R.id.slot34;
  public static final int slot35 = R.id.slot35;
  public static final int slot36 = R.id.slot36;
  public static final int slot37 = R.id.slot37;
  public static final int slot38 = R.id.slot38;
  public static final int slot39 = R.id.slot39;
  public static final int slot40 = R.id.slot40;
  public static final int slot41 = R.id.slot41;
  public static final int slot42 = R.id.slot42;
  public static final int slot43 = R.id.slot43;
  public static final int slot44 = R.id.slot44;
  public static final int slot45 = R.id.slot45;
  public static final int slot46 = R.id.slot46;
  public static final int slot47 = R.id.slot47;
  /**
   * After slot47 the next field is slot51; no slot48 to slot50 fields exist here, so code that
   * builds slot lists by number must skip that range.
   */
  public static final int slot51 = R.id.slot51;
  public static final int thumbnail = R.id.thumbnail;

  /**
   * Private and empty, so no other class can create an instance.
   */
  private ViewIds() {
  }
}
