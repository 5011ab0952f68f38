// Stand-in for the reporting engine's runtime (jet.connect), written from the report formulas' calls.
package jet.connect;

public class DbChar extends DbValue {
  public String value;

  public void set(String value) {
    this.value = value;
    bNull = false;
  }

  protected void copy(DbValue other) {
    value = ((DbChar) other).value;
  }

  protected Object get() {
    return value;
  }
}
