/*
 * Computes one report's formula values. schedule maps a formula index to one method, and each
 * method reads fields of the current record rec, report parameters or a scope-1 global variable.
 * Each method builds its answer in a preallocated scratch object in tmp, whose rows are grouped by
 * type: 2 is DbDouble, 4 DbBit, 5 DbChar and 6 DbDate. Several formulas return the same slot, so a
 * result must be read before the next formula runs.
 */
package jet.formula.javaformula;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDate;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.fDbField;

public class C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formula333333980 extends ExecutableJavaFormula {

  /**
   * Alternates between two color strings across calls. The flag starts true, so the first call
   * returns the first string and stores false, and the second call returns the second string and
   * stores true. A null flag takes the else branch, which sets the flag back to true.
   */
  public DbValue COLOR_TABLE() {
    DbChar dc = new DbChar();
    // The initiated mark makes this reset run once per scope, so later calls keep the toggled
    // value.
    if(!getScope(1).isGlobalVarInitiated("__g__COLOR_TABLE_D")) {
      ((DbBit) getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).set(true);
      getScope(1).setGlobalVarInitiated("__g__COLOR_TABLE_D",true);
    }

    dc.set(transfer(""));

//Get_Global_Variable_(BuiltIn)
    if (!((DbBit)getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).bNull)
      ((DbBit) tmp[4][0]).set(((DbBit)getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).value);
    else
  ((DbBit) tmp[4][0]).bNull = true;
    // toggle the flag on each call so that row colors alternate
    if (!((DbBit) tmp[4][0]).bNull && ((DbBit) tmp[4][0]).value) {

//Set_Global_Variable
((DbBit)getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).set(false);

      dc.set(transfer("0xDFE7F7"));


      // tmp[5][0] is also written by PAGENOWTIHTOTALPAGES and FML_INGESTIONREPORT_TIME_TO_INGEST,
      // so read this result before scheduling either of them.
      tmp[5][0].set(dc);
    }
    else {

//Set_Global_Variable
((DbBit)getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).set(true);

      dc.set(transfer("0xffffff"));


      tmp[5][0].set(dc);
    }
//Assign
    return tmp[5][0];
  }

  /**
   * FML_TODATE returns the same DbDate slot tmp[6][0], so calling either method overwrites the
   * other's result.
   */
  public DbValue FML_FROMDATE() {
//Param_Field
    tmp[6][0].setfoo((DbValue) params.get("FROM_DATE"));
//Assign
    return tmp[6][0];
  }

  public DbValue FML_TODATE() {
//Param_Field
    tmp[6][0].setfoo((DbValue) params.get("TO_DATE"));
//Assign
    return tmp[6][0];
  }

  public DbValue PAGENOWTIHTOTALPAGES() {
///Page Number
    if (!__sys__PAGENUMBER().bNull)
      ((DbChar) tmp[5][0]).set((new StringBuffer()).append(transfer("Page: ")).append(__sys__PAGENUMBER().value).append(transfer(" of ")).toString());
    else ((DbChar) tmp[5][0]).bNull = true;
//Assign
    return tmp[5][0];
  }

  /**
   * Returns false when the provider name is null or there is no current record, and true
   * otherwise. If either check yields null, the OR result is null and the method falls through to
   * true.
   */
  public DbValue FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL() {
//DB_Field
    tmp[5][0].setfoo(providerNameField.getDBField(rec));
//Check If Null
    tmp[4][0].set(formulafunctions.IsNull((DbChar) tmp[5][0]));
//Check_For_No_Record
    tmp[4][1].set(formulafunctions.IsNoRecord());
//Boolean_Logical_Operation
    if (!((DbBit) tmp[4][1]).bNull && !((DbBit) tmp[4][0]).bNull)
      ((DbBit) tmp[4][2]).set(((DbBit) tmp[4][0]).value || ((DbBit) tmp[4][1]).value);
    else
  ((DbBit) tmp[4][2]).bNull = true;
    if (!((DbBit) tmp[4][2]).bNull && ((DbBit) tmp[4][2]).value) {

      ((DbBit) tmp[4][3]).set(false);
      return tmp[4][3];
    }

    ((DbBit) tmp[4][4]).set(true);
    return tmp[4][4];
  }

  /**
   * Name North and id 42 give "Provider : North (42)". If either field is null, the result is
   * null.
   */
  public DbValue FML_INGESTIONREPORT_PROVIDERNAMEID() {
//DB_Field
    tmp[5][0].setfoo(providerNameField.getDBField(rec));
//DB_Field
    tmp[5][1].setfoo(providerIdField.getDBField(rec));
//Text_Object
    if (!((DbChar) tmp[5][1]).bNull && !((DbChar) tmp[5][0]).bNull)
      ((DbChar) tmp[5][2]).set((new StringBuffer()).append(transfer("Provider : ")).append(((DbChar) tmp[5][0]).value).append(transfer(" (")).append(((DbChar) tmp[5][1]).value).append(transfer(")")).toString());
  else ((DbChar) tmp[5][2]).bNull = true;
    return tmp[5][2];
  }

  /**
   * Seconds of 60 or more are shown as minutes and seconds. Anything smaller, or a null value,
   * gives the raw seconds followed by " sec(s)", because a null value leaves the comparison flag
   * null.
   */
  public DbValue FML_INGESTIONREPORT_TIME_TO_INGEST() {
//DB_Field
    tmp[2][0].setfoo(ingestionTimeSecondsField.getDBField(rec));
    if (!((DbDouble) tmp[2][0]).bNull)
      ((DbBit) tmp[4][0]).set(((DbDouble) tmp[2][0]).value >= 60D);
    else
      ((DbBit) tmp[4][0]).bNull = true;
    // The seconds value is truncated and then divided as integers, so 125.7 becomes 125 and 125/60
    // gives 2 minutes.
    if (!((DbBit) tmp[4][0]).bNull && ((DbBit) tmp[4][0]).value) {

//Aritmetic_Operation
      if (!((DbDouble) tmp[2][0]).bNull)
        ((DbDouble) tmp[2][1]).set(Math.round(Math.round(Math.floor(((DbDouble) tmp[2][0]).value)) / Math.round(60D)));
      else
        ((DbDouble) tmp[2][1]).bNull = true;

      tmp[5][0].set(formulafunctions.ToText((DbDouble) tmp[2][1]));

//Aritmetic_Operation
      if (!((DbDouble) tmp[2][0]).bNull)
        ((DbDouble) tmp[2][2]).set(((DbDouble) tmp[2][0]).value - (Math.round(Math.round(Math.floor(((DbDouble) tmp[2][0]).value)) / Math.round(60D)) * 60));
      else
        ((DbDouble) tmp[2][2]).bNull = true;

      // The remainder subtracts whole minutes from the untruncated value, so the seconds part
      // keeps its fraction: 125.7 gives 125.7 minus 120, about 5.7.
      tmp[5][1].set(formulafunctions.ToText((DbDouble) tmp[2][2]));

//Text_Object
      if (!((DbChar) tmp[5][1]).bNull && !((DbChar) tmp[5][0]).bNull)
        ((DbChar) tmp[5][2]).set((new StringBuffer()).append(((DbChar) tmp[5][0]).value).append(transfer("m ")).append(((DbChar) tmp[5][1]).value).append(transfer("s")).toString());
  else ((DbChar) tmp[5][2]).bNull = true;
    return tmp[5][2];
    }

    tmp[5][3].set(formulafunctions.ToText((DbDouble) tmp[2][0]));

//Text_Object
    if (!((DbChar) tmp[5][3]).bNull)
      ((DbChar) tmp[5][4]).set((new StringBuffer()).append(((DbChar) tmp[5][3]).value).append(transfer(" sec(s)")).toString());
  else ((DbChar) tmp[5][4]).bNull = true;
    return tmp[5][4];
  }


  /**
   * The number matches the tmp row that receives the field's value: 5 for DbChar and 2 for
   * DbDouble.
   */
  private fDbField providerIdField = new fDbField("PROVIDER_ID", 5);
  private fDbField ingestionTimeSecondsField = new fDbField("INGESTION_TIME_SECONDS", 2);
  private fDbField providerNameField = new fDbField("PROVIDER_NAME", 5);
  private DbValue tmp[][] = new DbValue[32][];

  public C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formula333333980() {

    tmp[2] = new DbDouble[3];
    for(int i=0; i<3; ++i) tmp[2][i] = new DbDouble();

    tmp[4] = new DbBit[6];
    for(int i=0; i<6; ++i) tmp[4][i] = new DbBit();

    tmp[5] = new DbChar[6];
    for(int i=0; i<6; ++i) tmp[5][i] = new DbChar();
    tmp[6] = new DbDate[1];
    for(int i=0; i<1; ++i) tmp[6][i] = new DbDate();
    usedfDbFields.add(providerIdField);
    usedfDbFields.add(ingestionTimeSecondsField);
    usedfDbFields.add(providerNameField);
    // This order lines up with the case numbers in schedule, 0 to 6.
    registerFormulaName( "COLOR_TABLE");
    registerFormulaName( "FML_FROMDATE");
    registerFormulaName( "FML_TODATE");
    registerFormulaName( "PAGENOWTIHTOTALPAGES");
    registerFormulaName( "FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL");
    registerFormulaName( "FML_INGESTIONREPORT_PROVIDERNAMEID");
    registerFormulaName( "FML_INGESTIONREPORT_TIME_TO_INGEST");
    // The 4 matches the DbBit type COLOR_TABLE casts this variable to, and the 1 matches the scope
    // it reads it from.
    registerGlobalVariable("__g__COLOR_TABLE_D",4,1);
  }

  /**
   * Synchronized so that scheduled calls on one instance cannot interleave writes to the shared
   * tmp slots. Any index outside 0 to 6 throws an Error.
   */
  public synchronized DbValue schedule(int formula) {
    switch (formula) {
      case 0:  return COLOR_TABLE();
      case 1:  return FML_FROMDATE();
      case 2:  return FML_TODATE();
      case 3:  return PAGENOWTIHTOTALPAGES();
      case 4:  return FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL();
      case 5:  return FML_INGESTIONREPORT_PROVIDERNAMEID();
      case 6:  return FML_INGESTIONREPORT_TIME_TO_INGEST();
      default: throw new java.lang.Error("unknown formula");
    }
  }

  /**
   * Goes through the constructor, so the clone gets its own tmp slots and registrations.
   */
  public java.lang.Object clone() {
    return new C__HOME_Azuki_Reports_AzukiCatalog_AzukiCatalog_cat_formula333333980();
  }
}
