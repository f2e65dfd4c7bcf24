package com.example.pixelworld.pencilsketch.effects.filters;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text resources from res/raw, such as shader sources.
 */
public class ReadRawResources {

    /** Returns the whole text of the raw resource, each line ended by a newline. */
    public static String readTextFileFromRawResource(Context context, int resourceId)
            throws IOException {
        StringBuilder text = new StringBuilder();
        // The try block closes the reader, and with it the resource stream, even when a read
        // throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(resourceId), StandardCharsets.UTF_8))) {
            String line;
            // readLine drops each line ending, whether \n or \r\n, and one '\n' is added back. A
            // last line without an ending gains one, and an empty resource gives "".
            while ((line = reader.readLine()) != null)
                text.append(line).append('\n');
        }
        return text.toString();
    }
}
