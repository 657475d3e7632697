/*
 * Checks that LoginInfo.getLocalHostLoginInfo takes its ID and code from the second ID and code
 * held by the Launch singleton.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The login information of the local host. */
class LoginInfoTest {

    @Test
    void theLocalHostLoginInfoCarriesTheLocalSystemsAccount() {
        Launch launch = Launch.getLaunch();
        String id = launch.getId2();
        String code = launch.getCode2();
        launch.setId2("local-user");
        launch.setCode2("local-password");
        // Launch is shared by the whole test run, so the old values are put back in finally even
        // when an assertion fails.
        try {
            LoginInfo loginInfo = LoginInfo.getLocalHostLoginInfo(8081);

            assertEquals("local-user", loginInfo.getId());
            assertEquals("local-password", loginInfo.getCode());
        } finally {
            launch.setId2(id);
            launch.setCode2(code);
        }
    }
}
