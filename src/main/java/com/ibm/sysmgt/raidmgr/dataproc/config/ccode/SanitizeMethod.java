package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 * The erase methods a physical drive offers for secure erase. The id is the erase pattern the
 * secure-erase dialogs send ("1" to "6"); ids 1 to 3 are the legacy overwrite patterns and ids 4 to
 * 6 the sanitize methods the drive reports. The name is the localized text the dialogs match on.
 */
public enum SanitizeMethod
{
    ZERO(1, "hardDriveEraseZero"),
    RANDOM_ZERO(2, "hardDriveEraseRandomZero"),
    RANDOM_RANDOM_ZERO(3, "hardDriveEraseRandomRandomZero"),
    CRYPTO_SCRAMBLE(4, "hardDriveEraseCryptoScramble"),
    BLOCK_ERASE(5, "hardDriveEraseBlockErase"),
    OVERWRITE(6, "hardDriveEraseOverwrite");

    private final int id;
    private final String nlsKey;

    SanitizeMethod(int id, String nlsKey)
    {
        this.id = id;
        this.nlsKey = nlsKey;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return JCRMUtil.nls(nlsKey);
    }
}
