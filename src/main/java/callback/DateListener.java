package callback;

/**
 * Data-binding listener adapter: hands the calendar's InsertDropGestureListener to the binding that owns it, with the
 * id of the binding expression it stands for.
 */
public final class DateListener implements sketch.InsertDropGestureListener {
  final Listener mListener;
  final int mSourceId;

  public DateListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onInsert(app.calendar.CalendarEntryInsert entry) {
    mListener.onEntryInserted(mSourceId, entry);
  }

  public interface Listener {
    void onEntryInserted(int sourceId, app.calendar.CalendarEntryInsert entry);
  }
}
