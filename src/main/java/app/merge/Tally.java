/*
 * Running merge state: absorb adds the other total, keeps done once either side is done, and takes
 * the other's last value.
 */
package app.merge;

public class Tally {
  private int total;
  private boolean done;
  private int last;

  public Tally(int total, boolean done, int last) {
    this.total = total;
    this.done = done;
    this.last = last;
  }

  boolean isDone() {
    return this.done;
  }

  void absorb(Tally other) {
    total += other.total;
    done = done || other.done;
    last = other.last;
  }
}
