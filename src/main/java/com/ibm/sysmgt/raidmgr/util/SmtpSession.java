/*
 * Builds one MIME message in memory and sends it through the nested Conversation, which writes
 * each command and checks its numbered reply. The secure and starttls flags pick TLS from the
 * start, a plain link upgraded, or plain throughout; only secure sessions log in. Any failure,
 * from a bad port to an unexpected reply code, ends in one log line and "Failure" instead of an
 * exception.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.UUID;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends one event e-mail over SMTP: plain, over TLS, or upgraded with STARTTLS; secure servers get
 * AUTH LOGIN. The server is "host" or "host:port", the port otherwise the agent setting
 * agent.enable.smtpServerPort. With attachSupportZip the support archive
 * (&lt;user.dir&gt;/archive/support.zip), where present, goes along.
 */
public final class SmtpSession {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private static final int TIMEOUT_MS = 30000;

	private SmtpSession() {
	}

	/** @return "Success" or "Failure" */
	public static String sendSMTPMail(SmtpMessage message, String smtpServer, String userName, String password,
			String fromAddress, String toAddress, RaidEvent event, boolean attachSupportZip, boolean secure,
			boolean starttls) {
		String host = smtpServer;
		int port = JCRMUtil.getAgentParameters().getsmtpServerPort();
		final int colon = smtpServer.lastIndexOf(':');
		// Only one colon with text before it splits off the port: name:2525 gives port 2525, while
		// an IPv6 literal keeps the whole string as host and the agent's port; a non-numeric port
		// ends in Failure.
		if (colon > 0 && smtpServer.indexOf(':') == colon) {
			host = smtpServer.substring(0, colon);
			port = Integer.parseInt(smtpServer.substring(colon + 1).trim());
		}
		try {
			// With secure and no STARTTLS the link is TLS from the first byte.
			Socket socket = secure && !starttls ? verifyHost(SSLSocketFactory.getDefault().createSocket(host, port))
					: new Socket(host, port);
			try {
				// Bounds each reply read at 30 seconds; the connect already happened in the
				// constructor.
				socket.setSoTimeout(TIMEOUT_MS);
				Conversation smtp = new Conversation(socket);
				smtp.expect(220);
				smtp.command("EHLO " + JCRMNet.getHostName(), 250);
				if (secure && starttls) {
					// Wrapping with autoClose true lets the finally close both sockets; a new
					// Conversation is needed because the old one reads the plain streams, and EHLO
					// is repeated because the server forgets the session from before TLS.
					smtp.command("STARTTLS", 220);
					socket = verifyHost(((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host, port, true));
					((SSLSocket) socket).startHandshake();
					smtp = new Conversation(socket);
					smtp.command("EHLO " + JCRMNet.getHostName(), 250);
				}
				if (secure) {
					// The user name and the password each go as a base64 line answered 334, then
					// 235 confirms the login.
					smtp.command("AUTH LOGIN", 334);
					smtp.command(base64(userName), 334);
					smtp.command(base64(password), 235);
				}
				smtp.command("MAIL FROM:<" + fromAddress + ">", 250);
				smtp.command("RCPT TO:<" + toAddress + ">", 250);
				smtp.command("DATA", 354);
				// The body ends in CRLF, so the lone dot is a line of its own and closes DATA.
				smtp.send(content(message, fromAddress, toAddress, attachSupportZip));
				smtp.command(".", 250);
				smtp.command("QUIT", 221);
			} finally {
				socket.close();
			}
			return "Success";
		} catch (IOException | RuntimeException e) {
			LOGGER.error("Unable to send the e-mail for event " + (event == null ? "" : event.getEventString())
					+ " through " + smtpServer + ": " + e.getMessage());
			return "Failure";
		}
	}

	private static String base64(String text) {
		return Base64.getEncoder().encodeToString(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
	}

	private static Socket verifyHost(Socket socket) {
		if (socket instanceof SSLSocket) {
			final SSLParameters params = ((SSLSocket) socket).getSSLParameters();
			// Makes the handshake check that the server certificate names the host the socket was
			// created for.
			params.setEndpointIdentificationAlgorithm("HTTPS");
			((SSLSocket) socket).setSSLParameters(params);
		}
		return socket;
	}

	private static String content(SmtpMessage message, String from, String to, boolean attachSupportZip)
			throws IOException {
		final String boundary = "----=_maxView_" + UUID.randomUUID();
		final StringBuilder mail = new StringBuilder();
		mail.append("From: <").append(from).append(">\r\n");
		mail.append("To: <").append(to).append(">\r\n");
		// The encoded word lets any subject pass the ASCII-only stream.
		mail.append("Subject: =?UTF-8?B?").append(base64(message.getSubject())).append("?=\r\n");
		mail.append("MIME-Version: 1.0\r\n");
		mail.append("Content-Type: multipart/mixed; boundary=\"").append(boundary).append("\"\r\n\r\n");
		mail.append("--").append(boundary).append("\r\n");
		mail.append("Content-Type: text/html; charset=UTF-8\r\nContent-Transfer-Encoding: base64\r\n\r\n");
		// The MIME encoder breaks lines at 76 characters with CRLF, keeping each line short for
		// SMTP.
		mail.append(Base64.getMimeEncoder().encodeToString(message.getMessage().getBytes(StandardCharsets.UTF_8)))
				.append("\r\n");
		final File archive = new File(System.getProperty("user.dir") + File.separator + "archive", "support.zip");
		// A missing archive is no error; the mail then carries only the text part.
		if (attachSupportZip && archive.isFile()) {
			mail.append("--").append(boundary).append("\r\n");
			mail.append("Content-Type: application/zip; name=\"support.zip\"\r\n");
			mail.append("Content-Disposition: attachment; filename=\"support.zip\"\r\n");
			mail.append("Content-Transfer-Encoding: base64\r\n\r\n");
			mail.append(Base64.getMimeEncoder().encodeToString(Files.readAllBytes(archive.toPath()))).append("\r\n");
		}
		mail.append("--").append(boundary).append("--\r\n");
		return mail.toString();
	}

	/** One SMTP exchange: commands out, numbered replies in. */
	private static final class Conversation {

		private final BufferedReader in;

		private final OutputStream out;

		Conversation(Socket socket) throws IOException {
			this.in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
			this.out = socket.getOutputStream();
		}

		void send(String text) throws IOException {
			out.write(text.getBytes(StandardCharsets.US_ASCII));
			out.flush();
		}

		void command(String line, int expected) throws IOException {
			send(line + "\r\n");
			expect(expected);
		}

		void expect(int expected) throws IOException {
			String line;
			// Multi-line replies put a dash after the code on every line but the last, as 250-SIZE
			// then 250 OK; only the last is checked.
			do {
				line = in.readLine();
				if (line == null) {
					throw new IOException("connection closed");
				}
			} while (line.length() > 3 && line.charAt(3) == '-');
			if (!line.startsWith(String.valueOf(expected))) {
				throw new IOException("server answered " + line);
			}
		}
	}
}
