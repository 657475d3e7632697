/*
 * Orders objects by their toString text so that names such as group2 sort before group10. When two
 * names share the same leading text, the first run of digits after it decides; in every other
 * case, or when parsing fails, plain String comparison decides. The raw Comparator accepts any
 * object type.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceGroupComparator implements Comparator 
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * Group 1 takes the shortest non-empty prefix before a digit run and group 2 takes the whole
	 * run, for example "disk12a" gives "disk" and "12". A leading digit goes into the prefix, so
	 * "123x" gives "1" and "23".
	 */
	static private Pattern stringNumberRegexPattern = 
			Pattern.compile("^(.+?)(\\d+).*");

	@Override
	public int compare(Object object1In,	Object object2In) 
	{
		if( object1In == null ) LOGGER.trace("o1 is null");
		if( object2In == null ) LOGGER.trace("o2 is null");
		
		
		// Equal or identical objects return 0 before any text is built. If only one side is null,
		// the check below also returns 0.
		if (object1In == object2In || (object1In != null && object1In.equals(object2In))) 
		{
			return 0;
		}

		String string1 = null;
		String string2 = null;

		if (object1In != null) {
			string1 = object1In.toString();
		}

		if (object2In != null) {
			string2 = object2In.toString();
		}

		if (string1 == null || string2 == null) {
			return 0;
		}


		// Strings sharing a prefix are ordered by their first embedded number
		try 
		{
			Matcher regexMatcher1 = stringNumberRegexPattern.matcher(string1);
			Matcher regexMatcher2 = stringNumberRegexPattern.matcher(string2);

			if (regexMatcher1.matches() && regexMatcher2.matches()) 
			{
				String match1 = regexMatcher1.group(1);
				String match2 = regexMatcher2.group(1);

				String number1 = regexMatcher1.group(2);
				String number2 = regexMatcher2.group(2);
					
				if (match1 != null && !match1.equals(match2)) 
				{
					return string1.compareTo(string2);
				}
				else if (number1 == null || number2 == null) 
				{
					return string1.compareTo(string2);
				}
				else 
				{
					// For example, "disk2" against "disk10" compares 2 with 10 and returns a
					// negative value, where text order would put disk10 first. A digit run beyond
					// int range throws NumberFormatException and falls back to text order.
					return Integer.valueOf(number1).compareTo(
							Integer.valueOf(number2));
				}
			}
			else 
			{
				return string1.compareTo(string2);
			}
		}
		catch (NumberFormatException nfe) {
			return string1.compareTo(string2);
		}
		catch (IndexOutOfBoundsException ioobe) {
			return string1.compareTo(string2);
		}
		catch (IllegalStateException ise) {
			return string1.compareTo(string2);
		}
		catch (SecurityException se) {
			return string1.compareTo(string2);
		}
	}

	/**
	 * A constant hash agrees with the identity-based equals inherited from Object, since equal
	 * objects always get the same value.
	 */
	@Override
	public final int hashCode() 
	{
		return 1;
	}
}
