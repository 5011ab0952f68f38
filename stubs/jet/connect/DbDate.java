// Stand-in for the reporting engine's runtime (jet.connect), written from the report formulas' calls.
package jet.connect;

import java.time.LocalDate;

public class DbDate extends DbValue {
  public LocalDate value;

  public void set(LocalDate value) {
    this.value = value;
    bNull = false;
  }

  protected void copy(DbValue other) {
    value = ((DbDate) other).value;
  }

  protected Object get() {
    return value;
  }
}
