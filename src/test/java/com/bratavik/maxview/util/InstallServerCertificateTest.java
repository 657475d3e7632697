package com.bratavik.maxview.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The trust check of a server's certificate. The JRE folder (java.home) is a copy in a temporary
 * folder whose keytool is the real one, so no real trust store is written.
 */
class InstallServerCertificateTest {

    /**
     * Read once at class load, before any test changes java.home, so restore and keyPair always
     * get the real JRE.
     */
    private static final String JAVA_HOME = System.getProperty("java.home");

    @TempDir
    Path dir;

    @AfterEach
    void restore() throws Exception {
        System.setProperty("java.home", JAVA_HOME);
        // The field is static, so the null target writes the class's own value; it is cleared so
        // later tests do not see the temporary folder.
        privateTempDir().set(null, null);
    }

    /** A server's own certificate, held from an earlier handshake, is not trusted by the JRE. */
    @Test
    void aCertificateThatFailsTheTrustCheckIsRefusedAndNotImported() throws Exception {
        Path home = dir.resolve("jre");
        Files.createDirectories(home.resolve("lib/security"));
        Files.createDirectories(home.resolve("bin"));
        // Only keytool is needed from the real JRE; the link lets code that runs
        // java.home/bin/keytool find it.
        Files.createSymbolicLink(home.resolve("bin/keytool"), Path.of(JAVA_HOME, "bin", "keytool"));
        Path cacerts = home.resolve("lib/security/cacerts");
        Path held = Files.createDirectories(dir.resolve("tmp"));
        keyPair(cacerts, "other");
        // The server's key pair sits in jssecacerts in the private temp folder, playing the
        // certificate held from an earlier handshake.
        keyPair(held.resolve("jssecacerts"), "127.0.0.1-maxView");
        X509Certificate serverCertificate = (X509Certificate) load(held.resolve("jssecacerts")).getCertificate("127.0.0.1-maxView");
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(load(cacerts));
        privateTempDir().set(null, held.toString());
        System.setProperty("java.home", home.toString());

        // The nested class is not public, so it is found by its binary name and its constructor
        // made accessible; the arguments are the wrapped trust manager, the cacerts path and the
        // host.
        Constructor<?> constructor = Class.forName(InstallServerCertificate.class.getName() + "$StoringTrustManagerCert")
                .getDeclaredConstructor(X509TrustManager.class, String.class, String.class);
        constructor.setAccessible(true);
        X509TrustManager trustManager = (X509TrustManager) constructor.newInstance(factory.getTrustManagers()[0],
                cacerts.toString(), "127.0.0.1");

        assertThrows(CertificateException.class,
                () -> trustManager.checkServerTrusted(new X509Certificate[] { serverCertificate }, "RSA"));
        // JKS keeps aliases in lower case, so this lookup finds the alias whatever case it was
        // written with.
        assertFalse(load(cacerts).containsAlias("127.0.0.1-maxview"));
    }

    private static Field privateTempDir() throws NoSuchFieldException {
        Field field = InstallServerCertificate.class.getDeclaredField("privateTempDir");
        field.setAccessible(true);
        return field;
    }

    private static void keyPair(Path store, String alias) throws Exception {
        // Runs the real keytool to create a self-signed RSA pair whose subject CN is the alias, in
        // a JKS store created if missing; output is merged and thrown away so a full pipe cannot
        // stall the process.
        Process process = new ProcessBuilder(Path.of(JAVA_HOME, "bin", "keytool").toString(), "-genkeypair", "-alias", alias,
                "-keyalg", "RSA", "-dname", "CN=" + alias, "-keystore", store.toString(), "-storepass", "changeit",
                "-keypass", "changeit", "-storetype", "JKS").redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Closing stdin means keytool gets end of input rather than waiting if it prompts.
        process.getOutputStream().close();
        // Exit code 0 means the key pair was written; any other code fails the test here.
        assertEquals(0, process.waitFor());
    }

    private static KeyStore load(Path store) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(store)) {
            // Opens the store with the same password keyPair used for it.
            keyStore.load(in, "changeit".toCharArray());
        }
        return keyStore;
    }
}
