/*
 * Runs commands through a child su or sh shell and returns its exit code, with captured output if
 * asked. Every runCommand overload funnels into the String[] version. That version writes each
 * command as a line on the shell's standard input, ends with an exit line, optionally drains
 * standard output and then standard error, and waits for the process. hasRoot checks whether a
 * trivial command succeeds under su.
 */
package com.ralvedex.goplay.utils2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ShellUtils {
	public static final String SU = "su";
	public static final String SH = "sh";
	public static final String EXIT_CMD = "exit\n";
	public static final String LINE_SEP = "\n";

	private ShellUtils() {
		throw new AssertionError();
	}

	public static boolean hasRoot() {
		// Output capture is off because only the exit code matters here; 0 means su ran the echo.
		return runCommand("echo root", true, false).exitCode == 0;
	}

	public static CommandResult runCommand(String command, boolean isRoot) {
		return runCommand(new String[] { command }, isRoot, true);
	}

	public static CommandResult runCommand(List<String> command, boolean isRoot) {
		return runCommand(command == null ? null : command.toArray(new String[0]), isRoot, true);
	}

	public static CommandResult runCommand(String[] command, boolean isRoot) {
		return runCommand(command, isRoot, true);
	}

	public static CommandResult runCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
		return runCommand(new String[] { command }, isRoot, isNeedResultMsg);
	}

	public static CommandResult runCommand(List<String> command, boolean isRoot, boolean isNeedResultMsg) {
		return runCommand(command == null ? null : command.toArray(new String[0]), isRoot, isNeedResultMsg);
	}

	public static CommandResult runCommand(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
		int result = -1;
		// -1 marks a command list that never ran, and both message fields stay null.
		if (commands == null || commands.length == 0) return new CommandResult(result, null, null);
		Process process = null;
		BufferedReader successResult = null;
		BufferedReader errorResult = null;
		StringBuilder successMsg = null;
		StringBuilder errorMsg = null;
		DataOutputStream os = null;
		try {
			process = Runtime.getRuntime().exec(isRoot ? SU : SH);
			os = new DataOutputStream(process.getOutputStream());
			for (String command : commands) {
				// Null entries are skipped, so a null in the array does not throw from getBytes.
				if (command == null) continue;
				os.write(command.getBytes());
				os.writeBytes(LINE_SEP);
				os.flush();
			}
			// Without this exit line the shell would keep reading its input and waitFor would not
			// return.
			os.writeBytes(EXIT_CMD);
			os.flush();
			if (isNeedResultMsg) {
				successMsg = new StringBuilder();
				errorMsg = new StringBuilder();
				successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
				errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
				String s;
				// readLine strips line breaks, so captured lines are joined with no separator;
				// output lines a and b become "ab".
				while ((s = successResult.readLine()) != null)
					successMsg.append(s);
				while ((s = errorResult.readLine()) != null)
					errorMsg.append(s);
			}
			// Waited for after the output is read, so a full pipe cannot block the command.
			result = process.waitFor();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) os.close();
				if (successResult != null) successResult.close();
				if (errorResult != null) errorResult.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (process != null) process.destroy();
		}
		return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
	}

	/**
	 * exitCode is -1 when nothing ran or an exception occurred; output and errorOutput are null
	 * when capture was off or the command list was empty.
	 */
	public static class CommandResult {
		public int exitCode;
		public String output;
		public String errorOutput;

		public CommandResult(int exitCode) {
			this.exitCode = exitCode;
		}

		public CommandResult(int exitCode, String output, String errorOutput) {
			this.exitCode = exitCode;
			this.output = output;
			this.errorOutput = errorOutput;
		}
	}
}
