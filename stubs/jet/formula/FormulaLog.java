// Stand-in for the reporting engine's runtime (jet.formula), written from the report formulas' calls.
package jet.formula;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Times the steps of a formula's constructor at a fine log level. An end whose key has no begin is
 * passed over.
 */
public class FormulaLog {
  private static final Logger LOGGER = Logger.getLogger(FormulaLog.class.getName());
  private final Map<String, Long> started = new HashMap<>();

  public void begin(String key, String step) {
    started.put(key, System.nanoTime());
  }

  public void end(String key, String step) {
    Long start = started.remove(key);
    if (start != null)
      LOGGER.log(Level.FINE, "{0} {1} {2} ns", new Object[] {key, step, System.nanoTime() - start});
  }

  public void logSubTime(String key, String step) {
    LOGGER.log(Level.FINE, "{0} {1}", new Object[] {key, step});
  }
}
