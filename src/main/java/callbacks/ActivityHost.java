package callbacks;

/**
 * A base activity as the host of its fragments: they set its action bar through it.
 */
public interface ActivityHost extends FragmentHost {
}
