// Stand-in for the reporting engine's runtime (jet.formula), written from the report formulas' calls.
package jet.formula;

import jet.connect.DbValue;

/**
 * Base of the generated formula classes: schedule(i) computes the formula registered i-th.
 */
public abstract class ExecutableJavaFormula extends JavaFormula implements Cloneable {
  public abstract DbValue schedule(int index);
}
