// Stand-in for the reporting engine's runtime (jet.formula), written from the report formulas' calls.
package jet.formula;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import jet.connect.DbValue;

/**
 * The global variables of one scope.
 */
public class Scope {
  final Map<String, DbValue> variables = new HashMap<>();
  private final Set<String> initiated = new HashSet<>();

  public boolean isGlobalVarInitiated(String name) {
    return initiated.contains(name);
  }

  public void setGlobalVarInitiated(String name, boolean value) {
    if (value) initiated.add(name);
    else initiated.remove(name);
  }

  public DbValue getGlobalVariable(String name) {
    return variables.get(name);
  }
}
