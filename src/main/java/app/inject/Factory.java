package app.inject;

import javax.inject.Provider;

/**
 * Alias of Provider that adds no members of its own.
 */
public interface Factory<T> extends Provider<T> {}
