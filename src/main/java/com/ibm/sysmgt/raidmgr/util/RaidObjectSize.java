/*
 * Stores a storage size as a whole number of bytes and converts it to and from kilobytes,
 * megabytes, gigabytes and terabytes, using binary multiples of 1024. The static parse methods
 * turn locale-formatted text in one unit into a number in another unit without creating an
 * instance. An instance keeps its byte count plus an automatic unit picked by setBytes, and it can
 * be pinned to a fixed display unit. When no unit is pinned, the display methods read the unit
 * from the agent parameters on each call. Formatting and setBytes synchronize on one static lock
 * that all instances share.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Equality, ordering and hash code depend only on the byte count, so two sizes with different
 * fixed units can still be equal.
 */
public class RaidObjectSize implements Cloneable, Comparable {

	/**
	 * Unit codes used by every switch in this class; unknown codes mostly fall through to
	 * MEGABYTES, and AUTOBYTES means the unit chosen in setBytes.
	 */
	public static final int KILOBYTES = -1;
	public static final int MEGABYTES = 0;
	public static final int GIGABYTES = 1;
	public static final int TERABYTES = 2;
	public static final int AUTOBYTES = 3;

	/**
	 * Binary multipliers, so one gigabyte here is 1073741824 bytes.
	 */
	private static final double KILO = Math.pow(2, 10);
	private static final double MEGA = Math.pow(2, 20);
	private static final double GIGA = Math.pow(2, 30);
	private static final double TERA = Math.pow(2, 40);

	private static final int MAX_FRACTION_DIGITS = 3;
	private static final int MAX_TERA_FRACTION_DIGITS = 5;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Static, so display formatting and setBytes in any instance wait on the same monitor.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Returns the Integer 0 for null or empty text; strUnit picks the parse method, and any other
	 * code, including AUTOBYTES, throws IllegalArgumentException.
	 */
	public static Number parse(String numStr, int strUnit, int retUnit) {

		if (numStr == null) {
			LOGGER.trace("numStr is null");
		}
		if (strUnit < 0) {
			LOGGER.trace("strUnit is negative");
		}
		if (retUnit < 0) {
			LOGGER.trace("retUnit is neagtive");
		}

		if (numStr == null || "".equals(numStr)) {
			return 0;
		}

		switch (strUnit) {
		case KILOBYTES:
			return parseKB(numStr, retUnit);
		case MEGABYTES:
			return parseMB(numStr, retUnit);
		case GIGABYTES:
			return parseGB(numStr, retUnit);
		case TERABYTES:
			return parseTB(numStr, retUnit);
		default:
			throw new IllegalArgumentException("The unit " + strUnit + " is an invalid unit.");
		}
	}

	/**
	 * Parses with the default locale's NumberFormat, so a US locale accepts "1,024.5". The result
	 * is the parsed Number itself only when retUnit matches the input unit, and a Double
	 * otherwise, for example "2" to MEGABYTES gives 2048.0. An unknown retUnit or unparsable text
	 * returns 0.
	 */
	public static Number parseGB(String numStr, int retUnit) {

		if (numStr == null) {
			LOGGER.trace("numStr is null");
		}
		if (retUnit < 0) {
			LOGGER.trace("retUnit is negative");
		}

		try {
			final Number num = NumberFormat.getInstance().parse(numStr);

			switch (retUnit) {
			case KILOBYTES:
				return num.doubleValue() * MEGA;
			case MEGABYTES:
				return num.doubleValue() * KILO;
			case GIGABYTES:
				return num;
			case TERABYTES:
				return num.doubleValue() / KILO;
			default:
				LOGGER.info("The unit " + retUnit + " is an invalid unit.");
				return 0;
			}
		} catch (ParseException e) {
			JCRMUtil.ErrorLog(JCRMUtil.throwableStackTraceToString(e));
			return 0;
		}
	}

	/**
	 * Converting down divides, so "1048576" KB to GIGABYTES gives 1048576 / 2^20 = 1.0.
	 */
	public static Number parseKB(String numStr, int retUnit) {

		if (numStr == null) {
			LOGGER.trace("numStr is null");
		}
		if (retUnit < 0) {
			LOGGER.trace("retUnit is negative");
		}

		try {
			final Number num = NumberFormat.getInstance().parse(numStr);

			switch (retUnit) {
			case KILOBYTES:
				return num;
			case MEGABYTES:
				return num.doubleValue() / KILO;
			case GIGABYTES:
				return num.doubleValue() / MEGA;
			case TERABYTES:
				return num.doubleValue() / GIGA;
			default:
				LOGGER.info("The unit " + retUnit + " is an invalid unit.");
				return 0;
			}
		} catch (ParseException e) {
			JCRMUtil.ErrorLog(JCRMUtil.throwableStackTraceToString(e));
			return 0;
		}
	}

	/**
	 * Same scheme as parseGB with megabytes as the source unit, so "512" to GIGABYTES gives 0.5.
	 */
	public static Number parseMB(String numStr, int retUnit) {

		if (numStr == null) {
			LOGGER.trace("numStr is null");
		}
		if (retUnit < 0) {
			LOGGER.trace("retUnit is negative");
		}

		try {
			final Number num = NumberFormat.getInstance().parse(numStr);

			switch (retUnit) {
			case KILOBYTES:
				return num.doubleValue() * KILO;
			case MEGABYTES:
				return num;
			case GIGABYTES:
				return num.doubleValue() / KILO;
			case TERABYTES:
				return num.doubleValue() / MEGA;
			default:
				LOGGER.info("The unit " + retUnit + " is an invalid unit.");
				return 0;
			}
		} catch (ParseException e) {
			JCRMUtil.ErrorLog(JCRMUtil.throwableStackTraceToString(e));
			return 0;
		}
	}

	/**
	 * Unlike the other parse methods, a ParseException here returns 0 without writing to the error
	 * log.
	 */
	public static Number parseTB(String numStr, int retUnit) {
		if (numStr == null) {
			LOGGER.trace("numStr is null");
		}
		if (retUnit < 0) {
			LOGGER.trace("retUnit is negative");
		}

		try {
			final Number num = NumberFormat.getInstance().parse(numStr);
			switch (retUnit) {
			case KILOBYTES:
				return num.doubleValue() * GIGA;
			case MEGABYTES:
				return num.doubleValue() * MEGA;
			case GIGABYTES:
				return num.doubleValue() * KILO;
			case TERABYTES:
				return num;
			default:
				LOGGER.info("The unit " + retUnit + " is an invalid unit.");
				return 0;
			}
		} catch (ParseException e) {
			return 0;
		}

	}

	/**
	 * Volatile, but compound updates rely on LOCK in setBytes.
	 */
	private volatile Long byteSize;
	/**
	 * Set only by setBytes, to TERABYTES, GIGABYTES or MEGABYTES, so it is never AUTOBYTES and the
	 * AUTOBYTES display paths cannot loop back on themselves.
	 */
	private int autoUnit;
	/**
	 * Message key that matches autoUnit; getDisplayStringWithUnit uses it for AUTOBYTES.
	 */
	private String nlsKey;

	private volatile boolean isUnitFixed;
	private volatile int fixedUnit;

	public RaidObjectSize() {
		this(0);
	}

	/**
	 * The argument is in megabytes and goes through setBytes, so the byte count is truncated
	 * toward zero and autoUnit is chosen.
	 */
	public RaidObjectSize(double megaByteSize) {
		if (megaByteSize < 0) {
			LOGGER.trace("megaByteSize is negative");
		}
		isUnitFixed = false;
		setMegaBytes(megaByteSize);
	}

	public RaidObjectSize(int megaByteSize) {
		this((double) megaByteSize);
		if (megaByteSize < 0) {
			LOGGER.trace("megaByteSize is negative");
		}
	}

	/**
	 * Copies every field, including the fixed-unit state; a null argument only writes a trace and
	 * leaves the fields at their defaults.
	 */
	public RaidObjectSize(RaidObjectSize raidObjectSize) {
		if (raidObjectSize == null) {
			LOGGER.trace("raidObjectSize is null");
		} else {
			byteSize = raidObjectSize.byteSize;
			autoUnit = raidObjectSize.autoUnit;
			nlsKey = raidObjectSize.nlsKey;
			isUnitFixed = raidObjectSize.isUnitFixed;
			fixedUnit = raidObjectSize.fixedUnit;
		}
	}

	@Override
	public Object clone() {
		return new RaidObjectSize(this);
	}

	@Override
	public int compareTo(Object obj) {
		if (obj == null) {
			LOGGER.trace("obj is null");
		}

		if (obj == null) {
			LOGGER.trace("obj is null");
		}
		if (obj instanceof RaidObjectSize) {
			final RaidObjectSize that = (RaidObjectSize) obj;
			final Long thisVal = this.getBytes();
			final Long thatVal = that.getBytes();
			return (thisVal.compareTo(thatVal));
		} else
			throw new ClassCastException();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			LOGGER.trace("obj is null");
		}

		if (obj instanceof RaidObjectSize) {
			final RaidObjectSize that = (RaidObjectSize) obj;
			final Long thisVal = this.getBytes();
			final Long thatVal = that.getBytes();
			return (thisVal.equals(thatVal));
		} else
			return false;
	}

	public String getAutoByteDisplayString() {
		return getDisplayString(autoUnit);
	}

	public String getAutoByteDisplayUnit() {
		return getDisplayUnit(autoUnit);
	}

	public double getAutoBytes() {
		return getUnitBytes(autoUnit);
	}

	public long getBytes() {
		return byteSize.longValue();
	}

	// Cuts the number to one decimal place and appends the display unit
	public String getDecimalCorrectedDispayStringWithUnit() {
		String freeSpace = getDisplayStringWithUnit();
		if (freeSpace.contains(".") && ((freeSpace.length() - freeSpace.indexOf(".")) > 2)) {
			freeSpace = freeSpace.substring(0, (freeSpace.indexOf(".") + 2)) + " " + getDisplayUnit();

		} else if (freeSpace.equals("0.0")) {
			freeSpace = freeSpace + " " + getDisplayUnit();
		}

		return freeSpace;

	}

	public String getDisplayString() {
		int unit;

		// A unit pinned with setFixedUnit takes precedence over the unit set in the agent
		// parameters.
		if (isUnitFixed) {
			unit = fixedUnit;
		} else {
			unit = JCRMUtil.getAgentParameters().getDisplayUnits();
		}

		return getDisplayString(unit);
	}

	public String getDisplayString(int unit) {
		switch (unit) {
		case GIGABYTES:
			return getGigaByteDisplayString();
		case TERABYTES:
			return getTeraByteDisplayString();
		case KILOBYTES:
			return getKiloByteDisplayString();
		case AUTOBYTES:
			return getAutoByteDisplayString();
		case MEGABYTES:
		default:
			return getMegaByteDisplayString();
		}
	}

	public String getDisplayStringWithUnit() {
		synchronized (LOCK) {
			int unit;

			if (isUnitFixed) {
				unit = fixedUnit;
			} else {
				unit = JCRMUtil.getAgentParameters().getDisplayUnits();
			}

			return getDisplayStringWithUnit(unit);
		}
	}

	public double getDisplayValueWithUnit() {
		synchronized (LOCK) {
			int unit;

			if (isUnitFixed) {
				unit = fixedUnit;
			} else {
				unit = JCRMUtil.getAgentParameters().getDisplayUnits();
			}

			return getDisplayValueWithUnit(unit);
		}
	}

	public String getDisplayStringWithUnit(int unit) {
		synchronized (LOCK) {
			final String number;
			final String key;

			switch (unit) {
			case GIGABYTES:
				number = getGigaByteDisplayString();
				key = "numberGigaBytes";
				break;
			case TERABYTES:
				number = getTeraByteDisplayString();
				key = "numberTeraBytes";
				break;
			case KILOBYTES:
				number = getKiloByteDisplayString();
				key = "numberKiloBytes";
				break;
			case AUTOBYTES:
				number = getAutoByteDisplayString();
				key = nlsKey;
				break;
			case MEGABYTES:
			default:
				number = getMegaByteDisplayString();
				key = "numberMegaBytes";
				break;
			}
			// The key selects a localized pattern, and the formatted number is passed in as its
			// only argument.
			return JCRMUtil.nls(key, new Object[] { number });
		}
	}

	public double getDisplayValueWithUnit(int unit) {
		synchronized (LOCK) {
			switch (unit) {
			case GIGABYTES:
				return getGigaBytes();
			case TERABYTES:
				return getTeraBytes();
			case KILOBYTES:
				return getKiloBytes();
			case AUTOBYTES:
				return getAutoBytes();
			case MEGABYTES:
			default:
				return getMegaBytes();
			}
		}
	}

	public String getDisplayUnit() {
		int unit;

		if (isUnitFixed) {
			unit = fixedUnit;
		} else {
			unit = JCRMUtil.getAgentParameters().getDisplayUnits();

		}

		return getDisplayUnit(unit);
	}

	public String getDisplayUnit(int unit) {
		switch (unit) {
		case GIGABYTES:
			return JCRMUtil.nls("gigaBytes");
		case TERABYTES:
			return JCRMUtil.nls("teraBytes");
		case KILOBYTES:
			return JCRMUtil.nls("kiloBytes");
		case AUTOBYTES:
			return getAutoByteDisplayUnit();
		case MEGABYTES:
		default:
			return JCRMUtil.nls("megaBytes");
		}
	}

	public String getDisplayValue() {
		int unit;

		if (isUnitFixed) {
			unit = fixedUnit;
		} else {
			unit = JCRMUtil.getAgentParameters().getDisplayUnits();
		}

		return getDisplayValue(unit);
	}

	public String getDisplayValue(int unit) {
		if (unit < 0) {
			LOGGER.trace("unit is neagtive");
		}
		return getFormatter().format(getUnitBytes(unit));
	}

	/**
	 * A new formatter is built on each call. Fraction digits are capped at 3 when the agent's unit
	 * is AUTOBYTES (3) and at 5 when it is TERABYTES (2), otherwise the formatter keeps its
	 * default. This follows the agent setting, not this instance's fixed unit.
	 */
	private NumberFormat getFormatter() {
		synchronized (LOCK) {
			final NumberFormat formatter = NumberFormat.getNumberInstance();

			if (JCRMUtil.getAgentParameters().getDisplayUnits() == 3) {
				formatter.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
			} else if (JCRMUtil.getAgentParameters().getDisplayUnits() == 2) {

				formatter.setMaximumFractionDigits(MAX_TERA_FRACTION_DIGITS);
			}
			return formatter;
		}

	}

	public String getGigaByteDisplayString() {
		return getFormatter().format(getGigaBytes());
	}

	public double getGigaBytes() {
		return byteSize.doubleValue() / GIGA;
	}

	public String getKiloByteDisplayString() {
		return getFormatter().format(getKiloBytes());
	}

	public double getKiloBytes() {
		return byteSize.doubleValue() / KILO;
	}

	public String getMegaByteDisplayString() {
		return getFormatter().format(getMegaBytes());
	}

	public final double getMegaBytes() {
		return byteSize.doubleValue() / MEGA;
	}

	public String getTeraByteDisplayString() {
		return getFormatter().format(getTeraBytes());
	}

	public double getTeraBytes() {
		return byteSize.doubleValue() / TERA;
	}

	public double getUnitBytes() {
		LOGGER.debug("Entered into getUnitBytes");
		final int unit;

		LOGGER.debug("isUnitFixed : " + isUnitFixed);
		if (isUnitFixed) {
			unit = fixedUnit;
		} else {
			// A code below KILOBYTES is only logged; it still reaches the switch, where it falls
			// to megabytes.
			final int displayUnit = JCRMUtil.getAgentParameters().getDisplayUnits();
			if (displayUnit < KILOBYTES) {
				LOGGER.debug("Unit value is not proper :" + displayUnit);
			}
			unit = displayUnit;
		}
		LOGGER.debug("unit : " + unit);
		// Computes the value once for this log message and again for the return.
		LOGGER.debug("getUnitBytes(unit) : " + getUnitBytes(unit));
		return getUnitBytes(unit);
	}

	public double getUnitBytes(int unit) {
		if (unit < 0) {
			LOGGER.trace("unit is neagtive");
		}
		LOGGER.debug("Entered into getUnitBytes");
		LOGGER.debug(" argement unit : " + unit);
		switch (unit) {
		case GIGABYTES:
			return getGigaBytes();
		case TERABYTES:
			return getTeraBytes();
		case KILOBYTES:
			return getKiloBytes();
		case AUTOBYTES:
			return getAutoBytes();
		case MEGABYTES:
		default:
			return getMegaBytes();
		}
	}

	@Override
	public int hashCode() {
		return Long.valueOf(getBytes()).hashCode();
	}

	/**
	 * Skips the update when the value equals the current byte count. Otherwise it truncates to a
	 * long and picks autoUnit by threshold. For example setGigaBytes(1.5) stores 1610612736 bytes,
	 * which is at least 2^30 but below 2^40, so autoUnit becomes GIGABYTES with key
	 * "numberGigaBytes". Anything below one gigabyte, even a few kilobytes, gets MEGABYTES.
	 */
	public void setBytes(double size) {
		synchronized (LOCK) {
			if (byteSize == null || byteSize != size) {
				final Double sizeObject = new Double(size);
				if (sizeObject < 0) {
					LOGGER.trace("sizeObject value is negative");
				}
				byteSize = new Long(sizeObject.longValue());
				if (size >= TERA) {
					autoUnit = TERABYTES;
					nlsKey = "numberTeraBytes";
				} else if (size >= GIGA) {
					autoUnit = GIGABYTES;
					nlsKey = "numberGigaBytes";
				} else {
					autoUnit = MEGABYTES;
					nlsKey = "numberMegaBytes";
				}
			}
		}
	}

	/**
	 * Pinning with true copies the agent's current display unit; false unpins, and the display
	 * methods then follow the agent setting again.
	 */
	public void setFixedUnit(boolean fixed) {
		if (fixed) {
			setFixedUnit(JCRMUtil.getAgentParameters().getDisplayUnits());
		} else {
			this.isUnitFixed = false;
		}
	}

	/**
	 * Always marks the unit as fixed. AUTOBYTES and unknown codes are stored as 0, which is
	 * MEGABYTES, so an agent setting of AUTOBYTES pins megabytes.
	 */
	public void setFixedUnit(int unit) {
		isUnitFixed = true;
		switch (unit) {
		case GIGABYTES:
		case TERABYTES:
		case MEGABYTES:
		case KILOBYTES:
			fixedUnit = unit;
			break;
		default:
			fixedUnit = 0;
		}
	}

	public void setGigaBytes(double size) {
		if (size < 0) {
			LOGGER.trace("size is negative");
		}
		setBytes(GIGA * size);
	}

	public void setKiloBytes(double size) {
		if (size < 0) {
			LOGGER.trace("size is negative");
		}
		setBytes(KILO * size);
	}

	public final void setMegaBytes(double size) {
		if (size < 0) {
			LOGGER.trace("size is negative");
		}
		// Multiplies before setBytes truncates, so 0.5 MB becomes exactly 524288 bytes.
		setBytes(MEGA * size);
	}

	public void setTeraBytes(double size) {
		if (size < 0) {
			LOGGER.trace("size is negative");
		}
		setBytes(TERA * size);
	}

	@Override
	public String toString() {
		// Uses the pinned or agent unit together with the localized unit pattern.
		return getDisplayStringWithUnit();
	}
}
