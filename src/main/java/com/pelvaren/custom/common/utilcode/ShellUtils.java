package com.pelvaren.custom.common.utilcode;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * 执行 shell 命令
 */
public class ShellUtils {

    /**
     * 执行命令并等待结束，读取标准输出和错误输出
     */
    public static CommandResult execCmd(String command, boolean isRooted) {
        int result = -1;
        StringBuilder successMsg = new StringBuilder();
        StringBuilder errorMsg = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRooted ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            final Process p = process;
            Thread errReader = new Thread(() -> {
                try {
                    readAll(new BufferedReader(new InputStreamReader(p.getErrorStream(), "UTF-8")), errorMsg);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            });
            errReader.start();
            readAll(new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8")), successMsg);
            errReader.join();
            result = process.waitFor();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg.toString(), errorMsg.toString());
    }

    private static void readAll(BufferedReader reader, StringBuilder out) throws java.io.IOException {
        String line;
        boolean first = true;
        while ((line = reader.readLine()) != null) {
            if (!first) {
                out.append('\n');
            }
            out.append(line);
            first = false;
        }
        reader.close();
    }

    /**
     * 在后台线程执行命令，结束后回调
     */
    public static void execCmdAsync(String command, boolean isRooted, Callback callback) {
        new Thread(() -> {
            CommandResult result = execCmd(command, isRooted);
            if (callback != null) {
                callback.onResult(result);
            }
        }).start();
    }

    public interface Callback {
        void onResult(CommandResult result);
    }

    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
