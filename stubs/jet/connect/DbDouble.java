// Stand-in for the reporting engine's runtime (jet.connect), written from the report formulas' calls.
package jet.connect;

public class DbDouble extends DbValue {
  public double value;

  public void set(double value) {
    this.value = value;
    bNull = false;
  }

  protected void copy(DbValue other) {
    value = ((DbDouble) other).value;
  }

  protected Object get() {
    return value;
  }
}
