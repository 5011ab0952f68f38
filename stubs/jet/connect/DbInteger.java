// Stand-in for the reporting engine's runtime (jet.connect), written from the report formulas' calls.
package jet.connect;

/** The page number. */
public class DbInteger extends DbValue {
  public int value;

  public void set(int value) {
    this.value = value;
    bNull = false;
  }

  protected void copy(DbValue other) {
    value = ((DbInteger) other).value;
  }

  protected Object get() {
    return value;
  }
}
