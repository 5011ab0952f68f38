// Stand-in for the reporting engine's runtime (jet.formula.application.cm): the report formulas only declare arrays of it.
package jet.formula.application.cm;

public class MeasureExpression {
}
