/*
 * Reads a whole text file from the app's assets as UTF-8 into one string, and try-with-resources
 * closes the reader.
 */
package com.example.wyzx.shoppingmallfragment.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class GetJsonDataUtil {

    /**
     * The text of an assets file, "" when it can't be read.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks and nothing puts them back, so "a\nb" comes out as
                // "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            // A failure after some lines have been read returns those lines, not an empty string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
