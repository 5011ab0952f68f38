// Stand-in for the reporting engine's runtime (jet.formula), written from the report formulas' calls.
package jet.formula;

import java.time.LocalDate;
import java.util.Map;
import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDate;
import jet.connect.DbDouble;
import jet.connect.DbValue;

/**
 * A column of the current record, or a formula of the report that uses it. Type codes: 2 DbDouble,
 * 4 DbBit, 5 DbChar, 6 DbDate.
 */
public class fDbField {
  private final String name;
  private final int type;
  private final ExecutableJavaFormula formula;

  public fDbField(String name, int type) {
    this(name, null, type, null);
  }

  /** The second argument, null in every caller, is not read. */
  public fDbField(String name, String table, int type, ExecutableJavaFormula formula) {
    this.name = name;
    this.type = type;
    this.formula = formula;
  }

  /**
   * The record's value of this column, null for an empty cell or no record; for a field named after
   * a formula that the formula registered, that formula's value.
   */
  public DbValue getDBField(Map<String, String> rec) {
    int index = formula == null ? -1 : formula.formulaNames.indexOf(name);
    if (index >= 0) return formula.schedule(index);
    String cell = rec == null ? null : rec.get(name);
    return cell == null || cell.isEmpty() ? null : value(type, cell);
  }

  /** A value of the type code, parsed from text, or null when the text is null. */
  static DbValue value(int type, String text) {
    switch (type) {
      case 2:
        DbDouble number = new DbDouble();
        if (text != null) number.set(Double.parseDouble(text));
        return number;
      case 4:
        DbBit bit = new DbBit();
        if (text != null) bit.set(Boolean.parseBoolean(text));
        return bit;
      case 5:
        DbChar chars = new DbChar();
        if (text != null) chars.set(text);
        return chars;
      case 6:
        DbDate date = new DbDate();
        if (text != null) date.set(LocalDate.parse(text));
        return date;
      default:
        throw new IllegalArgumentException("unknown value type " + type);
    }
  }
}
