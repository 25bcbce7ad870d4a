package callback;

/**
 * Data-binding listener adapter: hands the calendar's ClusterClickedListener to the binding that owns it, with the
 * id of the binding expression it stands for.
 */
public final class SheetListener implements sketch.ClusterClickedListener {
  final Listener mListener;
  final int mSourceId;

  public SheetListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onClusterClicked(app.calendar.CalendarEntryCluster cluster) {
    mListener.onClusterClicked(mSourceId, cluster);
  }

  public interface Listener {
    void onClusterClicked(int sourceId, app.calendar.CalendarEntryCluster cluster);
  }
}
