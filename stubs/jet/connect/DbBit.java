// Stand-in for the reporting engine's runtime (jet.connect), written from the report formulas' calls.
package jet.connect;

public class DbBit extends DbValue {
  public boolean value;

  public void set(boolean value) {
    this.value = value;
    bNull = false;
  }

  protected void copy(DbValue other) {
    value = ((DbBit) other).value;
  }

  protected Object get() {
    return value;
  }
}
