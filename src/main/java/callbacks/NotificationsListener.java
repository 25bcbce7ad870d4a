package callbacks;

/**
 * The activity that hosts the notification settings fragments.
 */
public interface NotificationsListener {
}
