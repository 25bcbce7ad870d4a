/*
 * Gathers non-null contributions in a list and turns them into a read-only set only when build is
 * called.
 */
package app.inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dagger.internal.Preconditions;

/** A builder for constructing immutable sets. */
public final class SetBuilder<T> {
  private final List<T> contributions;

  private SetBuilder(int size) {
    this.contributions = new ArrayList<>(size);
  }

  public static <T> SetBuilder<T> newBuilder(int size) {
    return new SetBuilder<>(size);
  }

  public SetBuilder<T> add(T value) {
    contributions.add(
        Preconditions.checkNotNull(value, "Set contributions cannot be null"));
    return this;
  }

  /**
   * Duplicates collapse in the HashSet, so adding a, b, a gives two elements. Zero or one
   * contribution avoids allocating a HashSet.
   */
  public Set<T> build() {
    if (contributions.isEmpty()) {
      return Collections.emptySet();
    }
    if (contributions.size() == 1) {
      return Collections.singleton(contributions.get(0));
    }
    return Collections.unmodifiableSet(new HashSet<T>(contributions));
  }
}
