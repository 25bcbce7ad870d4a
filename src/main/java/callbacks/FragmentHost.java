package callbacks;

/**
 * The activity a fragment sets its action bar title through.
 */
public interface FragmentHost {
    void setActionBar(String title);
}
