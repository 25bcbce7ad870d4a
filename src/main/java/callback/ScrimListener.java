package callback;

/**
 * Data-binding listener adapter: hands the calendar's PageReachedListener to the binding that owns it, with the
 * id of the binding expression it stands for.
 */
public final class ScrimListener implements sketch.PageReachedListener {
  final Listener mListener;
  final int mSourceId;

  public ScrimListener(Listener listener, int sourceId) {
    mListener = listener;
    mSourceId = sourceId;
  }

  @Override
  public void onPageReached(long startTime, long endTime) {
    mListener.onNewPageReached(mSourceId, startTime, endTime);
  }

  public interface Listener {
    void onNewPageReached(int sourceId, long startTime, long endTime);
  }
}
