// Stand-in for the reporting engine's part: loads a formula class, feeds it records from a file and
// prints every formula's value per record. It is not the engine.
package jet.formula;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * java -cp target/classes jet.formula.ReportRunner FORMULA_CLASS RECORDS.csv [NAME=yyyy-MM-dd ...]
 */
public class ReportRunner {
  static final int RECORDS_PER_PAGE = 20;

  public static void main(String[] args) {
    if (args.length < 2) {
      System.err.println("usage: ReportRunner FORMULA_CLASS RECORDS.csv [NAME=yyyy-MM-dd ...]");
      System.exit(2);
    }
    try {
      ExecutableJavaFormula formula = load(args[0], Arrays.copyOfRange(args, 2, args.length));
      for (Map<String, String> values : run(formula, Files.readAllLines(Path.of(args[1])))) {
        StringJoiner line = new StringJoiner("\t");
        values.forEach((name, value) -> line.add(name + "=" + value));
        System.out.println(line);
      }
    } catch (ClassNotFoundException e) {
      fail("no formula class " + e.getMessage());
    } catch (IOException e) {
      fail("cannot read the records file " + args[1] + ": " + e);
    } catch (ReflectiveOperationException | RuntimeException e) {
      fail("cannot run " + args[0] + ": " + e);
    }
  }

  private static void fail(String message) {
    System.err.println(message);
    System.exit(1);
  }

  /**
   * Creates the formula class, a simple name taken from jet.formula.javaformula, with each
   * NAME=yyyy-MM-dd argument as a date parameter.
   */
  public static ExecutableJavaFormula load(String className, String... params)
      throws ReflectiveOperationException {
    String name = className.contains(".") ? className : "jet.formula.javaformula." + className;
    ExecutableJavaFormula formula =
        (ExecutableJavaFormula) Class.forName(name).getDeclaredConstructor().newInstance();
    for (String param : params) {
      String[] nameValue = param.split("=", 2);
      formula.params.put(nameValue[0], fDbField.value(6, nameValue[1]));
    }
    return formula;
  }

  /**
   * Sets each record of a comma-separated file (a header of column names first) and its page
   * number, and gives every registered formula's value as text, in registration order; once with no
   * record when the file has no rows.
   */
  public static List<Map<String, String>> run(ExecutableJavaFormula formula, List<String> lines) {
    List<String> rows = lines.stream().filter(line -> !line.isBlank()).toList();
    String[] header = rows.isEmpty() ? new String[0] : rows.get(0).split(",", -1);
    List<Map<String, String>> result = new ArrayList<>();
    for (int row = 1; row < Math.max(rows.size(), 2); row++) {
      if (row < rows.size()) {
        String[] cells = rows.get(row).split(",", -1);
        formula.rec = new HashMap<>();
        for (int column = 0; column < header.length; column++)
          formula.rec.put(header[column], column < cells.length ? cells[column] : null);
      } else {
        formula.rec = null;
      }
      formula.page.set((row - 1) / RECORDS_PER_PAGE + 1);
      Map<String, String> values = new LinkedHashMap<>();
      for (int index = 0; index < formula.formulaNames.size(); index++)
        values.put(formula.formulaNames.get(index), String.valueOf(formula.schedule(index)));
      result.add(values);
    }
    return result;
  }
}
