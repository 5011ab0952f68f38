/*
 * Supplies four report formulas, selected by index through schedule: a completion time as text, a
 * provider caption, a flag from the provider-name and record checks, and a page caption. Values
 * are built in tmp scratch slots grouped by type (row 2 DbDouble, row 4 DbBit, row 5 DbChar), and
 * several formulas share a slot. The constructor fills those rows first and then runs the
 * registration steps, each bracketed by log.begin and log.end.
 */
package jet.formula.javaformula;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.application.cm.MeasureExpression;
import jet.formula.fDbField;

public class Formula3DB0F7FF44DC40DBB9B58A78CBFA8424 extends ExecutableJavaFormula {


/**
 * At 60 seconds or more, the integer division of the floored value by 60 gives whole minutes, and
 * the seconds come from the unfloored remainder. For example, 3600 gives 60 minutes and 0 seconds,
 * joined as "m " and "s".
 */
public DbValue FML_TIME_TO_PURGE_MINUTES() {
//DB_Field
tmp[2][0].setfoo(completionTimeSecondsField.getDBField(rec));
if (!((DbDouble) tmp[2][0]).bNull)
((DbBit) tmp[4][1]).set(((DbDouble) tmp[2][0]).value >= 60D);
 else
((DbBit) tmp[4][1]).bNull = true;
if(!((DbBit) tmp[4][1]).bNull && ((DbBit) tmp[4][1]).value) {

//Aritmetic_Operation
if (!((DbDouble) tmp[2][0]).bNull)
((DbDouble) tmp[2][1]).set(Math.round(Math.round(Math.floor(((DbDouble) tmp[2][0]).value)) / Math.round(60D)));
 else
((DbDouble) tmp[2][1]).bNull = true;

tmp[5][0].set(formulafunctions.ToText((DbDouble) tmp[2][1]));

//Aritmetic_Operation
if (!((DbDouble) tmp[2][0]).bNull)
((DbDouble) tmp[2][2]).set(((DbDouble) tmp[2][0]).value - (Math.round(Math.round(Math.floor(((DbDouble) tmp[2][0]).value)) / Math.round(60D))*60));
 else
((DbDouble) tmp[2][2]).bNull = true;

tmp[5][1].set(formulafunctions.ToText((DbDouble) tmp[2][2]));

//Text_Object
if (!((DbChar) tmp[5][1]).bNull && !((DbChar) tmp[5][0]).bNull)
((DbChar) tmp[5][2]).set((new StringBuffer()).append(((DbChar) tmp[5][0]).value).append(transfer("m ")).append(((DbChar) tmp[5][1]).value).append(transfer("s")).toString());
 else ((DbChar) tmp[5][2]).bNull = true;
return tmp[5][2];
}

// Reached when the value is under 60 or null, because a null value leaves the comparison flag
// null.
tmp[5][3].set(formulafunctions.ToText((DbDouble) tmp[2][0]));

//Text_Object
if (!((DbChar) tmp[5][3]).bNull)
((DbChar) tmp[5][4]).set((new StringBuffer()).append(((DbChar) tmp[5][3]).value).append(transfer(" sec(s)")).toString());
 else ((DbChar) tmp[5][4]).bNull = true;
return tmp[5][4];
}

/**
 * The result is null if either the name or the id is null. Otherwise it reads "Provider : ", the
 * name, " (", the id and ")".
 */
public DbValue FML_PURGEREPORT_PROVIDERNAMEID() {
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
 * Combines the null-name flag and the no-record flag with calTruthTable in mode 1. A true result
 * returns false, while a false or null result returns true.
 */
public DbValue FML_PURGE_NODATAFOUND() {
//DB_Field
tmp[5][0].setfoo(providerNameField.getDBField(rec));
//Check If Null
tmp[4][0].set(formulafunctions.IsNull((DbChar) tmp[5][0]));
//Check_For_No_Record
tmp[4][1].set(formulafunctions.IsNoRecord());
//Boolean_Logical_Operation
((DbBit) tmp[4][3]).set(calTruthTable((DbBit) tmp[4][0],(DbBit) tmp[4][1],1));
if(!((DbBit) tmp[4][3]).bNull && ((DbBit) tmp[4][3]).value) {

((DbBit) tmp[4][4]).set(false);
return tmp[4][4];
}

((DbBit) tmp[4][5]).set(true);
return tmp[4][5];
}

public DbValue FML_PAGENOWITHTOTALPAGES() {
///Page Number
if (!__sys__PAGENUMBER().bNull)
((DbChar) tmp[5][0]).set((new StringBuffer()).append(transfer("Page: ")).append(__sys__PAGENUMBER().value).append(transfer(" of ")).toString());
 else ((DbChar) tmp[5][0]).bNull = true;
return tmp[5][0];
}


/**
 * This form also passes null and the owning instance. The 5 and 2 match the tmp rows that receive
 * each field's value.
 */
private fDbField providerIdField = new fDbField("PROVIDER_ID", null, 5, this);

private fDbField completionTimeSecondsField = new fDbField("COMPLETION_TIME_SECONDS", null, 2, this);

private fDbField providerNameField = new fDbField("PROVIDER_NAME", null, 5, this);

/**
 * Of the 33 rows, the constructor fills only rows 2, 4 and 5.
 */
private DbValue tmp[][] = new DbValue[33][];
private MeasureExpression[] measureExp = new MeasureExpression[0];

private void registerDbFields(){
log.begin("#2 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "reg dBFields.");

usedfDbFields.add(providerIdField);
usedfDbFields.add(completionTimeSecondsField);
usedfDbFields.add(providerNameField);

log.end("#2 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "reg dBFields.");
}


/**
 * This order lines up with the case numbers in schedule, 0 to 3.
 */
private void registerFormulaNames(){
log.begin("#3 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "reg formula.");

registerFormulaName( "FML_TIME_TO_PURGE_MINUTES");
registerFormulaName( "FML_PURGEREPORT_PROVIDERNAMEID");
registerFormulaName( "FML_PURGE_NODATAFOUND");
registerFormulaName( "FML_PAGENOWITHTOTALPAGES");

log.end("#3 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "reg formula.");
}


private void registerGlobalVariables(){
log.begin("#4 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "reg global.");

log.end("#4 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "reg global.");
}


private void initMeasureExp(){
log.begin("#5 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "init measureEXP.");
log.end("#5 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "init measureEXP.");
}

private void initAggDescs(){
log.begin("#6 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "init aggDesc.");

log.end("#6 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "init aggDesc.");
}



/**
 * The tmp rows are allocated before any registration step, so the registered formulas find their
 * scratch slots in place.
 */
public Formula3DB0F7FF44DC40DBB9B58A78CBFA8424() {
log.begin("init class Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "constructor");
log.begin("#1 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "init tmp vars.");

tmp[2] = new DbDouble[3];
for(int i=0; i<3; ++i) tmp[2][i] = new DbDouble();
tmp[4] = new DbBit[7];
for(int i=0; i<7; ++i) tmp[4][i] = new DbBit();
tmp[5] = new DbChar[6];
for(int i=0; i<6; ++i) tmp[5][i] = new DbChar();

log.end("#1 Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "init tmp vars.");
registerDbFields();
registerFormulaNames();
registerGlobalVariables();
initAggDescs();
initMeasureExp();
log.end("init class Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "constructor");
log.logSubTime("Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "Init fDbField");
log.logSubTime("Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "create GV");
log.logSubTime("Formula3DB0F7FF44DC40DBB9B58A78CBFA8424", "addGV");

}

/**
 * Synchronized so that scheduled calls on one instance cannot interleave on the shared tmp slots.
 * Any index other than 0 to 3 throws an Error.
 */
public synchronized DbValue schedule(int formula) {
switch(formula) {
case 0:  return FML_TIME_TO_PURGE_MINUTES();
case 1:  return FML_PURGEREPORT_PROVIDERNAMEID();
case 2:  return FML_PURGE_NODATAFOUND();
case 3:  return FML_PAGENOWITHTOTALPAGES();
default: throw new java.lang.Error("unknown formula");
}
}

/**
 * Besides the constructor call, this also passes the new instance to the inherited copyRuntimeInfo
 * before returning it.
 */
public java.lang.Object clone() {
Formula3DB0F7FF44DC40DBB9B58A78CBFA8424 f = new Formula3DB0F7FF44DC40DBB9B58A78CBFA8424();
copyRuntimeInfo(f);
return f;}
}
