/*
 * Keeps payloads that were not posted (the exit event and failed posts) in a file under the app's
 * files directory, one JSON string a line, until ResendHandler takes them after the next init.
 */
package com.velvonex.sdk.analysis.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    private static final String FILE_NAME = "jh_analysis_pending.txt";

    public static synchronized void writeJsonToFile(Context context, String json) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(json + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every kept payload and deletes the file, so each is handed out once.
     */
    public static synchronized List<String> readJsonAndClear(Context context) {
        List<String> jsonList = new ArrayList<>();
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return jsonList;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.isEmpty()) {
                    jsonList.add(line);
                }
            }
            file.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonList;
    }
}
