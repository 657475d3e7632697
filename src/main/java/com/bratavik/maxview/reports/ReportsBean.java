package com.bratavik.maxview.reports;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.WebServerProperties;

import jakarta.faces.event.ActionEvent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.primefaces.model.TreeNode;

/**
 * This Bean provides contents for reports pages.
 * 
 */
public class ReportsBean {

    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    private static String transportProtocol = "https://"; //$NON-NLS-1$

    private String aduReportURL;

    /**
     * <code>currentOpt</code> method is defined for Reports toolbar. On clicking
     * of toolbar, it loads the ADU report of the selected controller.
     * 
     * @param evt
     */
    public void currentOpt(ActionEvent evt) {

        Object source = evt.getSource();

        if (source == null) {
            LOGGER.error(new Object[] { "source object is null." }); //$NON-NLS-1$
            return;
        }
        this.init();
    }

    /**
     * <code>extractFile</code> method extracts the current entry of the provided
     * inputstream to the file path provided.
     * 
     * @param zipIn    zip inputstream
     * @param filePath Destination file path
     * @exception IOException
     */
    private void extractFile(ZipInputStream zipIn, String filePath) throws IOException {

        // The permission check runs only when a security manager is installed. Otherwise the file
        // is opened without it.
        FilePermission filePermission = new FilePermission(filePath, "read,write"); //$NON-NLS-1$

        SecurityManager manager = System.getSecurityManager();
        if (manager != null) {
            manager.checkPermission(filePermission);
        }

        BufferedOutputStream buffOutputStream = new BufferedOutputStream(new FileOutputStream(filePath));
        byte[] bytesRead = new byte[4096];
        int readCount = 0;

        try {
            // read returns -1 at the end of the current zip entry, not at the end of the archive.
            // Only the selected entry is copied.
            while ((readCount = zipIn.read(bytesRead)) != -1) {

                buffOutputStream.write(bytesRead, 0, readCount);
            }
        } finally {
            // Closed in finally, so the output file is released even when reading the entry fails.
            buffOutputStream.close();
        }
    }

    public String getAduReportURL() {
        return aduReportURL;
    }

    /**
     * <code>getReportURLBase</code>method returns the reports page url
     * 
     * @return java.lang.String
     */
    public String getReportURLBase() {

        String webServerIP = ""; //$NON-NLS-1$

        ManagedSystem localManagedSystem = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();

        if (localManagedSystem == null) {

            LOGGER.error(new Object[] { "local managed system object is null." }); //$NON-NLS-1$

            String reportURLBase = transportProtocol + webServerIP + ":8443/maxview/manager/reports/"; //$NON-NLS-1$

            return reportURLBase;
        }

        webServerIP = localManagedSystem.getManagedSystemID().getHostAddress();

        String reportURLBase = transportProtocol + webServerIP + ":" + WebServerProperties.getWebServerPort()
                + "/maxview/manager/reports/"; //$NON-NLS-1$

        return reportURLBase;
    }

    /**
     * <code>init</code> method gets the selected controller from the tree,
     * fetches its ADU report archive (zip file) from the server and extracts
     * the ADU report into reports\ADUReport.htm, which is used to show the ADU
     * report contents on the maxview page.
     */
    private void init() {

        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"); //$NON-NLS-1$

        TreeNode node = treeBean.getSelectedNode();

        ServerCommunicator communicator = ServerCommunicator.getInstance();

        // The selected node must wrap an Adapter. A null archive skips unzip, so aduReportURL
        // keeps its earlier value.
        byte[] logZipFileInBytes = communicator.saveArchiveForFirmwareReport((Adapter) ((Node) node.getData()).getRaidObject());

        // Must be set before unzip runs, because unzip builds the report URL from
        // transportProtocol.
        if (WebServerProperties.isWebServerSecuredProtocol()) {

            transportProtocol = "https://"; //$NON-NLS-1$
        } else {

            transportProtocol = "http://"; //$NON-NLS-1$
        }

        try {
            // unzip the byte array
            if (logZipFileInBytes != null)
                this.unzip(logZipFileInBytes);
        } catch (IOException ex) {
            ex.printStackTrace();
            this.setAduReportURL(null);
        }
    }

    public void setAduReportURL(String aduReportURL) {
        this.aduReportURL = aduReportURL;
    }

    /**
     * <code>unzip</code> method accepts a compressed (zipped) archive in byte
     * array format, extracts the "ADUReport.htm" entry into the reports
     * directory and sets the ADU report url.
     * 
     * @param zipFileInBytes byte array
     * @exception IOException
     */
    public void unzip(byte[] zipFileInBytes) throws IOException {

        // Resolved against the working directory: <user.dir>/../webapps/maxview/reports.
        String path = System.getProperty("user.dir") + File.separator + ".." + File.separator + "webapps" + File.separator
                + "maxview" + File.separator + "reports";

        File destinationDir = new File(path);
        if (!destinationDir.exists()) {
            // mkdir creates only the last directory level. Its result is logged and not acted on.
            boolean createDir = destinationDir.mkdir();
            LOGGER.debug(new Object[] { "createDir is returning : " + createDir });
        }
        File destinationFile = new File(path + File.separator + "ADUReport.htm");

        FilePermission filePermission = new FilePermission(destinationFile.getAbsolutePath(), "delete");
        SecurityManager manager = System.getSecurityManager();
        if (manager != null) {
            manager.checkPermission(filePermission);
        }

        // The old report is removed first. If the archive has no ADUReport.htm entry, the file
        // stays absent, yet the URL is still set below.
        if (destinationFile.exists()) {
            boolean deleteFile = destinationFile.delete();
            LOGGER.debug(new Object[] { "deleteFile is returning : " + deleteFile });
        }

        ZipInputStream zipStream = new ZipInputStream(new ByteArrayInputStream(zipFileInBytes));
        ZipEntry zipEntry = null;

        while ((zipEntry = zipStream.getNextEntry()) != null) {

            // Matches only an entry named exactly "ADUReport.htm" at the archive root. The first
            // match is written and the scan stops.
            if (zipEntry.getName().equals("ADUReport.htm")) {

                // write the current file to disk
                this.extractFile(zipStream, destinationFile.getAbsolutePath());
                break;
            } else {
                zipStream.closeEntry();
            }
        }
        zipStream.close();

        this.setAduReportURL((this.getReportURLBase() + "ADUReport.htm"));

    }
}
