package app.inject;

import id.a_2;

/**
 * Alias of a_2 that adds no members of its own.
 */
public interface Factory<T> extends a_2<T> {}
