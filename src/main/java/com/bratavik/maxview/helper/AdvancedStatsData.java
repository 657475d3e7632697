package com.bratavik.maxview.helper;

/**
 * AdvancedStatsData Java Bean class for AdvancedStats
 */
public class AdvancedStatsData {
	/**
	 * Variable sno of type int
	 */
	private int sno;

	/**
	 * Variable statsParameter of type String
	 */
	private String statsParameter;

	/**
	 * Variable value of type String
	 */
	private String value;

	/**
	 * Parameterized constructor to intialize the values for private members
	 * @param sno current serial number
	 * @param statsParameter stats Parameter
	 * @param value value to be set
	 */
	public AdvancedStatsData(int sno, String statsParameter, String value) {
		// A serial number with a parameter/value pair. The value is kept as the given text; no
		// parsing or formatting is done here, and null is kept.
		this.sno = sno;
		this.statsParameter = statsParameter;
		this.value = value;
	}

	/**
	 * Returns the value of sno
	 * @return sno
	 */
	public int getSno() {
		return sno;
	}

	/**
	 * Returns the value of statsParameter
	 * @return statsParameter
	 */
	public String getStatsParameter() {
		return statsParameter;
	}

	/**
	 * Returns the value of value
	 * @return value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets value to sno
	 * @param sno New value to sno
	 */
	public void setSno(int sno) {
		this.sno = sno;
	}

	/**
	 * Sets value to statsParameter
	 * @param statsParameter New value to statsParameter
	 */
	public void setStatsParameter(String statsParameter) {
		this.statsParameter = statsParameter;
	}

	/**
	 * Sets value to value
	 * @param value New value to value
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
