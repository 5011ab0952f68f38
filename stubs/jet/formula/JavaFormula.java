// Stand-in for the reporting engine's runtime (jet.formula), written from the report formulas' calls.
package jet.formula;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jet.connect.DbBit;
import jet.connect.DbInteger;
import jet.connect.DbValue;

/**
 * What the engine sets on a formula (parameters, current record, page number, global variables)
 * and the members that the generated formulas call.
 */
public abstract class JavaFormula {
  protected Map<String, DbValue> params = new HashMap<>();
  /** The current record by column name; null when the report has no record. */
  protected Map<String, String> rec;
  protected final DbInteger page = new DbInteger();
  private Map<Integer, Scope> scopes = new HashMap<>();
  final List<String> formulaNames = new ArrayList<>();

  protected final formulafunctions formulafunctions = new formulafunctions(this);
  protected final List<fDbField> usedfDbFields = new ArrayList<>();
  protected final FormulaLog log = new FormulaLog();

  /** Registers the next formula; its position is its schedule index. */
  protected void registerFormulaName(String name) {
    formulaNames.add(name);
  }

  protected void registerGlobalVariable(String name, int type, int scope) {
    getScope(scope).variables.put(name, fDbField.value(type, null));
  }

  public Scope getScope(int scope) {
    return scopes.computeIfAbsent(scope, key -> new Scope());
  }

  protected String transfer(String text) {
    return text;
  }

  protected DbInteger __sys__PAGENUMBER() {
    return page;
  }

  /** Mode 1 is a OR b, mode 2 is NOT a; a null operand gives null. */
  protected DbBit calTruthTable(DbBit a, DbBit b, int mode) {
    DbBit result = new DbBit();
    switch (mode) {
      case 1:
        if (!a.bNull && !b.bNull) result.set(a.value || b.value);
        return result;
      case 2:
        if (!a.bNull) result.set(!a.value);
        return result;
      default:
        throw new IllegalArgumentException("unknown truth table mode " + mode);
    }
  }

  /** Hands the copy the parameters, current record, page number and global-variable scopes. */
  public void copyRuntimeInfo(JavaFormula copy) {
    copy.params = params;
    copy.rec = rec;
    copy.page.set(page);
    copy.scopes = scopes;
  }
}
