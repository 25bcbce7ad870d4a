/*
 * Gives each data-binding variable and bindable property name a fixed int id, which binding code
 * passes to the androidx data-binding runtime, for example in setVariable or
 * notifyPropertyChanged. Every field is a compile-time constant, so its value is copied into the
 * code that uses it, and a changed value only takes effect where that code is recompiled.
 */
package com.ralbelia.android.core;

/**
 * Data-binding variable ids, consecutive from 0 and sorted by name up to 48; the ids after it serve
 * the variables of the calendar and editor layouts. Refer to them by constant, not by number.
 */
public class BR {
  /**
   * Id 0 stands for all properties at once in the data-binding runtime; it is also the only id
   * DataBinderMapperImpl.convertBrIdToString turns back into a name, so every other id gives null
   * there.
   */
  public static final int _all = 0;

  public static final int avatarUrl = 1;

  public static final int background = 2;

  public static final int calendarDay = 3;

  public static final int calendarEntry = 4;

  public static final int calendarEntryDragListener = 5;

  public static final int calendarHighlight = 6;

  public static final int calendarModel = 7;

  public static final int caption = 8;

  public static final int cluster = 9;

  public static final int clusterEntryClickListener = 10;

  public static final int colorData = 11;

  public static final int containsPublished = 12;

  public static final int currentMinuteOfDay = 13;

  public static final int dateHeader = 14;

  public static final int displayNickName = 15;

  /**
   * entry1 to entry3 take ids 16, 17 and 18, in the same sorted run as entryCluster at 19.
   */
  public static final int entry1 = 16;

  public static final int entry2 = 17;

  public static final int entry3 = 18;

  public static final int entryCluster = 19;

  public static final int firstComment = 20;

  public static final int fontData = 21;

  public static final int id = 22;

  public static final int instagramMediaId = 23;

  public static final int isDragging = 24;

  public static final int isDraggingInPast = 25;

  public static final int isToday = 26;

  public static final int isVideo = 27;

  public static final int item = 28;

  public static final int layer = 29;

  public static final int linkInBioUrl = 30;

  public static final int linkinbioPost = 31;

  public static final int locationTag = 32;

  public static final int mediaType = 33;

  public static final int minuteOfDayDragging = 34;

  public static final int minuteOfDayNow = 35;

  public static final int pastDay = 36;

  public static final int postedTime = 37;

  public static final int profileType = 38;

  public static final int shapeData = 39;

  public static final int singleEntryClickListener = 40;

  public static final int socialProfileId = 41;

  public static final int sourceList = 42;

  public static final int thumbnail = 43;

  public static final int today = 44;

  public static final int totalCount = 45;

  public static final int url = 46;

  public static final int userTags = 47;

  /**
   * viewModel, at 48, ends the alphabetical run; the ids that follow restart the order from
   * active.
   */
  public static final int viewModel = 48;

  /**
   * active gets 49 although it sorts before avatarUrl at 1, so an id cannot be found from a name's
   * alphabetical position across the whole class.
   */
  public static final int active = 49;

  public static final int buttonState = 50;

  public static final int clickListener = 51;

  public static final int count = 52;

  public static final int detailState = 53;

  public static final int drawable = 54;

  public static final int editorHandler = 55;

  public static final int layerItem = 56;

  public static final int loading = 57;

  public static final int primaryItem = 58;

  public static final int secondaryItem = 59;

  public static final int selectionListener = 60;

  public static final int shape = 61;

  public static final int sizeObservable = 62;

  public static final int tertiaryItem = 63;

  public static final int textState = 64;

  public static final int titleItem = 65;

  public static final int toolItem = 66;

  public static final int value = 67;

  /**
   * visible holds 68, the highest id, so the class defines 69 ids counting _all.
   */
  public static final int visible = 68;
}
