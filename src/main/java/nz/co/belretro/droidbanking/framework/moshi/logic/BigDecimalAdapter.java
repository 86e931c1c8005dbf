/*
 * Moshi adapter that reads JSON string amounts as BigDecimal and writes a BigDecimal back as a
 * JSON number through Double.
 */
package nz.co.belretro.droidbanking.framework.moshi.logic;

import androidx.compose.runtime.internal.StabilityInferred;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class BigDecimalAdapter
{

    @FromJson
    public final BigDecimal fromJson(String value)
    {
        // Null or blank input gives null rather than an exception.
        BigDecimal bigDecimal = null;
        if (value != null)
        {
            if (!StringsKt.isBlank(value))
            {
                // A non-numeric string makes this constructor throw NumberFormatException out of
                // fromJson.
                bigDecimal = new BigDecimal(value);
                // The scale is chosen from the value with trailing zeros removed. "12.000" strips
                // to 12 and becomes 12, "12.50" strips to 12.5 and stays at scale 1, and "1.005"
                // has scale 3 and rounds half up to 1.01. The first two branches never lose
                // digits, so setScale needs no rounding mode there.
                if (bigDecimal.stripTrailingZeros().scale() <= 0)
                {
                    bigDecimal = bigDecimal.setScale(0);
                }
                else if (bigDecimal.stripTrailingZeros().scale() == 1)
                {
                    bigDecimal = bigDecimal.setScale(1);
                }
                else
                {
                    bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
                }
            }
        }
        return bigDecimal;
    }

    @ToJson
    public final Double toJson(BigDecimal value)
    {
        // Converting to Double can lose precision for values with many significant digits.
        return value != null ? value.doubleValue() : null;
    }
}
