package callback;

/**
 * Data-binding listener adapter: hands the calendar's EntryClickedListener to the binding that owns it, with the
 * id of the binding expression it stands for.
 */
public final class ViewListener implements sketch.EntryClickedListener {
  final Listener mListener;
  final int mSourceId;

  public ViewListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onEntryClicked(app.calendar.CalendarEntry entry) {
    mListener.onEntryClicked(mSourceId, entry);
  }

  public interface Listener {
    void onEntryClicked(int sourceId, app.calendar.CalendarEntry entry);
  }
}
