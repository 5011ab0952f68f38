/*
 * Runs each report formula class the way the engine does and checks the text that every formula
 * prints for each record. ReportRunner.load creates the class by name and sets the DATES as date
 * parameters. ReportRunner.run then feeds it the fixed header plus the given records and returns
 * one name-to-value map per record. column turns those maps into one formula's values in record
 * order. The later tests loop over several classes that share formulas, so each failure message
 * carries the class name.
 */
package jet.formula.javaformula;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import jet.formula.ExecutableJavaFormula;
import jet.formula.ReportRunner;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** The report formulas as the engine runs them: class loaded by name, date parameters, records. */
class ReportFormulasTest {
  /**
   * Names without a dot are resolved in the jet.formula.javaformula package by ReportRunner.load,
   * so these simple class names must stay in that package.
   */
  static final String INGESTION = "FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0";
  static final String INGESTION_CATALOG = "C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formula333333980";
  static final String PURGE = "Formula3DB0F7FF44DC40DBB9B58A78CBFA8424";
  static final String DELETE = "Formula55AC3AF04CF841B38771EE190DC4D344";
  static final String DELETE_PURGE = "C__Temp_AzukiReports_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_DeletePurge333333968";
  static final String DISTRIBUTION = "FormulaC0C1D5A4F9C5405681C9074DE2470120";
  /**
   * Each entry is split at its first '=' into a parameter name and a yyyy-MM-dd value, and the
   * value is parsed into a date parameter.
   */
  static final String[] DATES = {"FROM_DATE=2026-11-01", "TO_DATE=2026-11-30",
      "DISTRIBUTION_FROMDATE=2026-11-01", "DISTRIBUTION_TODATE=2026-11-30"};
  /**
   * The columns follow the header in run. The second record has an empty name, which getDBField
   * reads as null. The third has a fractional ingestion time of 59.6 seconds.
   */
  static final String[] RECORDS = {"7,Acme,125,90", "8,,42,30", "9,Beta,59.6,125"};

  /**
   * With no records, only the header remains, so the runner computes once with no current record
   * and returns a single row.
   */
  static List<Map<String, String>> run(ExecutableJavaFormula formula, String... records) {
    List<String> lines = new ArrayList<>(List.of("PROVIDER_ID,PROVIDER_NAME,INGESTION_TIME_SECONDS,COMPLETION_TIME_SECONDS"));
    lines.addAll(List.of(records));
    return ReportRunner.run(formula, lines);
  }

  /**
   * Every call loads a new instance, so no parameters or state carry over between runs.
   */
  static List<Map<String, String>> run(String formulaClass, String... records) throws Exception {
    return run(ReportRunner.load(formulaClass, DATES), records);
  }

  /**
   * A formula name the class never registered gives null entries rather than an error.
   */
  static List<String> column(List<Map<String, String>> rows, String formula) {
    return rows.stream().map(row -> row.get(formula)).toList();
  }

  @ParameterizedTest
  @ValueSource(strings = {INGESTION, INGESTION_CATALOG})
  void ingestionReport(String formulaClass) throws Exception {
    List<Map<String, String>> rows = run(formulaClass, RECORDS);
    assertEquals(List.of("0xDFE7F7", "0xffffff", "0xDFE7F7"), column(rows, "COLOR_TABLE"));
    assertEquals(List.of("2026-11-01", "2026-11-01", "2026-11-01"), column(rows, "FML_FROMDATE"));
    assertEquals(List.of("2026-11-30", "2026-11-30", "2026-11-30"), column(rows, "FML_TODATE"));
    // Three records stay on page 1 because (row - 1) / 20 + 1 is 1 for rows 1 to 20.
    assertEquals(List.of("Page: 1 of ", "Page: 1 of ", "Page: 1 of "), column(rows, "PAGENOWTIHTOTALPAGES"));
    assertEquals(List.of("true", "false", "true"), column(rows, "FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL"));
    assertEquals(List.of("Provider : Acme (7)", "null", "Provider : Beta (9)"), column(rows, "FML_INGESTIONREPORT_PROVIDERNAMEID"));
    // 125 seconds is 60 or more, so it splits into 2m 5s. 42 and 59.6 stay below 60 and print as
    // seconds.
    assertEquals(List.of("2m 5s", "42 sec(s)", "59.6 sec(s)"), column(rows, "FML_INGESTIONREPORT_TIME_TO_INGEST"));
  }

  @Test
  void purgeReport() throws Exception {
    List<Map<String, String>> rows = run(PURGE, RECORDS);
    // The purge, delete and distribution times read the completion column: 90 gives 1m 30s and 125
    // gives 2m 5s.
    assertEquals(List.of("1m 30s", "30 sec(s)", "2m 5s"), column(rows, "FML_TIME_TO_PURGE_MINUTES"));
    assertEquals(List.of("Provider : Acme (7)", "null", "Provider : Beta (9)"), column(rows, "FML_PURGEREPORT_PROVIDERNAMEID"));
    assertEquals(List.of("true", "false", "true"), column(rows, "FML_PURGE_NODATAFOUND"));
    assertEquals(List.of("Page: 1 of ", "Page: 1 of ", "Page: 1 of "), column(rows, "FML_PAGENOWITHTOTALPAGES"));
  }

  @Test
  void deleteReport() throws Exception {
    List<Map<String, String>> rows = run(DELETE, RECORDS);
    assertEquals(List.of("Page: 1 of ", "Page: 1 of ", "Page: 1 of "), column(rows, "FML_PAGENOWITHTOTALPAGES"));
    assertEquals(List.of("1m 30s", "30 sec(s)", "2m 5s"), column(rows, "FML_TIME_TO_DELETE_MINUTES"));
    assertEquals(List.of("true", "false", "true"), column(rows, "FML_DELETE_NODATAFOUND"));
    assertEquals(List.of("Provider : Acme (7)", "null", "Provider : Beta (9)"), column(rows, "FML_DELETEREPORT_PROVIDERNAMEID"));
  }

  @Test
  void deletePurgeDataSource() throws Exception {
    // The trailing empty cell is kept by split with limit -1 and then read as null, so the third
    // value is null. The others divide by 60: 90 gives 1.5 and 30 gives 0.5.
    List<Map<String, String>> rows = run(DELETE_PURGE, "7,Acme,125,90", "8,,42,30", "9,Beta,59.6,");
    assertEquals(List.of("1.5", "0.5", "null"), column(rows, "FML_COMPLETIONTIME_MINUTES"));
    assertEquals(List.of("Page: 1 of ", "Page: 1 of ", "Page: 1 of "), column(rows, "FML_PGENOWITH"));
  }

  @Test
  void distributionReport() throws Exception {
    List<Map<String, String>> rows = run(DISTRIBUTION, RECORDS);
    assertEquals(List.of("2026-11-01", "2026-11-01", "2026-11-01"), column(rows, "FML_DISTRIBUTION_FROMDATE"));
    assertEquals(List.of("2026-11-30", "2026-11-30", "2026-11-30"), column(rows, "FML_DISTRIBUTION_TODATE"));
    assertEquals(List.of("false", "true", "false"), column(rows, "FML_DISTRIBUTION_NODATAFOUND"));
    assertEquals(List.of("Provider : Acme (7)", "null", "Provider : Beta (9)"), column(rows, "FML_DISTRIBUTIONREPORT_PROVIDERNAMEID"));
    assertEquals(List.of("1m 30s", "30 sec(s)", "2m 5s"), column(rows, "FML_TIME_TO_DISTRIBUTE_MINUTES"));
    assertEquals(List.of("true", "false", "true"), column(rows, "FML_DISTRIBUTION_DATAFOUND"));
  }

  /** Each time formula: the 60-second boundary, a fraction left over, and a null time. */
  @Test
  void timeSplitsAtSixtySecondsAndStaysNullWithoutATime() throws Exception {
    // Map.of iterates in no fixed order, so the class name is passed as the assertion message.
    // 125.7 gives 2m 5.7s because ToText rounds the leftover 5.7 to 12 significant digits. The
    // record "3,C,," has empty time cells.
    Map<String, String> timeFormulas = Map.of(INGESTION, "FML_INGESTIONREPORT_TIME_TO_INGEST",
        INGESTION_CATALOG, "FML_INGESTIONREPORT_TIME_TO_INGEST", PURGE, "FML_TIME_TO_PURGE_MINUTES",
        DELETE, "FML_TIME_TO_DELETE_MINUTES", DISTRIBUTION, "FML_TIME_TO_DISTRIBUTE_MINUTES");
    for (Map.Entry<String, String> time : timeFormulas.entrySet())
      assertEquals(List.of("1m 0s", "2m 5.7s", "null"),
          column(run(time.getKey(), "1,A,60,60", "2,B,125.7,125.7", "3,C,,"), time.getValue()), time.getKey());
  }

  @Test
  void providerLabelIsNullWithoutAnId() throws Exception {
    Map<String, String> labels = Map.of(INGESTION, "FML_INGESTIONREPORT_PROVIDERNAMEID",
        INGESTION_CATALOG, "FML_INGESTIONREPORT_PROVIDERNAMEID", PURGE, "FML_PURGEREPORT_PROVIDERNAMEID",
        DELETE, "FML_DELETEREPORT_PROVIDERNAMEID", DISTRIBUTION, "FML_DISTRIBUTIONREPORT_PROVIDERNAMEID");
    // The record has a name but an empty id, and the label is still expected to be null.
    for (Map.Entry<String, String> label : labels.entrySet())
      assertEquals(List.of("null"), column(run(label.getKey(), ",Acme,125,90"), label.getValue()), label.getKey());
  }

  /** With only a header the report is computed once with no record. */
  @Test
  void dataChecksWithNoRecord() throws Exception {
    for (String ingestion : List.of(INGESTION, INGESTION_CATALOG)) {
      // run with no records yields exactly one row, computed with rec set to null.
      Map<String, String> row = run(ingestion).get(0);
      assertEquals("false", row.get("FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL"), ingestion);
      assertEquals("null", row.get("FML_INGESTIONREPORT_PROVIDERNAMEID"), ingestion);
    }
    List<Map<String, String>> purge = run(PURGE);
    assertEquals(List.of("false"), column(purge, "FML_PURGE_NODATAFOUND"));
    assertEquals(List.of("null"), column(purge, "FML_PURGEREPORT_PROVIDERNAMEID"));
    assertEquals(List.of("false"), column(run(DELETE), "FML_DELETE_NODATAFOUND"));
    Map<String, String> distribution = run(DISTRIBUTION).get(0);
    // With no record, distribution reports no data found, while purge and delete both give false.
    assertEquals("true", distribution.get("FML_DISTRIBUTION_NODATAFOUND"));
    assertEquals("false", distribution.get("FML_DISTRIBUTION_DATAFOUND"));
  }

  @Test
  void absentDateParametersAreNull() throws Exception {
    // load is given no DATES, so no date parameter is set and the date formulas print null.
    Map<String, String> row = run(ReportRunner.load(INGESTION), RECORDS[0]).get(0);
    assertEquals("null", row.get("FML_FROMDATE"));
    assertEquals("null", row.get("FML_TODATE"));
    Map<String, String> distribution = run(ReportRunner.load(DISTRIBUTION), RECORDS[0]).get(0);
    assertEquals("null", distribution.get("FML_DISTRIBUTION_FROMDATE"));
    assertEquals("null", distribution.get("FML_DISTRIBUTION_TODATE"));
  }

  /** The runner computes every registered index; the next one is unknown. */
  @Test
  void everyRegisteredIndexComputesAndTheNextIsUnknown() throws Exception {
    for (String formulaClass : List.of(INGESTION, INGESTION_CATALOG, PURGE, DELETE, DELETE_PURGE, DISTRIBUTION)) {
      ExecutableJavaFormula formula = ReportRunner.load(formulaClass, DATES);
      // The row map holds one entry per registered name, so its size is the first index past the
      // last registered formula.
      int registered = run(formula, RECORDS[0]).get(0).size();
      // Valid indexes run from 0 to registered - 1, so schedule(registered) is expected to throw
      // an Error whose message is "unknown formula".
      assertEquals("unknown formula", assertThrows(Error.class, () -> formula.schedule(registered)).getMessage());
    }
  }

  @Test
  void cloneComputesWithTheOriginalsParameters() throws Exception {
    // The cast needs the concrete class because clone is called on it directly rather than through
    // ExecutableJavaFormula.
    FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0 original =
        (FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0) ReportRunner.load(INGESTION, DATES);
    // The clone is expected to compute with the original's date parameters.
    Map<String, String> row = run((ExecutableJavaFormula) original.clone(), RECORDS[0]).get(0);
    assertEquals("2026-11-01", row.get("FML_FROMDATE"));
    assertEquals("2026-11-30", row.get("FML_TODATE"));
  }
}
