/*
 * Formats report text and flags from the current record and the report page number. Each public
 * formula method reads its inputs through fDbField objects bound to the inherited rec, or from
 * __sys__PAGENUMBER. It builds its result in the preallocated tmp buffers and returns the buffer
 * object itself, not a fresh value. schedule dispatches an index to one of the four formulas.
 * Because tmp slots are shared between formulas, such as tmp[5][0], a returned DbValue is
 * overwritten by the next formula call on the same instance.
 */
package jet.formula.javaformula;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.application.cm.MeasureExpression;
import jet.formula.fDbField;

public class Formula55AC3AF04CF841B38771EE190DC4D344 extends
        ExecutableJavaFormula {

	/**
	 * DAT Function Definition
	 * function name: FML_PAGENOWITHTOTALPAGES
	 */
	public DbValue FML_PAGENOWITHTOTALPAGES(){
	{

	  // A null page number gives a null result. Otherwise the text is "Page: " followed by the
	  // number and then " of ", written into the shared slot tmp[5][0].
	  if (!(__sys__PAGENUMBER()).bNull)
	
	    ((DbChar) tmp[5][0]).set(new StringBuffer().append(transfer("Page: ")).append((__sys__PAGENUMBER()).value).append(transfer(" of ")).toString());
	  else
	    ((DbChar) tmp[5][0]).bNull = true;
	  return tmp[5][0]; 
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_TIME_TO_DELETE_MINUTES
	 */
	public DbValue FML_TIME_TO_DELETE_MINUTES(){
	{
	  // COLUMN type code 2 on completionTimeSecondsField matches tmp row 2, which holds DbDouble
	  // values, so the cast below holds.
	  tmp[2][0].setfoo(completionTimeSecondsField.getDBField(rec));
	  
	  // A null seconds value leaves the flag null, which sends control to the else branch. Exactly
	  // 60.0 already takes the minutes branch.
	  if (!(((DbDouble) tmp[2][0])).bNull)
	    ((DbBit) tmp[4][1]).set((((DbDouble) tmp[2][0])).value >= 60.0);
	  else
	    ((DbBit) tmp[4][1]).bNull = true;
	  if (!((DbBit) tmp[4][1]).bNull && (((DbBit) tmp[4][1]).value)) {
	    
	      // The minutes value is the truncated seconds integer-divided by 60. For
	      // 125.0 s: 125 / 60 = 2.
	      if (!(((DbDouble) tmp[2][0])).bNull)
	        ((DbDouble) tmp[2][1]).set(Math.round(Math.round(Math.floor((((DbDouble) tmp[2][0])).value)) / Math.round(60.0)));
	      else
	        ((DbDouble) tmp[2][1]).bNull = true;
	      tmp[5][0].set(formulafunctions.ToText((DbDouble) tmp[2][1]));
	      
	      // The remainder subtracts whole minutes times 60 from the untruncated seconds, so any
	      // fraction is kept. For 125.7 s the minutes are 2 and the remainder is 125.7 - 120 =
	      // 5.7.
	      if (!(((DbDouble) tmp[2][0])).bNull)
	        ((DbDouble) tmp[2][2]).set((((DbDouble) tmp[2][0])).value - (Math.round(Math.round(Math.floor((((DbDouble) tmp[2][0])).value)) / Math.round(60.0))) * 60);
	      else
	        ((DbDouble) tmp[2][2]).bNull = true;
	      tmp[5][1].set(formulafunctions.ToText((DbDouble) tmp[2][2]));
	    
	      // Both the minutes text and the seconds text must be non-null, or the combined result is
	      // null.
	      if (!(((DbChar) tmp[5][1])).bNull && !(((DbChar) tmp[5][0])).bNull)
	        ((DbChar) tmp[5][2]).set(new StringBuffer().append((((DbChar) tmp[5][0])).value).append(transfer("m ")).append((((DbChar) tmp[5][1])).value).append(transfer("s")).toString());
	      else
	        ((DbChar) tmp[5][2]).bNull = true;
	    
	    
	    return tmp[5][2]; 
	  }
	  else {
	    
	    // This branch covers values below 60 and null seconds. Only the raw seconds text is used,
	    // followed by " sec(s)" when that text is non-null.
	    tmp[5][3].set(formulafunctions.ToText((DbDouble) tmp[2][0]));
	    
	      if (!(((DbChar) tmp[5][3])).bNull)
	        ((DbChar) tmp[5][4]).set(new StringBuffer().append((((DbChar) tmp[5][3])).value).append(transfer(" sec(s)")).toString());
	      else
	        ((DbChar) tmp[5][4]).bNull = true;
	    
	    
	    return tmp[5][4]; 
	  }
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_DELETE_NODATAFOUND
	 */
	public DbValue FML_DELETE_NODATAFOUND(){
	{
	  // PROVIDER_NAME is read into tmp[5][0] before the two tests so that IsNull can inspect it.
	  tmp[5][0].setfoo(providerNameField.getDBField(rec)); 
	
	  tmp[4][0].set(formulafunctions.IsNull((DbChar) tmp[5][0]));
	  tmp[4][1].set(formulafunctions.IsNoRecord());
	  
	  ((DbBit) tmp[4][3]).set(calTruthTable((DbBit) tmp[4][0], (DbBit) tmp[4][1], 1));
	
	  // Only a non-null true result from calTruthTable returns false. A false or null result falls
	  // through and returns true.
	  if (!((DbBit) tmp[4][3]).bNull && (((DbBit) tmp[4][3]).value)) {
	
	    ((DbBit) tmp[4][4]).set(false);
	    return tmp[4][4]; 
	  }
	
	    ((DbBit) tmp[4][5]).set(true);
	    return tmp[4][5]; 
	  
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_DELETEREPORT_PROVIDERNAMEID
	 */
	public DbValue FML_DELETEREPORT_PROVIDERNAMEID(){
	{
	  // Both provider columns are read fresh from rec on each call.
	  tmp[5][0].setfoo(providerNameField.getDBField(rec));
	  tmp[5][1].setfoo(providerIdField.getDBField(rec));
	  
	  // Both values are required. With name "X1" and id "42" the result is "Provider : X1 (42)".
	  // If either is null the result is null.
	  if (!(((DbChar) tmp[5][1])).bNull && !(((DbChar) tmp[5][0])).bNull)
	    ((DbChar) tmp[5][2]).set(new StringBuffer().append(transfer("Provider : ")).append((((DbChar) tmp[5][0])).value).append(transfer(" (")).append((((DbChar) tmp[5][1])).value).append(transfer(")")).toString());
	  else
	    ((DbChar) tmp[5][2]).bNull = true;
	  return tmp[5][2]; 
	}}
	  /**
	   * The third argument is the same type code as the tmp row the value is read into: 5 for
	   * DbChar and 2 for DbDouble.
	   */
	  private fDbField providerIdField = new fDbField("PROVIDER_ID",
      null, 5, this);

	  private fDbField completionTimeSecondsField = new fDbField("COMPLETION_TIME_SECONDS",
      null, 2, this);

	  private fDbField providerNameField = new fDbField("PROVIDER_NAME",
      null, 5, this);

	/**
	 * Adds each bound column to the inherited usedfDbFields. The fields already exist here because
	 * field initializers run before the constructor body.
	 */
	private void registerDbFields() {
 	 log.begin("#2 Formula55AC3AF04CF841B38771EE190DC4D344", "reg dBFields.");  
   	  usedfDbFields.add(providerIdField);
  
  	  usedfDbFields.add(completionTimeSecondsField);
  
  	  usedfDbFields.add(providerNameField);
 	 log.end("#2 Formula55AC3AF04CF841B38771EE190DC4D344", "reg dBFields.");  
	}

	/**
	 * The names are registered in the same order as the case numbers in schedule, 0 through 3.
	 */
	private void registerFormulaNames() {
  		log.begin("#3 Formula55AC3AF04CF841B38771EE190DC4D344", "reg formula.");  
  
    		registerFormulaName("FML_PAGENOWITHTOTALPAGES");

    		registerFormulaName("FML_TIME_TO_DELETE_MINUTES");

    		registerFormulaName("FML_DELETE_NODATAFOUND");

    		registerFormulaName("FML_DELETEREPORT_PROVIDERNAMEID");

  		log.end("#3 Formula55AC3AF04CF841B38771EE190DC4D344", "reg formula.");  
	}

	/**
	 * Only logs. This class registers no global variables, aggregate descriptors or measure
	 * expressions.
	 */
	private void registerGlobalVariables() {
		  log.begin("#4 Formula55AC3AF04CF841B38771EE190DC4D344", "reg global.");  

		  log.end("#4 Formula55AC3AF04CF841B38771EE190DC4D344", "reg global.");  
	}

	private void initAggDescs() {
		  log.begin("#6 Formula55AC3AF04CF841B38771EE190DC4D344", "init aggDesc.");  
  
			  log.end("#6 Formula55AC3AF04CF841B38771EE190DC4D344", "init aggDesc.");  
	}

	private void initMeasureExp() {
			  log.begin("#5 Formula55AC3AF04CF841B38771EE190DC4D344", "init measureEXP.");  
  
			  log.end("#5 Formula55AC3AF04CF841B38771EE190DC4D344", "init measureEXP.");  
	}
/**
 * Of the 33 rows, only rows 2, 4 and 5 are allocated, in the constructor. Every other row stays
 * null, so a formula must use only those three rows.
 */
private DbValue[][] tmp = new DbValue[33][];
  private MeasureExpression[] measureExp =  new MeasureExpression[0];
  public Formula55AC3AF04CF841B38771EE190DC4D344(){
     
    log.begin("init class Formula55AC3AF04CF841B38771EE190DC4D344", "constructor");
     //init tempory value
   	 log.begin("#1 Formula55AC3AF04CF841B38771EE190DC4D344", "init tmp vars.");  
    // Each row is sized to cover every index the formulas use: row 2 up to [2], row 4 up to [5],
    // and row 5 up to [4].
    tmp[2] = new DbDouble[3];
    for (int i = 0; i < 3; i ++)
      tmp[2][i] = new DbDouble();
  
    tmp[4] = new DbBit[7];
    for (int i = 0; i < 7; i ++)
      tmp[4][i] = new DbBit();
  
    tmp[5] = new DbChar[6];
    for (int i = 0; i < 6; i ++)
      tmp[5][i] = new DbChar();
  
   	 log.end("#1 Formula55AC3AF04CF841B38771EE190DC4D344", "init tmp vars.");  

	// These calls run after tmp is filled, so the buffers exist before any registration step.
	registerDbFields();
	 registerFormulaNames();
	 registerGlobalVariables();
	 initAggDescs();
	 initMeasureExp();
	 log.end("init class Formula55AC3AF04CF841B38771EE190DC4D344", "constructor");
	 log.logSubTime("Formula55AC3AF04CF841B38771EE190DC4D344", "Init fDbField");
	 log.logSubTime("Formula55AC3AF04CF841B38771EE190DC4D344", "create GV");
	 log.logSubTime("Formula55AC3AF04CF841B38771EE190DC4D344", "addGV");
  }
  
  /**
   * All formulas write into the one shared tmp array, so synchronizing serializes calls on an
   * instance. Any index outside 0 to 3 throws an Error rather than an Exception.
   */
  public synchronized DbValue schedule(int index) {
    switch(index){
  
  case 0:
  
      return FML_PAGENOWITHTOTALPAGES(); 
    case 1:
  
      return FML_TIME_TO_DELETE_MINUTES(); 
    case 2:
  
      return FML_DELETE_NODATAFOUND(); 
    case 3:
  
      return FML_DELETEREPORT_PROVIDERNAMEID(); 
    default: throw new Error("unknown formula");
   
  
   }
  }

  /**
   * The copy is built through the constructor, so it gets its own tmp buffers and registrations
   * before copyRuntimeInfo runs.
   */
  public Object clone() {
    Formula55AC3AF04CF841B38771EE190DC4D344 formula = new Formula55AC3AF04CF841B38771EE190DC4D344();
    copyRuntimeInfo(formula);
    return formula;
  }
  

}
