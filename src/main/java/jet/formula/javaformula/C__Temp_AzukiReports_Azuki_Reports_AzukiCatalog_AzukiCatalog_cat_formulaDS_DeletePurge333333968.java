/*
 * Provides two report formulas through schedule: a completion time converted from seconds to
 * minutes, and a page caption. Each formula returns its own reused tmp slot.
 */
package jet.formula.javaformula;

import jet.connect.DbChar;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.fDbField;

public class C__Temp_AzukiReports_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_DeletePurge333333968 extends ExecutableJavaFormula {

  /**
   * Uses plain double division, so 90 seconds gives 1.5. A null field gives a null result.
   */
  public DbValue FML_COMPLETIONTIME_MINUTES() {
//DB_Field
    tmp[2][0].setfoo(completionTimeSecondsField.getDBField(rec));
//Aritmetic_Operation
    if (!((DbDouble) tmp[2][0]).bNull)
      ((DbDouble) tmp[2][1]).set(((DbDouble) tmp[2][0]).value / 60D);
    else
  ((DbDouble) tmp[2][1]).bNull = true;
    return tmp[2][1];
  }

  /**
   * The result is "Page: ", then the page number, then " of ". It is null when the page number is
   * null.
   */
  public DbValue FML_PGENOWITH() {
///Page Number
    if (!__sys__PAGENUMBER().bNull)
      ((DbChar) tmp[5][0]).set((new StringBuffer()).append(transfer("Page: ")).append(__sys__PAGENUMBER().value).append(transfer(" of ")).toString());
    else ((DbChar) tmp[5][0]).bNull = true;
    return tmp[5][0];
  }


  private fDbField completionTimeSecondsField = new fDbField("COMPLETION_TIME_SECONDS", 2);
  private DbValue tmp[][] = new DbValue[32][];

  public C__Temp_AzukiReports_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_DeletePurge333333968() {

    tmp[2] = new DbDouble[2];
    for(int i=0; i<2; ++i) tmp[2][i] = new DbDouble();

   tmp[5] = new DbChar[1];
   for(int i=0; i<1; ++i) tmp[5][i] = new DbChar();

    usedfDbFields.add(completionTimeSecondsField);
    registerFormulaName( "FML_COMPLETIONTIME_MINUTES");
    registerFormulaName( "FML_PGENOWITH");
  }

  public synchronized DbValue schedule(int formula) {
    switch (formula) {
      case 0:  return FML_COMPLETIONTIME_MINUTES();
      case 1:  return FML_PGENOWITH();
      default: throw new java.lang.Error("unknown formula");
    }
  }

  public java.lang.Object clone() {
    return new C__Temp_AzukiReports_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formulaDS_DeletePurge333333968();
  }
}
