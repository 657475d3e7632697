package com.bratavik.maxview.helper;

/**
 * Java Bean class for AdvancedStats
 */
public class AdvancedCommandsData {
	/**
	 * Variable sno of type int
	 */
	private int sno;

	/**
	 * Variable firstCol of type String
	 */
	private String firstCol;

	/**
	 * Variable secondCol of type String
	 */
	private String secondCol;

	/**
	 * Variable thirdCol of type String
	 */
	private String thirdCol;

	/**
	 * Variable fourthCol of type String
	 */
	private String fourthCol;

	/**
	 * Variable fifthCol of type String
	 */
	private String fifthCol;

	/**
	 * Variable sixthCol of type String
	 */
	private String sixthCol;

	/**
	 * Variable seventhCol of type String
	 */
	private String seventhCol;

	/**
	 * Variable eigthCol of type String
	 */
	private String eigthCol;

	/**
	 * Variable ninthCol of type String
	 */
	private String ninthCol;

	/**
	 * Variable tenthCol of type String
	 */
	private String tenthCol;

	/**
	 * Variable eleventhCol of type String
	 */
	private String eleventhCol;

	/**
	 * Parameterized constructor to intialize the values for private members
	 * @param sno current sno
	 * @param firstCol first column value
	 * @param secondCol second column value
	 * @param thirdCol third column value
	 * @param fourthCol fourth column value
	 * @param fifthCol fifth column value
	 * @param sixthCol sixth column value
	 * @param seventhCol seventh column value
	 * @param eigthCol eigth column value
	 * @param ninthCol ninth column value
	 * @param tenthCol tenth column value
	 * @param eleventhCol eleventh column value
	 */
	public AdvancedCommandsData(int sno, String firstCol, String secondCol, String thirdCol,
			String fourthCol, String fifthCol, String sixthCol, String seventhCol, String eigthCol,
			String ninthCol, String tenthCol, String eleventhCol) {
		// Values are stored as given: nulls are kept, and nothing is trimmed or checked. All
		// columns are positional Strings, so swapped arguments still compile. Callers must keep
		// the argument order in step with the column order.
		this.sno = sno;
		this.firstCol = firstCol;
		this.secondCol = secondCol;
		this.thirdCol = thirdCol;
		this.fourthCol = fourthCol;
		this.fifthCol = fifthCol;
		this.sixthCol = sixthCol;
		this.seventhCol = seventhCol;
		this.eigthCol = eigthCol;
		this.ninthCol = ninthCol;
		this.tenthCol = tenthCol;
		this.eleventhCol = eleventhCol;
	}

	/**
	 * Returns the value of eigthCol
	 * @return eigthCol
	 */
	public String getEigthCol() {
		// The bean property name comes from this getter, so any lookup by property name must use
		// "eigthCol" as spelled.
		return eigthCol;
	}

	/**
	 * Returns the value of eleventhCol
	 * @return eleventhCol
	 */
	public String getEleventhCol() {
		return eleventhCol;
	}

	/**
	 * Returns the value of fifthCol
	 * @return fifthCol
	 */
	public String getFifthCol() {
		return fifthCol;
	}

	/**
	 * Returns the value of firstCol
	 * @return firstCol
	 */
	public String getFirstCol() {
		return firstCol;
	}

	/**
	 * Returns the value of fourthCol
	 * @return fourthCol
	 */
	public String getFourthCol() {
		return fourthCol;
	}

	/**
	 * Returns the value of ninthCol
	 * @return ninthCol
	 */
	public String getNinthCol() {
		return ninthCol;
	}

	/**
	 * Returns the value of secondCol
	 * @return secondCol
	 */
	public String getSecondCol() {
		return secondCol;
	}

	/**
	 * Returns the value of seventhCol
	 * @return seventhCol
	 */
	public String getSeventhCol() {
		return seventhCol;
	}

	/**
	 * Returns the value of sixthCol
	 * @return sixthCol
	 */
	public String getSixthCol() {
		return sixthCol;
	}

	/**
	 * Returns the value of sno
	 * @return sno
	 */
	public int getSno() {
		// sno is the row's serial number. It is independent of the column values and can be
		// changed after construction.
		return sno;
	}

	/**
	 * Returns the value of tenthCol
	 * @return tenthCol
	 */
	public String getTenthCol() {
		return tenthCol;
	}

	/**
	 * Returns the value of thirdCol
	 * @return thirdCol
	 */
	public String getThirdCol() {
		return thirdCol;
	}

	/**
	 * Sets value to eigthCol
	 * @param eigthCol New value to eigthCol
	 */
	public void setEigthCol(String eigthCol) {
		// Every field has a setter, so a row stays mutable after construction.
		this.eigthCol = eigthCol;
	}

	/**
	 * Sets value to eleventhCol
	 * @param eleventhCol New value to eleventhCol
	 */
	public void setEleventhCol(String eleventhCol) {
		this.eleventhCol = eleventhCol;
	}

	/**
	 * Sets value to fifthCol
	 * @param fifthCol New value to fifthCol
	 */
	public void setFifthCol(String fifthCol) {
		this.fifthCol = fifthCol;
	}

	/**
	 * Sets value to firstCol
	 * @param firstCol New value to firstCol
	 */
	public void setFirstCol(String firstCol) {
		this.firstCol = firstCol;
	}

	/**
	 * Sets value to fourthCol
	 * @param fourthCol New value to fourthCol
	 */
	public void setFourthCol(String fourthCol) {
		this.fourthCol = fourthCol;
	}

	/**
	 * Sets value to ninthCol
	 * @param ninthCol New value to ninthCol
	 */
	public void setNinthCol(String ninthCol) {
		this.ninthCol = ninthCol;
	}

	/**
	 * Sets value to secondCol
	 * @param secondCol New value to secondCol
	 */
	public void setSecondCol(String secondCol) {
		this.secondCol = secondCol;
	}

	/**
	 * Sets value to seventhCol
	 * @param seventhCol New value to seventhCol
	 */
	public void setSeventhCol(String seventhCol) {
		this.seventhCol = seventhCol;
	}

	/**
	 * Sets value to sixthCol
	 * @param sixthCol New value to sixthCol
	 */
	public void setSixthCol(String sixthCol) {
		this.sixthCol = sixthCol;
	}

	/**
	 * Sets value to sno
	 * @param sno New value to sno
	 */
	public void setSno(int sno) {
		this.sno = sno;
	}

	/**
	 * Sets value to tenthCol
	 * @param tenthCol New value to tenthCol
	 */
	public void setTenthCol(String tenthCol) {
		this.tenthCol = tenthCol;
	}

	/**
	 * Sets value to thirdCol
	 * @param thirdCol New value to thirdCol
	 */
	public void setThirdCol(String thirdCol) {
		this.thirdCol = thirdCol;
	}
}
