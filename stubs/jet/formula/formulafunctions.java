// Stand-in for the reporting engine's runtime (jet.formula), written from the report formulas' calls.
package jet.formula;

import java.math.BigDecimal;
import java.math.MathContext;
import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDouble;

/**
 * The built-in functions that a formula calls, bound to that formula's current record.
 */
public class formulafunctions {
  private final JavaFormula formula;

  formulafunctions(JavaFormula formula) {
    this.formula = formula;
  }

  public DbBit IsNull(DbChar value) {
    DbBit result = new DbBit();
    result.set(value.bNull);
    return result;
  }

  public DbBit IsNoRecord() {
    DbBit result = new DbBit();
    result.set(formula.rec == null);
    return result;
  }

  /** Whole numbers without decimals, others to 12 significant digits: 30.599999999999994 is "30.6". */
  public DbChar ToText(DbDouble value) {
    DbChar result = new DbChar();
    if (!value.bNull)
      result.set(new BigDecimal(value.value, new MathContext(12)).stripTrailingZeros().toPlainString());
    return result;
  }
}
