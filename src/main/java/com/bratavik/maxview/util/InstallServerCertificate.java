package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.SerializablePermission;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.AccessController;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class InstallServerCertificate {

    private static class StoringTrustManagerCert implements X509TrustManager {

        private X509TrustManager x509TrustManager;

        private X509Certificate[] x509Certificates;
        private final String trustStorePath;

        private String host;

        public StoringTrustManagerCert(X509TrustManager x509TrustManager, String trustStorePath, String host) {

            this.x509TrustManager = x509TrustManager;

            this.trustStorePath = trustStorePath;

            this.host = host;
            reloadTrustManager();
        }

        /**
         * Add server certificate to MaxView Jre cacerts and reload the certificate
         * 
         * @param certificate
         */
        private void addServerCertAndReload(Certificate certificate) {
            String result = exportAndImportCertificate(host);
            if (result.equalsIgnoreCase("jssecacerts file not exist")) {
                LOGGER.info("jssecacerts file is not created, wait for next SSL handshake");
            }

            reloadTrustManager();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
            x509TrustManager.checkClientTrusted(x509Certificates, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String authType)
                throws CertificateException {
            try {
                this.x509Certificates = x509Certificates;
                x509TrustManager.checkServerTrusted(x509Certificates, authType);
            } catch (CertificateException e) {
                LOGGER.error("");
                // A certificate that fails the trust check is refused, not imported into the trust store
                throw e;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509Certificate[] issuers = x509TrustManager.getAcceptedIssuers();
            return issuers;
        }

        /**
         * Reload the x509trustManager
         * 
         */
        private void reloadTrustManager() {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());

                try (InputStream inputStream = new FileInputStream(trustStorePath)) {
                    keyStore.load(inputStream, null);
                } catch (NoSuchAlgorithmException | CertificateException | IOException e) {
                    e.printStackTrace();
                }

                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

                for (int trustManagerCount = 0; trustManagerCount < trustManagers.length; trustManagerCount++) {
                    if (trustManagers[trustManagerCount] instanceof X509TrustManager) {
                        x509TrustManager = (X509TrustManager) trustManagers[trustManagerCount];
                        return;
                    }
                }
            } catch (KeyStoreException | NoSuchAlgorithmException e) {
                LOGGER.error("Exception occurred while reloading trust manager due to ", e.getMessage());
            }
        }
    }

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    private static StoringTrustManagerCert storingTrustManagerCert;

    private static String privateTempDir;

    private static synchronized String getPrivateTempDir() throws IOException {
        if (privateTempDir == null || !new File(privateTempDir).isDirectory()) {
            privateTempDir = Files.createTempDirectory("maxView").toString();
        }
        return privateTempDir;
    }

    /**
     * Export the server certificate from jssecacerts and import it for a specific
     * host to MaxView Jre cacerts
     *
     * @param host
     * @return String (Status)
     */
    public static String exportAndImportCertificate(String host) {
        StringBuilder outPutStringBuilder = new StringBuilder();
        boolean isSuccess = false;
        final String alias = host + "-" + "maxView";
        try {
            final char SEP = File.separatorChar;

            String tempDirProperty = getPrivateTempDir();
            char[] tempDirChars = tempDirProperty.toCharArray();
            char[] tempDirCharsCopy = tempDirChars.clone();

            final String tempDir = new String(tempDirCharsCopy);

            String javaHomeProperty = System.getProperty("java.home");
            char[] javaHomeChars = javaHomeProperty.toCharArray();
            char[] javaHomeCharsCopy = javaHomeChars.clone();

            final String javaHome = new String(javaHomeCharsCopy);

            File jssecacertsFile = new File(tempDir + SEP + "jssecacerts");

            if (!jssecacertsFile.exists()) {
                return "jssecacerts file not exist";

            }

            LOGGER.info("jssecacerts file is present, exporting maxView.cer from jssecacerts");

            String[] command;

            // OS code 1 is Windows: keytool.exe with quoted paths
            if (JCRMOS.getOS() == '\u0001') {
                final String[] commandArguments = new String[11];

                command = AccessController.doPrivileged(new PrivilegedExceptionAction<String[]>() {
                    public String[] run() {
                        commandArguments[0] = "\"" + javaHome + SEP + "bin" + SEP + "keytool.exe\"";
                        commandArguments[1] = "-export";
                        commandArguments[2] = "-alias";
                        commandArguments[3] = alias;
                        commandArguments[4] = "-keystore";
                        commandArguments[5] = "\"" + tempDir + SEP + "jssecacerts\"";
                        commandArguments[6] = "-rfc";
                        commandArguments[7] = "-file";
                        commandArguments[8] = "\"" + tempDir + SEP + "maxView.cer\"";
                        commandArguments[9] = "-storepass";
                        commandArguments[10] = "changeit";

                        return commandArguments.clone();
                    }
                });
            } else {
                final String[] commandArguments = new String[11];

                command = AccessController.doPrivileged(new PrivilegedExceptionAction<String[]>() {
                    public String[] run() {
                        commandArguments[0] = javaHome + SEP + "bin" + SEP + "." + SEP + "keytool";
                        commandArguments[1] = "-export";
                        commandArguments[2] = "-alias";
                        commandArguments[3] = alias;
                        commandArguments[4] = "-keystore";
                        commandArguments[5] = tempDir + SEP + "jssecacerts";
                        commandArguments[6] = "-rfc";
                        commandArguments[7] = "-file";
                        commandArguments[8] = tempDir + SEP + "maxView.cer";
                        commandArguments[9] = "-storepass";
                        commandArguments[10] = "changeit";

                        return commandArguments.clone();
                    }
                });
            }

            LOGGER.info("Export command: " + Arrays.toString(command));

            ProcessBuilder processBuilder = new ProcessBuilder(Arrays.asList(command));

            Process process = processBuilder.start();

            if (process != null) {

                String line;
                try (InputStream is = process.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                        BufferedReader outputBufferedreader = new BufferedReader(isr)) {

                    SecurityManager securityManager = System.getSecurityManager();
                    if (securityManager != null) {
                        securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
                    }

                    while ((line = outputBufferedreader.readLine()) != null) {
                        outPutStringBuilder.append(line);
                        outPutStringBuilder.append("\n");
                    }
                }

                try (InputStream is = process.getErrorStream();
                        InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                        BufferedReader errorBufferedreader = new BufferedReader(isr)) {

                    while ((line = errorBufferedreader.readLine()) != null) {
                        outPutStringBuilder.append(line);
                        outPutStringBuilder.append("\n");
                    }
                }
            }

            isSuccess = false;

            if (outPutStringBuilder.length() > 0 && outPutStringBuilder.toString().contains("Certificate stored")) {
                LOGGER.info("Certificate stored");
                isSuccess = true;
            }
        } catch (IOException | PrivilegedActionException e) {
            e.printStackTrace();
            LOGGER.error("Exception caught on while exporting the certificate: " + e.getMessage());
        }

        if (isSuccess) {
            if (importCertificateToMaxViewJRECaCerts(alias)) {
                loadCertificateToCurrentActiveJVMSession();
                return "Success";
            } else {
                return "Failure";
            }
        } else {
            return "Failure";
        }
    }

    /**
     * Check if the certificate already exist for host in cacerts
     * 
     * @param host
     * @param trustStorePath
     * @return boolean
     * 
     */
    private static boolean isCertificateAlreadyExist(String host, String trustStorePath) {
        try {
            StringBuilder outPutStringBuilder = new StringBuilder();
            final char SEP = File.separatorChar;

            final String alias = host + "-" + "maxView";

            String javaHomeProperty = System.getProperty("java.home");
            char[] javaHomeChars = javaHomeProperty.toCharArray();
            char[] javaHomeCharsCopy = javaHomeChars.clone();

            final String javaHome = new String(javaHomeCharsCopy);

            String[] command;

            if (JCRMOS.getOS() == '\u0001') {
                final String[] commandArguments = new String[9];

                command = AccessController.doPrivileged(new PrivilegedExceptionAction<String[]>() {
                    public String[] run() {
                        commandArguments[0] = "\"" + javaHome + SEP + "bin" + SEP + "keytool.exe\"";
                        commandArguments[1] = "-list";
                        commandArguments[2] = "-keystore";
                        commandArguments[3] = "\"" + trustStorePath + "\"";
                        commandArguments[4] = "-storepass";
                        commandArguments[5] = "changeit";
                        commandArguments[6] = "-noprompt";
                        commandArguments[7] = "-alias";
                        commandArguments[8] = alias;

                        return commandArguments.clone();
                    }
                });
            } else {
                final String[] commandArguments = new String[9];

                command = AccessController.doPrivileged(new PrivilegedExceptionAction<String[]>() {
                    public String[] run() {
                        commandArguments[0] = javaHome + SEP + "bin" + SEP + "." + SEP + "keytool";
                        commandArguments[1] = "-list";
                        commandArguments[2] = "-keystore";
                        commandArguments[3] = trustStorePath;
                        commandArguments[4] = "-storepass";
                        commandArguments[5] = "changeit";
                        commandArguments[6] = "-noprompt";
                        commandArguments[7] = "-alias";
                        commandArguments[8] = alias;

                        return commandArguments.clone();
                    }
                });
            }

            LOGGER.info("List command: " + Arrays.toString(command));

            ProcessBuilder processBuilder = new ProcessBuilder(Arrays.asList(command));

            Process process = processBuilder.start();

            if (process != null) {

                String line;
                try (InputStream is = process.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                        BufferedReader outputBufferedreader = new BufferedReader(isr)) {

                    SecurityManager securityManager = System.getSecurityManager();
                    if (securityManager != null) {
                        securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
                    }

                    while ((line = outputBufferedreader.readLine()) != null) {
                        outPutStringBuilder.append(line);
                        outPutStringBuilder.append("\n");
                    }
                }

                try (InputStream is = process.getErrorStream();
                        InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                        BufferedReader errorBufferedreader = new BufferedReader(isr)) {

                    while ((line = errorBufferedreader.readLine()) != null) {
                        outPutStringBuilder.append(line);
                        outPutStringBuilder.append("\n");
                    }
                }
            }

            if (outPutStringBuilder.length() > 0) {

                if (outPutStringBuilder.toString().contains("does not exist")) {
                    LOGGER.info("Certificate does not exist");
                    return false;
                } else if (outPutStringBuilder.toString().contains("Certificate fingerprint")) {
                    LOGGER.info("Certificate does exist");
                    return true;
                }

            }

        } catch (IOException | PrivilegedActionException e) {
            LOGGER.error("Exception occurred while checking whether certificate is present in cacerts: "
                    + e.getMessage());

        }
        return false;
    }

    /**
     * Import the exported maxView.cer to MaxView Jre cacerts
     * 
     * @param alias
     * @return boolean
     */
    private static boolean importCertificateToMaxViewJRECaCerts(String alias) {

        try {
            StringBuilder outPutStringBuilder = new StringBuilder();
            boolean isSuccess = false;

            final char SEP = File.separatorChar;

            String tempDirProperty = getPrivateTempDir();
            char[] tempDirChars = tempDirProperty.toCharArray();
            char[] tempDirCharsCopy = tempDirChars.clone();

            final String tempDir = new String(tempDirCharsCopy);

            String javaHomeProperty = System.getProperty("java.home");
            char[] javaHomeChars = javaHomeProperty.toCharArray();
            char[] javaHomeCharsCopy = javaHomeChars.clone();

            final String javaHome = new String(javaHomeCharsCopy);

            final String jreSecurityPath = javaHome + SEP + "lib" + SEP + "security";

            File maxViewCertificateFile = new File(tempDir + SEP + "maxView.cer");

            if (!maxViewCertificateFile.exists()) {
                return false;
            }

            String[] command;

            if (JCRMOS.getOS() == '\u0001') {
                final String[] commandArguments = new String[12];
                command = AccessController.doPrivileged(new PrivilegedExceptionAction<String[]>() {
                    public String[] run() {
                        commandArguments[0] = "\"" + javaHome + SEP + "bin" + SEP + "keytool.exe\"";
                        commandArguments[1] = "-import";
                        commandArguments[2] = "-trustcacerts";
                        commandArguments[3] = "-keystore";
                        commandArguments[4] = "\"" + jreSecurityPath + SEP + "cacerts\"";
                        commandArguments[5] = "-file";
                        commandArguments[6] = "\"" + tempDir + SEP + "maxView.cer\"";
                        commandArguments[7] = "-storepass";
                        commandArguments[8] = "changeit";
                        commandArguments[9] = "-noprompt";
                        commandArguments[10] = "-alias";
                        commandArguments[11] = alias;

                        return commandArguments.clone();
                    }
                });
            } else {
                final String[] commandArguments = new String[12];
                command = AccessController.doPrivileged(new PrivilegedExceptionAction<String[]>() {
                    public String[] run() {
                        commandArguments[0] = javaHome + SEP + "bin" + SEP + "." + SEP + "keytool";
                        commandArguments[1] = "-import";
                        commandArguments[2] = "-trustcacerts";
                        commandArguments[3] = "-keystore";
                        commandArguments[4] = jreSecurityPath + SEP + "cacerts";
                        commandArguments[5] = "-file";
                        commandArguments[6] = tempDir + SEP + "maxView.cer";
                        commandArguments[7] = "-storepass";
                        commandArguments[8] = "changeit";
                        commandArguments[9] = "-noprompt";
                        commandArguments[10] = "-alias";
                        commandArguments[11] = alias;

                        return commandArguments.clone();
                    }
                });
            }
            LOGGER.info("Import command: " + Arrays.toString(command));

            ProcessBuilder processBuilder = new ProcessBuilder(Arrays.asList(command));

            Process process = processBuilder.start();

            if (process != null) {
                String line;
                try (InputStream is = process.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                        BufferedReader outputBufferedreader = new BufferedReader(isr)) {

                    SecurityManager securityManager = System.getSecurityManager();
                    if (securityManager != null) {
                        securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
                    }

                    while ((line = outputBufferedreader.readLine()) != null) {
                        outPutStringBuilder.append(line);
                        outPutStringBuilder.append("\n");
                    }
                }

                try (InputStream is = process.getErrorStream();
                        InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                        BufferedReader errorBufferedreader = new BufferedReader(isr)) {

                    while ((line = errorBufferedreader.readLine()) != null) {
                        outPutStringBuilder.append(line);
                        outPutStringBuilder.append("\n");
                    }
                }

            }

            isSuccess = false;

            if (outPutStringBuilder.length() > 0) {

                if (outPutStringBuilder.toString().contains("Certificate was added to keystore")) {
                    LOGGER.info("Certificate was added to keystore");
                    isSuccess = true;
                } else if (outPutStringBuilder.toString().contains("already exists")) {
                    LOGGER.info("Certificate was already exists in keystore");
                    isSuccess = true;
                }
            }

            return isSuccess;
        } catch (IOException | PrivilegedActionException e) {
            LOGGER.error("Exception occurred while importing certificate to cacerts: " + e.getMessage());
        }

        return false;

    }

    /**
     * Check the server certificate against cacerts; one that fails the check is refused, not imported
     * 
     * @param host
     * @param port
     */
    public static void generateCertificate(String host, int port) {
        try {
            String javaHomeProperty = System.getProperty("java.home");
            char[] javaHomeChars = javaHomeProperty.toCharArray();
            char[] javaHomeCharsCopy = javaHomeChars.clone();

            final String javaHome = new String(javaHomeCharsCopy);

            String trustStorePath = "";

            trustStorePath = javaHome + File.separator + "lib" + File.separator + "security" + File.separator
                    + "cacerts";

            if (isCertificateAlreadyExist(host, trustStorePath)) {
                return;
            }
            char[] passphrase = MaxviewUtil.getMsgNls().getString("passphrase").toCharArray();
            String jssecacertsFilePath = getPrivateTempDir() + File.separator + "jssecacerts";

            File jssecacertsFile = new File(jssecacertsFilePath);

            if (jssecacertsFile.isFile() == false) {
                char SEP = File.separatorChar;
                File jreSecurityDirectory = new File(System.getProperty("java.home") + SEP + "lib" + SEP + "security");
                jssecacertsFile = new File(jreSecurityDirectory, "jssecacerts");
                if (jssecacertsFile.isFile() == false) {
                    jssecacertsFile = new File(jreSecurityDirectory, "cacerts");
                }
            }

            try (InputStream inputCertificateStream = new FileInputStream(jssecacertsFile)) {

                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(inputCertificateStream, passphrase);
                inputCertificateStream.close();

                SSLContext context = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                X509TrustManager x509TrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
                storingTrustManagerCert = new StoringTrustManagerCert(x509TrustManager, trustStorePath, host);
                context.init(null, new TrustManager[] { storingTrustManagerCert }, null);
                SSLSocketFactory factory = context.getSocketFactory();

                SSLSocket sslSocket = (SSLSocket) factory.createSocket(host, port);
                sslSocket.setSoTimeout(10000);

                try {
                    sslSocket.startHandshake();
                } catch (SSLException e) {
                    LOGGER.error("SSLException occurred during SSL handshaking due to " + e.getMessage());
                } finally {
                    sslSocket.close();
                }

                X509Certificate[] x509CertificateChain = storingTrustManagerCert.x509Certificates;

                if (x509CertificateChain == null) {
                    LOGGER.info("Could not obtain server certificate chain");

                } else {
                    MessageDigest sha1 = MessageDigest.getInstance("SHA1");
                    MessageDigest md5 = MessageDigest.getInstance("MD5");

                    for (int certificateChainCount = 0; certificateChainCount < x509CertificateChain.length; certificateChainCount++) {
                        X509Certificate x509Certificate = x509CertificateChain[certificateChainCount];

                        sha1.update(x509Certificate.getEncoded());
                        md5.update(x509Certificate.getEncoded());
                    }

                    if (x509CertificateChain.length > 0) {
                        X509Certificate cert = x509CertificateChain[0];
                        String alias = host + "-" + "maxView";
                        keyStore.setCertificateEntry(alias, cert);
                        OutputStream out = new FileOutputStream(jssecacertsFilePath);
                        keyStore.store(out, passphrase);
                        out.close();
                    }
                }

                sslSocket = (SSLSocket) factory.createSocket(host, port);
                try {
                    sslSocket.setSoTimeout(10000);
                    sslSocket.startHandshake();
                } finally {
                    sslSocket.close();
                }
            } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException
                    | KeyManagementException e) {
                LOGGER.error("Exception occurred: " + e.getMessage());
            }
        } catch (IOException e) {
            LOGGER.error("Exception occurred: " + e.getMessage());
        } finally {

            String tempDir = privateTempDir != null ? privateTempDir : System.getProperty("java.io.tmpdir");
            File maxViewCertificateFile = new File(tempDir + File.separatorChar + "maxView.cer");
            File jssecacertsFile = new File(tempDir + File.separatorChar + "jssecacerts");

            try {
                FilePermission maxViewPermission = new FilePermission(maxViewCertificateFile.getAbsolutePath(),
                        "delete");

                SecurityManager manager = System.getSecurityManager();

                if (manager != null) {
                    manager.checkPermission(maxViewPermission);
                }

                if (maxViewCertificateFile.exists()) {
                    if (maxViewCertificateFile.delete()) {
                        LOGGER.info("Deleted the temporary created file");
                    }
                }

                FilePermission jssecacertsPermission = new FilePermission(jssecacertsFile.getAbsolutePath(), "delete");

                SecurityManager jssecacertsManager = System.getSecurityManager();

                if (jssecacertsManager != null) {
                    jssecacertsManager.checkPermission(jssecacertsPermission);
                }

                if (jssecacertsFile.exists()) {
                    if (jssecacertsFile.delete()) {
                        LOGGER.info("Deleted the temporary created file");
                    }
                }
            } catch (SecurityException | IllegalArgumentException e) {
                LOGGER.error("Exception occurred while deleting the  file:", e.getMessage());
            }
        }
    }

    /**
     * Load Certificate to current active Jvm session
     * 
     */
    private static void loadCertificateToCurrentActiveJVMSession() {
        try {
            TrustManager[] trustManagers = new TrustManager[] { storingTrustManagerCert };

            SSLContext sslContext = SSLContext.getInstance("TLSv1.3");

            sslContext.init(null, trustManagers, new SecureRandom());

            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());

            final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            HostnameVerifier hostNameVerifier = new HostnameVerifier() {

                public boolean verify(String hostname, SSLSession session) {
                    return defaultHostnameVerifier.verify(hostname, session);
                }

            };

            HttpsURLConnection.setDefaultHostnameVerifier(hostNameVerifier);
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            LOGGER.error("Exception occurred while fixing HTTPS handler: " + e.getMessage());
        }
    }
}
