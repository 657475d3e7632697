package com.ibm.sysmgt.raidmgr.dataproc.parms;

/**
 * Parameters of the first encryption setup of a controller: the kind of setup, the initial account
 * password, the encryption on/off toggle, whether mixed (plain and encrypted) volumes are allowed,
 * the master key, the encode-data setting and the key management mode. The password and master key
 * never appear in toDebugString.
 */
public class EncryptionParams extends DataProcParms {

    static final long serialVersionUID = -5556150720358717396L;

    private int setup;

    private String password;

    private int toggle;

    private int mixedVolumes;

    private String masterKey;

    private int encodeData;

    private int mode;

    public EncryptionParams(int adapterID, int setupIN, String passwordIN, int toggleIN, int mixedVolumesIN,
            String masterKeyIN, int encodeDataIN, int modeIN) {
        super(adapterID);
        setup = setupIN;
        password = passwordIN;
        toggle = toggleIN;
        mixedVolumes = mixedVolumesIN;
        masterKey = masterKeyIN;
        encodeData = encodeDataIN;
        mode = modeIN;
    }

    public String toDebugString() {
        String sep = System.getProperty("line.separator");
        return "EncryptionParams" + sep + "adapterID : " + getAdapterID() + sep + "setup : " + setup + sep + "toggle : "
                + toggle + sep + "mixedVolumes : " + mixedVolumes + sep + "encodeData : " + encodeData + sep + "mode : "
                + mode + sep + "password set : " + (password != null) + sep + "masterKey set : " + (masterKey != null)
                + sep;
    }
}
