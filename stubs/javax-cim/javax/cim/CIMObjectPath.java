/*
 * Stand-in for javax.cim.CIMObjectPath of the JSR-48 CIM client API, which no registry here serves.
 * Only what the program calls: the path of a CIM instance, kept as text.
 */
package javax.cim;

import java.io.Serializable;

public class CIMObjectPath implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String path;

    public CIMObjectPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
