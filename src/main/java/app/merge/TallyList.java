/*
 * Pairs a list of items with a Tally. merge appends another list's items and folds its tally into
 * this one, and isDone reports the combined flag.
 */
package app.merge;

import java.util.List;

public class TallyList<T> {
  private final List<T> items;
  private final Tally tally;

  public TallyList(List<T> items, Tally tally) {
    this.items = items;
    this.tally = tally;
  }

  /**
   * addAll writes into the held list, so that list must accept additions or this call throws.
   */
  public void merge(TallyList<T> nextItems) {
    items.addAll(nextItems.items);
    tally.absorb(nextItems.tally);
  }

  /**
   * Returns the held list itself, so changes made through it show up in this TallyList.
   */
  public List<T> getItems() {
    return items;
  }

  public boolean isDone() {
    return this.tally.isDone();
  }

  public int count() {
    return items.size();
  }
}
