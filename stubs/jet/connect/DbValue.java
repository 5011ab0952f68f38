// Stand-in for the reporting engine's runtime (jet.connect), written from the report formulas' calls.
package jet.connect;

/**
 * A report value of one kind; bNull true means null.
 */
public abstract class DbValue {
  public boolean bNull = true;

  /** Copies the value and nullness of another value of the same kind. */
  public void set(DbValue other) {
    bNull = other.bNull;
    if (!bNull) copy(other);
  }

  /** Loads a field or parameter value; a missing one (null) makes this null. */
  public void setfoo(DbValue other) {
    if (other == null) bNull = true;
    else set(other);
  }

  protected abstract void copy(DbValue other);

  protected abstract Object get();

  public String toString() {
    return bNull ? "null" : String.valueOf(get());
  }
}
