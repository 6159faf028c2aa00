/*
 * Turns an amount into a decimal string with a pattern chosen by the format type: 0 uses
 * indianPattern, 1 uses westernPattern and 3 uses plainPattern. Each call builds a new
 * DecimalFormat into the shared static field, caps its fraction digits and then formats with it.
 */
package app.units;

import java.text.DecimalFormat;

public class AmountFormatter
{

	public static DecimalFormat formatter;
	String plainPattern="####0";
	String indianPattern="#,##,##,##,##,##0";
	String westernPattern="###,###,###,##0";


	/**
	 * Fraction digits are capped, not padded: format(1234.5, 2, 1) gives 1,234.5, and
	 * format(1234.567, 2, 1) rounds to 1,234.57.
	 */
	public  String format(double amt,int decimals,int AmtformatType)
	{

		switch(AmtformatType)
		{
			case 0:
				formatter=new DecimalFormat(indianPattern);
				formatter.setMaximumFractionDigits(decimals);
				break;
			case 1:
				formatter=new DecimalFormat(westernPattern);
				formatter.setMaximumFractionDigits(decimals);
				break;
			case 3:
				formatter=new DecimalFormat(plainPattern);
				formatter.setMaximumFractionDigits(decimals);
				break;
		}

		return formatter.format(amt);


	}

	/**
	 * Same pattern choice as format, but the boxed Long goes through DecimalFormat's Object
	 * overload.
	 */
	public String formatLong(Long amt,int decimals,int AmtformatType)
	{
		switch(AmtformatType)
		{
			case 0:

				formatter=new DecimalFormat(indianPattern);
				formatter.setMaximumFractionDigits(decimals);
				break;
			case 1:
				formatter=new DecimalFormat(westernPattern);
				formatter.setMaximumFractionDigits(decimals);
				break;
			case 3:
				formatter=new DecimalFormat(plainPattern);
				formatter.setMaximumFractionDigits(decimals);
				break;
		}

		return formatter.format(amt);
	}

}
