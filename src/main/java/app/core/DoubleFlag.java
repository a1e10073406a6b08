/*
 * Flag named measurement.test.double_flag whose stored string values are parsed into Double, with
 * null as the result for text that does not parse.
 */
package app.core;

import android.util.Log;

public final class DoubleFlag extends ChangeCounter
{

    public DoubleFlag(FlagStore store, Double d)
    {
        super(store, "measurement.test.double_flag", d);
    }

    @Override
    public final Object parse(Object obj)
    {
        // A non-String value throws ClassCastException here, outside the try.
        obj = ((String) (obj));
        try
        {
            obj = Double.valueOf(Double.parseDouble(((String) (obj))));
        }
        catch (NumberFormatException numberformatexception)
        {
            // Example: "abc" logs an error naming the flag and the bad value, and parse returns
            // null.
            Log.e("PhenotypeFlag", (new StringBuilder()).append("Invalid double value for ").append(getFlagName()).append(": ").append(((String) (obj))).toString());
            return null;
        }
        return obj;
    }
}
