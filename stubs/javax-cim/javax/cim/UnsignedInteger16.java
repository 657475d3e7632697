/*
 * Stand-in for javax.cim.UnsignedInteger16 of the JSR-48 CIM client API, which no registry here serves.
 * An unsigned 16-bit CIM value.
 */
package javax.cim;

public class UnsignedInteger16 extends Number {
    private static final long serialVersionUID = 1L;
    private final long value;

    public UnsignedInteger16(long value) {
        if (value < 0 || value >= (1L << 16)) {
            throw new NumberFormatException("out of range: " + value);
        }
        this.value = value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return value;
    }

    @Override
    public double doubleValue() {
        return value;
    }
}
