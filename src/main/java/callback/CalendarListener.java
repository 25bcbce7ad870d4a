package callback;

/**
 * Data-binding listener adapter: hands the calendar's DropGestureListener to the binding that owns it, with the
 * id of the binding expression it stands for.
 */
public final class CalendarListener implements sketch.DropGestureListener {
  final Listener mListener;
  final int mSourceId;

  public CalendarListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onDrop(app.calendar.CalendarEntry movedEntry, app.calendar.CalendarEntry originalEntry) {
    mListener.onEntryMoved(mSourceId, movedEntry, originalEntry);
  }

  public interface Listener {
    void onEntryMoved(int sourceId, app.calendar.CalendarEntry movedEntry, app.calendar.CalendarEntry originalEntry);
  }
}
