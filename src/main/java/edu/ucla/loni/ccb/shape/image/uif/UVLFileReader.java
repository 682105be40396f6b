package edu.ucla.loni.ccb.shape.image.uif;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class UVLFileReader {

    /**
     * Reads a UVL list: the line <code>UVL</code>, the width, height and depth lines, then one line a slice file.
     *
     * @throws IllegalArgumentException if the first line is not <code>UVL</code>
     */
    public static UVLFileContent readUVLFile(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        if (!"UVL".equals(reader.readLine())) {
            throw new IllegalArgumentException("not a UVL file");
        }
        int width = readValue(reader);
        int height = readValue(reader);
        int depth = readValue(reader);
        int numOfFiles = 0;
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Blank or space-only lines are not counted as slice files.
            if (!line.trim().isEmpty()) {
                numOfFiles++;
            }
        }
        return new UVLFileContent(width, height, depth, numOfFiles);
    }

    private static int readValue(BufferedReader reader) throws IOException {
        // The value is the second whitespace-separated word, e.g. "x 256" gives 256. A missing
        // line or word, or a non-number, throws.
        return Integer.parseInt(reader.readLine().trim().split("\\s+")[1]);
    }
}
