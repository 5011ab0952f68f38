/*
 * Produces report values: an alternating two-string marker, the FROM_DATE and TO_DATE parameters,
 * page text, and provider and ingestion-time text. Formula methods read from the inherited rec
 * through fDbField objects, from params, from __sys__PAGENUMBER, or from a scope-1 global flag.
 * Each formula writes its result into a preallocated tmp buffer and returns that buffer object.
 * schedule maps indices 0 to 6 onto the seven formulas. Shared slots such as tmp[5][0] and
 * tmp[6][0] mean a returned value is overwritten by later calls on the same instance. The global
 * flag makes COLOR_TABLE's result depend on how many times it has been called before.
 */
package jet.formula.javaformula;

import jet.connect.DbBit;
import jet.connect.DbChar;
import jet.connect.DbDate;
import jet.connect.DbDouble;
import jet.connect.DbValue;
import jet.formula.ExecutableJavaFormula;
import jet.formula.application.cm.MeasureExpression;
import jet.formula.fDbField;

public class FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0 extends
        ExecutableJavaFormula {

	/**
	 * DAT Function Definition
	 * function name: COLOR_TABLE
	 */
	public DbValue COLOR_TABLE(){
	{
	  // tmpv0 is a new DbChar on every call, but the result is still returned through the shared
	  // tmp[5][0].
	  DbChar tmpv0 = new DbChar();

	  // On the first call in scope 1 the flag is set to true and marked initiated. Later calls
	  // skip this block and keep whatever value the previous call left.
	  if (!getScope(1).isGlobalVarInitiated("__g__COLOR_TABLE_D"))
	  {
	    ((DbBit) getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).set(true);
	    getScope(1).setGlobalVarInitiated("__g__COLOR_TABLE_D", true);
	  }
	  // This empty value is always replaced in one of the two branches below.
	  tmpv0.set(transfer(""));
	  
	  if (!(((DbBit) getScope(1).getGlobalVariable("__g__COLOR_TABLE_D"))).bNull)
	    ((DbBit) tmp[4][1]).set((((DbBit) getScope(1).getGlobalVariable("__g__COLOR_TABLE_D"))).value);
	  else
	    ((DbBit) tmp[4][1]).bNull = true;
	  // A true flag flips it to false and yields "0xDFE7F7". A false or null flag flips it to true
	  // and yields "0xffffff". Successive calls therefore alternate, starting with "0xDFE7F7".
	  if (!((DbBit) tmp[4][1]).bNull && (((DbBit) tmp[4][1]).value)) {
	    
	    ((DbBit) getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).set(false);
	    tmpv0.set(transfer("0xDFE7F7"));
	    
	    tmp[5][0].set(tmpv0 ); 
	  }
	  else {
	    
	    ((DbBit) getScope(1).getGlobalVariable("__g__COLOR_TABLE_D")).set(true);
	    tmpv0.set(transfer("0xffffff"));
	    
	    tmp[5][0].set(tmpv0 ); 
	  }
	  return tmp[5][0]; 
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_FROMDATE
	 */
	public DbValue FML_FROMDATE(){
	{

	  // The FROM_DATE parameter is cast to DbValue and placed in the single DbDate slot tmp[6][0].
	  // FML_TODATE uses the same slot, so calling it overwrites this result.
	  tmp[6][0].setfoo((DbValue) params.get("FROM_DATE")); 

	  return tmp[6][0]; 
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_TODATE
	 */
	public DbValue FML_TODATE(){
	{

	  // This uses the same slot as FML_FROMDATE, so only the most recent of the two date results
	  // is held.
	  tmp[6][0].setfoo((DbValue) params.get("TO_DATE")); 

	  return tmp[6][0]; 
	}}
	
	/**
	 * DAT Function Definition
	 * function name: PAGENOWTIHTOTALPAGES
	 */
	public DbValue PAGENOWTIHTOTALPAGES(){
	{

	  // A null page number gives a null result. Otherwise the text is "Page: " plus the number
	  // plus " of ".
	  if (!(__sys__PAGENUMBER()).bNull)
	
	    ((DbChar) tmp[5][0]).set(new StringBuffer().append(transfer("Page: ")).append((__sys__PAGENUMBER()).value).append(transfer(" of ")).toString());
	  else
	    ((DbChar) tmp[5][0]).bNull = true;
	  return tmp[5][0]; 
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL
	 */
	public DbValue FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL(){
	{

	  // PROVIDER_NAME is read into tmp[5][0] before the two tests so that IsNull can inspect it.
	  tmp[5][0].setfoo(providerNameField.getDBField(rec)); 

	  tmp[4][0].set(formulafunctions.IsNull((DbChar) tmp[5][0]));
	  tmp[4][1].set(formulafunctions.IsNoRecord());
	  
	  ((DbBit) tmp[4][3]).set(calTruthTable((DbBit) tmp[4][0], (DbBit) tmp[4][1], 1));

	  // Only a non-null true result from calTruthTable returns false. A false or null result
	  // returns true.
	  if (!((DbBit) tmp[4][3]).bNull && (((DbBit) tmp[4][3]).value)) {

	    ((DbBit) tmp[4][4]).set(false);
	    return tmp[4][4]; 
	  }

	    ((DbBit) tmp[4][5]).set(true);
	    return tmp[4][5]; 
	  
	}}
	
	/**
	 * DAT Function Definition
	 * function name: FML_INGESTIONREPORT_PROVIDERNAMEID
	 */
	public DbValue FML_INGESTIONREPORT_PROVIDERNAMEID(){
	{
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
	 * DAT Function Definition
	 * function name: FML_INGESTIONREPORT_TIME_TO_INGEST
	 */
	public DbValue FML_INGESTIONREPORT_TIME_TO_INGEST(){
	{
	  // Type code 2 on ingestionTimeSecondsField matches tmp row 2, which holds DbDouble values.
	  tmp[2][0].setfoo(ingestionTimeSecondsField.getDBField(rec));
	  
	  // A null seconds value leaves the flag null, which sends control to the else branch. Exactly
	  // 60.0 takes the minutes branch.
	  if (!(((DbDouble) tmp[2][0])).bNull)
	    ((DbBit) tmp[4][1]).set((((DbDouble) tmp[2][0])).value >= 60.0);
	  else
	    ((DbBit) tmp[4][1]).bNull = true;
	  if (!((DbBit) tmp[4][1]).bNull && (((DbBit) tmp[4][1]).value)) {
	    
	      // Whole minutes come from integer division of the truncated seconds by 60. For 125.0 s: 2.
	      if (!(((DbDouble) tmp[2][0])).bNull)
	        ((DbDouble) tmp[2][1]).set(Math.round(Math.round(Math.floor((((DbDouble) tmp[2][0])).value)) / Math.round(60.0)));
	      else
	        ((DbDouble) tmp[2][1]).bNull = true;
	      tmp[5][0].set(formulafunctions.ToText((DbDouble) tmp[2][1]));
	      
	      // The remainder subtracts whole minutes times 60 from the untruncated seconds, so
	      // fractions survive. For 125.7 s the remainder is 5.7.
	      if (!(((DbDouble) tmp[2][0])).bNull)
	        ((DbDouble) tmp[2][2]).set((((DbDouble) tmp[2][0])).value - (Math.round(Math.round(Math.floor((((DbDouble) tmp[2][0])).value)) / Math.round(60.0))) * 60);
	      else
	        ((DbDouble) tmp[2][2]).bNull = true;
	      tmp[5][1].set(formulafunctions.ToText((DbDouble) tmp[2][2]));
	    
	      // The combined "m" and "s" text is produced only when both parts are non-null. Otherwise
	      // the result is null.
	      if (!(((DbChar) tmp[5][1])).bNull && !(((DbChar) tmp[5][0])).bNull)
	        ((DbChar) tmp[5][2]).set(new StringBuffer().append((((DbChar) tmp[5][0])).value).append(transfer("m ")).append((((DbChar) tmp[5][1])).value).append(transfer("s")).toString());
	      else
	        ((DbChar) tmp[5][2]).bNull = true;
	    
	    
	    return tmp[5][2]; 
	  }
	  else {
	    
	    // Values below 60 and null seconds land here. The raw seconds text gets " sec(s)" appended
	    // when that text is non-null.
	    tmp[5][3].set(formulafunctions.ToText((DbDouble) tmp[2][0]));
	    
	      if (!(((DbChar) tmp[5][3])).bNull)
	        ((DbChar) tmp[5][4]).set(new StringBuffer().append((((DbChar) tmp[5][3])).value).append(transfer(" sec(s)")).toString());
	      else
	        ((DbChar) tmp[5][4]).bNull = true;
	    
	    
	    return tmp[5][4]; 
	  }
	}}
	  /**
	   * The third argument matches the tmp row that receives the value: 5 for DbChar and 2 for
	   * DbDouble.
	   */
	  private fDbField providerIdField = new fDbField("PROVIDER_ID",
      null, 5, this);

	  private fDbField ingestionTimeSecondsField = new fDbField("INGESTION_TIME_SECONDS",
      null, 2, this);

	  private fDbField providerNameField = new fDbField("PROVIDER_NAME",
      null, 5, this);

	/**
	 * Adds each bound column to the inherited usedfDbFields. The fields already exist because
	 * field initializers run before the constructor body.
	 */
	private void registerDbFields() {
 	 log.begin("#2 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "reg dBFields.");  
   	  usedfDbFields.add(providerIdField);
  
  	  usedfDbFields.add(ingestionTimeSecondsField);
  
  	  usedfDbFields.add(providerNameField);
 	 log.end("#2 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "reg dBFields.");  
	}

	/**
	 * The registration order is the same as the case numbers in schedule, 0 through 6.
	 */
	private void registerFormulaNames() {
  		log.begin("#3 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "reg formula.");  
  
    		registerFormulaName("COLOR_TABLE");

    		registerFormulaName("FML_FROMDATE");

    		registerFormulaName("FML_TODATE");

    		registerFormulaName("PAGENOWTIHTOTALPAGES");

    		registerFormulaName("FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL");

    		registerFormulaName("FML_INGESTIONREPORT_PROVIDERNAMEID");

    		registerFormulaName("FML_INGESTIONREPORT_TIME_TO_INGEST");

  		log.end("#3 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "reg formula.");  
	}

	private void registerGlobalVariables() {
		  log.begin("#4 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "reg global.");  
  // COLOR_TABLE reads this flag through getScope(1), and 4 is the same code as the DbBit row in
  // tmp.
  registerGlobalVariable("__g__COLOR_TABLE_D",4,1);

		  log.end("#4 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "reg global.");  
	}

	/**
	 * Only logs. No aggregate descriptors or measure expressions are set up.
	 */
	private void initAggDescs() {
		  log.begin("#6 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "init aggDesc.");  
  
			  log.end("#6 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "init aggDesc.");  
	}

	private void initMeasureExp() {
			  log.begin("#5 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "init measureEXP.");  
  
			  log.end("#5 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "init measureEXP.");  
	}
/**
 * Of the 33 rows, only rows 2, 4, 5 and 6 are allocated, in the constructor. Every other row stays
 * null.
 */
private DbValue[][] tmp = new DbValue[33][];
  private MeasureExpression[] measureExp =  new MeasureExpression[0];
  public FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0(){
     
    log.begin("init class FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "constructor");
     //init tempory value
   	 log.begin("#1 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "init tmp vars.");  
    tmp[2] = new DbDouble[3];
    for (int i = 0; i < 3; i ++)
      tmp[2][i] = new DbDouble();
  
    tmp[4] = new DbBit[7];
    for (int i = 0; i < 7; i ++)
      tmp[4][i] = new DbBit();
  
    tmp[5] = new DbChar[6];
    for (int i = 0; i < 6; i ++)
      tmp[5][i] = new DbChar();
  
    // The single DbDate slot serves both date formulas.
    tmp[6] = new DbDate[1];
    for (int i = 0; i < 1; i ++)
      tmp[6][i] = new DbDate();
  
   	 log.end("#1 FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "init tmp vars.");  

	// This runs after tmp is filled. registerGlobalVariables must run before COLOR_TABLE can look
	// up its flag.
	registerDbFields();
	 registerFormulaNames();
	 registerGlobalVariables();
	 initAggDescs();
	 initMeasureExp();
	 log.end("init class FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "constructor");
	 log.logSubTime("FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "Init fDbField");
	 log.logSubTime("FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "create GV");
	 log.logSubTime("FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0", "addGV");
  }
  
  /**
   * All formulas share tmp and the scope-1 flag, so synchronizing serializes calls on an instance.
   * Any index outside 0 to 6 throws an Error.
   */
  public synchronized DbValue schedule(int index) {
    switch(index){
  
  case 0:
  
      return COLOR_TABLE(); 
    case 1:
  
      return FML_FROMDATE(); 
    case 2:
  
      return FML_TODATE(); 
    case 3:
  
      return PAGENOWTIHTOTALPAGES(); 
    case 4:
  
      return FML_INGESTIONREPORT_ISPROVIDERNAMENOTNULL(); 
    case 5:
  
      return FML_INGESTIONREPORT_PROVIDERNAMEID(); 
    case 6:
  
      return FML_INGESTIONREPORT_TIME_TO_INGEST(); 
    default: throw new Error("unknown formula");
   
  
   }
  }

  /**
   * The copy is built through the constructor, so it gets its own tmp buffers and registrations
   * before copyRuntimeInfo runs.
   */
  public Object clone() {
    FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0 formula = new FormulaAC2B5EEC52DD4EA69E2F3250D48CEEA0();
    copyRuntimeInfo(formula);
    return formula;
  }
  

}
