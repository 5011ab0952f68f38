/*
 * Evaluates six report formulas for the current record and report parameters: two date parameters,
 * a no-data flag, a flag derived from that no-data value, a provider label, and a completion time
 * formatted as seconds or minutes. Each formula method writes into slots of the shared temps array
 * and returns one of those slot objects rather than a new value. A result stays valid only until
 * another formula writes the same slot. The schedule method maps an index to a formula. The
 * constructor allocates the slots before any formula can run, then registers the fields and
 * formula names.
 */
package jet.formula.javaformula;

import jet.formula.fDbField;

public class FormulaC0C1D5A4F9C5405681C9074DE2470120 extends jet.formula.ExecutableJavaFormula
{
    /**
     * Copies the DISTRIBUTION_FROMDATE parameter into the single date slot, temps[6][0].
     */
    public jet.connect.DbValue FML_DISTRIBUTION_FROMDATE()
    {
//---------------------------------------------------------------------
/**
 *  get report param.
 *  Function:         FML_DISTRIBUTION_FROMDATE
 *
 *  @return Date
 */
//---------------------------------------------------------------------

        temps[6][0].setfoo ((jet.connect.DbValue)params.get ("DISTRIBUTION_FROMDATE"));
        return temps[6][0];
    }

    /**
     * Uses the same temps[6][0] slot as FROMDATE, so the object FROMDATE returned changes once
     * this runs.
     */
    public jet.connect.DbValue FML_DISTRIBUTION_TODATE()
    {
//---------------------------------------------------------------------
/**
 *  get report param.
 *  Function:         FML_DISTRIBUTION_TODATE
 *
 *  @return Date
 */
//---------------------------------------------------------------------

        temps[6][0].setfoo ((jet.connect.DbValue)params.get ("DISTRIBUTION_TODATE"));
        return temps[6][0];
    }

    public jet.connect.DbValue FML_DISTRIBUTION_NODATAFOUND()
    {
        // combines the null check on the provider name with the no-record check
        temps[5][0].setfoo(providerNameField.getDBField(rec));
        // temps[5][0] also holds the provider name in PROVIDERNAMEID and the minutes text in
        // TIME_TO_DISTRIBUTE_MINUTES; here it only feeds the null test.
        temps[4][0].set(formulafunctions.IsNull(((jet.connect.DbChar)temps[5][0])));
        temps[4][1].set(formulafunctions.IsNoRecord());
        ((jet.connect.DbBit)temps[4][3]).set(calTruthTable((jet.connect.DbBit)temps[4][0],(jet.connect.DbBit)temps[4][1],1));
        // A null merged result counts as false, so this formula never returns null: it returns
        // either the false slot temps[4][5] or the true slot temps[4][4].
        if(((jet.connect.DbBit)temps[4][3]).bNull || !((jet.connect.DbBit)temps[4][3]).value)
        {
            ((jet.connect.DbBit)temps[4][5]).set(false);
            return temps[4][5];
        }
        else
        {
            ((jet.connect.DbBit)temps[4][4]).set(true);
            return temps[4][4];
        }
    }

    public jet.connect.DbValue FML_DISTRIBUTIONREPORT_PROVIDERNAMEID()
    {
//---------------------------------------------------------------------
/**
 *  Provider + ProviderId
 *  Function:         FML_DISTRIBUTIONREPORT_PROVIDERNAMEID
 *
 *  @return jet.connect.DbChar
 */
//---------------------------------------------------------------------

        temps[5][0].setfoo(providerNameField.getDBField(rec));
        temps[5][1].setfoo(providerIdField.getDBField(rec));
        // If either part is null the whole label is null rather than partly built; name North and
        // id 17 give "Provider : North (17)".
        if(((jet.connect.DbChar)temps[5][1]).bNull || ((jet.connect.DbChar)temps[5][0]).bNull)
            ((jet.connect.DbChar)temps[5][2]).bNull = true;
        else
            ((jet.connect.DbChar)temps[5][2]).set(new StringBuffer().append(transfer("Provider : ")).append(((jet.connect.DbChar)temps[5][0]).value).append(transfer(" (")).append(((jet.connect.DbChar)temps[5][1]).value).append(transfer(")")).toString());
        return temps[5][2];
    }

    public jet.connect.DbValue FML_TIME_TO_DISTRIBUTE_MINUTES()
    {
//---------------------------------------------------------------------
/**
 *  formats the completion time in seconds as minutes and seconds.
 *  Function:         FML_TIME_TO_DISTRIBUTE_MINUTES
 *
 *  @return jet.connect.DbChar
 */
//---------------------------------------------------------------------

        temps[2][0].setfoo(completionTimeSecondsField.getDBField(rec));
        // Null seconds make the 60-second test null, and the null case falls into the seconds-only
        // branch below; temps[4][1] is the same slot NODATAFOUND writes.
        if(((jet.connect.DbDouble)temps[2][0]).bNull)
            ((jet.connect.DbBit)temps[4][1]).bNull = true;
        else
            ((jet.connect.DbBit)temps[4][1]).set(((jet.connect.DbDouble)temps[2][0]).value >= 60D);
        // Exactly 60 seconds takes the minutes branch, while 59.9 stays in seconds.
        if(((jet.connect.DbBit)temps[4][1]).bNull || !((jet.connect.DbBit)temps[4][1]).value)
        {
            temps[5][3].set(formulafunctions.ToText((jet.connect.DbDouble)temps[2][0]));
            // The suffix is added only to non-null text; null text gives a null result.
            if(((jet.connect.DbChar)temps[5][3]).bNull)
                ((jet.connect.DbChar)temps[5][4]).bNull = true;
            else
                ((jet.connect.DbChar)temps[5][4]).set(new StringBuffer().append(((jet.connect.DbChar)temps[5][3]).value).append(transfer(" sec(s)")).toString());
            return temps[5][4];
        }
        else
        {
            if(((jet.connect.DbDouble)temps[2][0]).bNull)
                ((jet.connect.DbDouble)temps[2][1]).bNull = true;
            else
                ((jet.connect.DbDouble)temps[2][1]).set(Math.round((Math.round(Math.floor(((jet.connect.DbDouble)temps[2][0]).value))) / Math.round((60D))));
            temps[5][0].set(formulafunctions.ToText((jet.connect.DbDouble)temps[2][1]));
            if(((jet.connect.DbDouble)temps[2][0]).bNull)
                ((jet.connect.DbDouble)temps[2][2]).bNull = true;
            else
                ((jet.connect.DbDouble)temps[2][2]).set((((jet.connect.DbDouble)temps[2][0]).value - (Math.round((Math.round(Math.floor(((jet.connect.DbDouble)temps[2][0]).value))) / Math.round((60D))) * 60)));
            temps[5][1].set(formulafunctions.ToText((jet.connect.DbDouble)temps[2][2]));
            // Both texts must be non-null; they are joined as "<minutes>m <seconds>s", here from
            // the values 2 and 5.5.
            if(((jet.connect.DbChar)temps[5][1]).bNull || ((jet.connect.DbChar)temps[5][0]).bNull)
                ((jet.connect.DbChar)temps[5][2]).bNull = true;
            else
                ((jet.connect.DbChar)temps[5][2]).set(new StringBuffer().append(((jet.connect.DbChar)temps[5][0]).value).append(transfer("m ")).append(((jet.connect.DbChar)temps[5][1]).value).append(transfer("s")).toString());
            return temps[5][2];
        }
    }

    public jet.connect.DbValue FML_DISTRIBUTION_DATAFOUND()
    {
//---------------------------------------------------------------------
/**
 *  Determines whether data was found, from FML_DISTRIBUTION_NODATAFOUND
 *  Function:         FML_DISTRIBUTION_DATAFOUND
 *
 *  @return jet.connect.DbBit
 */
//---------------------------------------------------------------------

        temps[4][0].setfoo(noDataFoundField.getDBField(rec));
        ((jet.connect.DbBit)temps[4][2]).set(calTruthTable((jet.connect.DbBit)temps[4][0],null,2));
        // The input is the NODATAFOUND result read as a field through noDataFoundField, not a call
        // to that method, with operation code 2 applied and no second operand.
        return temps[4][2];
    }

    /**
     * store all used DbFields
     */
    private fDbField providerIdField = new fDbField("PROVIDER_ID", null, 5, this); 
    /**
     * The third constructor argument matches the temps row each value is loaded into: 2 for these
     * double seconds, 4 for the bit flag, 5 for the character provider fields.
     */
    private fDbField completionTimeSecondsField = new fDbField("COMPLETION_TIME_SECONDS", null, 2, this); 
    /**
     * Reading another formula's output as a field makes DATAFOUND depend on NODATAFOUND's value
     * for the same record.
     */
    private fDbField noDataFoundField = new fDbField("FML_DISTRIBUTION_NODATAFOUND", null, 4, this); 
    private fDbField providerNameField = new fDbField("PROVIDER_NAME", null, 5, this); 

    /**
     * Registers DbField-Elements
     */
    private void registerDbFields()
    { 
        log.begin("#2 FormulaC0C1D5A4F9C5405681C9074DE2470120", "reg dBFields.");
        // Adds all four fields to the inherited usedfDbFields list.
        usedfDbFields.add(providerIdField);
        usedfDbFields.add(completionTimeSecondsField);
        usedfDbFields.add(noDataFoundField);
        usedfDbFields.add(providerNameField);
        log.end("#2 FormulaC0C1D5A4F9C5405681C9074DE2470120", "reg dBFields.");
    }

    /**
     * Registers the formulas which are defined in this class
     */
    private void registerFormulaNames()
    {
        log.begin("#3 FormulaC0C1D5A4F9C5405681C9074DE2470120", "reg formula.");
        // Names are listed in the same order as the cases of schedule, 0 to 5.
        registerFormulaName("FML_DISTRIBUTION_FROMDATE");
        registerFormulaName("FML_DISTRIBUTION_TODATE");
        registerFormulaName("FML_DISTRIBUTION_NODATAFOUND");
        registerFormulaName("FML_DISTRIBUTIONREPORT_PROVIDERNAMEID");
        registerFormulaName("FML_TIME_TO_DISTRIBUTE_MINUTES");
        registerFormulaName("FML_DISTRIBUTION_DATAFOUND");
        log.end("#3 FormulaC0C1D5A4F9C5405681C9074DE2470120", "reg formula.");
    }

    /**
     * Registers GV-Elements
     */
    private void registerGlobalVariables()
    {
        // No global variables are registered; only the start and end are logged.
        log.begin("#4 FormulaC0C1D5A4F9C5405681C9074DE2470120", "reg global.");
        log.end("#4 FormulaC0C1D5A4F9C5405681C9074DE2470120", "reg global.");
    }

    /**
     * No aggregate descriptors are set up; this only logs.
     */
    private void initAggDescs()
    {
        log.begin("#6 FormulaC0C1D5A4F9C5405681C9074DE2470120", "init aggDesc.");
        log.end("#6 FormulaC0C1D5A4F9C5405681C9074DE2470120", "init aggDesc.");
    }

    /**
     * Nothing is built here, so measureExp stays empty.
     */
    private void initMeasureExp()
    {
        log.begin("#5 FormulaC0C1D5A4F9C5405681C9074DE2470120", "init measureEXP.");
        log.end("#5 FormulaC0C1D5A4F9C5405681C9074DE2470120", "init measureEXP.");
    }

    /**
     * The constructor allocates only rows 2, 4, 5 and 6; the other rows stay null, so a formula
     * using another row would throw NullPointerException.
     */
    private jet.connect.DbValue temps[][] = new jet.connect.DbValue[33][];
    /**
     * Zero length: this class defines no measure expressions.
     */
    private jet.formula.application.cm.MeasureExpression measureExp[] = new jet.formula.application.cm.MeasureExpression[0];

    /**
     * Constructor.
     * register all fDbField, formula and gv elements
     */
    public FormulaC0C1D5A4F9C5405681C9074DE2470120()
    {
        log.begin("init class FormulaC0C1D5A4F9C5405681C9074DE2470120", "constructor");
        log.begin("#1 FormulaC0C1D5A4F9C5405681C9074DE2470120", "init tmp vars.");
        // Each row is created with a concrete element type, so array covariance makes storing
        // another DbValue subtype throw ArrayStoreException. The casts in the formula methods rely
        // on these types: row 2 double, 4 bit, 5 char, 6 date.
        temps[2] = new jet.connect.DbDouble[3];
        for(int j=0; j<3; j++)
            temps[2][j] = new jet.connect.DbDouble();

        temps[4] = new jet.connect.DbBit[7];
        for(int j=0; j<7; j++)
            temps[4][j] = new jet.connect.DbBit();

        temps[5] = new jet.connect.DbChar[6];
        for(int j=0; j<6; j++)
            temps[5][j] = new jet.connect.DbChar();

        temps[6] = new jet.connect.DbDate[1];
        for(int j=0; j<1; j++)
            temps[6][j] = new jet.connect.DbDate();

        log.end("#1 FormulaC0C1D5A4F9C5405681C9074DE2470120", "init tmp vars.");
        // Registration runs only after every slot row exists; the last three steps only log.
        registerDbFields();
        registerFormulaNames();
        registerGlobalVariables();
        initAggDescs();
        initMeasureExp();
        log.end("init class FormulaC0C1D5A4F9C5405681C9074DE2470120", "constructor");
        log.logSubTime("FormulaC0C1D5A4F9C5405681C9074DE2470120", "Init fDbField");
        log.logSubTime("FormulaC0C1D5A4F9C5405681C9074DE2470120", "create GV");
        log.logSubTime("FormulaC0C1D5A4F9C5405681C9074DE2470120", "addGV");
    }

    /**
     * Synchronized because every formula shares the temps slots. Indexes 0 to 5 are
     * mapped. Any other index throws an Error.
     */
    public synchronized jet.connect.DbValue schedule(int index)
    {
        // Each case returns that method's shared slot object, so the caller must read the value
        // before the next call overwrites it.
        switch(index)
        {
        case 0:
            return this.FML_DISTRIBUTION_FROMDATE();

        case 1:
            return this.FML_DISTRIBUTION_TODATE();

        case 2:
            return this.FML_DISTRIBUTION_NODATAFOUND();

        case 3:
            return this.FML_DISTRIBUTIONREPORT_PROVIDERNAMEID();

        case 4:
            return this.FML_TIME_TO_DISTRIBUTE_MINUTES();

        case 5:
            return this.FML_DISTRIBUTION_DATAFOUND();
        }
        throw new Error("unknown formula");
    }

    public Object clone()
    {
        // Going through the constructor gives the copy its own temps slots, so values computed in
        // one instance never show up in the other's results.
        FormulaC0C1D5A4F9C5405681C9074DE2470120 formula = new FormulaC0C1D5A4F9C5405681C9074DE2470120();
        // Applied to the new instance before it is returned.
        copyRuntimeInfo(formula);
        return formula;
    }
}
